// Stand-in for the app's backend server: HTTP on loopback at backend.properties' base_url, AES/ECB bodies with its protocol_key, BaseRe envelope {code, msg, data}.
package stand.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer implements AutoCloseable {
    /**
     * Each Robolectric sandbox loads its own copy of this class. A thread of this name holds the
     * running server; a start from another copy interrupts it, which stops that server and frees the port.
     */
    private static final String HOLDER = "backend-stand-in";
    private static BackendServer instance;

    public final String baseUrl;
    public final Store store;
    private final SecretKeySpec key;
    private final Map<String, Routes.Route> routes;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Thread holder;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts the server, or returns the one running. */
    public static synchronized BackendServer start() {
        if (instance != null && instance.holder.isAlive()) {
            return instance;
        }
        try {
            for (Thread other : Thread.getAllStackTraces().keySet()) {
                if (HOLDER.equals(other.getName())) {
                    other.interrupt();
                    other.join(5000);
                }
            }
            Properties settings = new Properties();
            try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend.properties")) {
                settings.load(in);
            }
            instance = new BackendServer(settings);
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    private BackendServer(Properties settings) throws IOException {
        baseUrl = settings.getProperty("base_url");
        key = new SecretKeySpec(settings.getProperty("protocol_key").getBytes(StandardCharsets.US_ASCII), "AES");
        store = new Store(baseUrl);
        routes = Routes.table(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, HOLDER + "-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        holder = new Thread(() -> {
            try {
                new CountDownLatch(1).await();
            } catch (InterruptedException e) {
                http.stop(0);
                executor.shutdownNow();
            }
        }, HOLDER);
        holder.setDaemon(true);
        holder.start();
    }

    @Override
    public void close() {
        holder.interrupt();
        try {
            holder.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Answers one endpoint in-process for a user, as over HTTP (another phone of this JVM); a failure throws. */
    public Object call(String path, Store.User user, JsonObject params) {
        Routes.Req req = new Routes.Req(params, new HashMap<>());
        req.user = user;
        synchronized (store) {
            return routes.get(path).handle(req);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.file(path.substring("/files/".length()));
                }
                String type = URLConnection.guessContentTypeFromName(path);
                reply(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type, file == null ? new byte[0] : file);
                return;
            }
            if (path.equals(Routes.PAY_PAGE)) {
                reply(ex, 200, "text/html; charset=utf-8", payPage(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Routes.Route route = routes.get(path);
            if (route == null) {
                reply(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            JsonObject params = new JsonObject();
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, files);
            } else if (body.length > 0) {
                params = JsonParser.parseString(new String(crypt(Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Routes.Req req = new Routes.Req(params, files);
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    if (!Routes.OPEN.contains(path)) {
                        req.user = store.byToken(ex.getRequestHeaders().getFirst("Authorization"));
                    }
                    data = route.handle(req);
                    store.notifyAll();
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "success");
                envelope.add("data", gson.toJsonTree(data));
            } catch (Store.Fail f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("msg", f.getMessage());
            }
            reply(ex, 200, "application/json; charset=utf-8", crypt(Cipher.ENCRYPT_MODE, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8)));
        } catch (Throwable e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] crypt(int mode, byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher.doFinal(bytes);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    /** The file parts of a multipart/form-data body, by field name. */
    private static void multipart(byte[] body, String type, Map<String, byte[]> files) {
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher m = name.matcher(headers);
            if (headers.contains("filename=") && m.find()) {
                files.put(m.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The web checkout page: the order and whether it is paid. Nothing on it pays. */
    private String payPage(String query) {
        synchronized (store) {
            Store.Order order = null;
            if (query != null && query.startsWith("orderId=")) {
                order = store.orders.get(Long.parseLong(query.substring("orderId=".length())));
            }
            if (order == null) {
                return "<html><body><p>No such order.</p></body></html>";
            }
            return "<html><body><h3>Order " + order.orderId + "</h3><p>" + order.goods.get("name").getAsString() + " - "
                    + order.goods.get("price").getAsString() + " " + order.goods.get("currencyType").getAsString()
                    + "</p><p>Pay type: " + order.payType + "</p><p>Status: " + (order.paid ? "paid" : "unpaid")
                    + "</p></body></html>";
        }
    }
}
