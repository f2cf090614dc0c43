/*
 * Saves the four models and loads them back through the menu actions. The answerer hands out the
 * files queued in files to the file choosers. The tests also cover choosers given no file and
 * files holding some other serialized object. load queues one file and runs the load action on the
 * event thread.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.DefaultBoundedRangeModel;

import org.junit.jupiter.api.Test;

/**
 * MODELS > Save Model Information and Load Model Information.
 */
class model_files_test extends window_test
{
    static void load(File f) throws Exception
    {
        answerer.files.add(f);
        dialog_answerer.edt(() -> w3d.menuModelLoad_actionPerformed(null));
    }

    @Test
    void saved_models_load_back() throws Exception
    {
        for (int n = 1; n <= 4; n++)
        {
            w3d.model[n].done = 1;
            // Model n writes the estimate slot 2n-1, so model 1 uses slot 1 and model 4 uses slot
            // 7, and it sets wrss to 10n. These distinct values show after loading that no two
            // models were swapped.
            w3d.model[n].estimate[2 * n - 1] = -n;
            w3d.model[n].wrss = 10.0 * n;
            w3d.model[n].constraints = "A1 = " + n;
        }
        File f = File.createTempFile("model", ".dat");
        answerer.files.add(f);
        dialog_answerer.edt(() -> w3d.menuModelSave_actionPerformed(null));

        // loaded while the data entry screen is shown, whose panel they replace
        dialog_answerer.edt(() -> w3d.menuDataEnter_actionPerformed(null));
        answerer.seen.clear();
        load(f);
        assertFalse(answerer.saw("Error reading") || answerer.saw("Error writing"), answerer.seen.toString());
        // Only the model display is expected to remain, so the data entry panel must have been
        // removed rather than covered.
        assertEquals(1, w3d.contentPane.getComponentCount());
        assertSame(w3d.model_display_all, w3d.contentPane.getComponent(0));
        for (int n = 1; n <= 4; n++)
        {
            // Loaded models are expected to carry ids 0 to 3 for orders 1 to 4.
            assertEquals(n - 1, w3d.model[n].id);
            assertEquals(1, w3d.model[n].done);
            assertEquals(-n, w3d.model[n].estimate[2 * n - 1]);
            assertEquals(10.0 * n, w3d.model[n].wrss);
            assertEquals("A1 = " + n, w3d.model[n].constraints);
        }
        // Loading is expected to show the modeling results help screen, matched by its title.
        assertTrue(answerer.saw("Step 2.2  Modeling Results | "));
    }

    @Test
    void cancelled_load_or_save_keeps_the_models_and_writes_no_file() throws Exception
    {
        w3d.model[2].wrss = 7.0;
        // No file is queued, so both actions run as cancelled, and wrss must keep the 7.0 set
        // above.
        dialog_answerer.edt(() -> w3d.menuModelLoad_actionPerformed(null));
        dialog_answerer.edt(() -> w3d.menuModelSave_actionPerformed(null));
        assertEquals(7.0, w3d.model[2].wrss);
        // delete answers whether the chooser's default file was written
        assertFalse(new File("model.dat").delete());
    }

    @Test
    void model_file_holding_another_class_is_refused() throws Exception
    {
        // one class that the stream resolves but is no model, and one that it refuses to resolve
        for (Object other : new Object[] {new java.util.Date(), new DefaultBoundedRangeModel()})
        {
            File f = File.createTempFile("other", ".dat");
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
            out.writeObject(other);
            out.close();
            answerer.seen.clear();
            load(f);
            // The message names the class, so a failure shows which of the two objects was
            // accepted.
            assertTrue(answerer.saw("Error reading model file"), other.getClass().getName());
        }
    }
}
