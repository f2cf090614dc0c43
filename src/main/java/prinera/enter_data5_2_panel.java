/*
 * Collects one proportionality factor and sets each observation's variance to that factor times
 * the observation's value. It then replaces the main window's contents with the modeling display.
 * The constructor builds the widgets through jbInit. set_parent must run before done is pressed,
 * because the handler reads and writes the parent's input arrays and content pane.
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

public class enter_data5_2_panel extends JPanel {
	/**
	 * Parent window, null until set_parent runs; done_actionPerformed and display_model both
	 * dereference it.
	 */
	main_window w3d;
	XYLayout xYLayout1 = new XYLayout();
	JLabel errorlabel = new JLabel();
	JButton done = new JButton();
	JTextField prop = new JTextField();
	void set_parent(main_window p) { w3d = p;}

	public enter_data5_2_panel() {
		try  { jbInit(); } 
			catch(Exception ex) {ex.printStackTrace();}
		}
		void jbInit() throws Exception {
			errorlabel.setFont(new Font("Dialog", Font.BOLD, 14));
			errorlabel.setText("Enter Variance Proportional to observations:");
			this.setLayout(xYLayout1);
			done.setFont(new Font("Dialog", Font.BOLD, 14));
			done.setText("done");
			done.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					done_actionPerformed(e);
				}
			});
			xYLayout1.setWidth(450);
			xYLayout1.setHeight(140);
			prop.setFont(new Font("Dialog", Font.PLAIN, 14));
			prop.setColumns(5);
			// XYLayout puts each component at fixed pixel coordinates, and a width and height of
			// -1 keep the component's preferred size.
			this.add(done, new XYConstraints(228, 67, -1, -1));
			this.add(errorlabel, new XYConstraints(12, 23, -1, -1));
			this.add(prop, new XYConstraints(340, 22, -1, -1));
		}
		void display_model() {
			help_screen dlg = new help_screen(w3d, "Model Information",true, "model");
			Dimension dlgSize = dlg.getPreferredSize();
			Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the dialog on screen: a 400x300 dialog on a 1920x1080 screen lands at (760,
			// 390).
			dlg.setLocation(scrnsize.width/2 - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
			dlg.show(); 
		}
		void done_actionPerformed(ActionEvent e) {
			// Empty or non-numeric text throws NumberFormatException here, before any variance has
			// been changed.
			double err = Double.parseDouble(prop.getText());
			for(int i=0; i<w3d.input.npoints;++i)
				w3d.input.variances[i] = err*w3d.input.points[i];
			// The pane is cleared, then refilled with the refreshed model display; invalidate and
			// validate lay the new panel out before repaint draws it.
			w3d.contentPane.removeAll();
			w3d.model_display_all.update_panel();
			w3d.contentPane.add(w3d.model_display_all,  BorderLayout.CENTER);
			w3d.invalidate();
			w3d.validate();
			w3d.repaint();
			w3d.display_help("Step 2.  Modeling", "step2");
		}
	}
