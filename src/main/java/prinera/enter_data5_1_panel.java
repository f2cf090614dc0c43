/*
 * Takes one percent coefficient of variation and turns it into a variance for each data point. It
 * then moves to the model display panel and opens the help screen for the modelling step. The
 * points array must already hold npoints observations, filled in by the data table screen, because
 * each variance is scaled by its observation. display_model opens a help dialog centred on the
 * screen.
 */
package prinera;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;


public class enter_data5_1_panel extends JPanel {
    //global vars
    main_window w3d;

    XYLayout xYLayout1 = new XYLayout();
    JLabel errorlabel = new JLabel();
    JButton done = new JButton();
    JTextField CV = new JTextField();
    JLabel jLabel1 = new JLabel();
    
    //---------------------------------------------------------------------------
    void set_parent(main_window p)
    //---------------------------------------------------------------------------
    {
        w3d = p;
    }

    //---------------------------------------------------------------------------
    public enter_data5_1_panel()
    //---------------------------------------------------------------------------
    {
        try  {
            // A failure while building the components is only printed, so the panel may show
            // without all its fields.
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
        errorlabel.setFont(new Font("Dialog", Font.BOLD, 14));
        errorlabel.setText("Enter Constant %CV:");
        this.setLayout(xYLayout1);
        done.setFont(new Font("Dialog", Font.BOLD, 14));
        done.setText("done");
        done.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                done_actionPerformed(e);
            }
        });
        xYLayout1.setWidth(513);
        xYLayout1.setHeight(145);
        CV.setFont(new Font("Dialog", Font.PLAIN, 14));
        CV.setColumns(5);
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel1.setText("%");
        this.add(errorlabel,  new XYConstraints(37, 30, -1, -1));
        this.add(done,  new XYConstraints(231, 67, -1, -1));
        this.add(CV,  new XYConstraints(185, 29, -1, -1));
        this.add(jLabel1,  new XYConstraints(247, 29, 47, 23));
    }

    //---------------------------------------------------------------------------
    void display_model()
    //---------------------------------------------------------------------------
    {
        help_screen dlg = new help_screen(w3d, "Model Information", true,"model");
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog by subtracting half its preferred size from the screen centre; for
        // example, a 400 by 300 dialog on a 1280 by 1024 screen is placed at 440, 362.
        dlg.setLocation(scrnsize.width/2 - dlgSize.width/2, scrnsize.height/2 - dlgSize.height/2);
        dlg.show();
    }
   
    //---------------------------------------------------------------------------
    void done_actionPerformed(ActionEvent e) {
    //---------------------------------------------------------------------------
        double err,err1;
        int i;

        // Text that is not a number throws here, so the handler stops before any variance is
        // written and the screen does not change.
        err = Double.parseDouble(CV.getText());
        
        for(i=0; i<w3d.input.npoints; i++) {
            // The standard deviation is CV percent of the observation, and its square is the
            // variance. For example, a CV of 10 and an observation of 50 give an SD of 5 and a
            // variance of 25. Squaring makes the sign of the observation irrelevant, and an
            // observation of 0 gives a variance of 0.
            err1 = err * w3d.input.points[i]/100;
            w3d.input.variances[i] = err1*err1;
        }

        w3d.contentPane.removeAll();
        // update_panel runs before the panel is added, so the display reflects the input just
        // completed, including these variances.
        w3d.model_display_all.update_panel();
        w3d.contentPane.add(w3d.model_display_all, BorderLayout.CENTER);

        w3d.invalidate();
        w3d.validate();
        w3d.repaint();
        // The help screen for the modelling step opens only after the new panel is in place and
        // redrawn.
        w3d.display_help("Step 2.  Modeling","step2");
    }
}
