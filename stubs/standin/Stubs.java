package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-ins for the outside servers the program calls, for local runs and tests only (not part of the program).
 * Each one listens on 127.0.0.1 on the port that its setting in application.yml names and answers from its input.
 * Run: java -cp ... standin.Stubs   (bash stubs/start.sh does it and then starts the program)
 */
public final class Stubs {

    private static boolean started;

    private Stubs() {
    }

    /** Starts every stand-in once per JVM. */
    public static synchronized void startAll() throws IOException {
        if (started) {
            return;
        }
        IdCardStub.start(18081);
        WeChatPayStub.start(18082);
        PinganPayStub.start(18083);
        FaceLivenessStub.start(18084);
        QuotaStub.start(18085);
        ExpressStub.start(18086);
        SignDeviceStub.start(18087);
        CustomsStub.start(18088);
        started = true;
    }

    public static void main(String[] args) throws Exception {
        startAll();
        System.out.println("stand-ins running on 127.0.0.1");
        Thread.currentThread().join();
    }

    /**
     * An HTTP server on 127.0.0.1:port with one handler per path. While another process holds the port (a stand-in
     * of another run), a background thread keeps trying and takes the port over when it is free.
     */
    static void serve(int port, Map<String, HttpHandler> handlers) throws IOException {
        try {
            start(port, handlers);
        } catch (BindException e) {
            Thread retry = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(200);
                        start(port, handlers);
                        return;
                    } catch (BindException busy) {
                        // still held by the other run
                    } catch (Exception other) {
                        return;
                    }
                }
            });
            retry.setDaemon(true);
            retry.start();
        }
    }

    private static void start(int port, Map<String, HttpHandler> handlers) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handlers.forEach(server::createContext);
        server.start();
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The fields of an application/x-www-form-urlencoded text. */
    static Map<String, String> form(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void reply(HttpExchange ex, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
