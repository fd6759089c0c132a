package com.lorradex.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside servers: the log stats collector and the app's API server.
 * Records each request's path and body in order and answers {"code":0,"msg":"recorded N"}.
 */
public class StubServer {
    private final List<String[]> records = new ArrayList<>();
    private final HttpServer server;

    /** Starts on 127.0.0.1 at the port (0: a free one). */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int count;
            synchronized (records) {
                records.add(new String[]{exchange.getRequestURI().getPath(), body});
                count = records.size();
            }
            byte[] answer = ("{\"code\":0,\"msg\":\"recorded " + count + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Waits up to ms for count records, then gives the {path, body} records so far. */
    public List<String[]> await(int count, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private int size() {
        synchronized (records) {
            return records.size();
        }
    }

    public void stop() {
        server.stop(0);
    }
}
