// Stand-in for the office back end (the service hub the app calls): a small HTTP server on
// 127.0.0.1 that answers the app's calls from an in-memory store loaded from seed.json.
// Calls are grouped in one file per part (CoreHandlers, TaskHandlers, ...); each part file
// registers its handlers here by path, or by module/type pair for the get-data path.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {

    private static final Logger LOG = Logger.getLogger(StubServer.class.getName());

    /** The path of the calls that carry {module, type, data}. */
    public static final String GET_DATA = "/sh-portlet/service-hub/get-data";
    public static final String HUB = "/sh-portlet/service-hub/";
    public static final String SESSION_COOKIE = "JSESSIONID";

    /**
     * The part files. Each is loaded if present and must have a public static
     * {@code register(StubServer)} method; a missing one is skipped, so parts can be added one by one.
     */
    private static final String[] PARTS = {
        "stubserver.CoreHandlers",
        "stubserver.TaskHandlers",
        "stubserver.CalendarHandlers",
        "stubserver.DocumentHandlers",
        "stubserver.SearchStatisticsHandlers",
        "stubserver.DashboardContactHandlers",
        "stubserver.ReflectDutyCommandHandlers",
    };

    /** Answers one call. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Handler> paths = new ConcurrentHashMap<>();
    private final Map<String, Handler> dataTypes = new ConcurrentHashMap<>();
    private final Store store;
    private final HttpServer http;

    public StubServer(int port, JSONObject seed) throws IOException {
        this.store = new Store(seed);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.setExecutor(Executors.newFixedThreadPool(8));
        this.http.createContext("/", this::serve);
        path(GET_DATA, this::dispatchGetData);
        for (String part : PARTS) {
            try {
                Class.forName(part).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // That part has no file yet.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot register " + part, e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = port();
        StubServer server = new StubServer(port, loadSeed());
        server.start();
        System.out.println("Stub server listening on http://127.0.0.1:" + server.getPort()
                + " (type 127.0.0.1:" + server.getPort() + " in the login screen's host field)");
    }

    /** The port: system property stub.port, else environment STUB_PORT, else 8080. */
    public static int port() {
        String value = System.getProperty("stub.port");
        if (value == null || value.isEmpty()) {
            value = System.getenv("STUB_PORT");
        }
        return value == null || value.isEmpty() ? 8080 : Integer.parseInt(value.trim());
    }

    /**
     * The seed: the file named by system property stub.seed, else seed.json on the class path,
     * else stubs/src/main/resources/stubserver/seed.json under the working directory.
     */
    public static JSONObject loadSeed() throws IOException {
        String file = System.getProperty("stub.seed");
        if (file != null && !file.isEmpty()) {
            return new JSONObject(Files.readString(Paths.get(file), StandardCharsets.UTF_8));
        }
        JSONObject seed = readSeed("seed.json");
        if (seed == null) {
            throw new FileNotFoundException("seed.json");
        }
        return seed;
    }

    /**
     * The seed file of that name: stubserver/name on the class path, else the file under
     * stubs/src/main/resources/stubserver of the working directory; null if neither is there.
     */
    private static JSONObject readSeed(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in != null) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        Path path = Paths.get("stubs", "src", "main", "resources", "stubserver", name);
        return Files.exists(path) ? new JSONObject(Files.readString(path, StandardCharsets.UTF_8)) : null;
    }

    /** A part's own seed file (e.g. "seed-task.json", found as readSeed finds it), empty if none. */
    public static JSONObject partSeed(String name) {
        try {
            JSONObject seed = readSeed(name);
            return seed == null ? new JSONObject() : seed;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of a path, e.g. "/sh-portlet/service-hub/login". */
    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** Whether a part registered earlier already answers the path. */
    public boolean hasPath(String path) {
        return paths.containsKey(path);
    }

    /** Registers the handler of a get-data module/type pair, e.g. ("01", "010001"). */
    public void getData(String module, String type, Handler handler) {
        dataTypes.put(module + "/" + type, handler);
    }

    private Reply dispatchGetData(Request request) throws Exception {
        String key = request.body().optString("module") + "/" + request.body().optString("type");
        Handler handler = dataTypes.get(key);
        if (handler == null) {
            return Reply.notFound();
        }
        return handler.handle(request);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            Handler handler = paths.get(path);
            if (handler == null) {
                reply = Reply.notFound();
            } else {
                reply = handler.handle(new Request(this, exchange, readBody(exchange)));
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Call " + path + " failed", e);
            reply = Reply.status(500, "{\"code\":-1,\"status\":-1,\"message\":\"server error\"}");
        }
        LOG.fine(() -> exchange.getRequestMethod() + " " + path);
        if (reply.sessionId != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + reply.sessionId + "; Path=/");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] bytes = reply.body;
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------------------------------

    /** One call: the JSON body, the {module, type, data} parts, the credentials and session. */
    public static final class Request {
        private final StubServer server;
        private final HttpExchange exchange;
        private final JSONObject body;
        private final String authUser;
        private final String authPassword;
        private final String sessionId;

        Request(StubServer server, HttpExchange exchange, String text) {
            this.server = server;
            this.exchange = exchange;
            JSONObject parsed;
            try {
                parsed = text == null || text.isBlank() ? new JSONObject() : new JSONObject(text);
            } catch (RuntimeException e) {
                parsed = new JSONObject();
            }
            this.body = parsed;
            String user = null;
            String password = null;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
                String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                user = colon < 0 ? decoded : decoded.substring(0, colon);
                password = colon < 0 ? "" : decoded.substring(colon + 1);
            }
            this.authUser = user;
            this.authPassword = password;
            String session = null;
            List<String> cookies = exchange.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String header : cookies) {
                    for (String cookie : header.split(";")) {
                        String c = cookie.trim();
                        if (c.startsWith(SESSION_COOKIE + "=")) {
                            session = c.substring(SESSION_COOKIE.length() + 1);
                        }
                    }
                }
            }
            this.sessionId = session;
        }

        public JSONObject body() {
            return body;
        }

        /** A parameter of the address's query, or null. */
        public String query(String name) {
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
            return null;
        }

        /** The "data" object of a get-data call (empty if none). */
        public JSONObject data() {
            JSONObject data = body.optJSONObject("data");
            return data == null ? new JSONObject() : data;
        }

        public String authUser() {
            return authUser;
        }

        public String authPassword() {
            return authPassword;
        }

        public String sessionId() {
            return sessionId;
        }

        public Store store() {
            return server.store;
        }

        /** The address the app used to reach this server, e.g. "http://127.0.0.1:8080". */
        public String baseUrl() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + server.getPort());
        }

        /**
         * The user making the call: the one of a logged-in session, else the one whose stored
         * name and password match the basic authentication. Null if neither.
         */
        public JSONObject user() {
            Store store = server.store;
            String fromSession = sessionId == null ? null : store.sessionUser(sessionId);
            if (fromSession != null) {
                JSONObject user = store.findUser(fromSession);
                if (user != null && (authUser == null || authUser.equalsIgnoreCase(fromSession))) {
                    return user;
                }
            }
            return store.checkPassword(authUser, authPassword);
        }
    }

    /** What a call answers: JSON text with a status, and a session cookie to set if any. */
    public static final class Reply {
        private final int status;
        private final byte[] body;
        private final String contentType;
        private String sessionId;

        private Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply json(JSONObject json) {
            return new Reply(200, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        public static Reply bytes(byte[] data, String contentType) {
            return new Reply(200, data, contentType);
        }

        public static Reply status(int status, String text) {
            return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        public static Reply notFound() {
            return status(404, "{\"code\":-1,\"status\":-1,\"message\":\"not found\"}");
        }

        /** A reply {"code": code, "status": code, "message": message}. */
        public static Reply code(int code, String message) {
            return json(result(code, message));
        }

        /** The reply to a call without a valid session: code -1. */
        public static Reply invalidSession() {
            return code(-1, "Phiên đăng nhập không hợp lệ");
        }

        /** Also sets the session cookie on the app's side. */
        public Reply withSession(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }

    /** {"code": code, "status": code, "message": message}, to add "data" to. */
    public static JSONObject result(int code, String message) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("status", code);
        json.put("message", message);
        return json;
    }

    // ---- helpers for lists -------------------------------------------------------------------

    /** Whether one of the fields of the item contains the keywords (case-insensitive); blank matches all. */
    public static boolean matches(JSONObject item, String keywords, String... fields) {
        if (keywords == null || keywords.isBlank()) {
            return true;
        }
        String needle = keywords.trim().toLowerCase(Locale.ROOT);
        for (String field : fields) {
            Object value = item.opt(field);
            if (value != null && value != JSONObject.NULL
                    && String.valueOf(value).toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /** The items of a collection that pass the filter, as copies. */
    public static List<JSONObject> select(JSONArray collection, Predicate<JSONObject> filter) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < collection.length(); i++) {
            JSONObject item = collection.optJSONObject(i);
            if (item != null && filter.test(item)) {
                result.add(new JSONObject(item.toMap()));
            }
        }
        return result;
    }

    /**
     * One page of the items: rowPerPage items of page numPage (counted from 1) when the data
     * carries them, else start/end indexes when it carries those, else all.
     */
    public static List<JSONObject> page(List<JSONObject> items, JSONObject data) {
        int from = 0;
        int to = items.size();
        if (data.has("rowPerPage")) {
            int rows = Math.max(1, data.optInt("rowPerPage", items.size()));
            int pageNumber = Math.max(1, data.optInt("numPage", 1));
            from = (pageNumber - 1) * rows;
            to = from + rows;
        } else if (data.has("start") && data.has("end")) {
            from = Math.max(0, data.optInt("start"));
            to = data.optInt("end");
        }
        from = Math.min(from, items.size());
        to = Math.max(from, Math.min(to, items.size()));
        return new ArrayList<>(items.subList(from, to));
    }
}
