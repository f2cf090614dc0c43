/*
 * Asks the user to pick one of seven error-variance models when the data file leaves it
 * unspecified, and stores the choice as an integer from 1 to 7 in w3d.input.error_type. The dialog
 * is built once in jbInit. The caller must hand over the main window through set_parent before OK
 * is pressed. Pressing OK writes the selection and disposes the dialog; closing the window any
 * other way skips okbtn_actionPerformed, so this dialog then leaves error_type untouched.
 */
package prinera;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class error_type_dialog extends JDialog
{
  /**
   * Null until set_parent runs; okbtn_actionPerformed dereferences it, so pressing OK before
   * set_parent throws NullPointerException.
   */
  main_window w3d;

  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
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

  void set_parent(main_window parent)
  {
    w3d = parent;
  }
  /**
   * If jbInit throws, pack is skipped because it sits inside the same try, and only the error
   * message is shown.
   */
  public error_type_dialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      JOptionPane.showMessageDialog(w3d,"Error asking for the type of error","W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
    }
  }
  /**
   * Creates an ownerless, non-modal dialog with an empty title.
   */
  public error_type_dialog()
  {
    this(null, "", false);
  }
  void jbInit() throws Exception
  {
    label1.setFont(new Font("Dialog", Font.BOLD, 14));
    label1.setText("The data file did not specify the specific error model.");
    label2.setFont(new Font("Dialog", Font.BOLD, 14));
    label2.setText("Please select from the following more specific options for VAR[e(i)]: ");
    panel1.setLayout(verticalFlowLayout2);
    panel1.add(label1);
    panel1.add(label2);
    // Preselecting the first option means OK always has a selection to store, so the default
    // answer is 1.
    type1.setSelected(true);
    type1.setText("Constant Coefficient of Variation in %, %CV");
    type1.setFont(new Font("Dialog", Font.BOLD, 14));
    type2.setText("VAR proportional to observations, z(i)");
    type2.setFont(new Font("Dialog", Font.BOLD, 14));
    type3.setText("Constant Standard Deviation (SD)");
    type3.setFont(new Font("Dialog", Font.BOLD, 14));
    type4.setText("Constant VAR");
    type4.setFont(new Font("Dialog", Font.BOLD, 14));
    type5.setText("Individually Specified CVs (%)");
    type5.setFont(new Font("Dialog", Font.BOLD, 14));
    type6.setText("Individually Specified VARs");
    type6.setFont(new Font("Dialog", Font.BOLD, 14));
    type7.setText("VAR=B+C|z|^D   where B,C,D > 0");
    type7.setFont(new Font("Dialog", Font.BOLD, 14));
    // The ButtonGroup makes the seven buttons mutually exclusive, so clicking one clears the
    // previous choice.
    group.add(type1);
    group.add(type2);
    group.add(type3);
    group.add(type4);
    group.add(type5);
    group.add(type6);
    group.add(type7);
    panel2.setLayout(verticalFlowLayout1);
    panel2.add(type1);
    panel2.add(type2);
    panel2.add(type3);
    panel2.add(type4);
    panel2.add(type5);
    panel2.add(type6);
    panel2.add(type7);
    okbtn.setFont(new Font("Dialog", Font.BOLD, 14));
    okbtn.setMaximumSize(new Dimension(59, 35));
    okbtn.setMinimumSize(new Dimension(59, 35));
    okbtn.setPreferredSize(new Dimension(75, 45));
    okbtn.setText("OK");
    okbtn.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        okbtn_actionPerformed(e);
      }
    });
    panel3.add(okbtn);
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(panel1, BorderLayout.NORTH);
    this.getContentPane().add(panel2, BorderLayout.CENTER);
    this.getContentPane().add(panel3, BorderLayout.SOUTH);
  }
  void cancel()
  {
    this.dispose();
  }

  /**
   * Only one button can be selected, so only one of the seven tests assigns and their order does
   * not matter. The stored number is the button's position in the list: choosing "Constant
   * Standard Deviation (SD)" stores 3, and choosing the B+C|z|^D form stores 7.
   */
  void okbtn_actionPerformed(ActionEvent e)
  {
    if (type1.isSelected())
    {
      w3d.input.error_type = 1;
    }
    if (type2.isSelected())
    {
      w3d.input.error_type = 2;
    }
    if (type3.isSelected())
    {
      w3d.input.error_type = 3;
    }
    if (type4.isSelected())
    {
      w3d.input.error_type = 4;
    }
    if (type5.isSelected())
    {
      w3d.input.error_type = 5;
    }
    if (type6.isSelected())
    {
      w3d.input.error_type = 6;
    }
    if (type7.isSelected())
    {
      w3d.input.error_type = 7;
    }
    // Disposing closes the dialog only after the value is written, so a modal caller resumes with
    // error_type already set.
    cancel();
  }
}
