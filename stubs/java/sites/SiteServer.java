// Stand-in for the three web sites the app reads (www.astrology-zodiac-signs.com,
// www.newsnow.co.uk and ftr.fivefilters.org), which cannot be reached here: one small HTTP server
// on 127.0.0.1:80 that answers each by the Host header. The hosts file stubs/hosts, given to the
// JVM with -Djdk.net.hosts.file, points the three names at it.
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SiteServer {

    private static HttpServer server;

    /** Starts the server once; a server already listening on the port is taken as this one. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        // The full-text feed fetches pages from this same server, so one thread is not enough.
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", SiteServer::handle);
        server.start();
    }

    /** Stops the server, as when the sites are down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String[] answer;
        try {
            if (host.equals("www.astrology-zodiac-signs.com")) {
                answer = AstrologySite.answer(path);
            } else if (host.equals("www.newsnow.co.uk")) {
                answer = NewsSite.answer(path, query);
            } else if (host.equals("ftr.fivefilters.org") && path.equals("/makefulltextfeed.php")) {
                answer = FullTextFeed.answer(query);
            } else {
                answer = null;
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "<html><body><h1>404 Not Found</h1></body></html>" : answer[1])
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer == null ? "text/html" : answer[0]) + "; charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An HTML answer: the page type and the page. */
    static String[] html(String title, String content) {
        return new String[]{"text/html", "<!DOCTYPE html><html><head><title>" + title + "</title></head><body>"
                + "<header><nav><a href=\"/\">Home</a> | <a href=\"/news/\">News</a> | <a href=\"/about/\">About</a></nav></header>"
                + "<main>" + content + "</main><footer><p>&copy; " + title + "</p></footer></body></html>"};
    }

    /** The lines of a data file beside these classes, comments and blank lines left out. */
    static List<String[]> data(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                SiteServer.class.getResourceAsStream("/sites/" + name), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
