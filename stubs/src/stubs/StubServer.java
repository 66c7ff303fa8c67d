/*
 * STAND-IN: the app's API server can't be had, so this small working replacement serves the calls
 * that LoginService and MySelfService make. Its seed data is stubs/data.json, kept in memory while
 * it runs. Start: see README.md.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** One call: its JSON body and its caller's token. */
    public interface Route {
        Object handle(StubServer server, JsonObject body, String token) throws StubError;
    }

    /** A refused call: answered with code 1 and this message. */
    public static class StubError extends Exception {
        public StubError(String message) {
            super(message);
        }
    }

    public final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StubServer(String dataFile) throws Exception {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        // Each area's calls:
        GoodsRoutes.register(this);
        SettingsRoutes.register(this);
        MePageRoutes.register(this);
        LoginRoutes.register(this);
        OrderRoutes.register(this);
        EarningsRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The rows of a table whose field has this value. */
    public List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The first row of a table whose field has this value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The signed-in user of this token; refuses the call without one. */
    public JsonObject user(String token) throws StubError {
        JsonObject user = token == null || token.isEmpty() ? null : find("users", "token", token);
        if (user == null) throw new StubError("请先登录");
        return user;
    }

    public static String str(JsonObject body, String name) {
        JsonElement v = body.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    public int start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws java.io.IOException {
        JsonObject answer = new JsonObject();
        // Paths are /api/<bizid>/<call>.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/[^/]+", "");
        Route route = routes.get(path);
        int status = 200;
        if (route == null) {
            status = 404;
        } else {
            try {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                String text = bytes.toString(StandardCharsets.UTF_8);
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                Object data = route.handle(this, body, exchange.getRequestHeaders().getFirst("token"));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", new Gson().toJsonTree(data));
            } catch (StubError e) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", e.getMessage());
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/data.json";
        System.out.println("stub server on http://127.0.0.1:" + new StubServer(data).start(port));
    }
}
