package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The error dialog, the expert option files, calc_all and the reason lines, each through the path
 * the user takes.
 */
class user_paths_test
{
    static HttpServer server;
    dialog_answerer answerer;
    main_window w3d;

    @BeforeAll
    static void serve() throws Exception
    {
        server = stand_in_server.start();
    }

    @AfterAll
    static void stop_serving()
    {
        server.stop(0);
    }

    @BeforeEach
    void open() throws Exception
    {
        answerer = dialog_answerer.start_answering();
        w3d = answerer.open_window();
        answerer.seen.clear();
    }

    @AfterEach
    void close() throws Exception
    {
        answerer.stop_answering();
        dialog_answerer.edt(() -> w3d.dispose());
    }

    @Test
    void proportional_choice_of_the_error_dialog_sets_error_known() throws Exception
    {
        File data = File.createTempFile("type3", ".txt");
        // The 3 on the first line makes the load ask through error_known_dialog. Picking the
        // second option is expected to set error_known to 2 and keep error_type at 3.
        Files.write(data.toPath(), "3\n0,10,1\n1,5,1\n".getBytes());
        answerer.files.add(data);
        answerer.on(error_known_dialog.class, d -> {
            d.type2.setSelected(true);
            d.okbtn.doClick();
        });
        dialog_answerer.edt(() -> w3d.menuDataLoad_actionPerformed(null));
        assertEquals(2, w3d.input.error_known);
        assertEquals(3, w3d.input.error_type);
    }

    @Test
    void saved_expert_options_load_back_and_run() throws Exception
    {
        File options = File.createTempFile("expert", ".dat");
        // 7 differs from the 5 that reset restores, so a value read back from the file can be told
        // apart from the reset.
        w3d.expert_system.expert.runs_test = 7;
        answerer.files.add(options);
        dialog_answerer.edt(() -> w3d.menuExpertOptionSave_actionPerformed(null));
        dialog_answerer.edt(() -> w3d.menuExpertOptionReset_actionPerformed(null));
        assertEquals(5, w3d.expert_system.expert.runs_test);

        // The same file is queued again, this time for the load chooser.
        answerer.files.add(options);
        dialog_answerer.edt(() -> w3d.menuExpertOptionLoad_actionPerformed(null));
        assertFalse(answerer.saw("W3PRINERA Error"), answerer.seen.toString());
        assertEquals(7, w3d.expert_system.expert.runs_test);

        // With only model 1 done, running the expert system is expected to list it first among the
        // candidates.
        w3d.model[1].done = 1;
        dialog_answerer.edt(() -> w3d.menuExpertRun_actionPerformed(null));
        JLabel first = (JLabel) w3d.expert_system.candidates.getComponent(0);
        assertTrue(first.getText().startsWith("1-EXP Model : "));
    }

    @Test
    void calc_all_on_model_2_updates_the_f_test_of_model_3() throws Exception
    {
        // Loads the first sample data set, which calc_all then fits against.
        dialog_answerer.edt(() -> w3d.menuDataSample1_actionPerformed(null));
        model_data m2 = w3d.model[2];
        model_data m3 = w3d.model[3];
        m2.done = 1;
        // Model 2 is given four estimates and zeros in its other slots. Model 3 is given wrss 1.5
        // and 14 degrees of freedom, so its F statistic can be worked out by hand.
        m2.estimate = new double[] {82.8, -29.4, 6.88, -0.104, 0, 0, 0, 0};
        m3.done = 1;
        m3.wrss = 1.5;
        m3.df = 14;
        dialog_answerer.edt(() -> w3d.calc.calc_all(m2));
        // The expected F compares model 2's wrss with model 3's: (wrss2 - 1.5) * 14 / (2 * 1.5).
        // For example, wrss2 = 3.0 gives 1.5 * 14 / 3 = 7.
        assertEquals((m2.wrss - 1.5) * 14 / (2 * 1.5), m3.ftest, 1e-9);
        // A wrss above model 3's 1.5 keeps that F positive, so the comparison above is not
        // trivially met.
        assertTrue(m2.wrss > 1.5);
    }

    @Test
    void total_reason_names_the_model_order() throws Exception
    {
        w3d.model[3].done = 1;
        dialog_answerer.edt(() -> w3d.menuExpertRun_actionPerformed(null));
        expert_system_panel panel = w3d.expert_system;
        // The last label of model 3's analysis panel is expected to be its total raw score line.
        JLabel last = (JLabel) panel.M3analysis.getComponent(panel.M3analysis.getComponentCount() - 1);
        assertTrue(last.getText().startsWith("* Total raw score for 3-order model = "), last.getText());
    }
}
