/*
 * Saves and loads data sets through main_window's file menu handlers, feeding each file chooser
 * from answerer.files; with nothing queued, the chooser is cancelled. In the files used here, a
 * first line gives the error type and a second line follows it, then one row per point with time,
 * value and optional variance. A file without those two lines makes the program ask for them in
 * dialogs. A file with no variance column sends the user to the variance panel of its type.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * DATA > Data Files > Save Data Set and Load Data Set.
 */
class data_files_test extends window_test
{
    @BeforeEach
    void forget()
    {
        // Cleared before each test so that saw reports only this test's dialogs.
        answerer.seen.clear();
    }

    static File file(String text) throws Exception
    {
        File f = File.createTempFile("data", ".txt");
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    static void load(File f) throws Exception
    {
        answerer.files.add(f);
        dialog_answerer.edt(() -> w3d.menuDataLoad_actionPerformed(null));
    }

    @Test
    void saved_data_set_loads_back_the_same() throws Exception
    {
        dialog_answerer.edt(() -> w3d.menuDataSample2_actionPerformed(null));
        // Changed from the example's value before saving, so the round trip proves the file
        // carries error_known.
        w3d.input.error_known = 2;
        double[] times = Arrays.copyOf(w3d.input.times, 20);
        double[] points = Arrays.copyOf(w3d.input.points, 20);
        double[] variances = Arrays.copyOf(w3d.input.variances, 20);
        File f = File.createTempFile("saved", ".txt");
        answerer.files.add(f);
        dialog_answerer.edt(() -> w3d.menuDataSave_actionPerformed(null));

        load(f);
        assertFalse(answerer.saw("Error reading") || answerer.saw("Error writing"), answerer.seen.toString());
        assertEquals(20, w3d.input.npoints);
        assertEquals(6, w3d.input.error_type);
        assertEquals(2, w3d.input.error_known);
        assertArrayEquals(times, Arrays.copyOf(w3d.input.times, 20));
        assertArrayEquals(points, Arrays.copyOf(w3d.input.points, 20));
        assertArrayEquals(variances, Arrays.copyOf(w3d.input.variances, 20));
        assertSame(w3d.model_display_all, w3d.contentPane.getComponent(0));
    }

    @Test
    void cancelled_load_or_save_keeps_the_data_and_writes_no_file() throws Exception
    {
        dialog_answerer.edt(() -> w3d.menuDataSample1_actionPerformed(null));
        answerer.seen.clear();
        // Nothing is queued, so both the load chooser and the save chooser are cancelled.
        dialog_answerer.edt(() -> w3d.menuDataLoad_actionPerformed(null));
        dialog_answerer.edt(() -> w3d.menuDataSave_actionPerformed(null));
        assertEquals(20, w3d.input.npoints);
        assertFalse(answerer.saw("W3PRINERA Error"), answerer.seen.toString());
        // delete answers whether the chooser's default file was written
        assertFalse(new File("input.txt").delete());
    }

    @Test
    void file_without_its_error_lines_asks_for_them() throws Exception
    {
        // Answers the two dialogs that ask for the missing lines.
        answerer.on(error_known_dialog.class, d -> {
            d.type2.setSelected(true);
            d.okbtn.doClick();
        });
        answerer.on(error_type_dialog.class, d -> {
            d.type4.setSelected(true);
            d.okbtn.doClick();
        });
        load(file("0 10 1\n1 20 2\n"));
        assertTrue(answerer.saw("Error Information | ") && answerer.saw("Type of Error? | "));
        assertEquals(2, w3d.input.error_known);
        assertEquals(4, w3d.input.error_type);
        assertEquals(2, w3d.input.npoints);
        // The third column is kept as the variance of each point: 2.0 for the second.
        assertEquals(2.0, w3d.input.variances[1]);
    }

    @Test
    void file_with_two_columns_shows_the_variance_panel_of_its_type() throws Exception
    {
        load(file("3\nA\n0 10\n1 20\n"));
        assertEquals(2, w3d.input.npoints);
        // With no variance column, type 3 opens its panel to compute the variances.
        assertSame(w3d.enter_data5_3, w3d.contentPane.getComponent(0));
    }

    @Test
    void unreadable_file_or_unknown_error_type_is_reported() throws Exception
    {
        // A file that does not exist is reported, not thrown.
        load(new File("no such file.txt"));
        assertTrue(answerer.saw("Error reading data file"));
        answerer.seen.clear();
        // Type 8 lies outside types 1 to 7 and is reported as a read error.
        load(file("8\nA\n0 10 1\n"));
        assertTrue(answerer.saw("Error reading data file"));
    }
}
