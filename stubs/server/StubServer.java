package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement of the app's servers, which are outside the app (the configuration server, which
 * serves the actual configuration, the sign-in server and the mail server, which serves the
 * mailbox's folders, threads and mails under mail/): an HTTP server on this machine that answers
 * GET /path with the file path of its data directory, or 404; a request's query is not read.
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
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        StubServer server = new StubServer(port, dataDir);
        System.out.println("Serving " + dataDir + " at " + server.getAddress());
    }
}
