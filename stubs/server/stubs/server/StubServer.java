// Stand-in for the app's three servers (stat/config server, Kochava attribution, time server) on 127.0.0.1, for tests and local runs.
package stubs.server;

import app.net.crypto.DesCipher;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    public static final int CODE_SUCCESS = 20000;
    public static final int CODE_FAIL = 40000;

    /** One stat the server accepted: the Stat JSON body and the decrypted Mobile JSON. */
    public static class ReceivedStat {
        public final JsonObject stat;
        public final JsonObject device;

        ReceivedStat(JsonObject stat, JsonObject device) {
            this.stat = stat;
            this.device = device;
        }

        public String event() {
            JsonElement e = stat.get("event");
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        @Override
        public String toString() {
            return "event=" + event() + " device=" + device + " stat=" + stat;
        }
    }

    public final File dataDir;
    /** Kochava device id (or "*" for any device) -> attribution; loaded from attribution.json, editable. */
    public final Map<String, JsonObject> attributions = new ConcurrentHashMap<>();
    public final List<ReceivedStat> stats = Collections.synchronizedList(new ArrayList<ReceivedStat>());
    /** mobile_id -> accepted address. */
    public final Map<String, String> emails = new ConcurrentHashMap<>();
    public final List<String> rejectedEmails = Collections.synchronizedList(new ArrayList<String>());
    /** Kochava device ids asked for attribution, in order. */
    public final List<String> attributionQueries = Collections.synchronizedList(new ArrayList<String>());
    public final AtomicInteger statPosts = new AtomicInteger();
    public final AtomicInteger failedStatPosts = new AtomicInteger();
    public final AtomicInteger shotsServed = new AtomicInteger();
    public final AtomicInteger adShotsServed = new AtomicInteger();
    public final AtomicInteger attributionsServed = new AtomicInteger();
    public final AtomicInteger timesServed = new AtomicInteger();

    private final AtomicInteger failNext = new AtomicInteger();
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Data files from ./stubs/server/data (Maven runs from /work/main). */
    public StubServer() throws IOException {
        this(new File("stubs/server/data"), 0);
    }

    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        Map<String, JsonObject> loaded = gson.fromJson(read("attribution.json"),
                new TypeToken<HashMap<String, JsonObject>>() {}.getType());
        attributions.putAll(loaded);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Points the app's three base addresses at this server (read when the app builds its clients). */
    public void setBaseUrlProperties() {
        System.setProperty("stats.base.url", getBaseUrl());
        System.setProperty("kochava.base.url", getBaseUrl());
        System.setProperty("time.server.url", getBaseUrl());
    }

    /** The next n stat posts get HTTP 500 (with a body) and are not kept. */
    public void failNextStats(int n) {
        failNext.set(n);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals("/rest/v1/stat/collect")) {
                collect(ex, q);
            } else if (method.equals("POST") && path.equals("/rest/v1/email")) {
                email(ex, q);
            } else if (method.equals("GET") && path.equals("/rest/v1/shot")) {
                shotsServed.incrementAndGet();
                // Both shot endpoints ignore the query and the device: each request re-reads the
                // same data file and encrypts it, so an edit to the file shows on the next fetch.
                answer(ex, true, DesCipher.encryptString(read("shot.json")));
            } else if (method.equals("GET") && path.equals("/rest/v1/shot/ad")) {
                adShotsServed.incrementAndGet();
                answer(ex, true, DesCipher.encryptString(read("ad_shot.json")));
            } else if (method.equals("POST") && path.equals("/track/kvquery.php")) {
                kochava(ex);
            } else if (method.equals("GET")) {
                // the JDK server puts its own clock (second precision) in the Date header of every answer
                timesServed.incrementAndGet();
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private void collect(HttpExchange ex, Map<String, String> q) throws IOException {
        statPosts.incrementAndGet();
        String body = body(ex);
        // getAndUpdate returns the count before the decrement and never takes it below zero. After
        // failNextStats(2), the first two posts see 2 and 1 and fail, and the third sees 0 and is
        // kept.
        if (failNext.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0) {
            failedStatPosts.incrementAndGet();
            ex.sendResponseHeaders(500, 2);
            ex.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject device = device(q);
        if (device == null) {
            answer(ex, false, null);
            return;
        }
        stats.add(new ReceivedStat(JsonParser.parseString(body).getAsJsonObject(), device));
        answer(ex, true, null);
    }

    private void email(HttpExchange ex, Map<String, String> q) throws IOException {
        String email = q.get("email");
        JsonObject device = device(q);
        // An address is kept only with a decryptable device, one @, no whitespace and a dot after
        // the @. A rejected address is recorded as text, so a missing one is stored as "null".
        if (device == null || email == null || !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            rejectedEmails.add(String.valueOf(email));
            answer(ex, false, null);
            return;
        }
        emails.put(device.has("mobile_id") ? device.get("mobile_id").getAsString() : "", email);
        answer(ex, true, null);
    }

    private void kochava(HttpExchange ex) throws IOException {
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        String deviceId = req.has("kochava_device_id") ? req.get("kochava_device_id").getAsString() : "";
        attributionQueries.add(deviceId);
        JsonObject data = new JsonObject();
        // A device id with no entry of its own falls back to the "*" entry; with neither, data
        // stays an empty object.
        JsonObject attribution = attributions.containsKey(deviceId) ? attributions.get(deviceId) : attributions.get("*");
        if (req.has("action") && "get_attribution".equals(req.get("action").getAsString()) && attribution != null) {
            data.add("attribution", attribution);
            attributionsServed.incrementAndGet();
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        send(ex, out.toString());
    }

    /** The decrypted Mobile JSON of the `mobile` parameter, or null when it does not decrypt. */
    private JsonObject device(Map<String, String> q) {
        String mobile = q.get("mobile");
        String json = mobile == null ? null : DesCipher.decryptString(mobile);
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    private void answer(HttpExchange ex, boolean success, String content) throws IOException {
        JsonObject dto = new JsonObject();
        dto.addProperty("code", success ? CODE_SUCCESS : CODE_FAIL);
        dto.addProperty("success", success);
        dto.addProperty("content", content == null ? "" : content);
        send(ex, dto.toString());
    }

    private void send(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            // A pair without = gets an empty value, and a repeated key keeps its last value.
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }
}
