/*
 * A dialog for editing the options of the one-exponential model held in the parent window's
 * model[1]: lower bound, initial estimate and upper bound for A1 and L1, a convergence value, an
 * iteration limit, free-text linear constraints and an automatic bound-expansion flag. The
 * constructor builds the fixed-position layout and packs the dialog. setup_options must run first:
 * it stores the parent window and copies the model's values into the fields. get_options later
 * parses the fields back into the same model. The Continue button only disposes the dialog, so the
 * caller decides when get_options runs.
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

public class model1_parameters extends JDialog  {
  /**
   * Parent window whose model[1] is read and written; it stays null until setup_options sets it,
   * so get_options before setup_options fails.
   */
  main_window w3d;
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton button_continue = new JButton();
  TitledBorder titledBorder1;
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel4 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  JPanel jPanel5 = new JPanel();
  TitledBorder titledBorder2;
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
  JTextArea constraints = new JTextArea();
  JLabel jLabel18 = new JLabel();
  JLabel jLabel19 = new JLabel();

  /**
   * Any exception from building the components is caught and printed, so the dialog can still be
   * returned with only part of its layout in place.
   */
  public model1_parameters(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public model1_parameters() {
    // Builds a dialog with no owner, an empty title and non-modal behaviour.
    this(null, "", false);
  }

  /**
   * Components in XYLayout panels sit at fixed pixel positions. A width or height of -1 uses the
   * component's preferred size, so the setPreferredSize calls below decide the field sizes.
   */
  void jbInit() throws Exception {
    // All three group borders share the same 2-pixel gray line and differ only in their caption.
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Parameter Boundaries");
    titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Termination Criterion");
    titledBorder3 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Linear Constraints");
    panel1.setLayout(borderLayout1);
    jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
    jLabel1.setText("1 Exponential Model:  Options");
    button_continue.setFont(new Font("Dialog", Font.BOLD, 14));
    button_continue.setText("Continue");
    button_continue.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        button_continue_actionPerformed(e);
      }
    });
    jPanel3.setLayout(xYLayout1);
    jPanel4.setFont(new Font("Dialog", Font.PLAIN, 14));
    jPanel4.setBorder(titledBorder1);
    jPanel4.setLayout(xYLayout2);
    jPanel5.setFont(new Font("Dialog", Font.PLAIN, 14));
    jPanel5.setBorder(titledBorder2);
    jPanel5.setLayout(xYLayout3);
    jPanel6.setFont(new Font("Dialog", Font.PLAIN, 14));
    // jPanel6 keeps JPanel's default flow layout, so the two hint labels and the scroll pane are
    // laid out in a row and wrap, rather than sitting at fixed positions.
    jPanel6.setBorder(titledBorder3);
    // The checkbox starts checked; setup_options then shows the model's auto_bound_expand.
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
    // The preferred size fixes the visible constraint area at 500 by 80 pixels; longer text
    // scrolls inside the viewport instead of growing the dialog.
    jScrollPane1.setPreferredSize(new Dimension(500, 80));
    constraints.setFont(new Font("Dialog", Font.PLAIN, 14));
    jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel18.setText("Constraints should be one per line and each element separated by spaces.");
    jLabel19.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel19.setText("Ex:  2 A2 + 3 A4 = 5");
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jLabel1, null);
    panel1.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(button_continue, null);
    panel1.add(jPanel3, BorderLayout.CENTER);
    // Each group panel gets an explicit width and height here, so the titled borders keep a fixed
    // size whatever their contents prefer.
    jPanel3.add(jPanel4, new XYConstraints(25, 10, 576, 126));
    jPanel4.add(jLabel4, new XYConstraints(53, 3, -1, -1));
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
    jPanel3.add(jPanel5, new XYConstraints(29, 149, 568, 75));
    jPanel5.add(jLabel2, new XYConstraints(31, 8, -1, -1));
    jPanel5.add(converge, new XYConstraints(140, 7, -1, -1));
    jPanel5.add(jLabel3, new XYConstraints(230, 9, -1, -1));
    jPanel5.add(maxiter, new XYConstraints(376, 7, -1, -1));
    jPanel3.add(jPanel6, new XYConstraints(37, 232, 562, 157));
    jPanel6.add(jLabel18, null);
    jPanel6.add(jLabel19, null);
    jScrollPane1.getViewport().add(constraints, null);
    jPanel6.add(jScrollPane1, null);
    // Width is fixed at 227 pixels and height is left at the checkbox's preferred value.
    jPanel3.add(bound_expand, new XYConstraints(199, 399, 227, -1));
  }

void setup_options( main_window parent) {
  w3d = parent;

  /* initialize the dialog box */
  a1_upper.setText(String.valueOf(w3d.model[1].upper[0]));
  a1_initial.setText(String.valueOf(w3d.model[1].initial[0]));
  a1_lower.setText(String.valueOf(w3d.model[1].lower[0]));

  l1_upper.setText(String.valueOf(w3d.model[1].upper[1]));
  l1_initial.setText(String.valueOf(w3d.model[1].initial[1]));
  l1_lower.setText(String.valueOf(w3d.model[1].lower[1]));
  // String.valueOf writes doubles in Java's own notation, for example 0.0001 as "1.0E-4", which
  // Double.valueOf in get_options reads back unchanged.
  converge.setText(String.valueOf(w3d.model[1].convergence));
  // max_iterations is shown as a plain integer, so get_options can parse it with Integer.valueOf;
  // a user-typed value such as "50.0" would be rejected there.
  maxiter.setText(String.valueOf(w3d.model[1].max_iterations));
  constraints.setText(w3d.model[1].constraints);
  // Only a stored value of exactly 1 checks the box; 0 or any other number leaves it unchecked.
  bound_expand.setSelected(w3d.model[1].auto_bound_expand == 1);
}

/**
 * Copies the fields back into model[1] in the order written. Double.valueOf and Integer.valueOf
 * throw NumberFormatException on text they cannot parse, and the exception leaves this method.
 * Fields assigned before the failing one keep their new values. For example, a bad entry in
 * converge leaves the six bounds and estimates updated but max_iterations, auto_bound_expand and
 * constraints unchanged. Surrounding blanks are accepted by Double.valueOf but rejected by
 * Integer.valueOf.
 */
void get_options() {
  w3d.model[1].upper[0] = Double.valueOf(a1_upper.getText()).doubleValue();
  w3d.model[1].initial[0] = Double.valueOf(a1_initial.getText()).doubleValue();
  w3d.model[1].lower[0] = Double.valueOf(a1_lower.getText()).doubleValue();
  w3d.model[1].upper[1] = Double.valueOf(l1_upper.getText()).doubleValue();
  w3d.model[1].initial[1] = Double.valueOf(l1_initial.getText()).doubleValue();
  w3d.model[1].lower[1] = Double.valueOf(l1_lower.getText()).doubleValue();
  w3d.model[1].convergence = Double.valueOf(converge.getText()).doubleValue();
  w3d.model[1].max_iterations = Integer.valueOf(maxiter.getText()).intValue();
  // The flag is written as exactly 1 or 0. A stored value of 2, for instance, shows unchecked and
  // comes back as 0 after one setup_options and get_options round trip.
  if (bound_expand.isSelected()) w3d.model[1].auto_bound_expand = 1;
    else w3d.model[1].auto_bound_expand = 0;
  // The constraint text is stored exactly as typed, one constraint per line, with no parsing or
  // checking here.
  w3d.model[1].constraints = constraints.getText();
}

/**
 * Disposing releases the dialog's window resources without touching model[1]; any edits are lost
 * unless get_options has already run.
 */
void cancel() { dispose(); }

/**
 * Continue closes the dialog the same way cancel does; it does not call get_options itself.
 */
void button_continue_actionPerformed(ActionEvent e) {
  cancel();
}

}
