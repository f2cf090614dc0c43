/*
 * Reads the three coefficients B, C and D of the error model VAR = B + C|z|^D. It sets each
 * observation's variance from its own value z. jbInit stacks the three labels in one vertical
 * column and the three fields in another, placed side by side. done_actionPerformed computes all
 * variances, then moves the main window to the modeling display. set_parent must be called before
 * done fires, since the handler uses the parent's input data.
 */
package prinera;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class enter_data5_7_panel extends JPanel {
	/**
	 * Parent window, null until set_parent; both handlers dereference it.
	 */
	main_window w3d;
	XYLayout xYLayout1 = new XYLayout();
	JLabel errorlabel = new JLabel();
	JButton done = new JButton();
	JLabel modellabel = new JLabel();
	JLabel blabel = new JLabel();
	JLabel clabel = new JLabel();
	JLabel dlabel = new JLabel();
	JTextField b = new JTextField();
	JTextField c = new JTextField();
	JTextField d = new JTextField();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	/**
	 * One vertical flow layout stacks the labels and the other stacks the fields, so B, C and D
	 * line up row for row.
	 */
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	void set_parent(main_window p) { w3d = p;}

	public enter_data5_7_panel() {
		try { jbInit();}
			catch(Exception ex) { ex.printStackTrace();}
	}
	void jbInit() throws Exception {
		errorlabel.setFont(new Font("Dialog", Font.BOLD, 14));
		errorlabel.setText("Enter Error Model Information:");
		this.setLayout(xYLayout1);
		done.setFont(new Font("Dialog", Font.BOLD, 14));
		done.setText("done");
		done.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				done_actionPerformed(e);
			}
		});
		modellabel.setFont(new Font("Dialog", Font.BOLD, 14));
		// The B, C, D > 0 condition appears only in this label text; done_actionPerformed does not
		// check it.
		modellabel.setText("VAR = B + C|z|^D   where B, C, D > 0");
		blabel.setFont(new Font("Dialog", Font.BOLD, 14));
		blabel.setText("B:");
		clabel.setFont(new Font("Dialog", Font.BOLD, 14));
		clabel.setText("C:");
		dlabel.setFont(new Font("Dialog", Font.BOLD, 14));
		dlabel.setText("D:");
		c.setFont(new Font("Dialog", Font.PLAIN, 14));
		c.setColumns(5);
		d.setFont(new Font("Dialog", Font.PLAIN, 14));
		d.setColumns(5);
		b.setFont(new Font("Dialog", Font.PLAIN, 14));
		b.setColumns(5);
		jPanel2.setLayout(verticalFlowLayout1);
		jPanel3.setLayout(verticalFlowLayout2);
		this.add(done, new XYConstraints(157, 247, -1, -1));
		this.add(errorlabel, new XYConstraints(39, 19, -1, -1));
		// jPanel1 keeps JPanel's default flow layout, which places the label column and the field
		// column next to each other inside a fixed 151x108 area.
		this.add(jPanel1, new XYConstraints(96, 94, 151, 108));
		jPanel1.add(jPanel2, null);
		jPanel2.add(blabel, null);
		jPanel2.add(clabel, null);
		jPanel2.add(dlabel, null);
		jPanel1.add(jPanel3, null);
		// Fields are added in the order b, c, d to match the label order B, C, D.
		jPanel3.add(b, null);
		jPanel3.add(c, null);
		jPanel3.add(d, null);
		this.add(modellabel, new XYConstraints(75, 48, -1, -1));
	}
	void display_model() {
		help_screen dlg = new help_screen(w3d, "Model Information",true, "model");
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
		dlg.setLocation(scrnsize.width/2 - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
		dlg.show(); 
	}
	
	void done_actionPerformed(ActionEvent e) {
		// All three fields are parsed before the loop, so a bad entry in any of them throws
		// NumberFormatException before any variance changes.
		double berr = Double.parseDouble(b.getText());
		double cerr = Double.parseDouble(c.getText());
		double derr = Double.parseDouble(d.getText());
		for(int i=0; i<w3d.input.npoints;++i)
			w3d.input.variances[i] = berr + cerr*Math.pow(Math.abs(w3d.input.points[i]), derr);
		// The finished variances are shown by swapping in the refreshed model display and opening
		// the step-two help.
		w3d.contentPane.removeAll();
		w3d.model_display_all.update_panel();
		w3d.contentPane.add(w3d.model_display_all,  BorderLayout.CENTER);
		w3d.invalidate();
		w3d.validate();
		w3d.repaint();	
		w3d.display_help("Step 2.  Modeling", "step2");
	}
}
