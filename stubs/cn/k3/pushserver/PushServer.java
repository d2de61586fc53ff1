// Stand-in for the publisher's push server (not rebuilt): a small in-process HTTP server on a
// loopback port, used by the start and the tests. Runs under Robolectric (CipherUtil/KeyCodec
// use android.util.Base64).
package cn.k3.pushserver;

import cn.k3.gamesdk.push.net.crypto.CipherUtil;
import cn.k3.gamesdk.push.net.crypto.KeyCodec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushServer {

    private final String appId;
    private final String appKey;

    // guarded by "this"
    private final Map<String, String> deviceIds = new HashMap<>();      // package\nchannel\ntoken -> device id
    private final Map<String, Set<Integer>> tags = new HashMap<>();     // device id -> tags
    private final List<JSONObject> reports = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    private HttpServer server;
    private ExecutorService executor;

    public PushServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "push-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The decrypted /push/report requests it accepted, in order. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The tags bound to a device id (empty if none or unknown). */
    public synchronized Set<Integer> tags(String deviceId) {
        Set<Integer> set = tags.get(deviceId);
        return set == null ? new LinkedHashSet<>() : new LinkedHashSet<>(set);
    }

    /** Every request it got, as raw path plus "?query" when there is one, in order. */
    public synchronized List<String> paths() {
        return new ArrayList<>(paths);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            synchronized (this) {
                paths.add(query == null ? path : path + "?" + query);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String answer;
            switch (path) {
                case "/push/register":
                case "/push/report":
                case "/push/tag/bind":
                case "/push/tag/unbind":
                    answer = push(path, new String(body, StandardCharsets.UTF_8));
                    break;
                default:
                    answer = answer(0, "ok", null);
            }
            send(exchange, answer);
        } catch (Exception e) {
            try {
                send(exchange, "{\"code\":500,\"msg\":" + JSONObject.quote("服务器错误：" + e) + "}");
            } catch (IOException ignored) {
                // the answer had already gone out
            }
        } finally {
            exchange.close();
        }
    }

    private String push(String path, String body) throws Exception {
        JSONObject request;
        try {
            Map<String, String> form = parseForm(body);
            String key = KeyCodec.decode(form.get("ts"));
            request = new JSONObject(CipherUtil.decrypt(key, form.get("p")));
        } catch (Exception e) {
            return answer(1, "请求数据无法解密：" + e, null);
        }
        if (!appId.equals(request.optString("app_id")) || !appKey.equals(request.optString("app_key"))) {
            return answer(2, "app_id或app_key错误", null);
        }
        switch (path) {
            case "/push/register": {
                String triple = request.optString("package_name") + "\n" + request.optString("push_channel")
                        + "\n" + request.optString("channel_device_id");
                String deviceId;
                synchronized (this) {
                    deviceId = deviceIds.computeIfAbsent(triple, t -> UUID.randomUUID().toString());
                }
                return answer(0, "ok", new JSONObject().put("device_id", deviceId));
            }
            case "/push/report":
                synchronized (this) {
                    reports.add(request);
                }
                return answer(0, "ok", null);
            default: { // /push/tag/bind, /push/tag/unbind
                String deviceId = request.optString("device_id");
                JSONArray arr = request.optJSONArray("tags");
                synchronized (this) {
                    if (!deviceIds.containsValue(deviceId)) {
                        return answer(3, "设备不存在", null);
                    }
                    Set<Integer> set = tags.computeIfAbsent(deviceId, d -> new LinkedHashSet<>());
                    for (int i = 0; arr != null && i < arr.length(); i++) {
                        if (path.endsWith("/unbind")) {
                            set.remove(arr.getInt(i));
                        } else {
                            set.add(arr.getInt(i));
                        }
                    }
                }
                return answer(0, "ok", null);
            }
        }
    }

    /** {"code":…,"msg":…,"data":{"d":…,"ts":…}}, data encrypted with a fresh key; no data if null. */
    private static String answer(int code, String msg, JSONObject data) throws Exception {
        JSONObject answer = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) {
            String key = randomKey();
            answer.put("data", new JSONObject()
                    .put("d", CipherUtil.encrypt(key, data.toString()))
                    .put("ts", KeyCodec.encode(key)));
        }
        return answer.toString();
    }

    /** p=…&ts=…: each value was URL-encoded by the SDK and again by Volley, so decode it twice. */
    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                String value = URLDecoder.decode(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"), "UTF-8");
                form.put(name, value);
            }
        }
        if (form.get("p") == null || form.get("ts") == null) {
            throw new IllegalArgumentException("p或ts缺失");
        }
        return form;
    }

    /** A fresh 16-character AES key. */
    private static String randomKey() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
