package prinera;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Tests that share one main window for their class, its dialogs answered by one answerer.
 */
abstract class window_test
{
    static dialog_answerer answerer;
    static main_window w3d;

    @BeforeAll
    static void open_window() throws Exception
    {
        answerer = dialog_answerer.start_answering();
        w3d = answerer.open_window();
        answerer.seen.clear();
    }

    @AfterAll
    static void close_window() throws Exception
    {
        answerer.stop_answering();
        dialog_answerer.edt(() -> w3d.dispose());
    }
}
