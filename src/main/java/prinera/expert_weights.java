/*
 * A dialog that edits the six weights held by expert_system_algorithms: runs test, F-test, Akaike,
 * Schwarz, studentized residual and parameter CV. set_parent must run first, since it fetches
 * expert through w3d.expert_system.expert. setup_options then copies the current weights into the
 * text fields, which otherwise start at "0". OK parses all six fields and writes them back before
 * disposing the dialog, CANCEL disposes it without writing, and HELP opens the window's help.
 */
package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class expert_weights extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    main_window w3d;
    expert_system_algorithms expert;
    JPanel jPanel1 = new JPanel();
    JButton OKbtn = new JButton();
    JButton CANCELbtn = new JButton();
    JPanel jPanel2 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    /**
     * opt1 to opt6 map, in order, to runs_test, f_test, aic, schwarz, stud and cv in setup_options
     * and OKbtn_actionPerformed.
     */
    JTextField opt1 = new JTextField();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField opt2 = new JTextField();
    JTextField opt3 = new JTextField();
    JTextField opt4 = new JTextField();
    JTextField opt5 = new JTextField();
    JTextField opt6 = new JTextField();
    JButton HELPbtn = new JButton();

    void set_parent(main_window parent) {
	w3d = parent;
	expert = w3d.expert_system.expert;

    }

    /**
     * enableEvents turns on window-event delivery. pack sizes the dialog to the layout that jbInit
     * built, so it must come after jbInit.
     */
    public expert_weights(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	try {
	    jbInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
	pack();
    }
    /**
     * Gives no owner frame, an empty title and a non-modal dialog.
     */
    public expert_weights() {
	this(null, "", false);
    }

    void jbInit() throws Exception {
	panel1.setLayout(borderLayout1);
	OKbtn.setFont(new Font("Dialog", Font.BOLD, 14));
	OKbtn.setText("OK");
	OKbtn.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    OKbtn_actionPerformed(e);
		}
	    });
	CANCELbtn.setFont(new Font("Dialog", Font.BOLD, 14));
	CANCELbtn.setText("CANCEL");
	CANCELbtn.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    CANCELbtn_actionPerformed(e);
		}
	    });
	jPanel2.setLayout(xYLayout1);
	jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
	jLabel1.setText("Runs Test"); 
	jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
	jLabel2.setText("F-Test");
	jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
	jLabel3.setText("Akaike Criterion");
	jLabel4.setFont(new Font("Dialog", Font.BOLD, 14));
	jLabel4.setText("Schwarz Criterion");
	jLabel5.setFont(new Font("Dialog", Font.BOLD, 14));
	jLabel5.setText("Studentized Residual Test");
	jLabel6.setFont(new Font("Dialog", Font.BOLD, 14));
	jLabel6.setText("Parameter CV Comparisons");
	opt1.setText("0");
	opt1.setColumns(5);
	opt2.setText("0");
	opt2.setColumns(5);
	opt3.setText("0");
	opt3.setColumns(5);
	opt4.setText("0");
	opt4.setColumns(5);
	opt5.setText("0");
	opt5.setColumns(5);
	opt6.setText("0");
	opt6.setColumns(5);
	HELPbtn.setFont(new Font("Dialog", Font.BOLD, 14));
	HELPbtn.setText("HELP");
	HELPbtn.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    HELPbtn_actionPerformed(e);
		}
	    });
	getContentPane().add(panel1);
	panel1.add(jPanel1, BorderLayout.SOUTH);
	jPanel1.add(OKbtn, null);
	jPanel1.add(CANCELbtn, null);
	jPanel1.add(HELPbtn, null);
	panel1.add(jPanel2, BorderLayout.CENTER);
	// XYLayout places each component at absolute pixel coordinates, and each text field sits at
	// about the same y as its label. Moving a label without moving its field breaks the pairing on
	// screen.
	jPanel2.add(jLabel1,           new XYConstraints(149, 17, -1, -1));
	jPanel2.add(jLabel2,           new XYConstraints(175, 49, -1, -1));
	jPanel2.add(jLabel3,           new XYConstraints(108, 79, -1, -1));
	jPanel2.add(jLabel4,           new XYConstraints(97, 109, -1, -1));
	jPanel2.add(jLabel5,           new XYConstraints(39, 141, -1, -1));
	jPanel2.add(jLabel6,           new XYConstraints(34, 174, -1, -1));
	jPanel2.add(opt6,            new XYConstraints(241, 172, -1, -1));
	jPanel2.add(opt5,            new XYConstraints(242, 139, -1, -1));
	jPanel2.add(opt4,            new XYConstraints(241, 107, -1, -1));
	jPanel2.add(opt3,            new XYConstraints(241, 76, -1, -1));
	jPanel2.add(opt2,            new XYConstraints(240, 47, -1, -1));
	jPanel2.add(opt1,            new XYConstraints(240, 17, -1, -1));
    }

    /**
     * Call only after set_parent; before that, expert is null and the first line throws
     * NullPointerException. It overwrites the "0" placeholders that jbInit sets.
     */
    void setup_options() {

      opt1.setText(String.valueOf(expert.runs_test)); 
      opt2.setText(String.valueOf(expert.f_test)); 
      opt3.setText(String.valueOf(expert.aic)); 
      opt4.setText(String.valueOf(expert.schwarz)); 
      opt5.setText(String.valueOf(expert.stud)); 
      opt6.setText(String.valueOf(expert.cv));  

    } // setup_options

    /**
     * Each field is parsed with Double.valueOf. Empty or non-numeric text throws
     * NumberFormatException, which skips cancel() and leaves the dialog open. Every field is parsed
     * before any weight is assigned, so a bad field changes none of them.
     */
    void OKbtn_actionPerformed(ActionEvent e) {

     for (JTextField opt : new JTextField[] {opt1, opt2, opt3, opt4, opt5, opt6})
       Double.valueOf(opt.getText());
     expert.runs_test = Double.valueOf(opt1.getText()); 
     expert.f_test    = Double.valueOf(opt2.getText()); 
     expert.aic       = Double.valueOf(opt3.getText()); 
     expert.schwarz   = Double.valueOf(opt4.getText()); 
     expert.stud      = Double.valueOf(opt5.getText()); 
     expert.cv        = Double.valueOf(opt6.getText());  
     // Closes the dialog only after all six assignments have succeeded.
     cancel();

    } // OKbtn_actionPerformed

    void CANCELbtn_actionPerformed(ActionEvent e) {
	cancel();
    }

    /**
     * Only disposes the dialog; any values typed into the fields are discarded unless OK already
     * stored them.
     */
    void cancel() {
	dispose();
    }

  /**
   * The help text for this dialog is looked up under the topic "Expert System Rules" with the key
   * "expert_weights".
   */
  void HELPbtn_actionPerformed(ActionEvent e) {
	w3d.display_help("Expert System Rules","expert_weights");
  } // HELPbtn

}
