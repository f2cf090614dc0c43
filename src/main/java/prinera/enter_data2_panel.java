package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;


/**
 * Second data-entry step: a two-column table of t and z values, one row per data point.
 */
public class enter_data2_panel extends JPanel {
    XYLayout xYLayout1 = new XYLayout();
    JScrollPane scrollpane = new JScrollPane();
    JButton next = new JButton();

    //global vars
    main_window w3d;
    /**
     * Stays null until setup_panel runs, so next_actionPerformed depends on setup_panel being
     * called first.
     */
    JTable data_table;
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JPanel jPanel1 = new JPanel();
    
    //---------------------------------------------------------------------------
    void set_parent(main_window p)
    //---------------------------------------------------------------------------
    {
        w3d = p;
    }

    //---------------------------------------------------------------------------
    public enter_data2_panel()
    //---------------------------------------------------------------------------
    {
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------
    void jbInit() throws Exception
    //---------------------------------------------------------------------------
    {
        this.setLayout(xYLayout1);
        this.setFont(new Font("Dialog", Font.PLAIN, 14));
        this.setMinimumSize(new Dimension(307, 269));
        this.setPreferredSize(new Dimension(307, 269));
        next.setFont(new Font("Dialog", Font.BOLD, 14));
        next.setText("Next");
        next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next_actionPerformed(e);
            }
        });
        xYLayout1.setWidth(630);
        xYLayout1.setHeight(423);
        scrollpane.setFont(new Font("Dialog", Font.PLAIN, 14));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel1.setText("Helpful Hints:");
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel2.setText("When done entering data");
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel3.setText("click somewhere else");
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel4.setText("before clicking Next");
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        this.add(scrollpane,  new XYConstraints(11, 7, 324, 281));
        this.add(next,  new XYConstraints(146, 302, -1, -1));
        this.add(jPanel1,  new XYConstraints(395, 9, 225, 113));
        jPanel1.add(jLabel1, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jLabel4, null);
    }

    //---------------------------------------------------------------------------
    void setup_panel()
    //---------------------------------------------------------------------------
    {   
        int i;
        
        //vectors that will constitute the data table; columns is column headers
        Vector rows, columns, v;

        //initialize the vectors
        rows = new Vector();
        columns = new Vector();

        //create vector for each row, which will be blank strings, and add to
        //rows
        for(i=1; i<=w3d.input.npoints; i++) {
            v = new Vector();
            // Cells start as a single space. Left untouched, one trims to an empty string, and
            // Double.parseDouble then throws, so every cell must be filled.
            v.addElement(" ");
            v.addElement(" ");
            rows.addElement(v);
        }

        //add the headers for the columns
        columns.addElement("t");
        columns.addElement("z");

        //create the data table using the default values
        data_table = new JTable(rows, columns);

        //add the new data "sheet" to the scrollpane
        scrollpane.getViewport().add(data_table, null);
    }
    
    //---------------------------------------------------------------------------
    void next_actionPerformed(ActionEvent e) {
    //---------------------------------------------------------------------------
        data_table.editCellAt(0,0); //stops any edit in progress so its value is stored
        Object o;
        String s;

        int i = 0;

        //read the information stored in the data table and place it in the
        //input arrays
        for(i=0; i<w3d.input.npoints; i++) {
            // Column 0 is t and goes to times. Column 1 is z and goes to points. Both arrays need
            // room for npoints entries.
            o = data_table.getValueAt(i,0);
            s = o.toString();
            s = s.trim();
            // A non-numeric cell throws here. Rows before it are already stored, and the screen
            // does not change.
            w3d.input.times[i] = Double.parseDouble(s);

            o = data_table.getValueAt(i,1);
            s = o.toString();
            s = s.trim();
            w3d.input.points[i] = Double.parseDouble(s);
        }

        //move onto the next screen 
        w3d.contentPane.removeAll();
        w3d.contentPane.add(w3d.enter_data3, BorderLayout.CENTER);

        w3d.invalidate();
        w3d.validate();
        w3d.repaint();
    }

}
