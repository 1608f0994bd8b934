/*
 * Stand-in for the remote config server, which can't be had here. For GET /zo/?i=CODE&... it
 * answers 200 with the file CODE.txt of its folder (the config's lines) and 404 when there is
 * none; any other path it serves as a file from that folder, such as the promo image.
 * Start: java stubs/configserver/ConfigServer.java PORT FOLDER
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ConfigServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Config server on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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
}
