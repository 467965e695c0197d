// Not a stand-in itself: the plumbing that the stand-in HTTP servers of this folder (DropboxServer,
// DriveServer, GraphServer, ImageSearchServer) share. It runs a JDK HTTP server on 127.0.0.1 with the
// routes a subclass adds, stops it, names its address, reads a request's query and writes an answer.
package com.gardelia.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StandInServer<S extends StandInServer<S>> {
    private HttpServer server;

    /** Adds the server's routes (its contexts). */
    protected abstract void routes(HttpServer server);

    /** Listens on 127.0.0.1 at port (0: a free one). */
    @SuppressWarnings("unchecked")
    public S start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        routes(server);
        server.start();
        return (S) this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:PORT, where the server listens. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A raw query string's parameters, decoded; a name without "=" has the value "". */
    protected static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    protected static byte[] json(Object value) {
        return new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    /** Answers status with body, of the given type (an empty body is sent as none). */
    protected static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
