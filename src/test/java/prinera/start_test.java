/*
 * Runs the program's main entry on the event thread while the dialog answerer records every
 * dialog. It then finds the showing main window among all frames. It checks the titles of the two
 * welcome dialogs, leaving out error dialogs, and the menu bar's menus in order.
 */
package prinera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.Test;

class start_test
{
    @Test
    void start_class_opens_the_main_window_with_its_menus_after_two_help_screens() throws Exception
    {
        dialog_answerer answerer = dialog_answerer.start_answering();
        dialog_answerer.edt(() -> w3d_main.main(new String[0]));
        answerer.stop_answering();

        main_window w3d = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof main_window && f.isShowing()) w3d = (main_window) f;
        assertTrue(w3d != null);
        String titles = "";
        for (String s : answerer.seen)
            if (!s.startsWith("W3PRINERA Error")) titles += s.substring(0, s.indexOf(" | ")) + ",";
        assertEquals("Welcome to W3PRINERA,Overview of Using W3PRINERA,", titles);

        String menus = "";
        for (int i = 0; i < w3d.menuBar1.getMenuCount(); i++)
            menus += w3d.menuBar1.getMenu(i).getText() + ",";
        assertEquals("DATA,MODELS,EXPERT SYSTEM,RESULTS,HELP,", menus);
        w3d.dispose();
    }
}
