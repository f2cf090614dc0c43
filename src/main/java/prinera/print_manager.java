/*
 * Writes a plain-text report of one fitting run to a PrintWriter, reading every value through the
 * main_window held in w3d, so set_parent must be called before any print method. print_results is
 * the entry point and calls the section printers in a fixed order: input data, the parameter
 * table, the two statistics tables, then the expert analysis text. The tables are tab-separated
 * with one column per model, taken from w3d.model[1] to w3d.model[4], and a model whose done flag
 * is not 1 gets a blank cell so that later columns stay aligned. The expert section instead tests
 * done greater than zero and asks w3d.expert_system.expert for each sentence.
 */
package prinera;

import java.io.PrintWriter;

/**
 * Holds no state besides w3d, and never opens, flushes or closes the writer, so the caller owns
 * the stream and must close it after print_results returns.
 */
public class print_manager
{
  /**
   * This class is used for output of W3PRINERA results.
   * 
   * MODULE : W3PRINERA Program
   */

  // reference to parent frame
  main_window w3d;

  /**
   * Set parent frame variable
   * 
   * @param parent
   *          main_window object reference
   */
  void set_parent(main_window parent)
  {
    // Only the reference is stored and nothing is read from it here, so the parent's input and
    // models may still be filled in after this call, as long as that happens before printing.
    w3d = parent;
  }

  /**
   * Prints all results from all modules to file.
   * 
   * @param out
   *          the current open output data file
   */
  void print_results(PrintWriter out)
  {

    // The dashed lines and headings frame each section. The section printers write no separators
    // of their own, only leading newlines.
    out.println("----------------------------------------");
    out.println("            W3PRINERA RESULTS");
    out.println("----------------------------------------");
    // println after the embedded newline leaves one blank line before the point count.
    out.println("INPUT DATA:\n");
    // Each section reads w3d directly, so a null w3d or w3d.input throws NullPointerException
    // here, after the header lines have already been written.
    print_input_data(out);
    out.println("\n----------------------------------------");
    out.println("MODEL RESULTS");
    // Parameters come before statistics, and both tables use the same column order of 1 to 4
    // exponentials, so the rows of the two tables line up by model.
    print_model_params(out);
    print_model_stats(out);
    out.println("----------------------------------------");
    out.println("EXPERT ANALYSIS RESULTS");
    print_expert_analysis(out);
    out.println("----------------------------------------");
  }

  /**
   * Prints all input data and error data. This method is called from within the print_results() method.
   * 
   * @param out
   *          the current open output data file
   * @see print_manager#print_results
   */
  void print_input_data(PrintWriter out)

  {
    // npoints controls the loop below, so times, points and variances must each hold at least
    // npoints entries or the loop throws ArrayIndexOutOfBoundsException. With npoints 0, only the
    // column header row is written.
    out.println("Number of Points: " + w3d.input.npoints);
    // Both error lines are whole strings supplied by the input object and are printed exactly as
    // returned.
    out.println(w3d.input.get_error_known());
    out.println(w3d.input.get_error_type());
    out.println("\nTIMES\tPOINTS\tVARIANCE");
    // Each row joins time, point and variance with tabs, so a time of 0.5, a point of 12.0 and a
    // variance of 0.3 give the row 0.5, tab, 12.0, tab, 0.3.
    for (int i = 0; i < w3d.input.npoints; i++)
      out.println(w3d.input.times[i] + "\t" + w3d.input.points[i] + "\t" + w3d.input.variances[i]);
  }

  /**
   * Prints all model parameters and estimates. This method is called from within the print_results() method.
   * 
   * @param out
   *          the current open output data file
   * @see print_manager#print_results
   */
  void print_model_params(PrintWriter out)
  {
    // model parameters
    out.println("\nExponential Model Parameters");
    // Five tab-separated columns: the row label, then models 1 to 4. Models are read from model[1]
    // to model[4], so the array needs at least five slots even though slot 0 is never read here.
    out.println("\nParameter\t1 Exponential\t2 Exponential\t3 Exponential\t4 Exponential");
    // Each cell is the estimate followed by the square root of the cv entry at the same index. For
    // example, estimate 5.0 with cv 0.04 prints 5.0 +/- 0.2. The first cell has no leading tab
    // because the label already ends in one.
    out.print("A1:\t");
    // Only done == 1 fills a cell. Any other value prints a space, or a tab and a space in later
    // columns, so every row keeps the same tab count. For example, if only models 1 and 3 are
    // done, the row is the label, value 1, a blank, value 3 and a blank.
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].estimate[0] + " +/- " + Math.sqrt(w3d.model[1].cv[0]));
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].estimate[0] + " +/- " + Math.sqrt(w3d.model[2].cv[0]));
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].estimate[0] + " +/- " + Math.sqrt(w3d.model[3].cv[0]));
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].estimate[0] + " +/- " + Math.sqrt(w3d.model[4].cv[0]));
    else
      out.print("\t ");
    out.println();
    // Estimates are stored in pairs, one pair per exponential: index 0 and 1 feed A1 and L1, 2 and
    // 3 feed A2 and L2, 4 and 5 feed A3 and L3, and 6 and 7 feed A4 and L4. The cv array uses the
    // same indices.
    out.print("L1:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].estimate[1] + " +/- " + Math.sqrt(w3d.model[1].cv[1]));
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].estimate[1] + " +/- " + Math.sqrt(w3d.model[2].cv[1]));
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].estimate[1] + " +/- " + Math.sqrt(w3d.model[3].cv[1]));
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].estimate[1] + " +/- " + Math.sqrt(w3d.model[4].cv[1]));
    else
      out.print("\t ");
    out.println();
    // The second tab after the label leaves the 1-exponential cell empty, because that model is
    // never read at index 2 or 3. model[2] then becomes the first value cell, so it prints without
    // a leading tab.
    out.print("A2:\t\t");
    if (w3d.model[2].done == 1)
      out.print(w3d.model[2].estimate[2] + " +/- " + Math.sqrt(w3d.model[2].cv[2]));
    else
      out.print(" ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].estimate[2] + " +/- " + Math.sqrt(w3d.model[3].cv[2]));
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].estimate[2] + " +/- " + Math.sqrt(w3d.model[4].cv[2]));
    else
      out.print("\t ");
    out.println();
    out.print("L2:\t\t");
    if (w3d.model[2].done == 1)
      out.print(w3d.model[2].estimate[3] + " +/- " + Math.sqrt(w3d.model[2].cv[3]));
    else
      out.print(" ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].estimate[3] + " +/- " + Math.sqrt(w3d.model[3].cv[3]));
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].estimate[3] + " +/- " + Math.sqrt(w3d.model[4].cv[3]));
    else
      out.print("\t ");
    out.println();
    // The A3 and L3 rows skip one more column, so model[3] fills the first value cell, at indices
    // 4 and 5.
    out.print("A3:\t\t\t");
    if (w3d.model[3].done == 1)
      out.print(w3d.model[3].estimate[4] + " +/- " + Math.sqrt(w3d.model[3].cv[4]));
    else
      out.print(" ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].estimate[4] + " +/- " + Math.sqrt(w3d.model[4].cv[4]));
    else
      out.print("\t ");
    out.println();
    out.print("L3:\t\t\t");
    if (w3d.model[3].done == 1)
      out.print(w3d.model[3].estimate[5] + " +/- " + Math.sqrt(w3d.model[3].cv[5]));
    else
      out.print(" ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].estimate[5] + " +/- " + Math.sqrt(w3d.model[4].cv[5]));
    else
      out.print("\t ");
    out.println();
    // Only model[4] is read at indices 6 and 7, so this row and the L4 row each have a single
    // value cell after three tabs of padding.
    out.print("A4:\t\t\t\t");
    if (w3d.model[4].done == 1)
      out.print(w3d.model[4].estimate[6] + " +/- " + Math.sqrt(w3d.model[4].cv[6]));
    else
      out.print(" ");
    out.println();
    out.print("L4:\t\t\t\t");
    if (w3d.model[4].done == 1)
      out.print(w3d.model[4].estimate[7] + " +/- " + Math.sqrt(w3d.model[4].cv[7]));
    else
      out.print(" ");
    out.println();
  }

  /**
   * Prints model statistics from all models. This method is called from within the print_results() method.
   * 
   * @param out
   *          the current open output data file
   * @see print_manager#print_results
   */
  void print_model_stats(PrintWriter out)
  {
    // The statistics are split into two tables. Part 1 runs first, so the residual table comes
    // before the discrimination table in the file.
    print_model_stats_1(out);
    print_model_stats_2(out);
  }

  /**
   * Part 1 of model statistics and tests. This method is called from within the print_model_stats() method.
   * 
   * @param out
   *          the current open output data file
   * @see print_manager#print_model_stats
   */
  void print_model_stats_1(PrintWriter out)
  {
    // Statistics and tests
    out.println("\nResidual and Statistics Tests");
    // Same column header as the parameter table, so a model's values sit in the same column in
    // every table.
    out.println("\nStatistics\t1 Exponential\t2 Exponential\t3 Exponential\t4 Exponential");
    out.print("Degs of Free:\t");
    // Same blank-cell rule as the parameter table: done == 1 prints the value, and anything else
    // prints a space.
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].df);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].df);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].df);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].df);
    else
      out.print("\t ");
    out.println();
    out.print("Wtd Res Sum Sq:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].wrss);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].wrss);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].wrss);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].wrss);
    else
      out.print("\t ");
    out.println();
    out.print("Root Mean Sq:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].rms);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].rms);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].rms);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].rms);
    else
      out.print("\t ");
    out.println();
    // The outlier and runs rows follow the same four-column pattern, with the value placed
    // directly after the label tab for model[1].
    out.print("# Outliers:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].outlrs);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].outlrs);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].outlrs);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].outlrs);
    else
      out.print("\t ");
    out.println();
    out.print("Runs:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].runs);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].runs);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].runs);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].runs);
    else
      out.print("\t ");
    out.println();
    // pruns sits in its own row below the runs count, and its cells are filled under the same done
    // == 1 rule.
    out.print("Prob Runs:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].pruns);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].pruns);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].pruns);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].pruns);
    else
      out.print("\t ");
    out.println();
  }

  /**
   * Part 2 of model statistics and tests. This method is called from within the print_model_stats() method.
   * 
   * @param out
   *          the current open output data file
   * @see print_manager#print_model_stats
   */
  void print_model_stats_2(PrintWriter out)
  {
    // statistics (con't)
    out.println("\nBi-Model Discrimination and Distinguishability Tests");
    out.println("\nStatistics\t1 Exponential\t2 Exponential\t3 Exponential\t4 Exponential");
    // The 1-exponential cell is always the literal N/A in the F Stat and Prob F Stat rows, because
    // these rows read ftest and pftest only from model[2] to model[4].
    out.print("F Stat:\tN/A");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].ftest);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].ftest);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].ftest);
    else
      out.print("\t ");
    out.println();
    // The Prob F Stat row follows the same N/A-then-three-cells layout as the F Stat row above.
    out.print("Prob F Stat:\tN/A");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].pftest);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].pftest);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].pftest);
    else
      out.print("\t ");
    out.println();
    // The Akaike and Schwartz rows return to four value cells and include model[1].
    out.print("Akaike:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].aic);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].aic);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].aic);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].aic);
    else
      out.print("\t ");
    out.println();
    out.print("Schwartz:\t");
    if (w3d.model[1].done == 1)
      out.print(w3d.model[1].sc);
    else
      out.print(" ");
    if (w3d.model[2].done == 1)
      out.print("\t" + w3d.model[2].sc);
    else
      out.print("\t ");
    if (w3d.model[3].done == 1)
      out.print("\t" + w3d.model[3].sc);
    else
      out.print("\t ");
    if (w3d.model[4].done == 1)
      out.print("\t" + w3d.model[4].sc);
    else
      out.print("\t ");
    out.println();
  }

  /**
   * This method prints output from the Expert Analysis Screen.
   * 
   * @param out
   *          the current open output data file
   */

  void print_expert_analysis(PrintWriter out)
  {
    // The score list prints no line at all for a model whose done is zero or negative, rather than
    // a blank, so the list can have fewer than four lines.
    out.println("Candidate Comparison");
    if (w3d.model[1].done > 0)
      out.println("1-EXP Model : " + w3d.model[1].total_score);
    if (w3d.model[2].done > 0)
      out.println("2-EXP Model : " + w3d.model[2].total_score);
    if (w3d.model[3].done > 0)
      out.println("3-EXP Model : " + w3d.model[3].total_score);
    if (w3d.model[4].done > 0)
      out.println("4-EXP Model : " + w3d.model[4].total_score);
    // This scale note is printed even when no model has a score line above it.
    out.println("Scaled as a % of the maximum possible score (the higher the better).");
    out.println("\n1 Exponential Model");
    // considered is printed for every model, whatever its done value, so each model heading is
    // followed by at least one line.
    out.println(w3d.expert_system.expert.considered(w3d.model[1]));
    // This section uses done greater than zero, unlike the tables, which test done == 1.
    if (w3d.model[1].done > 0)
    {
      // Fourteen reason lines are printed in a fixed order: three runs, two outlier, two Akaike,
      // two Schwartz, one F, three cv, then the total. Each line is a string returned by expert
      // for this model, and the same sequence repeats for models 2 to 4.
      out.println(w3d.expert_system.expert.runs_reason1(w3d.model[1]));
      out.println(w3d.expert_system.expert.runs_reason2(w3d.model[1]));
      out.println(w3d.expert_system.expert.runs_reason3(w3d.model[1]));
      out.println(w3d.expert_system.expert.outlier_reason1(w3d.model[1]));
      out.println(w3d.expert_system.expert.outlier_reason2(w3d.model[1]));
      out.println(w3d.expert_system.expert.aic_reason1(w3d.model[1]));
      out.println(w3d.expert_system.expert.aic_reason2(w3d.model[1]));
      out.println(w3d.expert_system.expert.sc_reason1(w3d.model[1]));
      out.println(w3d.expert_system.expert.sc_reason2(w3d.model[1]));
      out.println(w3d.expert_system.expert.f_reason(w3d.model[1]));
      out.println(w3d.expert_system.expert.cv_reason1(w3d.model[1]));
      out.println(w3d.expert_system.expert.cv_reason2(w3d.model[1]));
      out.println(w3d.expert_system.expert.cv_reason3(w3d.model[1]));
      out.println(w3d.expert_system.expert.total_reason(w3d.model[1]));
    }
    out.println("\n2 Exponential Model");
    // Same pattern for model[2]: the considered line is always printed, and the reasons are
    // printed only when done is positive.
    out.println(w3d.expert_system.expert.considered(w3d.model[2]));
    if (w3d.model[2].done > 0)
    {
      out.println(w3d.expert_system.expert.runs_reason1(w3d.model[2]));
      out.println(w3d.expert_system.expert.runs_reason2(w3d.model[2]));
      out.println(w3d.expert_system.expert.runs_reason3(w3d.model[2]));
      out.println(w3d.expert_system.expert.outlier_reason1(w3d.model[2]));
      out.println(w3d.expert_system.expert.outlier_reason2(w3d.model[2]));
      out.println(w3d.expert_system.expert.aic_reason1(w3d.model[2]));
      out.println(w3d.expert_system.expert.aic_reason2(w3d.model[2]));
      out.println(w3d.expert_system.expert.sc_reason1(w3d.model[2]));
      out.println(w3d.expert_system.expert.sc_reason2(w3d.model[2]));
      out.println(w3d.expert_system.expert.f_reason(w3d.model[2]));
      out.println(w3d.expert_system.expert.cv_reason1(w3d.model[2]));
      out.println(w3d.expert_system.expert.cv_reason2(w3d.model[2]));
      out.println(w3d.expert_system.expert.cv_reason3(w3d.model[2]));
      out.println(w3d.expert_system.expert.total_reason(w3d.model[2]));
    }
    out.println("\n3 Exponential Model");
    // Same pattern for model[3].
    out.println(w3d.expert_system.expert.considered(w3d.model[3]));

    if (w3d.model[3].done > 0)
    {

      out.println(w3d.expert_system.expert.runs_reason1(w3d.model[3]));
      out.println(w3d.expert_system.expert.runs_reason2(w3d.model[3]));
      out.println(w3d.expert_system.expert.runs_reason3(w3d.model[3]));
      out.println(w3d.expert_system.expert.outlier_reason1(w3d.model[3]));
      out.println(w3d.expert_system.expert.outlier_reason2(w3d.model[3]));
      out.println(w3d.expert_system.expert.aic_reason1(w3d.model[3]));
      out.println(w3d.expert_system.expert.aic_reason2(w3d.model[3]));
      out.println(w3d.expert_system.expert.sc_reason1(w3d.model[3]));
      out.println(w3d.expert_system.expert.sc_reason2(w3d.model[3]));
      out.println(w3d.expert_system.expert.f_reason(w3d.model[3]));
      out.println(w3d.expert_system.expert.cv_reason1(w3d.model[3]));
      out.println(w3d.expert_system.expert.cv_reason2(w3d.model[3]));
      out.println(w3d.expert_system.expert.cv_reason3(w3d.model[3]));
      out.println(w3d.expert_system.expert.total_reason(w3d.model[3]));

    }
    // Same pattern for model[4], the last column of the tables.
    out.println("\n4 Exponential Model");
    out.println(w3d.expert_system.expert.considered(w3d.model[4]));
    if (w3d.model[4].done > 0)
    {
      out.println(w3d.expert_system.expert.runs_reason1(w3d.model[4]));
      out.println(w3d.expert_system.expert.runs_reason2(w3d.model[4]));
      out.println(w3d.expert_system.expert.runs_reason3(w3d.model[4]));
      out.println(w3d.expert_system.expert.outlier_reason1(w3d.model[4]));
      out.println(w3d.expert_system.expert.outlier_reason2(w3d.model[4]));
      out.println(w3d.expert_system.expert.aic_reason1(w3d.model[4]));
      out.println(w3d.expert_system.expert.aic_reason2(w3d.model[4]));
      out.println(w3d.expert_system.expert.sc_reason1(w3d.model[4]));
      out.println(w3d.expert_system.expert.sc_reason2(w3d.model[4]));
      out.println(w3d.expert_system.expert.f_reason(w3d.model[4]));
      out.println(w3d.expert_system.expert.cv_reason1(w3d.model[4]));
      out.println(w3d.expert_system.expert.cv_reason2(w3d.model[4]));
      out.println(w3d.expert_system.expert.cv_reason3(w3d.model[4]));
      out.println(w3d.expert_system.expert.total_reason(w3d.model[4]));
    }
  }
}
