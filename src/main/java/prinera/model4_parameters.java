/*
 * Shows and edits the fitting options for the four-exponential model held in slot 4 of the main
 * window's model array. These options are a lower bound, initial estimate and upper bound for
 * eight parameters labelled A1, L1 through A4, L4, plus a convergence value, an iteration limit,
 * free-text linear constraints and a bound-expansion flag. The constructors build the widgets
 * through jbInit and size the dialog with pack. setup_options must run first, since it stores the
 * main window and fills the fields from model_data; get_options then parses the fields back into
 * the same object. Continue only disposes the dialog through cancel.
 */
package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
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

public class model4_parameters extends JDialog
{
	/**
	 * Main window whose model array is read and written; it stays null until setup_options assigns
	 * it, so calling get_options first throws NullPointerException.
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
	/**
	 * Parameter fields come in lower, initial and upper triples, where the digit names the term;
	 * setup_options and get_options map A1, L1, A2, L2, A3, L3, A4, L4 to array indexes 0 through
	 * 7 in that order.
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
	 * Holds the constraint text, which is copied to and from model_data.constraints as one whole
	 * string with no parsing in this class.
	 */
	JTextArea constraints = new JTextArea();
	JTextField l2_lower = new JTextField();
	JLabel jLabel18 = new JLabel();
	JLabel jLabel19 = new JLabel();
	JTextField a1_upper1 = new JTextField();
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
	JTextField l4_lower = new JTextField();
	JLabel jLabel112 = new JLabel();
	JLabel jLabel113 = new JLabel();
	JTextField a4_upper = new JTextField();
	JTextField l4_initial = new JTextField();
	JTextField a4_lower = new JTextField();
	JTextField l4_upper = new JTextField();
	JTextField a4_initial = new JTextField();
	JTextField a2_upper = new JTextField();
	JLabel jLabel20 = new JLabel();
	JLabel jLabel21 = new JLabel();

	/**
	 * pack runs after jbInit because it sizes the dialog from the preferred sizes and layouts that
	 * jbInit sets. An exception from either call is only printed, so the dialog object is still
	 * returned, possibly partly built.
	 */
	public model4_parameters(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a dialog with no owner frame, an empty title and non-modal behaviour.
	 */
	public model4_parameters() {
		this(null, "", false);
	}

	/**
	 * Builds and places all components. In XYConstraints the four numbers are x, y, width and
	 * height in pixels within the parent, and -1 for width or height means preferred size. That
	 * makes the 63x24 and 48x24 preferred sizes set here decide the size of the field boxes.
	 */
	void jbInit() throws Exception {
		// All three boxes use the same 2-pixel gray line border, titled for the bounds grid, the
		// termination fields and the constraint area.
		titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Parameter Boundaries");
		titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Termination Criterion");
		titledBorder3 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Linear Constraints");
		panel1.setLayout(borderLayout1);
		jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel1.setText("4 Exponential Model:  Options");
		button_continue.setFont(new Font("Dialog", Font.BOLD, 14));
		button_continue.setText("Continue");
		// The anonymous listener only forwards the click to button_continue_actionPerformed, so
		// the handling lives in a named method.
		button_continue.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button_continue_actionPerformed(e);
			}
		});
		// XYLayout puts each child at the x and y given in its XYConstraints, so moving a
		// component means editing those numbers below; nothing reflows when a field is added or
		// resized.
		jPanel3.setLayout(xYLayout1);
		jPanel4.setFont(new Font("Dialog", Font.PLAIN, 14));
		jPanel4.setBorder(titledBorder1);
		jPanel4.setLayout(xYLayout2);
		jPanel5.setFont(new Font("Dialog", Font.PLAIN, 14));
		jPanel5.setBorder(titledBorder2);
		jPanel5.setLayout(xYLayout3);
		jPanel6.setFont(new Font("Dialog", Font.PLAIN, 14));
		jPanel6.setBorder(titledBorder3);
		// Selected by default; setup_options then shows the model's stored setting.
		bound_expand.setSelected(true);
		bound_expand.setText("Automatic Bound Expansion");
		bound_expand.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel2.setText("Convergence:");
		jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel3.setText("Maximum Iterations:");
		// The termination fields are 48x24, smaller than the parameter fields; in their box the
		// Convergence field spans x 140 to 188 and the Maximum Iterations field starts at 376.
		maxiter.setFont(new Font("Dialog", Font.PLAIN, 14));
		maxiter.setPreferredSize(new java.awt.Dimension(48, 24));
		converge.setFont(new Font("Dialog", Font.PLAIN, 14));
		converge.setPreferredSize(new java.awt.Dimension(48, 24));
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
		// Each parameter box is 63x24; for example A1's lower field spans x 44 to 107 and its
		// estimate field starts at 118, leaving an 11-pixel gap between columns.
		a1_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		a1_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		a1_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		a1_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		a1_upper.setPreferredSize(new java.awt.Dimension(63, 24));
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
		l1_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		l1_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		l1_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		l1_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		l1_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		jLabel17.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel17.setText("L1");
		// Fixes the visible constraint area at 500x80, so longer text scrolls inside it instead of
		// enlarging the box.
		jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 80));
		constraints.setFont(new Font("Dialog", Font.PLAIN, 14));
		l2_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		l2_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		jLabel18.setText("L2");
		jLabel18.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel19.setText("A2");
		jLabel19.setFont(new Font("Dialog", Font.BOLD, 14));
		a2_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		a2_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		l2_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		l2_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		a2_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		a2_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		l2_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		l2_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		a2_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		a2_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		l3_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		l3_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		jLabel110.setText("L3");
		jLabel110.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel111.setText("A3");
		jLabel111.setFont(new Font("Dialog", Font.BOLD, 14));
		a3_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		a3_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		l3_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		l3_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		a3_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		a3_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		l3_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		l3_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		a3_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		a3_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		l4_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		l4_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		jLabel112.setText("L4");
		jLabel112.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel113.setText("A4");
		jLabel113.setFont(new Font("Dialog", Font.BOLD, 14));
		a4_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		a4_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		l4_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		l4_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		a4_lower.setPreferredSize(new java.awt.Dimension(63, 24));
		a4_lower.setFont(new Font("Dialog", Font.PLAIN, 14));
		l4_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		l4_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		a4_initial.setPreferredSize(new java.awt.Dimension(63, 24));
		a4_initial.setFont(new Font("Dialog", Font.PLAIN, 14));
		a2_upper.setPreferredSize(new java.awt.Dimension(63, 24));
		a2_upper.setFont(new Font("Dialog", Font.PLAIN, 14));
		// The two hint labels use an 11-point plain font, smaller than the 14-point text used
		// everywhere else in the dialog.
		jLabel20.setFont(new Font("Dialog", Font.PLAIN, 11));
		jLabel20.setText("Constraints should be one per line and each element separated by spaces.");
		jLabel21.setFont(new Font("Dialog", Font.PLAIN, 11));
		jLabel21.setText("Ex:  2 A2 + 3 A4 = 5");
		// panel1 fills the content pane with BorderLayout: the title label at the top, the
		// Continue button at the bottom and the absolutely positioned form in the center.
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jLabel1, null);
		panel1.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(button_continue, null);
		panel1.add(jPanel3, BorderLayout.CENTER);
		// The bounds box covers x 25 to 601 and y 10 to 260 of the form; the A fields end by about
		// x 265 and the L labels start at x 297, with rows at y 38, 79, 119 and 155.
		jPanel3.add(jPanel4, new XYConstraints(25, 10, 576, 250));
		// Column headings are pairs of labels stacked about 13 pixels apart, for example Lower at
		// y 3 over Bound at y 16, above the first row of fields at y 38.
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
		jPanel4.add(a2_lower, new XYConstraints(45, 79, -1, -1));
		jPanel4.add(l2_lower, new XYConstraints(326, 79, -1, -1));
		jPanel4.add(l2_initial, new XYConstraints(408, 79, -1, -1));
		jPanel4.add(l2_upper, new XYConstraints(489, 79, -1, -1));
		jPanel4.add(jLabel18, new XYConstraints(298, 79, -1, -1));
		jPanel4.add(a2_upper, new XYConstraints(201, 79, -1, -1));
		jPanel4.add(a2_initial, new XYConstraints(119, 79, -1, -1));
		jPanel4.add(jLabel19, new XYConstraints(17, 79, -1, -1));
		jPanel4.add(l3_lower, new XYConstraints(327, 119, -1, -1));
		jPanel4.add(jLabel111, new XYConstraints(18, 119, -1, -1));
		jPanel4.add(a3_lower, new XYConstraints(46, 119, -1, -1));
		jPanel4.add(a3_initial, new XYConstraints(120, 119, -1, -1));
		jPanel4.add(a3_upper, new XYConstraints(202, 119, -1, -1));
		jPanel4.add(jLabel110, new XYConstraints(299, 119, -1, -1));
		jPanel4.add(l3_initial, new XYConstraints(409, 119, -1, -1));
		jPanel4.add(l3_upper, new XYConstraints(490, 119, -1, -1));
		jPanel4.add(l4_lower, new XYConstraints(326, 155, -1, -1));
		jPanel4.add(jLabel113, new XYConstraints(17, 155, -1, -1));
		jPanel4.add(a4_lower, new XYConstraints(45, 155, -1, -1));
		jPanel4.add(a4_initial, new XYConstraints(119, 155, -1, -1));
		jPanel4.add(a4_upper, new XYConstraints(201, 155, -1, -1));
		jPanel4.add(jLabel112, new XYConstraints(298, 155, -1, -1));
		jPanel4.add(l4_initial, new XYConstraints(408, 155, -1, -1));
		jPanel4.add(l4_upper, new XYConstraints(489, 155, -1, -1));
		jPanel4.add(a2_upper, new XYConstraints(202, 77, -1, -1));
		// jPanel6 gets no layout here, so it keeps JPanel's default FlowLayout: the two hint
		// labels and the scroll pane line up in the order added and wrap within its 562-pixel
		// width.
		jPanel3.add(jPanel6, new XYConstraints(29, 346, 562, 140));
		jPanel6.add(jLabel20, null);
		jPanel6.add(jLabel21, null);
		jPanel6.add(jScrollPane1, null);
		// The boxes stack vertically: bounds ends at y 260, termination runs from 269 to 344,
		// constraints from 346 to 486, and the checkbox starts at 487 just below.
		jPanel3.add(jPanel5, new XYConstraints(28, 269, 568, 75));
		jPanel5.add(jLabel2, new XYConstraints(31, 8, -1, -1));
		jPanel5.add(converge, new XYConstraints(140, 7, -1, -1));
		jPanel5.add(jLabel3, new XYConstraints(230, 9, -1, -1));
		jPanel5.add(maxiter, new XYConstraints(376, 7, -1, -1));
		jPanel3.add(bound_expand, new XYConstraints(196, 487, 227, -1));
		// Putting the text area into the scroll pane's viewport, rather than straight into
		// jPanel6, is what gives it scroll bars when its text outgrows the 500x80 area.
		jScrollPane1.getViewport().add(constraints, null);
	}

     /**
      * Stores the main window for get_options and writes the values of model[4] into the fields;
      * numbers are shown with String.valueOf, so a convergence of 0.01 appears as 0.01 and 100
      * iterations as 100, and a null parent or model[4] throws NullPointerException.
      */
     void setup_options(main_window parent) {
	  w3d = parent;

	  // Each index reads the same position from upper, initial and lower, so the three fields of
	  // one row always describe the same parameter.
	  a1_upper.setText(String.valueOf(w3d.model[4].upper[0]));
	  a1_initial.setText(String.valueOf(w3d.model[4].initial[0]));
	  a1_lower.setText(String.valueOf(w3d.model[4].lower[0]));
	  l1_upper.setText(String.valueOf(w3d.model[4].upper[1]));
	  l1_initial.setText(String.valueOf(w3d.model[4].initial[1]));
	  l1_lower.setText(String.valueOf(w3d.model[4].lower[1]));
	  a2_upper.setText(String.valueOf(w3d.model[4].upper[2]));
	  a2_initial.setText(String.valueOf(w3d.model[4].initial[2]));
	  a2_lower.setText(String.valueOf(w3d.model[4].lower[2]));
	  l2_upper.setText(String.valueOf(w3d.model[4].upper[3]));
	  l2_initial.setText(String.valueOf(w3d.model[4].initial[3]));
	  l2_lower.setText(String.valueOf(w3d.model[4].lower[3]));
	  a3_upper.setText(String.valueOf(w3d.model[4].upper[4]));
	  a3_initial.setText(String.valueOf(w3d.model[4].initial[4]));
	  a3_lower.setText(String.valueOf(w3d.model[4].lower[4]));
	  l3_upper.setText(String.valueOf(w3d.model[4].upper[5]));
	  l3_initial.setText(String.valueOf(w3d.model[4].initial[5]));
	  l3_lower.setText(String.valueOf(w3d.model[4].lower[5]));
	  a4_upper.setText(String.valueOf(w3d.model[4].upper[6]));
	  a4_initial.setText(String.valueOf(w3d.model[4].initial[6]));
	  a4_lower.setText(String.valueOf(w3d.model[4].lower[6]));
	  l4_upper.setText(String.valueOf(w3d.model[4].upper[7]));
	  l4_initial.setText(String.valueOf(w3d.model[4].initial[7]));
	  l4_lower.setText(String.valueOf(w3d.model[4].lower[7]));
	  converge.setText(String.valueOf(w3d.model[4].convergence));
	  maxiter.setText(String.valueOf(w3d.model[4].max_iterations));
	  constraints.setText(w3d.model[4].constraints);
	  // Only the value 1 checks the box; 0 or any other integer leaves it clear.
	  bound_expand.setSelected(w3d.model[4].auto_bound_expand == 1);
     }

     /**
      * Writes the fields back into model[4] in the same index order that setup_options used to
      * fill them.
      */
     void get_options() {

	  // Double.valueOf accepts surrounding spaces and forms such as 1e-3, but empty or non-numeric
	  // text throws NumberFormatException; values parsed before the bad field are already stored,
	  // so a failure midway leaves model[4] partly updated.
	  w3d.model[4].upper[0] = Double.valueOf(a1_upper.getText()).doubleValue();
	  w3d.model[4].initial[0] = Double.valueOf(a1_initial.getText()).doubleValue();
	  w3d.model[4].lower[0] = Double.valueOf(a1_lower.getText()).doubleValue();
	  w3d.model[4].upper[1] = Double.valueOf(l1_upper.getText()).doubleValue();
	  w3d.model[4].initial[1] = Double.valueOf(l1_initial.getText()).doubleValue();
	  w3d.model[4].lower[1] = Double.valueOf(l1_lower.getText()).doubleValue();
	  w3d.model[4].upper[2] = Double.valueOf(a2_upper.getText()).doubleValue();
	  w3d.model[4].initial[2] = Double.valueOf(a2_initial.getText()).doubleValue();
	  w3d.model[4].lower[2] = Double.valueOf(a2_lower.getText()).doubleValue();
	  w3d.model[4].upper[3] = Double.valueOf(l2_upper.getText()).doubleValue();
	  w3d.model[4].initial[3] = Double.valueOf(l2_initial.getText()).doubleValue();
	  w3d.model[4].lower[3] = Double.valueOf(l2_lower.getText()).doubleValue();
	  w3d.model[4].upper[4] = Double.valueOf(a3_upper.getText()).doubleValue();
	  w3d.model[4].initial[4] = Double.valueOf(a3_initial.getText()).doubleValue();
	  w3d.model[4].lower[4] = Double.valueOf(a3_lower.getText()).doubleValue();
	  w3d.model[4].upper[5] = Double.valueOf(l3_upper.getText()).doubleValue();
	  w3d.model[4].initial[5] = Double.valueOf(l3_initial.getText()).doubleValue();
	  w3d.model[4].lower[5] = Double.valueOf(l3_lower.getText()).doubleValue();
	  w3d.model[4].upper[6] = Double.valueOf(a4_upper.getText()).doubleValue();
	  w3d.model[4].initial[6] = Double.valueOf(a4_initial.getText()).doubleValue();
	  w3d.model[4].lower[6] = Double.valueOf(a4_lower.getText()).doubleValue();
	  w3d.model[4].upper[7] = Double.valueOf(l4_upper.getText()).doubleValue();
	  w3d.model[4].initial[7] = Double.valueOf(l4_initial.getText()).doubleValue();
	  w3d.model[4].lower[7] = Double.valueOf(l4_lower.getText()).doubleValue();
	  w3d.model[4].convergence = Double.valueOf(converge.getText()).doubleValue();
	  // Integer.valueOf rejects decimals and surrounding spaces, so text such as 100.0 throws
	  // NumberFormatException after all the double values have already been written.
	  w3d.model[4].max_iterations = Integer.valueOf(maxiter.getText()).intValue();
	  // Stored as 1 or 0 rather than a boolean; setup_options reads it back into the checkbox.
	  if (bound_expand.isSelected())
	       w3d.model[4].auto_bound_expand = 1;
	  else
	       w3d.model[4].auto_bound_expand = 0;
	  // The constraint text is stored exactly as typed; nothing here checks or counts its lines.
	  w3d.model[4].constraints = constraints.getText();
     }

	/**
	 * Closing through dispose releases the dialog's window resources; edits reach the model only
	 * if get_options has been called.
	 */
	void cancel() {
		dispose();
	}

	/**
	 * Continue closes the dialog through cancel and does not call get_options itself.
	 */
	void button_continue_actionPerformed(ActionEvent e) {
	     cancel();
	}
}
