/*
 * Gathers one coefficient of variation per observation in a two-column table and turns each into a
 * variance. The variance is the square of CV percent times the observation. setup_panel builds the
 * table from the parent's observation times. It must run after set_parent and before done is
 * pressed, because the handler reads one table row per observation. After storing the variances it
 * hands the main window to the modeling display.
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class enter_data5_5_panel extends JPanel {
	main_window w3d;
	XYLayout xYLayout1 = new XYLayout();
	JLabel errorlabel = new JLabel();
	JButton done = new JButton();
	JScrollPane scrollpane = new JScrollPane();
	/**
	 * Starts as an empty table and is replaced by setup_panel; done reads whichever table is
	 * current.
	 */
	JTable cvtable = new JTable();
	void set_parent(main_window p) { w3d = p;}

	public enter_data5_5_panel() {
		try  { jbInit(); }
			catch(Exception ex) {ex.printStackTrace();}
	}
	void jbInit() throws Exception {
		errorlabel.setFont(new Font("Dialog", Font.BOLD, 14));
		errorlabel.setText("Enter Specified Coefficients of Variation (CVs):");
		this.setLayout(xYLayout1);
		done.setFont(new Font("Dialog", Font.BOLD, 14));
		done.setText("done");
		done.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				done_actionPerformed(e);
			}
		});
		xYLayout1.setWidth(555);
		xYLayout1.setHeight(457);
		scrollpane.setFont(new Font("Dialog", Font.PLAIN, 14));
		// The scroll pane has a fixed size of 296x279, and the table scrolls inside it when there
		// are many rows.
		this.add(scrollpane, new XYConstraints(51, 69, 296, 279));
		this.add(done, new XYConstraints(154, 368, -1, -1));
		this.add(errorlabel, new XYConstraints(60, 28, -1, -1));
	}
	void display_model() {
		help_screen dlg = new help_screen(w3d, "Model Information",true, "model");
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
		dlg.setLocation(scrnsize.width/2 - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
		dlg.show(); 
	}
	void setup_panel() {
		Vector rows = new Vector();
		Vector columns = new Vector();
		// Rows are added in observation order, so table row i matches input index i.
		for(int i=0; i<w3d.input.npoints; ++i) {
			Vector row = new Vector();
			row.addElement(Double.toString(w3d.input.times[i]));
			// Each CV cell starts as a single space, which shows as blank; if left unedited it
			// trims to an empty string and parsing throws NumberFormatException.
			row.addElement(" ");
			rows.addElement(row);
		}
		columns.addElement("t");
		columns.addElement("CV (%)");
		cvtable = new JTable(rows, columns);
		// The new table goes into the scroll pane's viewport, so it replaces what the view showed
		// before.
		scrollpane.getViewport().add(cvtable, null); 
	}
	void done_actionPerformed(ActionEvent e) {
		// moving the editor commits a value still being typed
		cvtable.editCellAt(0, 0);
		Object o;
		String s;
		int i=0;
		for(i=0; i<w3d.input.npoints; ++i) {
			// Column 1 holds the user's CV; column 0 is the display-only time.
			o = cvtable.getValueAt(i, 1);
			s = o.toString();
			s = s.trim();
			double err = Double.parseDouble(s);
			// The CV is a percent of the observation: 10% of 50 gives a standard deviation of 5,
			// which is stored squared as a variance of 25.
			err = err*w3d.input.points[i]/100.0;
			w3d.input.variances[i] = err*err;
		}
		// Once every row has parsed, the window switches to the refreshed model display.
		w3d.contentPane.removeAll();
		w3d.model_display_all.update_panel();
		w3d.contentPane.add(w3d.model_display_all, BorderLayout.CENTER);
		w3d.invalidate();
		w3d.validate();
		w3d.repaint();
		w3d.display_help("Step 2.  Modeling", "step2");
	}
}
