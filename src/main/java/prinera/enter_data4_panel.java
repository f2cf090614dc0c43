/*
 * Lets the user pick one of seven forms for the error variance and records it in the shared input
 * as error_type 1 to 7. It then shows the panel that collects that form's values. The fifth and
 * sixth panels, whose labels ask for individually specified values, get setup_panel called before
 * they are shown. The other panels are added as they are. set_parent must be called first, because
 * the handler writes into that window's input and content pane.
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


public class enter_data4_panel extends JPanel {
    //global vars
    main_window w3d;
    XYLayout xYLayout1 = new XYLayout();
    JLabel typelabel = new JLabel();
    /**
     * The group is a field shared by all seven buttons, so at most one of them is selected at any
     * time.
     */
    ButtonGroup group = new ButtonGroup();
    JRadioButton type1 = new JRadioButton();
    JRadioButton type2 = new JRadioButton();
    JRadioButton type3 = new JRadioButton();
    JRadioButton type4 = new JRadioButton();
    JRadioButton type5 = new JRadioButton();
    JRadioButton type6 = new JRadioButton();
    JRadioButton type7 = new JRadioButton();
    JButton next = new JButton();
    JPanel jPanel1 = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

    //---------------------------------------------------------------------------
    void set_parent(main_window p)
    //---------------------------------------------------------------------------
    {
        w3d = p;
    }

    //---------------------------------------------------------------------------
    public enter_data4_panel()
    //---------------------------------------------------------------------------
    {
        // An exception while building the components is only printed, so the panel is still
        // created, possibly with some options missing.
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
        typelabel.setFont(new Font("Dialog", Font.BOLD, 14));
        typelabel.setText("You have the following more specific options for VAR[e(i)]: ");
        this.setLayout(xYLayout1);
        // The first option starts out selected, so a choice exists even if the user clicks Next
        // straight away; with the group, exactly one branch in the handler runs.
        type1.setSelected(true);
        type1.setText("Constant Coefficient of Variation in %, %CV");
        type1.setFont(new Font("Dialog", Font.BOLD, 14));
        type2.setText("VAR proportional to observations, z(i)");
        type2.setFont(new Font("Dialog", Font.BOLD, 14));
        type3.setText("Constant Standard Deviation (SD)");
        type3.setFont(new Font("Dialog", Font.BOLD, 14));
        type4.setText("Constant VAR");
        type4.setFont(new Font("Dialog", Font.BOLD, 14));
        type5.setText("Individually Specified CVs (%)");
        type5.setFont(new Font("Dialog", Font.BOLD, 14));
        type6.setText("Individually Specified VARs");
        type6.setFont(new Font("Dialog", Font.BOLD, 14));
        // The label states the form of this variance model, with B, C and D required to be above
        // zero; this panel only records the choice, and the values are entered on a later panel.
        type7.setText("VAR=B+C|z|^D   where B,C,D > 0");
        type7.setFont(new Font("Dialog", Font.BOLD, 14));
        group.add(type1);
        group.add(type2);
        group.add(type3);
        group.add(type4);
        group.add(type5);
        group.add(type6);
        group.add(type7);
        next.setFont(new Font("Dialog", Font.BOLD, 14));
        next.setText("Next");
        next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next_actionPerformed(e);
            }
        });
        jPanel1.setLayout(verticalFlowLayout1);
        xYLayout1.setWidth(616);
        xYLayout1.setHeight(370);
        // Fixed positions and sizes come from XYLayout: the label spans 511 pixels, and the seven
        // buttons are stacked inside a 457 by 249 panel below it.
        this.add(typelabel,  new XYConstraints(6, 4, 511, 24));
        this.add(jPanel1,  new XYConstraints(20, 34, 457, 249));
        jPanel1.add(type1, null);
        jPanel1.add(type2, null);
        jPanel1.add(type3, null);
        jPanel1.add(type4, null);
        jPanel1.add(type5, null);
        jPanel1.add(type6, null);
        jPanel1.add(type7, null);
        this.add(next,  new XYConstraints(167, 318, -1, -1));
    }

    //---------------------------------------------------------------------------
    void next_actionPerformed(ActionEvent e) {
    //---------------------------------------------------------------------------
        w3d.contentPane.removeAll();

        // The pane was emptied before these checks, so each branch only adds a panel. The checks
        // are independent ifs, and with one button selected exactly one of them fires. For
        // example, choosing the fourth option sets error_type to 4 and shows enter_data5_4. If no
        // button were selected, the pane would stay empty and error_type would keep its old value.
        if(type1.isSelected()) {
            w3d.input.error_type = 1;
            w3d.contentPane.add(w3d.enter_data5_1, BorderLayout.CENTER);
        }
        if(type2.isSelected()) {
            w3d.input.error_type = 2;
            w3d.contentPane.add(w3d.enter_data5_2, BorderLayout.CENTER);
        }
        if(type3.isSelected()) {
            w3d.input.error_type = 3;
            w3d.contentPane.add(w3d.enter_data5_3, BorderLayout.CENTER);
        }
        if(type4.isSelected()) {
            w3d.input.error_type = 4;
            w3d.contentPane.add(w3d.enter_data5_4, BorderLayout.CENTER);
        }
        if(type5.isSelected()) {
            w3d.input.error_type = 5;
            // setup_panel runs before the panel is added, so it can build its content from the
            // current input before it is shown.
            w3d.enter_data5_5.setup_panel();
            w3d.contentPane.add(w3d.enter_data5_5, BorderLayout.CENTER);
        }
        if(type6.isSelected()) {
            w3d.input.error_type = 6;
            w3d.enter_data5_6.setup_panel();
            w3d.contentPane.add(w3d.enter_data5_6, BorderLayout.CENTER);
        }
        if(type7.isSelected()) {
            w3d.input.error_type = 7;
            w3d.contentPane.add(w3d.enter_data5_7, BorderLayout.CENTER);
        }

        // After the swap the window must be laid out and redrawn, or the previous screen could
        // remain on view.
        w3d.invalidate();
        w3d.validate();
        w3d.repaint();
    }
}
