/*
 * Stand-in for the app's backend (not the real server): a small HTTP server on this machine that
 * takes the app's JSON POSTs, keeps what is posted per uid and answers {"result":"1"} to a
 * well-formed request, {"result":"0"} to one that lacks a required field or has an invalid value.
 * Chat: chat/send keeps a message for the uid c_to, chat/receive hands the uid's kept messages
 * over once.
 * Start it with `mvn -B test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.args="8089 1.1"`.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** Each endpoint's required fields; a field named "name:int" must hold a whole number. */
    static final Map<String, String[]> ENDPOINTS = new HashMap<>();

    static {
        ENDPOINTS.put("app/version", new String[] {"version"});
        ENDPOINTS.put("user/profile", new String[] {"uid", "sex:int", "wear_way:int"});
        ENDPOINTS.put("user/birthday", new String[] {"uid", "birthday"});
        ENDPOINTS.put("chat/send", new String[] {"uid", "c_to", "c_message"});
        ENDPOINTS.put("chat/receive", new String[] {"uid"});
        ENDPOINTS.put("health/blood_pressure", new String[] {"uid", "systolic:int", "diastolic:int", "heart_rate:int"});
        ENDPOINTS.put("health/offline_blood_pressure", new String[] {"uid", "systolic:int", "diastolic:int", "heart_rate:int"});
        ENDPOINTS.put("health/offline_heart_rate", new String[] {"uid", "heart_rate:int", "ecg"});
        ENDPOINTS.put("health/config", new String[] {"uid", "cycle_length:int", "cycle_params"});
        ENDPOINTS.put("health/heart_rate", new String[] {"uid", "heart_rate"});
        ENDPOINTS.put("health/upload", new String[] {"uid", "measure_type", "heart_rate:int", "systolic:int", "diastolic:int"});
        ENDPOINTS.put("health/complete", new String[] {"uid", "measure_type"});
    }

    private final HttpServer server;
    private final String latestVersion;
    /** endpoint -> uid -> what was posted. */
    private final Map<String, Map<String, List<JSONObject>>> store = new HashMap<>();

    public BackendServer(int port, String latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app's "server_url" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What was posted to an endpoint for a uid, oldest first. */
    public synchronized List<JSONObject> posted(String endpoint, String uid) {
        return store.getOrDefault(endpoint, new HashMap<>()).getOrDefault(uid, new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        String reply;
        try {
            reply = answer(endpoint, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString();
        } catch (Exception e) {
            reply = "{\"result\":\"0\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        int status = reply.contains("result") ? 200 : 404;
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String endpoint, JSONObject body) throws Exception {
        String[] required = ENDPOINTS.get(endpoint);
        if (required == null) {
            return new JSONObject();
        }
        for (String field : required) {
            String[] parts = field.split(":");
            String value = body.optString(parts[0]);
            if (value.isEmpty() || (parts.length > 1 && !value.matches("-?[0-9]+"))) {
                return new JSONObject().put("result", "0");
            }
        }
        if (endpoint.equals("app/version")) {
            return versionReply(body.getString("version"));
        }
        if (endpoint.equals("chat/receive")) {
            List<JSONObject> pending = store.computeIfAbsent("chat", k -> new HashMap<>()).remove(body.getString("uid"));
            return new JSONObject().put("result", "1").put("messages", new JSONArray(pending == null ? new ArrayList<>() : pending));
        }
        if (endpoint.equals("chat/send")) {
            // Kept for the receiver; with no user names here the sender is named by its uid.
            body = new JSONObject().put("uid", body.getString("c_to")).put("c_from", body.getString("uid"))
                    .put("c_from_nme", body.getString("uid")).put("c_message", body.getString("c_message"));
            endpoint = "chat";
        }
        store.computeIfAbsent(endpoint, k -> new HashMap<>())
                .computeIfAbsent(body.optString("uid"), k -> new ArrayList<>()).add(body);
        return new JSONObject().put("result", "1");
    }

    private JSONObject versionReply(String appVersion) throws Exception {
        if (compare(latestVersion, appVersion) <= 0) {
            return new JSONObject().put("result", "0");
        }
        return new JSONObject().put("result", "1").put("and_ver", latestVersion)
                .put("app_download_link", url() + "download/" + latestVersion + ".apk")
                .put("update_content_en", "Version " + latestVersion + " is available.")
                .put("update_content_zh_cn", "\u65b0\u7248\u672c " + latestVersion)
                .put("force_update", "0");
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "1.1");
        System.out.println("backend stand-in at " + server.url());
    }
}
