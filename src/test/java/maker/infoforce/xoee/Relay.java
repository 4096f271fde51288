package maker.infoforce.xoee;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A server in front of the app's server stand-in, for the replies it never gives: the endpoints
 * a test names answer that test's body (an empty list, say) or fail with an HTTP error; every
 * other request is passed on to the stand-in. It counts the requests of each endpoint. Stored
 * as "urlPath", it is where the app sends its calls.
 */
public final class Relay implements AutoCloseable {

    private final String backend;
    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    /** Passes on to the stand-in at this address (ending in "/"). */
    public Relay(String backend) throws IOException {
        this.backend = backend;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The address to store as "urlPath". */
    public String path() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** PhpFile/{name}.php answers this JSON. */
    public Relay answer(String name, String json) {
        replies.put(name, json);
        return this;
    }

    /** How many requests PhpFile/{name}.php has had. */
    public int count(String name) {
        return counts.computeIfAbsent(name, k -> new AtomicInteger()).get();
    }

    /**
     * Makes PhpFile/{name}.php fail with a server error and opens the screen: it asks again while
     * it is open, and no more once it is destroyed.
     */
    public void assertRetriesEndWith(Class<? extends Activity> type, Intent intent, String name) {
        replies.put(name, "");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        int before = count(name);
        AppRun.waitFor("a retry", 20000, () -> count(name) >= before + 2);
        screen.pause().stop().destroy();
        AppRun.settle(500);
        int asked = count(name);
        AppRun.settle(4000);
        assertEquals(asked, count(name));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String name = path.replaceFirst("^PhpFile/(\\w+)\\.php$", "$1");
        counts.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
        byte[] request = read(exchange.getRequestBody());
        String reply = replies.get(name);
        int status = 200;
        byte[] body;
        if (reply == null) {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend + path).openConnection();
            connection.setRequestMethod(exchange.getRequestMethod());
            if (request.length > 0) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(request);
            }
            status = connection.getResponseCode();
            body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        } else if (reply.isEmpty()) {
            status = 500;
            body = new byte[0];
        } else {
            body = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
