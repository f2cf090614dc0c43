/*
 * Lets the user view and edit the minimum and maximum thresholds of six model-checking tests held
 * in an expert_system_algorithms object. set_parent must come first, to fetch that object from the
 * main window. setup_options then copies its twelve current values into the text fields, and OK
 * parses the fields and writes them back before closing. CANCEL closes without writing, and HELP
 * hands a topic to the main window's help display. The text fields are the only state carried
 * between these steps.
 */
package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class expert_rules extends JDialog
{
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  main_window w3d;
  /**
   * Taken once from w3d.expert_system.expert in set_parent. The dialog keeps that reference, so it
   * edits the object that was current then, even if the main window later holds a different one.
   */
  expert_system_algorithms expert;
  JPanel jPanel1 = new JPanel();
  JButton OKbtn = new JButton();
  JButton CANCELbtn = new JButton();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  JTextField opt1_min = new JTextField();
  JTextField opt2_min = new JTextField();
  JTextField opt3_min = new JTextField();
  JTextField opt4_min = new JTextField();
  JTextField opt5_min = new JTextField();
  JTextField opt6_min = new JTextField();
  JTextField opt1_max = new JTextField();
  JTextField opt2_max = new JTextField();
  JTextField opt3_max = new JTextField();
  JTextField opt4_max = new JTextField();
  JTextField opt5_max = new JTextField();
  JTextField opt6_max = new JTextField();
  JLabel jLabel10 = new JLabel();
  JButton HELPbtn = new JButton();

  /**
   * Must run before setup_options, OK or HELP, each of which dereferences w3d or expert and would
   * otherwise throw NullPointerException.
   */
  void set_parent(main_window parent)
  {
    w3d = parent;
    expert = w3d.expert_system.expert;
  }
  public expert_rules(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    // pack sits outside the try, so the dialog is still sized even if jbInit failed part way and
    // only some components were added.
    pack();
  }
  public expert_rules()
  {
    this(null, "", false);
  }
  void jbInit() throws Exception
  {
    panel1.setLayout(borderLayout1);
    OKbtn.setFont(new Font("Dialog", Font.BOLD, 14));
    OKbtn.setText("OK");
    OKbtn.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        OKbtn_actionPerformed(e);
      }
    });
    CANCELbtn.setFont(new Font("Dialog", Font.BOLD, 14));
    CANCELbtn.setText("CANCEL");
    CANCELbtn.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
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
    jLabel6.setText("Parameter CV");
    jLabel7.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel7.setText("Minimum");
    jLabel8.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel8.setText("Maximum");
    jLabel9.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel9.setToolTipText("");
    jLabel9.setText("The minimum and maximum values");
    // Every field starts at "0", which is what the dialog shows if setup_options is not called
    // before it is displayed.
    opt1_min.setText("0");
    opt1_min.setColumns(5);
    opt2_min.setText("0");
    opt2_min.setColumns(5);
    opt3_min.setText("0");
    opt3_min.setColumns(5);
    opt4_min.setText("0");
    opt4_min.setColumns(5);
    opt5_min.setText("0");
    opt5_min.setColumns(5);
    opt6_min.setText("0");
    opt6_min.setColumns(5);
    opt1_max.setText("0");
    opt1_max.setColumns(5);
    opt2_max.setText("0");
    opt2_max.setColumns(5);
    opt3_max.setText("0");
    opt3_max.setColumns(5);
    opt4_max.setText("0");
    opt4_max.setColumns(5);
    opt5_max.setText("0");
    opt5_max.setColumns(5);
    opt6_max.setText("0");
    opt6_max.setColumns(5);
    jLabel10.setText("are used in the rule algorithm.");
    jLabel10.setFont(new Font("Dialog", Font.BOLD, 14));
    HELPbtn.setFont(new Font("Dialog", Font.BOLD, 14));
    HELPbtn.setText("HELP");
    HELPbtn.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        HELPbtn_actionPerformed(e);
      }
    });
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(OKbtn, null);
    jPanel1.add(CANCELbtn, null);
    jPanel1.add(HELPbtn, null);
    panel1.add(jPanel2, BorderLayout.CENTER);
    // XYLayout places each component at fixed pixel coordinates, so rows line up only by their y
    // values. For example, the Runs Test label at y 116 sits beside opt1_min and opt1_max at y
    // 113, down to Parameter CV at y 261 with opt6 at y 256. Thus opt n belongs to the n-th label
    // from the top, matching the order setup_options and OK use; the add order does not matter.
    jPanel2.add(jLabel1, new XYConstraints(121, 116, -1, -1));
    jPanel2.add(jLabel2, new XYConstraints(142, 144, -1, -1));
    jPanel2.add(jLabel3, new XYConstraints(89, 172, -1, -1));
    jPanel2.add(jLabel4, new XYConstraints(78, 200, -1, -1));
    jPanel2.add(jLabel5, new XYConstraints(34, 230, -1, -1));
    jPanel2.add(jLabel6, new XYConstraints(99, 261, -1, -1));
    jPanel2.add(opt5_max, new XYConstraints(306, 225, -1, -1));
    jPanel2.add(opt6_max, new XYConstraints(307, 256, -1, -1));
    jPanel2.add(opt6_min, new XYConstraints(231, 256, -1, -1));
    jPanel2.add(opt5_min, new XYConstraints(232, 226, -1, -1));
    jPanel2.add(opt4_min, new XYConstraints(232, 195, -1, -1));
    jPanel2.add(opt3_min, new XYConstraints(232, 167, -1, -1));
    jPanel2.add(opt2_min, new XYConstraints(233, 140, -1, -1));
    jPanel2.add(opt1_min, new XYConstraints(233, 113, -1, -1));
    jPanel2.add(opt1_max, new XYConstraints(309, 113, -1, -1));
    jPanel2.add(opt2_max, new XYConstraints(308, 142, -1, -1));
    jPanel2.add(opt3_max, new XYConstraints(308, 169, -1, -1));
    jPanel2.add(opt4_max, new XYConstraints(307, 196, -1, -1));
    jPanel2.add(jLabel8, new XYConstraints(302, 92, -1, -1));
    jPanel2.add(jLabel7, new XYConstraints(229, 94, -1, -1));
    jPanel2.add(jLabel9, new XYConstraints(54, 12, 272, 25));
    jPanel2.add(jLabel10, new XYConstraints(53, 31, 246, 25));
  }
  /**
   * Overwrites all twelve fields with the current thresholds, replacing any text left from a
   * previous showing, since dispose does not reset field contents. Call it after set_parent and
   * before showing the dialog.
   */
  void setup_options()
  {
    opt1_min.setText(String.valueOf(expert.runs_min));
    opt2_min.setText(String.valueOf(expert.f_min));
    opt3_min.setText(String.valueOf(expert.aic_min));
    opt4_min.setText(String.valueOf(expert.schwarz_min));
    opt5_min.setText(String.valueOf(expert.stud_min));
    opt6_min.setText(String.valueOf(expert.cv_min));
    opt1_max.setText(String.valueOf(expert.runs_max));
    opt2_max.setText(String.valueOf(expert.f_max));
    opt3_max.setText(String.valueOf(expert.aic_max));
    opt4_max.setText(String.valueOf(expert.schwarz_max));
    opt5_max.setText(String.valueOf(expert.stud_max));
    opt6_max.setText(String.valueOf(expert.cv_max));
  }
  /**
   * Each field is parsed with Double.valueOf. It trims surrounding spaces and accepts forms such
   * as "1e3" or "NaN", but throws NumberFormatException on empty or non-numeric text. Every field
   * is parsed before any is assigned, so if one fails no threshold changes and the dialog stays
   * open. A minimum above its maximum is not rejected here.
   */
  void OKbtn_actionPerformed(ActionEvent e)
  {
    // The parsed values are discarded. For example, "abc" in opt3_max throws here, before runs_min
    // is touched, rather than after five thresholds had already been stored.
    for (JTextField opt : new JTextField[] {opt1_min, opt2_min, opt3_min, opt4_min, opt5_min, opt6_min,
                                            opt1_max, opt2_max, opt3_max, opt4_max, opt5_max, opt6_max})
      Double.valueOf(opt.getText());
    // This second parse runs on the same text that just passed the check above, so these calls do
    // not throw.
    expert.runs_min = Double.valueOf(opt1_min.getText());
    expert.f_min = Double.valueOf(opt2_min.getText());
    expert.aic_min = Double.valueOf(opt3_min.getText());
    expert.schwarz_min = Double.valueOf(opt4_min.getText());
    expert.stud_min = Double.valueOf(opt5_min.getText());
    expert.cv_min = Double.valueOf(opt6_min.getText());
    expert.runs_max = Double.valueOf(opt1_max.getText());
    expert.f_max = Double.valueOf(opt2_max.getText());
    expert.aic_max = Double.valueOf(opt3_max.getText());
    expert.schwarz_max = Double.valueOf(opt4_max.getText());
    expert.stud_max = Double.valueOf(opt5_max.getText());
    expert.cv_max = Double.valueOf(opt6_max.getText());
    // Reached only when all twelve assignments have run, so the dialog closes only after a
    // complete update.
    cancel();
  }
  /**
   * Edits are simply dropped, because field text reaches expert only through OK.
   */
  void CANCELbtn_actionPerformed(ActionEvent e)
  {
    cancel();
  }
  /**
   * Shared close path for OK and CANCEL. dispose releases the window but keeps the component
   * objects, so the same dialog can be shown again.
   */
  void cancel()
  {
    this.dispose();
  }
  void HELPbtn_actionPerformed(ActionEvent e)
  {
    // Passes a display title and the topic key "expert_rules" to the main window, which requires
    // set_parent to have run.
    w3d.display_help("Expert System Rules", "expert_rules");
  }
}
