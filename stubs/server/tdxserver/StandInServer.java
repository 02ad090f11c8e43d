// Stand-in for the app's backend (the tops-openapi flight/insurance services, the login and
// SMS-code endpoints, the media server, the page-log collector, the hotel platform and the
// cruise pages), which can't be had here. It keeps its state in memory, seeded from data.json
// beside it, and does the real work of each operation on that state.
// Run by itself: java tdxserver.StandInServer [port]  (default 8380, the app's default address).
package tdxserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** What an operation refuses with: resultCode and reason. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** One envelope operation: the request object and the signed-in account give the response object. */
    public interface Operation {
        JsonObject run(JsonObject request, JsonObject account);
    }

    /** A plain HTTP endpoint: the query string and body give the response body. */
    public interface Endpoint {
        byte[] serve(Map<String, String> query, byte[] body, HttpExchange exchange) throws IOException;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final File DIR = new File(System.getProperty("tdx.server.dir", "stubs/server"));

    private static StandInServer shared;

    final Map<String, Operation> operations = new HashMap<String, Operation>();
    final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();
    private final HttpServer http;
    private JsonObject data;

    public StandInServer(int port) throws IOException {
        reset();
        Operations.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server the tests share, on the port of tdx.server (the app reads that address once per JVM). */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(java.net.URI.create(System.getProperty("tdx.server")).getPort());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8380);
        System.out.println("stand-in backend on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The state: the data file as loaded, changed by every operation since. */
    public synchronized JsonObject data() {
        return data;
    }

    /** Back to the data files' state: data.json, and the data-*.json of each area beside it. */
    public synchronized void reset() throws IOException {
        data = read(new File(DIR, "data.json"));
        File[] areas = DIR.listFiles((dir, name) -> name.startsWith("data-") && name.endsWith(".json"));
        java.util.Arrays.sort(areas);
        for (File area : areas) {
            for (Map.Entry<String, JsonElement> entry : read(area).entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static JsonObject read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
            .getAsJsonObject();
    }

    void operation(String requestKey, Operation operation) {
        operations.put(requestKey, operation);
    }

    void endpoint(String pathPart, Endpoint endpoint) {
        endpoints.put(pathPart, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] answer;
        int status = 200;
        try {
            Endpoint endpoint = null;
            for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
                if (path.contains(entry.getKey())) {
                    endpoint = entry.getValue();
                    break;
                }
            }
            if (endpoint != null) {
                synchronized (this) {
                    answer = endpoint.serve(query, body, exchange);
                }
            } else if (path.contains("/service/")) {
                String service = path.substring(path.lastIndexOf('/') + 1);
                answer = envelope(service, new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                answer = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        if (answer == null) {
            status = 404;
            answer = new byte[0];
        }
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /**
     * {"requestMetaInfo":{…},"XRequest":{…}} → {"responseMetaInfo":{resultCode,reason},"XResponse":{…}};
     * the operation registered as "service:XRequest" (service = the path's last part, e.g. international)
     * comes before the one registered as "XRequest".
     */
    String envelope(String service, String body) {
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        String key = null;
        for (String name : root.keySet()) {
            if (!name.equals("requestMetaInfo")) {
                key = name;
            }
        }
        JsonObject answer = new JsonObject();
        JsonObject meta = new JsonObject();
        answer.add("responseMetaInfo", meta);
        try {
            Operation operation = operations.containsKey(service + ":" + key)
                ? operations.get(service + ":" + key) : operations.get(key);
            if (operation == null) {
                throw new Refusal("9404", "不支持的请求 " + key);
            }
            JsonObject request = root.has(key) && root.get(key).isJsonObject() ? root.getAsJsonObject(key) : new JsonObject();
            JsonObject response;
            synchronized (this) {
                response = operation.run(request, signedAccount(root.getAsJsonObject("requestMetaInfo")));
            }
            meta.addProperty("resultCode", "0");
            // no reason on success (ActivityTuibao and the insurance order take any reason as an error)
            answer.add(key.replaceAll("Request$", "Response"), response);
        } catch (Refusal refusal) {
            meta.addProperty("resultCode", refusal.code);
            meta.addProperty("reason", refusal.getMessage());
        }
        return GSON.toJson(answer);
    }

    /** The account whose sign code signed the request: MD5 of the signCode, timeStamp and userName. */
    JsonObject signedAccount(JsonObject meta) {
        if (meta == null) {
            throw new Refusal("9001", "缺少请求信息");
        }
        String userName = string(meta, "userName");
        JsonObject account = Data.find(data.getAsJsonArray("accounts"), "apiUserName", userName);
        if (account == null) {
            throw new Refusal("9001", "用户不存在");
        }
        String expected = md5("tzOpenapisignCode" + string(account, "apiSignCode") + "timeStamp"
            + string(meta, "timeStamp") + "userName" + userName + "tzOpenapi");
        if (!expected.equalsIgnoreCase(string(meta, "signCode"))) {
            throw new Refusal("9002", "签名验证失败");
        }
        return account;
    }

    static String string(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
