package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the app's servers, which are outside the app (the configuration server, which
 * serves the actual configuration, the sign-in server and the mail server, which serves the
 * mailbox's folders, threads and mails under mail/): an HTTP server on this machine that answers
 * GET /path with the file path of its data directory, or 404. A folder's file (mail/folder/) is
 * answered as the page that the query asks for: its threads and its messages, each listed greatest
 * id first, from offset on, at most limit of them (all when 0 or not given); other queries are
 * not read.
 * <p>
 * Run: java -cp target/classes server.StubServer [port [data directory]], by default on port 8088
 * (the app's default address, R.string.config_server_url) with stubs/data. Tests and StartApp
 * start it on a free port with {@link #start(File)} and point the app's setting at
 * {@link #getAddress()}.
 */
public class StubServer {
    private final HttpServer server;
    private final File dataDir;

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts serving the data directory on a free port.
     */
    public static StubServer start(File dataDir) throws IOException {
        return new StubServer(0, dataDir);
    }

    public String getAddress() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, exchange.getRequestURI().getPath());
        if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            if (exchange.getRequestURI().getPath().startsWith("/mail/folder/")) {
                body = page(new String(body, StandardCharsets.UTF_8), exchange.getRequestURI().getQuery())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /**
     * The folder's JSON with its top-level arrays "threads" and "messages" cut to the query's page.
     */
    private static String page(String json, String query) {
        int offset = 0;
        int limit = 0;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue[0].equals("offset")) {
                offset = Integer.parseInt(nameValue[1]);
            } else if (nameValue[0].equals("limit")) {
                limit = Integer.parseInt(nameValue[1]);
            }
        }
        StringBuilder page = new StringBuilder();
        List<String> items = null; // the elements of the array being cut, while in it
        String key = null;
        int depth = 0;
        int itemStart = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                int end = i + 1;
                while (json.charAt(end) != '"') {
                    end += json.charAt(end) == '\\' ? 2 : 1;
                }
                if (depth == 1) {
                    key = json.substring(i + 1, end);
                }
                if (items == null) {
                    page.append(json, i, end + 1);
                }
                i = end;
                continue;
            }
            if (items != null && depth == 2 && (c == ',' || c == ']')) {
                String item = json.substring(itemStart, i).trim();
                if (!item.isEmpty()) {
                    items.add(item);
                }
                itemStart = i + 1;
            }
            depth += c == '[' || c == '{' ? 1 : c == ']' || c == '}' ? -1 : 0;
            if (items == null) {
                page.append(c);
                if (c == '[' && depth == 2 && ("threads".equals(key) || "messages".equals(key))) {
                    items = new ArrayList<>();
                    itemStart = i + 1;
                }
            } else if (depth == 1) {
                int from = Math.min(offset, items.size());
                int to = limit == 0 ? items.size() : Math.min(offset + limit, items.size());
                page.append(String.join(",", items.subList(from, to))).append(']');
                items = null;
            }
        }
        return page.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        StubServer server = new StubServer(port, dataDir);
        System.out.println("Serving " + dataDir + " at " + server.getAddress());
    }
}
