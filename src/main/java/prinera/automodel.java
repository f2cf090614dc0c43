/*
 * Shows a dialog where the user picks any of the 1- to 4-exponential models, then fits each picked
 * model in increasing order through the main window's cgi and calc objects. The main window must
 * be supplied through set_parent before "Fit Now" is pressed, because the fit path reads its
 * input, cgi, calc and model array. For each model, a rough fit seeds estimates and default
 * bounds, and a per-model options dialog is shown. Constraints and bounds are then turned into
 * strings, and a fine fit follows. When all picked models are done, the main window's content is
 * replaced by the results display.
 */
package prinera;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class does the automated modeling.
 */
public class automodel extends JDialog
{

   //variables 
   JPanel panel1 = new JPanel();		/*main dialog panel*/
   /**
    * Main window that owns the data, the fitting client and the model array; it is null until
    * set_parent is called, and the fit handler dereferences it without a check.
    */
   main_window w3d; 				/*main window*/
   XYLayout xYLayout2 = new XYLayout();
   JLabel jLabel1 = new JLabel();
   JLabel jLabel2 = new JLabel();
   JPanel jPanel1 = new JPanel();		/*checkbox panel*/
   /**
    * All four checkboxes start selected, so by default every model from 1 to 4 exponentials is
    * fitted.
    */
   JCheckBox exp1 = new JCheckBox();		/*check for 1exp*/
   JCheckBox exp2 = new JCheckBox();		/*check for 2exp*/
   JCheckBox exp3 = new JCheckBox();		/*check for 3exp*/
   JCheckBox exp4 = new JCheckBox();		/*check for 4exp*/
   JButton autoOK = new JButton();
   JButton autoCancel = new JButton();
   JPanel jPanel2 = new JPanel();
   JPanel jPanel3 = new JPanel();		/*panel for text*/
   JLabel jLabel3 = new JLabel();
   JLabel jLabel4 = new JLabel();
   JLabel jLabel5 = new JLabel();
   JLabel jLabel6 = new JLabel();
   VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();


  //-------------------------------------------------------------
  //	set parent to w3d
  //-------------------------------------------------------------

   void set_parent(main_window parent){
      w3d = parent;
   }

  //-----------------------------------------------------------
  //	constructor
  //-----------------------------------------------------------

   public automodel(Frame frame)
   {
      super(frame);
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      // A failure while building the components is printed and the dialog is still packed, so it
      // can open partly built.
      try
      {
         jbInit();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
      }
      pack();
   }

  //-----------------------------------------------------------
  //	jbinit
  //-----------------------------------------------------------
   void jbInit() throws Exception
   {
      // panel1 places its children at the absolute x, y, width and height given in each
      // XYConstraints, so moving a component means editing its numbers here.
      panel1.setLayout(xYLayout2);
      setFont(new Font("Dialog", Font.PLAIN, 14));
      panel1.setFont(new Font("Dialog", Font.PLAIN, 14));
      jLabel1.setFont(new Font("Dialog", Font.BOLD, 14));
      jLabel1.setText("Automated Modeling");
      jLabel2.setFont(new Font("Dialog", Font.BOLD, 14));
      jLabel2.setText("Please choose which models you wish to fit:");
      exp1.setSelected(true);
      exp1.setText("1 Exponential");
      exp1.setFont(new Font("Dialog", Font.BOLD, 14));
      exp2.setSelected(true);
      exp2.setText("2 Exponential");
      exp2.setFont(new Font("Dialog", Font.BOLD, 14));
      exp3.setSelected(true);
      exp3.setText("3 Exponential");
      exp3.setFont(new Font("Dialog", Font.BOLD, 14));
      exp4.setSelected(true);
      exp4.setText("4 Exponential");
      exp4.setFont(new Font("Dialog", Font.BOLD, 14));
      autoOK.setFont(new Font("Dialog", Font.BOLD, 14));
      autoOK.setSelected(true);
      autoOK.setText("Fit Now");
      // Both buttons route to the handlers below; Fit Now runs the whole fitting sequence inside
      // this listener, on the event dispatch thread.
      autoOK.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            autoOK_actionPerformed(e);
         }
      });
      autoCancel.setFont(new Font("Dialog", Font.BOLD, 14));
      autoCancel.setText("Cancel");
      autoCancel.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            autoCancel_actionPerformed(e);
         }
      });
      jLabel3.setText("We attempt to fit your data to 1, 2, 3, and 4");
      jLabel4.setText("exponential models in succession. Keep in mind");
      jLabel5.setText("that your data may not be of sufficient quantity");
      jLabel6.setText("or quality to be fit by all 4 models successfully.");
      // The four explanation lines are stacked vertically in jPanel3 by the vertical flow layout.
      jPanel3.setLayout(verticalFlowLayout1);
      getContentPane().add(panel1, BorderLayout.CENTER);
      panel1.add(jPanel2, new XYConstraints(72, 357, 218, 45));
      jPanel2.add(autoOK, null);
      jPanel2.add(autoCancel, null);
      panel1.add(jLabel2, new XYConstraints(31, 164, -1, -1));
      panel1.add(jPanel3, new XYConstraints(37, 44, 327, 97));
      jPanel3.add(jLabel3, null);
      jPanel3.add(jLabel4, null);
      jPanel3.add(jLabel5, null);
      jPanel3.add(jLabel6, null);
      panel1.add(jLabel1, new XYConstraints(120, 12, -1, -1));
      panel1.add(jPanel1, new XYConstraints(94, 192, 173, 138));
      jPanel1.add(exp1, null);
      jPanel1.add(exp2, null);
      jPanel1.add(exp3, null);
      jPanel1.add(exp4, null);
   }

  //-------------------------------------------------------------
  //	cancel
  //-------------------------------------------------------------

   void cancel(){
      // Fit Now calls this first, and the checkbox states are still read afterwards from this
      // dialog's fields.
      dispose();
   }

  //-----------------------------------------------------------
  //	autoCancel_actionPerformed
  //-----------------------------------------------------------

   void autoCancel_actionPerformed(ActionEvent e)
   {
      cancel();
   }

  //-----------------------------------------------------------
  //	autoOK_actionPerformed
  //-----------------------------------------------------------

   void autoOK_actionPerformed(ActionEvent e)
   {
       int ok1=0; //error code returned from program call
       int ok2=0; //error code returned from program call
    
       // Screen size is read once and used to centre the wait dialog and every options dialog: x
       // is half the screen width minus half the dialog width, so a 75-pixel dialog on a
       // 1024-pixel screen sits at 512 - 37 = 475.
       Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();

       cancel();

       please_wait pw_dlg = new please_wait();
       Dimension dlgSize = new Dimension(75, 50);
       pw_dlg.setSize(dlgSize);
       pw_dlg.setLocation(scrnsize.width / 2 - dlgSize.width / 2, scrnsize.height / 2 - dlgSize.height / 2);
       // The cgi input is built once, before any model is fitted; every rough and fine call below
       // comes after it.
       w3d.input.create_cgi();
       pw_dlg.show();
       pw_dlg.requestFocus();

       // Each block runs rough, then statistics, bounds, options dialog, constraint parsing,
       // boundary strings, fine and statistics again; a non-zero rough result skips the rest of
       // that block and moves on to the next model.
       if (exp1.isSelected() == true)
       {
           ok1 = w3d.cgi.rough(w3d.model[1]);
	   // numexpts is set whether or not the rough fit succeeds, so afterwards it holds the largest
	   // selected count; with 1 and 3 checked it ends as 3.
	   w3d.numexpts=1;
           if (ok1 == 0)
           {
               // Statistics are computed from the rough estimates first, so if the fine fit later
               // fails the model still carries these values; bounds are then derived from the same
               // estimates before the options dialog is set up.
               w3d.calc.calc_all(w3d.model[1]);
	      //from Estimate, create boundaries
	      w3d.calc.create_boundaries(w3d.model[1]);
	   
              model1_parameters dlg1 = new model1_parameters(w3d,"1 Exponential Model Options",true);
              Dimension dlg1Size = dlg1.getPreferredSize();
              dlg1.setLocation(scrnsize.width / 2 - dlg1Size.width / 2, scrnsize.height / 2 - dlg1Size.height / 2);
              dlg1.setup_options(w3d);
              dlg1.show();
              // Options are read back once show returns, and only then are constraints parsed and
              // boundary strings rebuilt, so both reflect the model's state after the dialog.
              dlg1.get_options();
	   
	      //parse constraints into internal representation
              w3d.calc.parse_constraints(w3d.model[1]);
              w3d.calc.prepare_boundaries(w3d.model[1]);
	   
              // A zero return from the fine fit triggers a second calc_all on the refined
              // estimates; any other value leaves the rough-fit statistics in place.
              ok2=w3d.cgi.fine(w3d.model[1]);
              if (ok2 == 0) w3d.calc.calc_all(w3d.model[1]);
	   
            }
       }
       // Models are handled in increasing order because calc_all on model k also recalculates the
       // F-test of model k+1, which compares against model k.
       if (exp2.isSelected() == true)
       {
           ok1 = w3d.cgi.rough(w3d.model[2]);
  	   w3d.numexpts=2;
           if (ok1 == 0)
           {
               w3d.calc.calc_all(w3d.model[2]);
	      //from Estimate, create boundaries
	      w3d.calc.create_boundaries(w3d.model[2]);
		
              model2_parameters dlg2 = new model2_parameters(w3d,"2 Exponential Model Options",true);
              Dimension dlg2Size = dlg2.getPreferredSize();
              dlg2.setLocation(scrnsize.width / 2 - dlg2Size.width / 2, scrnsize.height / 2 - dlg2Size.height / 2);
              dlg2.setup_options(w3d);
              dlg2.show();
              dlg2.get_options();
	   
	      //parse constraints into internal representation
              w3d.calc.parse_constraints(w3d.model[2]);
              w3d.calc.prepare_boundaries(w3d.model[2]);
	   
              ok2=w3d.cgi.fine(w3d.model[2]);
              if (ok2 == 0) w3d.calc.calc_all(w3d.model[2]);
	   
           }
       }
       if (exp3.isSelected() == true)
       {
           ok1 = w3d.cgi.rough(w3d.model[3]);
	   w3d.numexpts=3;
           if (ok1 == 0)
           {
               w3d.calc.calc_all(w3d.model[3]);
	      //from Estimate, create boundaries
	      w3d.calc.create_boundaries(w3d.model[3]);
	   
              model3_parameters dlg3 = new model3_parameters(w3d,"3 Exponential Model Options",true);
              Dimension dlg3Size = dlg3.getPreferredSize();
              dlg3.setLocation(scrnsize.width / 2 - dlg3Size.width / 2, scrnsize.height / 2 - dlg3Size.height / 2);
              dlg3.setup_options(w3d);
              dlg3.show();
              dlg3.get_options();
		
	      //parse constraints into internal representation
              w3d.calc.parse_constraints(w3d.model[3]);
              w3d.calc.prepare_boundaries(w3d.model[3]);
	   
              ok2=w3d.cgi.fine(w3d.model[3]);
              if (ok2 == 0) w3d.calc.calc_all(w3d.model[3]);
	   
            }
       }
       // Model 4 has no successor, so its calc_all recalculates only its own statistics.
       if (exp4.isSelected() == true)
       {
           ok1 = w3d.cgi.rough(w3d.model[4]);
  	   w3d.numexpts=4;
           if (ok1 == 0)
           {
               w3d.calc.calc_all(w3d.model[4]);
	      //from Estimate, create boundaries
	      w3d.calc.create_boundaries(w3d.model[4]);
	   
              model4_parameters dlg4 = new model4_parameters(w3d,"4 Exponential Model Options",true);
              Dimension dlg4Size = dlg4.getPreferredSize();
              dlg4.setLocation(scrnsize.width / 2 - dlg4Size.width / 2, scrnsize.height / 2 - dlg4Size.height / 2);
              dlg4.setup_options(w3d);
              dlg4.show();
              dlg4.get_options();
	   
	      //parse constraints into internal representation
              w3d.calc.parse_constraints(w3d.model[4]);
              w3d.calc.prepare_boundaries(w3d.model[4]);
	   
              ok2=w3d.cgi.fine(w3d.model[4]);
              if (ok2 == 0) w3d.calc.calc_all(w3d.model[4]);
	   
            }
       }
	
       // The wait dialog is closed only after every selected fit has finished.
       pw_dlg.cancel();
       // The results panel replaces everything in the main window's content pane and is refreshed
       // before it is added.
       w3d.contentPane.removeAll();
       w3d.model_display_all.update_panel();
       w3d.contentPane.add(w3d.model_display_all, BorderLayout.CENTER );
       w3d.display_help("Step 2.2  Modeling Results","step2_2");

       //this reinvalidates primary window
       w3d.invalidate();
       w3d.validate();
       w3d.repaint();

   }

}
