/*
 * Writes each data text to a temp file and reads it through the window's input_data on the event
 * thread. The content pane and the stored data are cleared first. The tests then check the parsed
 * values and which panel read_file put up.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The token-count branches of input_data.read_file.
 */
class input_data_test extends window_test
{
    static boolean read(String text) throws Exception
    {
        File f = File.createTempFile("data", ".txt");
        Files.write(f.toPath(), text.getBytes());
        boolean[] ok = new boolean[1];
        dialog_answerer.edt(() -> {
            w3d.contentPane.removeAll();
            w3d.input.clear_data();
            ok[0] = w3d.input.read_file(f.getAbsolutePath());
        });
        return ok[0];
    }

    @Test
    void error_lines_may_come_anywhere_and_other_token_counts_are_skipped() throws Exception
    {
        // Tab, comma and space separators are all used. The four-token row is expected to be
        // skipped, so the second point is the row at time 2. The single tokens b and 5 set the
        // error fields even though 5 comes last.
        assertTrue(read("0\t10,1\nb\n\n1 20 2 9\n2, 30, 3\n5\n"));
        assertEquals(2, w3d.input.error_known);
        assertEquals(5, w3d.input.error_type);
        assertEquals(2, w3d.input.npoints);
        assertEquals(2.0, w3d.input.times[1]);
        assertEquals(3.0, w3d.input.variances[1]);
        assertEquals(0, w3d.contentPane.getComponentCount());
    }

    @Test
    void a_row_without_its_variance_asks_for_them_though_a_later_row_has_one() throws Exception
    {
        // The two-token first row has no variance, so the variance entry panel is expected even
        // though the next row has one.
        assertTrue(read("4\nA\n0 10\n1 20 2\n"));
        assertEquals(2, w3d.input.npoints);
        assertSame(w3d.enter_data5_4, w3d.contentPane.getComponent(0));
    }
}
