package prinera;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class help_test
{
    dialog_answerer answerer = dialog_answerer.start_answering();
    HttpServer server;
    main_window w3d;

    @AfterEach
    void close() throws Exception
    {
        answerer.stop_answering();
        if (w3d != null) dialog_answerer.edt(() -> w3d.dispose());
        if (server != null) server.stop(0);
    }

    @Test
    void help_menu_shows_the_page_from_the_server() throws Exception
    {
        server = stand_in_server.start();
        w3d = answerer.open_window();
        // Forgets the dialogs shown while opening, so saw only matches what the help action
        // showed.
        answerer.seen.clear();
        dialog_answerer.edt(() -> w3d.menuHelpDataFile_actionPerformed(null));
        assertTrue(answerer.saw("Data File Information | Data File Information"), answerer.seen.toString());
    }

    @Test
    void expert_options_menu_item_opens_its_help() throws Exception
    {
        server = stand_in_server.start();
        w3d = answerer.open_window();
        answerer.seen.clear();
        dialog_answerer.edt(() -> w3d.menuExpertOptionsHelp.doClick());
        assertTrue(answerer.saw("Help on Expert System Options | Expert System Options"), answerer.seen.toString());
    }

    @Test
    void help_without_a_server_reports_the_connection_error() throws Exception
    {
        // a proxy port that nothing answers
        HttpServer gone = stand_in_server.start();
        // The proxy properties are left pointing at a port that nothing listens on.
        gone.stop(0);
        w3d = answerer.open_window();
        answerer.seen.clear();
        dialog_answerer.edt(() -> w3d.menuHelpModel_actionPerformed(null));
        assertTrue(answerer.saw("Error connecting to server while getting help files"), answerer.seen.toString());
    }
}
