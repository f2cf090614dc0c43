/*
 * Asks for the number of data points, stores it in the main window's shared input record, and
 * moves to the table screen where the points are typed in. set_parent must be called before Next
 * is clicked, because the handler reads and changes that window's state. The count is stored
 * before the next panel builds its table, so the table gets that many rows.
 */
package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;


public class enter_data1_panel extends JPanel {
    XYLayout xYLayout1 = new XYLayout();
    JLabel datalabel = new JLabel();
    JTextField numdata = new JTextField();
    JButton next = new JButton();

    //global vars
    main_window w3d;
    
    //Component initialization
    public enter_data1_panel() {
        try  {
            // An exception while building the components is only printed, so the panel is still
            // created, possibly without all its parts.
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
        datalabel.setFont(new Font("Dialog", Font.BOLD, 14));
        datalabel.setText("Enter number of data points:");
        this.setLayout(xYLayout1);
        numdata.setFont(new Font("Dialog", Font.PLAIN, 14));
        numdata.setColumns(5);
        next.setFont(new Font("Dialog", Font.BOLD, 14));
        next.setText("Next");
        next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next_actionPerformed(e);
            }
        });
        this.setFont(new Font("Dialog", Font.PLAIN, 14));
        this.add(datalabel,  new XYConstraints(22, 22, -1, -1));
        this.add(numdata,  new XYConstraints(230, 22, -1, -1));
        this.add(next,  new XYConstraints(309, 17, -1, -1));
    }

    //---------------------------------------------------------------------------
    void set_parent(main_window p)
    //---------------------------------------------------------------------------
    {
        w3d = p;
    }

    //---------------------------------------------------------------------------
    void next_actionPerformed(ActionEvent e) {
    //---------------------------------------------------------------------------
        // Text that is not an integer throws here, so npoints and the screen stay unchanged.
        w3d.input.npoints = Integer.parseInt(numdata.getText());
        // setup_panel reads npoints to size its table, so it must run after the count above is
        // stored; a zero or negative count gives a table with no rows.
        w3d.enter_data2.setup_panel();
        // The content pane holds one screen at a time, so clearing it and adding the next panel at
        // the centre swaps screens in place.
        w3d.contentPane.removeAll();
        w3d.contentPane.add(w3d.enter_data2, BorderLayout.CENTER);
        // Invalidate, validate and repaint make the window lay out and draw the newly added panel
        // instead of leaving the old one on view.
        w3d.invalidate();
        w3d.validate();
        w3d.repaint();
    }
}
