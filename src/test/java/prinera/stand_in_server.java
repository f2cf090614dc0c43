package prinera;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import server.site_server;

/**
 * Runs the stand-in server of stubs/ in this JVM on a free port and points the program's HTTP
 * requests at it through the proxy settings.
 */
class stand_in_server
{
    static HttpServer start() throws IOException
    {
        HttpServer s = site_server.start(0, new File("stubs/server/hosts"));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
        return s;
    }
}
