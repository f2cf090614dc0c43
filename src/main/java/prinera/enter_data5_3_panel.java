/*
 * Reads a single standard deviation, squares it and gives that variance to every observation. It
 * then swaps the main window's contents to the modeling display and opens the step-two help.
 * Widgets are built by jbInit from the constructor. set_parent must be called first, since
 * done_actionPerformed uses the parent's input data and content pane.
 */
package prinera;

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

public class enter_data5_3_panel extends JPanel {
	/**
	 * Parent window, null until set_parent; every handler here goes through it.
	 */
	main_window w3d;
	XYLayout xYLayout1 = new XYLayout();
	JLabel errorlabel = new JLabel();
	JButton done = new JButton();
	JTextField stdev = new JTextField();
	void set_parent(main_window p) { w3d = p;}
	
	public enter_data5_3_panel() {
			try  { jbInit(); }
				catch(Exception ex) {ex.printStackTrace();}
	} 
	void jbInit() throws Exception {
		errorlabel.setFont(new Font("Dialog", Font.BOLD, 14));
		errorlabel.setText("Enter Constant Standard Deviation:");
		this.setLayout(xYLayout1);
		done.setFont(new Font("Dialog", Font.BOLD, 14));
		done.setText("done");
		done.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				done_actionPerformed(e);
			}
		});
		xYLayout1.setWidth(502);
		xYLayout1.setHeight(150);
		stdev.setFont(new Font("Dialog", Font.PLAIN, 14));
		stdev.setColumns(5);
		this.add(errorlabel, new XYConstraints(37, 30, -1, -1));
		this.add(done, new XYConstraints(189, 71, -1, -1));
		this.add(stdev, new XYConstraints(290, 29, -1, -1));
	}
	void display_model() {
		help_screen dlg = new help_screen(w3d, "Model Information",true, "model");
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
		// Half the dialog size is subtracted from the screen centre, so the dialog's middle sits
		// at the screen's middle.
		dlg.setLocation(scrnsize.width/2 - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
		dlg.show(); 
	}
	void done_actionPerformed(ActionEvent e) {
		// Blank or non-numeric input throws NumberFormatException, and the variances stay as they
		// were.
		double err = Double.parseDouble(stdev.getText());
		// Squaring turns the deviation into a variance: 2 gives 4, and -2 also gives 4.
		err*=err;
		for(int i=0; i<w3d.input.npoints;++i)
			w3d.input.variances[i] = err;
		// update_panel runs before the display is added, so it shows the new variances; validate
		// and repaint make the swap visible.
		w3d.contentPane.removeAll();
		w3d.model_display_all.update_panel();
		w3d.contentPane.add(w3d.model_display_all,  BorderLayout.CENTER);
		w3d.invalidate();
		w3d.validate();
		w3d.repaint();
		w3d.display_help("Step 2.  Modeling", "step2");
	}
}
