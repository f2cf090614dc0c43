/*
 * Offers a dialog saying the data file did not fully specify the error model. It lets the user
 * choose between variances known exactly or only up to a proportionality constant. The constructor
 * builds and packs the widgets. OK stores the choice in the parent's input as 1 or 2 and disposes
 * the dialog. set_parent must run before OK is pressed, because the handler writes through w3d.
 */
package prinera;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class error_known_dialog extends JDialog {
	/**
	 * Parent window; it is still null during the constructor because set_parent can only be called
	 * after construction.
	 */
	main_window w3d;
	void set_parent(main_window p) { w3d = p;}
	JLabel label1 = new JLabel();
	JLabel label2 = new JLabel();
	/**
	 * The group makes type1 and type2 mutually exclusive; type3 to type7 are never added to it or
	 * shown.
	 */
	ButtonGroup group = new ButtonGroup();
	JRadioButton type1 = new JRadioButton();
	JRadioButton type2 = new JRadioButton();
	JRadioButton type3 = new JRadioButton();
	JRadioButton type4 = new JRadioButton();
	JRadioButton type5 = new JRadioButton();
	JRadioButton type6 = new JRadioButton();
	JRadioButton type7 = new JRadioButton();
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JButton okbtn = new JButton();

	public error_known_dialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			// w3d is still null here, so the error message is shown without a parent window.
			JOptionPane.showMessageDialog(w3d, "Error asking for the type of error",
					"W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Creates the dialog with no owner, an empty title and non-modal behaviour.
	 */
	public error_known_dialog()  { this(null, "", false); }
	void jbInit()  throws Exception {
		label1.setFont(new Font("Dialog", Font.BOLD, 14));
		label1.setText("The data file did not completely specify the error model.");
		label2.setFont(new Font("Dialog", Font.BOLD, 14));
		label2.setText("You have the following choices for the variance of the error model, VAR[e(i)]: ");
		panel1.setLayout(verticalFlowLayout2);
		panel1.add(label1);
		panel1.add(label2);
		// type1 starts selected and the group allows only one selection, so one of the two values
		// is written when OK is pressed.
		type1.setSelected(true);
		type1.setText("Variances are known.");
		type1.setFont(new Font("Dialog", Font.BOLD, 14));
		type2.setText("Variances are known only up to a proportionality constant."); 
		type2.setFont(new Font("Dialog", Font.BOLD, 14));
		group.add(type1);
		group.add(type2);
		panel2.setLayout(verticalFlowLayout1);
		panel2.add(type1);
		panel2.add(type2);
		okbtn.setFont(new Font("Dialog", Font.BOLD, 14));
		// The maximum and minimum are smaller than the preferred size; panel3's default flow
		// layout sizes the button from the preferred size.
		okbtn.setMaximumSize(new Dimension(59, 35));
		okbtn.setMinimumSize(new Dimension(59, 35));
		okbtn.setPreferredSize(new Dimension(75, 45));
		okbtn.setText("OK");
		okbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okbtn_actionPerformed(e);
			}
		});
		panel3.add(okbtn);
		getContentPane().setLayout(borderLayout1);
		// The explanatory text goes to the north, the choices to the centre and the OK button to
		// the south.
		getContentPane().add(panel1,  BorderLayout.NORTH);
		getContentPane().add(panel2,  BorderLayout.CENTER);
		getContentPane().add(panel3,  BorderLayout.SOUTH);
	}
	
	void cancel() { dispose(); }
	void okbtn_actionPerformed(ActionEvent e) {
		// error_known is 1 when the variances are known exactly and 2 when they are known only up
		// to a constant.
		if(type1.isSelected())
			w3d.input.error_known = 1;
		if(type2.isSelected())
			w3d.input.error_known = 2;
		// cancel closes the dialog by disposing it, after the choice has been recorded.
		cancel();
	}
}
