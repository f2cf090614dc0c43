/*
 * Shows the expert system's scoring results in a tabbed panel, with one tab comparing candidate
 * models and one analysis tab for each of models 1 to 4. set_parent links the panel, and its own
 * expert_system_algorithms instance, to the main window, so it must run before any update method
 * reads w3d.model. update_panel has expert recompute every score, then clears all five tabs and
 * refills each with bold labels built from expert's reason strings for w3d.model[1] to
 * w3d.model[4]. update_display performs the same clearing and refilling without recomputing.
 */
package prinera;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class expert_system_panel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    /**
     * Each analysis panel holds the labels for the model at the same index of w3d.model; index 0
     * is never read by this class.
     */
    JPanel M1analysis = new JPanel();
    JPanel M2analysis = new JPanel();
    JPanel M3analysis = new JPanel();
    JPanel M4analysis = new JPanel();
    /**
     * Filled by update_candidates with one score line per finished model plus a closing
     * explanation line.
     */
    JPanel candidates = new JPanel();
    /**
     * Produces every string shown in the tabs; scores must be computed on it (update_panel does
     * this) before its reason methods are read.
     */
    expert_system_algorithms expert = new expert_system_algorithms();
    /**
     * Null until set_parent runs; every update method dereferences it, so an update before
     * set_parent throws NullPointerException.
     */
    main_window w3d;
    /**
     * One VerticalFlowLayout per tab panel, assigned in jbInit, so the labels in a tab stack from
     * top to bottom.
     */
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();

    /**
     * Also hands the window to expert, so the panel and the algorithms read the same model array.
     */
    void set_parent(main_window parent) {
	w3d = parent;
	expert.set_parent(parent);
    }
 
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
    /**
     * If jbInit throws, the stack trace is printed and the panel is left as far as jbInit got.
     */
    public expert_system_panel() {
	try {
	    jbInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

   /**
    * Only appends to candidates and never clears it, so the caller must call removeAll first, as
    * update_panel and update_display do. A model is listed only when its done is positive; for
    * example, if only model[1] and model[3] have done > 0, the tab shows two score lines and then
    * the explanation line.
    */
   void update_candidates() {

      if(w3d.model[1].done > 0 ) {
	  JLabel cand_1 = new JLabel();  
	  cand_1.setText("1-EXP Model : " + w3d.convert_double(w3d.model[1].total_score));
	  cand_1.setFont(new Font("Dialog", Font.BOLD, 14));
	  candidates.add(cand_1);
      }

      if(w3d.model[2].done > 0 ) {
	  JLabel cand_2 = new JLabel();  
	  cand_2.setText("2-EXP Model : " + w3d.convert_double(w3d.model[2].total_score));
	  cand_2.setFont(new Font("Dialog", Font.BOLD, 14));
	  candidates.add(cand_2);
      }

      if(w3d.model[3].done > 0 ) {
	  JLabel cand_3 = new JLabel();  
	  cand_3.setText("3-EXP Model : " + w3d.convert_double(w3d.model[3].total_score) );
	  cand_3.setFont(new Font("Dialog", Font.BOLD, 14));
	  candidates.add(cand_3);
      }

      if(w3d.model[4].done > 0 ){
	  JLabel cand_4 = new JLabel();  
	  cand_4.setText("4-EXP Model : " + w3d.convert_double(w3d.model[4].total_score) );
	  cand_4.setFont(new Font("Dialog", Font.BOLD, 14));
	  candidates.add(cand_4);
      }

      // Added unconditionally, so it appears even when no model is finished.
      JLabel cand_exp = new JLabel("Scaled as a % of the maximum possible score (the higher the better).");
      cand_exp.setFont(new Font("Dialog", Font.BOLD, 14));
      candidates.add(cand_exp);

   } // update_candidates

    /**
     * The considered line is always added, but the fifteen reason labels follow only when model 1
     * has done > 0. Like the other update methods, this one appends without clearing.
     */
    void update_M1analysis() {

       JLabel consider_1 = new JLabel(expert.considered(w3d.model[1]));
       consider_1.setFont(new Font("Dialog", Font.BOLD, 14));
       M1analysis.add(consider_1);

       if(w3d.model[1].done > 0) {

         JLabel r1 = new JLabel(expert.runs_reason1(w3d.model[1]));
         r1.setFont(new Font("Dialog", Font.BOLD, 14));
         M1analysis.add(r1);

	 JLabel r2 = new JLabel(expert.runs_reason2(w3d.model[1]));
	 r2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(r2);

	 JLabel r3 = new JLabel(expert.runs_reason3(w3d.model[1]));
	 r3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(r3);

	 JLabel o1 = new JLabel(expert.outlier_reason1(w3d.model[1]));
	 o1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(o1);

	 JLabel o2 = new JLabel(expert.outlier_reason2(w3d.model[1]));
	 o2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(o2);

	 JLabel a1 = new JLabel(expert.aic_reason1(w3d.model[1]));
	 a1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(a1);

	 JLabel a2 = new JLabel(expert.aic_reason2(w3d.model[1]));
	 a2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(a2);

	 JLabel s1 = new JLabel(expert.sc_reason1(w3d.model[1]));
	 s1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(s1);

	 JLabel s2 = new JLabel(expert.sc_reason2(w3d.model[1]));
	 s2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(s2);

	 // f_next_reason is given the next model, w3d.model[2], while every other reason in this tab
	 // gets w3d.model[1]. This tab has no f_prev_reason line.
	 JLabel f2 = new JLabel(expert.f_next_reason(w3d.model[2]));
	 f2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(f2);

	 JLabel f3 = new JLabel(expert.f_reason(w3d.model[1]));
	 f3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(f3);

	 JLabel c1 = new JLabel(expert.cv_reason1(w3d.model[1]));
	 c1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(c1);

	 JLabel c2 = new JLabel(expert.cv_reason2(w3d.model[1]));
	 c2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(c2);

	 JLabel c3 = new JLabel(expert.cv_reason3(w3d.model[1]));
	 c3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(c3);

	 JLabel t = new JLabel(expert.total_reason(w3d.model[1]));
	 t.setFont(new Font("Dialog", Font.BOLD, 14));
	 M1analysis.add(t);

       }
   } // update_M1analysis


    /**
     * Same pattern as the model 1 tab, with one extra label: this tab shows both f_prev_reason for
     * model 2 and f_next_reason for model 3, giving sixteen reason labels when done > 0.
     */
    void update_M2analysis() {

      JLabel consider_2 = new JLabel(expert.considered(w3d.model[2]));
      consider_2.setFont(new Font("Dialog", Font.BOLD, 14));
      M2analysis.add(consider_2);

      if(w3d.model[2].done  > 0 ) {

	 JLabel r1 = new JLabel(expert.runs_reason1(w3d.model[2]));
	 r1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(r1);

	 JLabel r2 = new JLabel(expert.runs_reason2(w3d.model[2]));
	 r2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(r2);

	 JLabel r3 = new JLabel(expert.runs_reason3(w3d.model[2]));
	 r3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(r3);

	 JLabel o1 = new JLabel(expert.outlier_reason1(w3d.model[2]));
	 o1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(o1);

	 JLabel o2 = new JLabel(expert.outlier_reason2(w3d.model[2]));
	 o2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(o2);

	 JLabel a1 = new JLabel(expert.aic_reason1(w3d.model[2]));
	 a1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(a1);

	 JLabel a2 = new JLabel(expert.aic_reason2(w3d.model[2]));
	 a2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(a2);

	 JLabel s1 = new JLabel(expert.sc_reason1(w3d.model[2]));
	 s1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(s1);

	 JLabel s2 = new JLabel(expert.sc_reason2(w3d.model[2]));
	 s2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(s2);

	 JLabel f1 = new JLabel(expert.f_prev_reason(w3d.model[2]));
	 f1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(f1);

	 // The next model, w3d.model[3], is passed here rather than model 2.
	 JLabel f2 = new JLabel(expert.f_next_reason(w3d.model[3]));
	 f2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(f2);

	 JLabel f3 = new JLabel(expert.f_reason(w3d.model[2]));
	 f3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(f3);

	 JLabel c1 = new JLabel(expert.cv_reason1(w3d.model[2]));
	 c1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(c1);

	 JLabel c2 = new JLabel(expert.cv_reason2(w3d.model[2]));
	 c2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(c2);

	 JLabel c3 = new JLabel(expert.cv_reason3(w3d.model[2]));
	 c3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(c3);

	 JLabel t = new JLabel(expert.total_reason(w3d.model[2]));
	 t.setFont(new Font("Dialog", Font.BOLD, 14));
	 M2analysis.add(t);

      }

   } // update_M2analysis

   /**
    * Mirrors the model 2 tab, shifted by one index: sixteen reason labels, including f_prev_reason
    * for model 3 and f_next_reason for model 4.
    */
   void update_M3analysis() {

      JLabel consider_3 = new JLabel(expert.considered(w3d.model[3]));
      consider_3.setFont(new Font("Dialog", Font.BOLD, 14));
      M3analysis.add(consider_3);

      if(w3d.model[3].done > 0 ) {

	 JLabel r1 = new JLabel(expert.runs_reason1(w3d.model[3]));
	 r1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(r1);

	 JLabel r2 = new JLabel(expert.runs_reason2(w3d.model[3]));
	 r2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(r2);

	 JLabel r3 = new JLabel(expert.runs_reason3(w3d.model[3]));
	 r3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(r3);

	 JLabel o1 = new JLabel(expert.outlier_reason1(w3d.model[3]));
	 o1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(o1);

	 JLabel o2 = new JLabel(expert.outlier_reason2(w3d.model[3]));
	 o2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(o2);

	 JLabel a1 = new JLabel(expert.aic_reason1(w3d.model[3]));
	 a1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(a1);

	 JLabel a2 = new JLabel(expert.aic_reason2(w3d.model[3]));
	 a2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(a2);

	 JLabel s1 = new JLabel(expert.sc_reason1(w3d.model[3]));
	 s1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(s1);

	 JLabel s2 = new JLabel(expert.sc_reason2(w3d.model[3]));
	 s2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(s2);

	 JLabel f1 = new JLabel(expert.f_prev_reason(w3d.model[3]));
	 f1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(f1);

	 // w3d.model[4] is passed here, the next model after this tab's own.
	 JLabel f2 = new JLabel(expert.f_next_reason(w3d.model[4]));
	 f2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(f2);

	 JLabel f3 = new JLabel(expert.f_reason(w3d.model[3]));
	 f3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(f3);

	 JLabel c1 = new JLabel(expert.cv_reason1(w3d.model[3]));
	 c1.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(c1);

	 JLabel c2 = new JLabel(expert.cv_reason2(w3d.model[3]));
	 c2.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(c2);

	 JLabel c3 = new JLabel(expert.cv_reason3(w3d.model[3]));
	 c3.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(c3);

	 JLabel t = new JLabel(expert.total_reason(w3d.model[3]));
	 t.setFont(new Font("Dialog", Font.BOLD, 14));
	 M3analysis.add(t);

      }

   } // update_M3analysis

   /**
    * Unlike tabs 2 and 3, this tab has an f_prev_reason line but no f_next_reason line, so it
    * shows fifteen reason labels when done > 0.
    */
   void update_M4analysis() {

    JLabel consider_4 = new JLabel(expert.considered(w3d.model[4]));
    consider_4.setFont(new Font("Dialog", Font.BOLD, 14));
    M4analysis.add(consider_4);

    if(w3d.model[4].done > 0 ) {

      JLabel r1 = new JLabel(expert.runs_reason1(w3d.model[4]));
      r1.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(r1);

      JLabel r2 = new JLabel(expert.runs_reason2(w3d.model[4]));
      r2.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(r2);

      JLabel r3 = new JLabel(expert.runs_reason3(w3d.model[4]));
      r3.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(r3);

      JLabel o1 = new JLabel(expert.outlier_reason1(w3d.model[4]));
      o1.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(o1);

      JLabel o2 = new JLabel(expert.outlier_reason2(w3d.model[4]));
      o2.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(o2);

      JLabel a1 = new JLabel(expert.aic_reason1(w3d.model[4]));
      a1.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(a1);

      JLabel a2 = new JLabel(expert.aic_reason2(w3d.model[4]));
      a2.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(a2);

      JLabel s1 = new JLabel(expert.sc_reason1(w3d.model[4]));
      s1.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(s1);

      JLabel s2 = new JLabel(expert.sc_reason2(w3d.model[4]));
      s2.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(s2);

      JLabel f1 = new JLabel(expert.f_prev_reason(w3d.model[4]));
      f1.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(f1);

      JLabel f3 = new JLabel(expert.f_reason(w3d.model[4]));
      f3.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(f3);

      JLabel c1 = new JLabel(expert.cv_reason1(w3d.model[4]));
      c1.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(c1);

      JLabel c2 = new JLabel(expert.cv_reason2(w3d.model[4]));
      c2.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(c2);

      JLabel c3 = new JLabel(expert.cv_reason3(w3d.model[4]));
      c3.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(c3);

      JLabel t = new JLabel(expert.total_reason(w3d.model[4]));
      t.setFont(new Font("Dialog", Font.BOLD, 14));
      M4analysis.add(t);

    }

   } // update_M4analysis

   /**
    * The order matters. Scores are recomputed first so the labels read fresh values. Each panel is
    * cleared before its update method runs, because those methods only append; without removeAll,
    * every call would add another full set of labels below the old ones.
    */
   void update_panel() {
	
      expert.compute_all_scores();

      candidates.removeAll();
      M1analysis.removeAll();
      M2analysis.removeAll();
      M3analysis.removeAll();
      M4analysis.removeAll();

      update_M1analysis();
      update_M2analysis();
      update_M3analysis();
      update_M4analysis();

      update_candidates();

      // The tabs are laid out and drawn again, also when the panel is already on screen.
      revalidate();
      // Repaint follows revalidate so that the newly laid-out labels are drawn.
      repaint();

   } // update_panel()

   /**
    * Rebuilds the tabs exactly as update_panel does but skips compute_all_scores, so the labels
    * show whatever scores expert last computed.
    */
   void update_display() {

      candidates.removeAll();
      M1analysis.removeAll();
      M2analysis.removeAll();
      M3analysis.removeAll();
      M4analysis.removeAll();

      update_M1analysis();
      update_M2analysis();
      update_M3analysis();
      update_M4analysis();

      update_candidates();

      revalidate();
      repaint();

   } // update display

    /**
     * Tabs are added in the order candidates, then models 1 to 4, so the candidate comparison is
     * tab index 0 and is the tab shown first.
     */
    void jbInit() throws Exception {
	this.setLayout(borderLayout1);
	candidates.setLayout(verticalFlowLayout1);
	M4analysis.setLayout(verticalFlowLayout2);
	M3analysis.setLayout(verticalFlowLayout3);
	M2analysis.setLayout(verticalFlowLayout4);
	M1analysis.setLayout(verticalFlowLayout5);
	// The bold 14-point font is set on each label separately in the update methods, because this
	// panel-level font is plain.
	this.setFont(new Font("Dialog", Font.PLAIN, 14));
	jTabbedPane1.setFont(new Font("Dialog", Font.BOLD, 14));
	this.add(jTabbedPane1, BorderLayout.CENTER);
	jTabbedPane1.add(candidates,  "Candidate Model Comparisons");
	jTabbedPane1.add(M1analysis,  "1 Exponential Model Analysis");
	jTabbedPane1.add(M2analysis, "2 Exponential Model Analysis");
	jTabbedPane1.add(M3analysis, "3 Exponential Model Analysis");
	jTabbedPane1.add(M4analysis, "4 Exponential Model Analysis");

    }
}
