/*
 * Fits exponential models to the example data through main_window's menu handlers and checks what
 * each fit leaves behind: the fitted models, the result tables, the expert system's panel, the
 * printed report, constraint handling and a failed fit. An HttpServer is started in this JVM
 * before any fit and stopped after the last test. The shared window w3d is fitted once in setup,
 * so every test that reads w3d.model depends on that fit. fit_models builds a separate window for
 * cases that need other data or other model choices. Each handler runs on the event thread through
 * dialog_answerer.edt, while the answerer's registered actions and queued files reply to the modal
 * dialogs it opens.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Fits through the program's own handlers, with the stand-in server running in this JVM.
 */
class automated_modeling_test extends window_test
{
    static HttpServer server;
    /**
     * Recorded right after the fit and asserted later, because other tests clear answerer.seen
     * before the first test may read it.
     */
    static boolean example_1_errors;

    @BeforeAll
    static void fit_example_1() throws Exception
    {
        server = stand_in_server.start();
        // Example 1 must be loaded before automated modeling runs, or the fit has no points.
        dialog_answerer.edt(() -> w3d.menuDataSample1_actionPerformed(null));
        // Registered before the menu handler runs: the automodel dialog is modal, so it is
        // answered from the answerer's thread while edt blocks.
        answerer.on(automodel.class, d -> d.autoOK.doClick());
        // Cleared so that the saw check below sees only dialogs raised by the fit.
        answerer.seen.clear();
        dialog_answerer.edt(() -> w3d.menuModelAuto_actionPerformed(null));
        example_1_errors = answerer.saw("W3PRINERA Error");
    }

    @AfterAll
    static void stop_serving()
    {
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    // a new main window loaded by load (a file chooser taking file), whose automodel dialog fits
    // only the models whose numbers are in models, e.g. "12"
    static main_window fit_models(String models, File file, Consumer<main_window> load) throws Exception
    {
        // open_window builds the window on the event thread, and its start-up help screens are
        // answered.
        main_window w = answerer.open_window();
        // Queued before load runs, so a file chooser opened by load takes this file; with a null
        // file nothing is queued and any chooser is cancelled.
        if (file != null) answerer.files.add(file);
        dialog_answerer.edt(() -> load.accept(w));
        // The actions map is keyed by class, so this replaces any automodel action registered
        // earlier, including the one from setup. For models "12", only exp1 and exp2 are selected.
        answerer.on(automodel.class, d -> {
            d.exp1.setSelected(models.contains("1"));
            d.exp2.setSelected(models.contains("2"));
            d.exp3.setSelected(models.contains("3"));
            d.exp4.setSelected(models.contains("4"));
            d.autoOK.doClick();
        });
        answerer.seen.clear();
        dialog_answerer.edt(() -> w.menuModelAuto_actionPerformed(null));
        // The window is disposed, but its model array stays readable through the returned
        // reference.
        dialog_answerer.edt(() -> w.dispose());
        return w;
    }

    static boolean filled(JTable table, int row, int column)
    {
        Object v = table.getValueAt(row, column);
        // A null cell and an empty string both count as not filled.
        return v != null && !v.toString().isEmpty();
    }

    @Test
    void automated_modeling_fits_the_four_models_of_example_1() throws Exception
    {
        assertFalse(example_1_errors);
        for (int n = 1; n <= 4; n++)
            assertEquals(1, w3d.model[n].done);
        // Adding a second exponential must lower the weighted residual sum of squares on example
        // 1.
        assertTrue(w3d.model[2].wrss < w3d.model[1].wrss);
        assertTrue(w3d.model[2].pftest > 0.0 && w3d.model[2].pftest < 1.0);

        model_display_all_panel results = w3d.model_display_all;
        // Checks cells at opposite corners of the parameter table, so both the first and the last
        // rows were written.
        assertTrue(filled(results.paramTable, 0, 1) && filled(results.paramTable, 7, 4));
        assertTrue(filled(results.stats1Table, 1, 1) && filled(results.stats2Table, 1, 2));
        // The table shows the value as formatted by convert_double, so the text must match
        // exactly.
        assertEquals(w3d.convert_double(w3d.model[2].pftest), results.stats2Table.getValueAt(1, 2));
    }

    @Test
    void expert_system_scores_each_fitted_model_and_names_the_best() throws Exception
    {
        dialog_answerer.edt(() -> w3d.menuExpertRun_actionPerformed(null));
        expert_system_panel panel = w3d.expert_system;
        for (int n = 1; n <= 4; n++)
        {
            // Component n - 1 of candidates is the JLabel for model n, and its text carries the
            // score formatted by convert_double.
            String line = ((JLabel) panel.candidates.getComponent(n - 1)).getText();
            assertEquals(n + "-EXP Model : " + w3d.convert_double(w3d.model[n].total_score), line);
        }
        int best = 0;
        // Exactly one of the four analysis tabs may open with the best-fit line; a count of 0 or 2
        // fails.
        for (JPanel tab : new JPanel[] {panel.M1analysis, panel.M2analysis, panel.M3analysis, panel.M4analysis})
        {
            String first = ((JLabel) tab.getComponent(0)).getText();
            if (first.endsWith("model fits the data best.")) best++;
        }
        assertEquals(1, best);
    }

    @Test
    void expert_system_leaves_out_the_f_test_against_a_model_not_fitted() throws Exception
    {
        // Fits only models 1 and 2 on example 2, so models 3 and 4 stay unfitted.
        main_window w = fit_models("12", null, x -> x.menuDataSample2_actionPerformed(null));
        dialog_answerer.edt(() -> w.menuExpertRun_actionPerformed(null));
        // 5.0 equals the f_test weight that expert_options_test sees left unchanged.
        assertEquals(5.0, w.model[2].f_score, 1e-12);
        String lines = "";
        // Joins every label of model 2's tab, one per line, so the failure message shows the whole
        // tab.
        for (Component c : w.expert_system.M2analysis.getComponents())
            lines += ((JLabel) c).getText() + "\n";
        assertTrue(lines.contains("* F-test shows model is better than 1-order model"), lines);
        // No line may compare model 2 with the 3-order model, because that model was never fitted.
        assertFalse(lines.contains("3-order"), lines);
    }

    @Test
    void print_all_results_writes_the_report() throws Exception
    {
        File report = File.createTempFile("results", ".txt");
        // Queued so the print handler's file chooser writes the report to this temporary file.
        answerer.files.add(report);
        // The expert system runs first, so the report holds its best-fit and raw-score lines.
        dialog_answerer.edt(() -> w3d.menuExpertRun_actionPerformed(null));
        dialog_answerer.edt(() -> w3d.menuResultPrint_actionPerformed(null));

        String text = new String(Files.readAllBytes(report.toPath()));
        assertTrue(text.contains("Number of Points: 20"));
        assertTrue(text.contains("\n0.0\t93.63\t96.6515"));
        assertTrue(text.contains("\n48.0\t0.1043\t0.00204808"));
        // Estimates and sums appear in Java's default double text, not in convert_double form,
        // because the expected strings are built by concatenation.
        assertTrue(text.contains("A1:\t" + w3d.model[1].estimate[0] + " +/- "));
        assertTrue(text.contains("L4:\t\t\t\t" + w3d.model[4].estimate[7] + " +/- "));
        assertTrue(text.contains("Wtd Res Sum Sq:\t" + w3d.model[1].wrss + "\t" + w3d.model[2].wrss));
        assertTrue(text.contains("Prob F Stat:\tN/A\t" + w3d.model[2].pftest));
        assertTrue(text.contains("model fits the data best."));
        assertTrue(text.contains("* Total raw score for 4-order model = "));
    }

    @Test
    void cancelled_print_writes_no_report() throws Exception
    {
        // No file is queued, so the chooser is cancelled.
        dialog_answerer.edt(() -> w3d.menuResultPrint_actionPerformed(null));
        // delete answers whether the chooser's default file was written
        assertFalse(new File("results.txt").delete());
    }

    @Test
    void expert_panel_on_screen_lays_out_its_new_lines() throws Exception
    {
        // The window is shown so that the expert panel is laid out on screen and not just built.
        dialog_answerer.edt(() -> {
            w3d.setVisible(true);
            w3d.menuResultExpert_actionPerformed(null);
        });
        // the window settles on screen before the panel already shown is updated
        dialog_answerer.pause(500);
        // An empty task on the event thread waits until events already queued there have run.
        dialog_answerer.edt(() -> {});
        expert_system_panel panel = w3d.expert_system;
        dialog_answerer.edt(() -> panel.update_panel());
        // Lets the layout queued by update_panel run before widths are read; a new label that is
        // never laid out keeps width 0.
        dialog_answerer.edt(() -> {});
        assertTrue(panel.candidates.getComponent(0).getWidth() > 0);
        // Hidden again so that later tests work with a window that is off screen.
        dialog_answerer.edt(() -> w3d.setVisible(false));
    }

    @Test
    void fit_keeps_automatic_bound_expansion_turned_off() throws Exception
    {
        for (int n = 1; n <= 2; n++)
        {
            // Copied into a variable that is effectively final, so the lambda below can capture
            // it.
            int exp = n;
            main_window w = fit_models("" + exp, null, x -> {
                x.menuDataSample1_actionPerformed(null);
                // Turned off after the example loads and before the fit, so the fit itself has to
                // leave the value at 0.
                x.model[exp].auto_bound_expand = 0;
            });
            assertEquals(0, w.model[exp].auto_bound_expand, "model " + exp);
        }
    }

    @Test
    void constraint_lines_past_the_box_can_be_scrolled_to() throws Exception
    {
        dialog_answerer.edt(() -> {
            // Built directly and never shown, so no dialog reaches the answerer and fields can be
            // read on the spot.
            model2_parameters d = new model2_parameters(w3d, "2 Exponential Model Options", true);
            d.setup_options(w3d);
            // Twelve constraint lines, more than the text area shows at once.
            d.constraints.setText("A1 + A2 = 0\n".repeat(12));
            // validate lays the dialog out, so the viewport reports real view and extent sizes.
            d.validate();
            JViewport v = d.jScrollPane1.getViewport();
            // A view taller than its extent means the lower lines can be scrolled to.
            assertTrue(v.getViewSize().height > v.getExtentSize().height, v.getViewSize() + " " + v.getExtentSize());
            d.dispose();
        });
    }

    @Test
    void fit_with_constraints_keeps_them() throws Exception
    {
        // Example 2 gives model 2 the constraint A1 + A2 = 0.
        main_window w = fit_models("2", null, x -> x.menuDataSample2_actionPerformed(null));
        assertFalse(answerer.saw("W3PRINERA Error"), answerer.seen.toString());
        assertEquals(1, w.model[2].done_fine);
        // Parameters are stored as A1, L1, A2, L2 (the order parse_constraints writes in
        // calculations_test), so indexes 0 and 2 are A1 and A2.
        double a1 = w.model[2].estimate[0];
        double a2 = w.model[2].estimate[2];
        // The sum must vanish to within a relative 1e-6 of A1.
        assertTrue(Math.abs(a1 + a2) <= 1e-6 * Math.abs(a1), a1 + " " + a2);
    }

    @Test
    void fit_that_fails_on_the_server_leaves_the_model_not_done() throws Exception
    {
        File data = File.createTempFile("three", ".txt");
        // Three points are fewer than the eight parameters of the 4-exponential model, whose last
        // estimate is index 7.
        Files.write(data.toPath(), "6\nA\n0,10,1\n1,5,1\n2,2,1\n".getBytes());
        main_window w = fit_models("4", data, x -> x.menuDataLoad_actionPerformed(null));
        // The file still loads; only the fit fails.
        assertEquals(3, w.input.npoints);
        assertEquals(0, w.model[4].done);
        assertTrue(answerer.saw("Fitting Routine for 4 Exponential Failed"), answerer.seen.toString());
    }
}
