/*
 * Asks whether the error variances are known exactly or only up to a proportionality constant. It
 * offers the two as exclusive radio buttons and writes the choice into the shared input's
 * error_known as 1 or 2. It then swaps the window to the panel that asks for the form of the
 * variance. The stored value is later sent to the fine fitting server as the var field. set_parent
 * must be called before Next is clicked, since the handler writes into that window's input and
 * content pane.
 */
package prinera;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;


public class enter_data3_panel extends JPanel {
    XYLayout xYLayout1 = new XYLayout();
    JLabel knownlabel = new JLabel();
    JRadioButton known1 = new JRadioButton();
    JRadioButton known2 = new JRadioButton();
    JButton next = new JButton();

    //global vars
    main_window w3d;
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JPanel jPanel1 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    
    //---------------------------------------------------------------------------
    void set_parent(main_window p)
    //---------------------------------------------------------------------------
    {
        w3d = p;
    }

    //---------------------------------------------------------------------------
    public enter_data3_panel()
    //---------------------------------------------------------------------------
    {
        try  {
            // A failure while building the components is only printed, so the panel may appear
            // incomplete rather than stopping the program.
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
        knownlabel.setFont(new Font("Dialog", Font.BOLD, 14));
        knownlabel.setText("2.  You have the following choices for the variance of the error model, VAR[e(i)]");
        this.setLayout(xYLayout1);
        // Starting with known1 selected, together with the group below, means one of the two
        // choices is always selected when Next is clicked, so error_known is always written.
        known1.setSelected(true);
        known1.setText("Variances are known.");
        known1.setFont(new Font("Dialog", Font.BOLD, 14));
        known2.setText("Variances are known only up to a proportionality constant.");
        known2.setFont(new Font("Dialog", Font.BOLD, 14));
        // The group makes the two buttons exclusive: selecting one clears the other.
        ButtonGroup known_group = new ButtonGroup();
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel1.setText("Error Model Information");
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel2.setText("1.  The mean of each of the errors, e(i), is assumed to be zero, i = 1, ..., N.");
        jPanel1.setLayout(verticalFlowLayout1);
        jPanel2.setLayout(verticalFlowLayout2);
        next.setFont(new Font("Dialog", Font.BOLD, 14));
        known_group.add(known1);
        known_group.add(known2);
        next.setText("Next");
        next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next_actionPerformed(e);
            }
        });
        xYLayout1.setWidth(672);
        xYLayout1.setHeight(296);
        this.add(jLabel1,  new XYConstraints(5, 5, -1, -1));
        // The two explanatory lines share a vertically stacked panel, placed at a fixed spot of
        // 658 by 60 so the long label text has room.
        this.add(jPanel1,  new XYConstraints(9, 32, 658, 60));
        jPanel1.add(jLabel2, null);
        jPanel1.add(knownlabel, null);
        this.add(jPanel2,  new XYConstraints(35, 95, 513, 90));
        jPanel2.add(known1, null);
        jPanel2.add(known2, null);
        this.add(next,  new XYConstraints(200, 196, -1, -1));
    }

    //---------------------------------------------------------------------------
    void next_actionPerformed(ActionEvent e) {
    //---------------------------------------------------------------------------
        if(known1.isSelected())
            w3d.input.error_known = 1;
        // These are two separate checks rather than an if-else; since the group keeps exactly one
        // button selected, only one assignment runs, for example choosing the second button gives
        // error_known 2.
        if(known2.isSelected())
            w3d.input.error_known = 2;
        // Clearing the content pane and adding the next panel at the centre replaces the current
        // screen with the variance-form choices.
        w3d.contentPane.removeAll();
        w3d.contentPane.add(w3d.enter_data4, BorderLayout.CENTER);

        // The window must be laid out and redrawn again, or the removed panel could stay on view.
        w3d.invalidate();
        w3d.validate();
        w3d.repaint();
    }

}
