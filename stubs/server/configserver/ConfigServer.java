// Stand-in for the app's remote config server, written for this project (test scope): it serves
// stubs/server/config.json over HTTP on 127.0.0.1 at a free port.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {
    /** Relative to the working directory (the project root under Maven). */
    private static final String CONFIG_FILE = "stubs/server/config.json";
    private static final String PATH = "/config.json";
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static ConfigServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Read on each request, so edits to the file show at once.
                byte[] body = Files.readAllBytes(Paths.get(CONFIG_FILE));
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return new ConfigServer(server);
    }

    /** The full URL of the config. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
