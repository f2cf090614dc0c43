/*
 * Builds a dialog that shows and edits the fitting options of the model held at index 3 of
 * main_window's model array, which the dialog's own label calls the 3 Exponential Model.
 * setup_options must run first: it stores the parent window and copies six parameters' bounds and
 * initial estimates, the convergence value, the iteration limit, the constraint text and the
 * bound-expansion flag into the fields. get_options parses the fields back into that same model
 * entry, so it depends on setup_options having set the parent. The Continue button only disposes
 * the dialog, so edits reach the model only when get_options is called.
 */
package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class model3_parameters extends JDialog
{

  /**
   * Parent window whose model[3] is both the source and the target of every value here; it is
   * assigned only in setup_options, so it stays null until then.
   */
  main_window w3d;
  /**
   * Root panel with a BorderLayout: the title label goes north, the Continue button south, and the
   * options panel jPanel3 fills the center.
   */
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton button_continue = new JButton();
  /**
   * The three titled borders are created in jbInit rather than here, so they are null until the
   * constructor has run jbInit.
   */
  TitledBorder titledBorder1;
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel4 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  JPanel jPanel5 = new JPanel();
  TitledBorder titledBorder2;
  
  /**
   * No layout is set on this panel, so it keeps the JPanel default FlowLayout and places the two
   * hint labels and the scroll pane in the order they are added.
   */
  JPanel jPanel6 = new JPanel();
  TitledBorder titledBorder3;
  JCheckBox bound_expand = new JCheckBox();
  XYLayout xYLayout3 = new XYLayout();
  JLabel jLabel2 = new JLabel();
  JTextField converge = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField maxiter = new JTextField();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel9 = new JLabel();
  /**
   * Each parameter has a lower, initial and upper field; the A and L rows are interleaved in the
   * model arrays as A1=0, L1=1, A2=2, L2=3, A3=4, L3=5.
   */
  JTextField a1_lower = new JTextField();
  JLabel jLabel10 = new JLabel();
  JTextField a1_initial = new JTextField();
  JTextField a1_upper = new JTextField();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel15 = new JLabel();
  JLabel jLabel16 = new JLabel();

  JTextField l1_lower = new JTextField();
  JTextField l1_initial = new JTextField();
  JTextField l1_upper = new JTextField();
  JLabel jLabel17 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Free-form constraint text, copied to and from the model's constraints string unchanged; the
   * hint labels ask for one constraint per line with space-separated elements.
   */
  JTextArea constraints = new JTextArea();

  JTextField l2_lower = new JTextField();
  JLabel jLabel18 = new JLabel();
  JLabel jLabel19 = new JLabel();
  JTextField a2_upper = new JTextField();
  JTextField l2_initial = new JTextField();
  JTextField a2_lower = new JTextField();
  JTextField l2_upper = new JTextField();
  JTextField a2_initial = new JTextField();
  JTextField l3_lower = new JTextField();
  JLabel jLabel110 = new JLabel();
  JLabel jLabel111 = new JLabel();
  JTextField a3_upper = new JTextField();
  JTextField l3_initial = new JTextField();
  JTextField a3_lower = new JTextField();
  JTextField l3_upper = new JTextField();
  JTextField a3_initial = new JTextField();
  JLabel jLabel20 = new JLabel();
  JLabel jLabel21 = new JLabel();

  
  /**
   * Builds all components through jbInit and then packs the dialog to its preferred size; if
   * jbInit throws, the stack trace is printed and pack is skipped because both calls share one try
   * block.
   */
  public model3_parameters(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Creates a dialog with no owner frame, an empty title and no modality by delegating to the
   * three-argument constructor.
   */
  public model3_parameters()
  {
    this(null, "", false);
  }
  /**
   * Sets fonts, texts and sizes on every component and then assembles the panel tree; it is called
   * once, from the constructor, and does not read the model.
   */
  void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Parameter Boundaries");
    titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Termination Criterion");
    titledBorder3 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Linear Constraints");
    panel1.setLayout(borderLayout1);
    jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel1.setText("3 Exponential Model:  Options");
    button_continue.setFont(new Font("Dialog", Font.BOLD, 14));
    button_continue.setText("Continue");
    // The anonymous listener only forwards the event, so Continue behavior lives entirely in
    // button_continue_actionPerformed.
    button_continue.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        button_continue_actionPerformed(e);
      }
    });
    // jPanel3 and the panels inside it use XYLayout, which places each child at fixed pixel
    // coordinates, so adding a row means moving the panels below it by hand.
    jPanel3.setLayout(xYLayout1);
    jPanel4.setFont(new Font("Dialog", Font.PLAIN, 14));
    jPanel4.setBorder(titledBorder1);
    jPanel4.setLayout(xYLayout2);
    jPanel5.setFont(new Font("Dialog", Font.PLAIN, 14));
    jPanel5.setBorder(titledBorder2);
    jPanel5.setLayout(xYLayout3);
    jPanel6.setFont(new Font("Dialog", Font.PLAIN, 14));
    jPanel6.setBorder(titledBorder3);
    // The box starts checked; setup_options then shows the model's stored auto_bound_expand.
    bound_expand.setSelected(true);
    bound_expand.setText("Automatic Bound Expansion");
    bound_expand.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel2.setText("Convergence:");
    jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel3.setText("Maximum Iterations:");
    maxiter.setFont(new Font("Dialog", Font.PLAIN, 14));
    maxiter.setPreferredSize(new Dimension(48, 24));
    converge.setFont(new Font("Dialog", Font.PLAIN, 14));
    converge.setPreferredSize(new Dimension(48, 24));
    jLabel4.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel4.setText("Lower");
    jLabel5.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel5.setText("Initial");
    jLabel6.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel6.setText("Upper");
    jLabel7.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel7.setText("Bound");
    jLabel8.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel8.setText("Estimate");
    jLabel9.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel9.setText("Bound");
    jLabel10.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel10.setText("A1");
    a1_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
    a1_lower.setPreferredSize(new Dimension(63, 24));
    a1_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
    a1_initial.setPreferredSize(new Dimension(63, 24));
    a1_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
    a1_upper.setPreferredSize(new Dimension(63, 24));
    jLabel11.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel11.setText("Bound");
    jLabel12.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel12.setText("Estimate");
    jLabel13.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel13.setText("Bound");
    jLabel14.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel14.setText("Upper");
    jLabel15.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel15.setText("Initial");
    jLabel16.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel16.setText("Lower");
    l1_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
    l1_upper.setPreferredSize(new Dimension(63, 24));
    l1_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
    l1_lower.setPreferredSize(new Dimension(63, 24));
    l1_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
    l1_initial.setPreferredSize(new Dimension(63, 24));
    jLabel17.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel17.setText("L1");
    // The scroll pane gets a fixed preferred size of 500 by 80 so the constraint area keeps its
    // size inside the flow-laid-out constraints panel.
    jScrollPane1.setPreferredSize(new Dimension(500, 80));
    constraints.setFont(new Font("Dialog", Font.PLAIN, 14));
    l2_lower.setPreferredSize(new Dimension(63, 24));
    l2_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel18.setText("L2");
    jLabel18.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel19.setText("A2");
    jLabel19.setFont(new Font("Dialog", Font.BOLD, 14));
    a2_upper.setPreferredSize(new Dimension(63, 24));
    a2_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
    l2_initial.setPreferredSize(new Dimension(63, 24));
    l2_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
    a2_lower.setPreferredSize(new Dimension(63, 24));
    a2_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
    l2_upper.setPreferredSize(new Dimension(63, 24));
    l2_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
    a2_initial.setPreferredSize(new Dimension(63, 24));
    a2_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
    l3_lower.setPreferredSize(new Dimension(63, 24));
    l3_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel110.setText("L3");
    jLabel110.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel111.setText("A3");
    jLabel111.setFont(new Font("Dialog", Font.BOLD, 14));
    a3_upper.setPreferredSize(new Dimension(63, 24));
    a3_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
    l3_initial.setPreferredSize(new Dimension(63, 24));
    l3_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
    a3_lower.setPreferredSize(new Dimension(63, 24));
    a3_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
    l3_upper.setPreferredSize(new Dimension(63, 24));
    l3_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
    a3_initial.setPreferredSize(new Dimension(63, 24));
    a3_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel20.setText("Constraints should be one per line and each element separated by spaces.");
    jLabel21.setEnabled(true);
    jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel21.setText("Ex:  2 A2 + 3 A4 = 5");
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);
    panel1.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(button_continue, null);
    panel1.add(jPanel3, BorderLayout.CENTER);
    // The options panel stacks three boxes at fixed y positions: boundaries at 10, termination
    // criterion at 243, constraints at 331, with the checkbox at 489 below them.
    jPanel3.add(jPanel4, new XYConstraints(25, 10, 576, 224));
    // Each column heading is two stacked labels (Lower/Bound, Initial/Estimate, Upper/Bound),
    // repeated for the L columns on the right half.
    jPanel4.add(jLabel7, new XYConstraints(51, 16, -1, -1));
    jPanel4.add(a1_lower, new XYConstraints(44, 38, -1, -1));
    jPanel4.add(jLabel5, new XYConstraints(134, 5, -1, -1));
    jPanel4.add(a1_initial, new XYConstraints(118, 38, -1, -1));
    jPanel4.add(jLabel6, new XYConstraints(210, 6, -1, -1));
    jPanel4.add(jLabel9, new XYConstraints(209, 20, -1, -1));
    jPanel4.add(jLabel8, new XYConstraints(125, 17, -1, -1));
    jPanel4.add(jLabel12, new XYConstraints(407, 22, -1, -1));
    jPanel4.add(jLabel15, new XYConstraints(417, 6, -1, -1));
    jPanel4.add(jLabel13, new XYConstraints(330, 22, -1, -1));
    jPanel4.add(jLabel16, new XYConstraints(330, 9, -1, -1));
    jPanel4.add(jLabel11, new XYConstraints(495, 21, -1, -1));
    jPanel4.add(jLabel14, new XYConstraints(495, 7, -1, -1));
    jPanel4.add(jLabel10, new XYConstraints(16, 40, -1, -1));
    jPanel4.add(a1_upper, new XYConstraints(200, 38, -1, -1));
    jPanel4.add(l1_lower, new XYConstraints(325, 39, -1, -1));
    jPanel4.add(jLabel17, new XYConstraints(297, 42, -1, -1));
    jPanel4.add(l1_initial, new XYConstraints(407, 39, -1, -1));
    jPanel4.add(l1_upper, new XYConstraints(488, 38, -1, -1));
    jPanel4.add(a2_lower, new XYConstraints(46, 71, -1, -1));
    jPanel4.add(jLabel19, new XYConstraints(16, 75, -1, -1));
    jPanel4.add(l2_upper, new XYConstraints(487, 71, -1, -1));
    jPanel4.add(a2_initial, new XYConstraints(117, 71, -1, -1));
    jPanel4.add(a2_upper, new XYConstraints(199, 71, -1, -1));
    jPanel4.add(l2_lower, new XYConstraints(324, 71, -1, -1));
    jPanel4.add(l2_initial, new XYConstraints(406, 71, -1, -1));
    jPanel4.add(jLabel18, new XYConstraints(298, 73, -1, -1));
    jPanel4.add(l3_lower, new XYConstraints(324, 106, -1, -1));
    jPanel4.add(a3_initial, new XYConstraints(117, 106, -1, -1));
    jPanel4.add(jLabel111, new XYConstraints(15, 106, -1, -1));
    jPanel4.add(a3_upper, new XYConstraints(199, 106, -1, -1));
    jPanel4.add(l3_initial, new XYConstraints(406, 106, -1, -1));
    jPanel4.add(l3_upper, new XYConstraints(487, 106, -1, -1));
    jPanel4.add(jLabel110, new XYConstraints(296, 106, -1, -1));
    jPanel4.add(jLabel4, new XYConstraints(53, 5, -1, -1));
    jPanel4.add(a3_lower, new XYConstraints(46, 106, -1, -1));
    jPanel3.add(jPanel6, new XYConstraints(25, 331, 562, 150));
    jPanel6.add(jLabel20, null);
    jPanel6.add(jLabel21, null);
    jPanel6.add(jScrollPane1, null);
    jPanel3.add(jPanel5, new XYConstraints(24, 243, 568, 75));
    jPanel5.add(jLabel2, new XYConstraints(31, 8, -1, -1));
    jPanel5.add(converge, new XYConstraints(140, 7, -1, -1));
    jPanel5.add(jLabel3, new XYConstraints(230, 9, -1, -1));
    jPanel5.add(maxiter, new XYConstraints(376, 7, -1, -1));
    jPanel3.add(bound_expand, new XYConstraints(200, 489, 227, -1));
    // The text area is added to the scroll pane's viewport rather than to the panel, so long or
    // many-line constraint text scrolls instead of growing the dialog.
    jScrollPane1.getViewport().add(constraints, null);
  }
  /**
   * Copies model[3] into the fields using String.valueOf, so a stored double such as 0.5 appears
   * as "0.5" and 1e-6 as "1.0E-6", both of which Double.valueOf in get_options parses back to the
   * same value.
   */
  void setup_options(main_window parent)
  {
    w3d = parent;
    // Upper, initial and lower for index 0 go to the A1 row; the remaining indices follow the
    // interleaved A/L order shown beside the field declarations.
    a1_upper.setText(String.valueOf(w3d.model[3].upper[0]));
    a1_initial.setText(String.valueOf(w3d.model[3].initial[0]));
    a1_lower.setText(String.valueOf(w3d.model[3].lower[0]));
    l1_upper.setText(String.valueOf(w3d.model[3].upper[1]));
    l1_initial.setText(String.valueOf(w3d.model[3].initial[1]));
    l1_lower.setText(String.valueOf(w3d.model[3].lower[1]));
    a2_upper.setText(String.valueOf(w3d.model[3].upper[2]));
    a2_initial.setText(String.valueOf(w3d.model[3].initial[2]));
    a2_lower.setText(String.valueOf(w3d.model[3].lower[2]));
    l2_upper.setText(String.valueOf(w3d.model[3].upper[3]));
    l2_initial.setText(String.valueOf(w3d.model[3].initial[3]));
    l2_lower.setText(String.valueOf(w3d.model[3].lower[3]));
    a3_upper.setText(String.valueOf(w3d.model[3].upper[4]));
    a3_initial.setText(String.valueOf(w3d.model[3].initial[4]));
    a3_lower.setText(String.valueOf(w3d.model[3].lower[4]));
    l3_upper.setText(String.valueOf(w3d.model[3].upper[5]));
    l3_initial.setText(String.valueOf(w3d.model[3].initial[5]));
    l3_lower.setText(String.valueOf(w3d.model[3].lower[5]));
    converge.setText(String.valueOf(w3d.model[3].convergence));
    // The iteration limit is shown as a plain integer such as "100", which matches the
    // Integer.valueOf parse in get_options.
    maxiter.setText(String.valueOf(w3d.model[3].max_iterations));
    constraints.setText(w3d.model[3].constraints);
    // Only the stored value 1 checks the box; any other value, for example 2, shows unchecked and
    // would be written back as 0 by get_options.
    bound_expand.setSelected(w3d.model[3].auto_bound_expand == 1);
  }
  /**
   * Writes each field back into model[3] in order; w3d must already be set by setup_options,
   * otherwise the first access throws a NullPointerException.
   */
  void get_options()
  {
    // Double.valueOf throws NumberFormatException for empty or non-numeric text, and because
    // assignments happen one by one, the entries already written before the failing field keep
    // their new values.
    w3d.model[3].upper[0] = Double.valueOf(a1_upper.getText()).doubleValue();
    w3d.model[3].initial[0] = Double.valueOf(a1_initial.getText()).doubleValue();
    w3d.model[3].lower[0] = Double.valueOf(a1_lower.getText()).doubleValue();
    w3d.model[3].upper[1] = Double.valueOf(l1_upper.getText()).doubleValue();
    w3d.model[3].initial[1] = Double.valueOf(l1_initial.getText()).doubleValue();
    w3d.model[3].lower[1] = Double.valueOf(l1_lower.getText()).doubleValue();
    w3d.model[3].upper[2] = Double.valueOf(a2_upper.getText()).doubleValue();
    w3d.model[3].initial[2] = Double.valueOf(a2_initial.getText()).doubleValue();
    w3d.model[3].lower[2] = Double.valueOf(a2_lower.getText()).doubleValue();
    w3d.model[3].upper[3] = Double.valueOf(l2_upper.getText()).doubleValue();
    w3d.model[3].initial[3] = Double.valueOf(l2_initial.getText()).doubleValue();
    w3d.model[3].lower[3] = Double.valueOf(l2_lower.getText()).doubleValue();
    w3d.model[3].upper[4] = Double.valueOf(a3_upper.getText()).doubleValue();
    w3d.model[3].initial[4] = Double.valueOf(a3_initial.getText()).doubleValue();
    w3d.model[3].lower[4] = Double.valueOf(a3_lower.getText()).doubleValue();
    w3d.model[3].upper[5] = Double.valueOf(l3_upper.getText()).doubleValue();
    w3d.model[3].initial[5] = Double.valueOf(l3_initial.getText()).doubleValue();
    w3d.model[3].lower[5] = Double.valueOf(l3_lower.getText()).doubleValue();
    w3d.model[3].convergence = Double.valueOf(converge.getText()).doubleValue();
    // Integer.valueOf accepts only whole-number text, so an entry such as "100.0" throws
    // NumberFormatException here even though the double fields above would accept it.
    w3d.model[3].max_iterations = Integer.valueOf(maxiter.getText()).intValue();
    // The flag is stored as an int, 1 when the box is checked and 0 otherwise.
    if(bound_expand.isSelected())
      w3d.model[3].auto_bound_expand = 1;
    else
      w3d.model[3].auto_bound_expand = 0;
    // The constraint text is assigned last, so it is updated only if every numeric field above
    // parsed without an exception.
    w3d.model[3].constraints = constraints.getText();
  }
  /**
   * Disposes the dialog without touching the model, so any edits not already copied by get_options
   * are discarded.
   */
  void cancel()
  {
    dispose();
  }
  /**
   * Continue closes the dialog through cancel and does not call get_options itself.
   */
  void button_continue_actionPerformed(ActionEvent e)
  {
    cancel();
  }

}
