// Stand-in for the program's remote hosts helpserver.example, images.example, assets.example and
// fitting-server.example: one small HTTP server on this machine. The program reaches it when it is
// started with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>, so each request arrives with its
// full URL. Files are answered from <folder>/<host>/<path>; the fitting CGI paths are computed by
// fitting_cgi.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class site_server
{
    /**
     * Starts the server on the given port (0 takes a free one), serving the files below folder.
     */
    public static HttpServer start(int port, final File folder) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File folder) throws IOException
    {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null)
            host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String path = uri.getPath();
        byte[] reply = null;
        String type = "text/plain";

        if (path.startsWith("/prinera/cgi-bin/"))
        {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String text = fitting_cgi.answer(path.substring("/prinera/cgi-bin/".length()), body);
            if (text != null)
                reply = text.getBytes(StandardCharsets.UTF_8);
        }
        else
        {
            File file = new File(new File(folder, host), path);
            if (file.isFile())
            {
                reply = Files.readAllBytes(file.toPath());
                if (path.endsWith(".html")) type = "text/html";
                if (path.endsWith(".gif")) type = "image/gif";
            }
        }

        if (reply == null)
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /**
     * Arguments: the port (default 8080) and the folder of the hosts' files (default
     * stubs/server/hosts).
     */
    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server/hosts");
        start(port, folder);
        System.out.println("site_server on localhost:" + port + " serving " + folder.getAbsolutePath());
    }
}
