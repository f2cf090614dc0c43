package prinera;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modeless or modal dialog showing only a "Please wait..." label. It has no buttons, so the caller
 * must close it through cancel().
 */
public class please_wait extends JDialog
{

  /**
   * This class is used to create a please_wait screen if a user has chosen to run a program which takes a while.
   * 
   */

  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();

  public please_wait(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      // If jbInit() throws, pack() is skipped, so the dialog still exists but may be unsized.
      JOptionPane.showMessageDialog(this, "Error creating please wait screen", "W3PRINERA Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  public please_wait()
  {
    // No owner frame, empty title, and not modal.
    this(null, "", false);
  }

  /**
   * Create the dialog box and all its elements
   */
  void jbInit() throws Exception
  {

    panel1.setLayout(flowLayout1);
    setFont(new Font("Dialog", Font.PLAIN, 14));
    panel1.setFont(new Font("Dialog", Font.PLAIN, 14));
    panel1.setMinimumSize(new Dimension(75, 50));
    jLabel1.setText("Please wait...");
    getContentPane().add(panel1);
    panel1.add(jLabel1, null);
  }

  void cancel()
  {
    dispose();
  }

}
