// Stand-in for the developer's web site (developer-site.example): serves the other-apps page and the
// logos beside it from a folder of files, over HTTPS, on 127.0.0.1 only, on free ports. A CONNECT
// relay beside it lets the JVM reach the site's own address through https.proxyHost/https.proxyPort.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;

public final class DeveloperSiteServer {
    public final HttpsServer server;
    public final ServerSocket proxy;

    /**
     * Serves each file under root at its path (root/ourapps/ourapps.html is
     * /ourapps/ourapps.html); any other path answers 404. Every CONNECT to the relay on
     * proxy.getLocalPort() is tunnelled to this server, whatever host it names.
     */
    public DeveloperSiteServer(final File root, SSLContext sslContext) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png")
                            ? "image/png" : "text/html; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                }
            }
        });
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        start(new Runnable() {
            @Override
            public void run() {
                while (!proxy.isClosed()) {
                    try {
                        relay(proxy.accept());
                    } catch (IOException closed) {
                        return;
                    }
                }
            }
        });
    }

    private static void start(Runnable task) {
        Thread thread = new Thread(task, "developer-site");
        thread.setDaemon(true);
        thread.start();
    }

    private void relay(final Socket client) {
        start(new Runnable() {
            @Override
            public void run() {
                try (Socket from = client; Socket to = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
                    // The request's head ends with an empty line; only CONNECT is served.
                    StringBuilder head = new StringBuilder();
                    InputStream in = from.getInputStream();
                    for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                        head.append((char) b);
                    }
                    OutputStream out = from.getOutputStream();
                    if (!head.toString().startsWith("CONNECT ")) {
                        out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        return;
                    }
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    start(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                to.getInputStream().transferTo(from.getOutputStream());
                                from.shutdownOutput();
                            } catch (IOException closed) {
                                // The tunnel is closed from the client's side.
                            }
                        }
                    });
                    in.transferTo(to.getOutputStream());
                } catch (IOException ignored) {
                    // The client or the server closed the tunnel.
                }
            }
        });
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }
}
