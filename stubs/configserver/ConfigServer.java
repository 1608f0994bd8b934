/*
 * Stand-in for the remote config server, which can't be had here. Over HTTPS, for
 * GET /zo/?i=CODE&... it answers 200 with the file CODE.txt of its folder (the config's lines) and
 * 404 when there is none; any other path it serves as a file from that folder, such as the promo
 * image. Its key is in a PKCS12 keystore; the build makes one in target/config-server.p12.
 * A CONNECT proxy leads the app's requests to it, whatever host they name.
 * Start: java stubs/configserver/ConfigServer.java PROXY-PORT FOLDER KEYSTORE PASSWORD
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ConfigServer {

    public static void main(String[] args) throws Exception {
        HttpsServer server = start(0, new File(args[1]), tls(new File(args[2]), args[3].toCharArray()));
        ServerSocket proxy = proxy(Integer.parseInt(args[0]), server.getAddress().getPort());
        System.out.println("Config server behind the HTTPS proxy on port " + proxy.getLocalPort());
    }

    /** TLS that presents the keystore's key and trusts its certificate. */
    public static SSLContext tls(File keystore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    public static HttpsServer start(int port, final File folder, SSLContext tls) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                URI uri = exchange.getRequestURI();
                String name = uri.getPath();
                if (name.equals("/zo/") && uri.getQuery() != null) {
                    for (String parameter : uri.getQuery().split("&")) {
                        if (parameter.startsWith("i=")) {
                            name = parameter.substring(2) + ".txt";
                        }
                    }
                }
                File file = new File(folder, name);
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
        });
        server.start();
        return server;
    }

    /** Answers each CONNECT with a tunnel to the server on this machine's port serverPort. */
    public static ServerSocket proxy(int port, final int serverPort) throws IOException {
        final ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    InputStream request = client.getInputStream();
                    // The request's head ends with an empty line; the client sends nothing more
                    // until it has the answer.
                    for (int last = 0, next = 0; last != 0x0d0a0d0a && next >= 0; last = last << 8 | next) {
                        next = request.read();
                    }
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort);
                    client.getOutputStream().write(
                            "HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    pipe(client, server);
                    pipe(server, client);
                } catch (IOException closed) {
                }
            }
        });
        accepting.setDaemon(true);
        accepting.start();
        return proxy;
    }

    private static void pipe(final Socket from, final Socket to) {
        Thread piping = new Thread(() -> {
            try (Socket closing = to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException closed) {
            }
        });
        piping.setDaemon(true);
        piping.start();
    }
}
