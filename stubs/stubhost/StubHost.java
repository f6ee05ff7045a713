/*
 * Stand-in for the hosts that can't be had here: the catalogue host (content.example) and the
 * YouTube pages. It serves the files under stubs/web on this machine's loopback, and sends every
 * https URL of this JVM to it: https://HOST/PATH?QUERY is read from stubs/web/HOST/PATH/QUERY
 * (the system property stubhost.root names another folder). Tests and the start command call
 * start(); stop() makes the hosts unreachable.
 */
package stubhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubHost {
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Path file = Paths.get(System.getProperty("stubhost.root", "stubs/web") + exchange.getRequestURI().getRawPath() + (query == null ? "" : "/" + query));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        // The port is kept in a system property: the URL factory is set once a JVM, and Robolectric
        // may load this class again in another sandbox.
        System.setProperty("stubhost.port", String.valueOf(server.getAddress().getPort()));
        if (System.getProperty("stubhost.installed") == null) {
            System.setProperty("stubhost.installed", "true");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String query = u.getQuery() == null ? "" : "/" + u.getQuery();
                    return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(),
                            Integer.getInteger("stubhost.port"), "/" + u.getHost() + u.getPath() + query).openConnection();
                }
            });
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
