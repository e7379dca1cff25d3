// Stand-in for the watch platform's server (a server that commands the watches): an HTTP server on
// 127.0.0.1 answering every path the app calls; the app reaches it through MagicNet.BASE_URL/PANDA_URL.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PlatformServer {

    /** What a route answers; a plain value becomes the "data" of {"code":0,"msg":"","data":...}. */
    interface Route {
        Object answer(Call c) throws Exception;
    }

    private static PlatformServer shared;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final List<Request> log = new ArrayList<>();
    private Platform platform;

    /** The server of this JVM, started on first use (Robolectric tests share static state). */
    public static synchronized PlatformServer shared() {
        if (shared == null) {
            try {
                shared = new PlatformServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    private PlatformServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        platform = new Platform(url());
        AuthRoutes.register(this);
        WatchRoutes.register(this);
        DeviceRoutes.register(this);
        SettingsRoutes.register(this);
        HealthRoutes.register(this);
        ChatRoutes.register(this);
        FileRoutes.register(this);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets every account, watch, message and logged request. */
    public synchronized void reset() {
        platform = new Platform(url());
        log.clear();
    }

    // ---------------------------------------------------------------- what tests and the launcher use

    /** Makes a watch known to the platform, as its maker would: its bind code, model and function codes. */
    public synchronized WatchDoor addWatch(String imei, String bindCode, String model, String... functions) {
        Platform.Watch w = new Platform.Watch();
        w.imei = imei;
        w.bindCode = bindCode;
        w.model = model;
        w.version = model;
        w.functions.addAll(List.of(functions));
        w.data = new Platform.WatchData(platform.id(), imei);
        platform.watches.put(imei, w);
        return new WatchDoor(this, w);
    }

    /** The door through which a test or the launcher speaks as this watch. */
    public synchronized WatchDoor watch(String imei) {
        Platform.Watch w = platform.watches.get(imei);
        if (w == null) throw new IllegalArgumentException("no watch " + imei);
        return new WatchDoor(this, w);
    }

    /** The verification code last "sent" to this mail or mobile number, or null. */
    public synchronized String lastCode(String account) {
        String[] c = platform.codes.get(account);
        return c == null ? null : c[0];
    }

    /** Hands over (and forgets) the pushes queued for this account: title = type, body = JSON. */
    public synchronized List<Push> pushes(String account) {
        Platform.Account a = platform.account(account);
        if (a == null) return List.of();
        List<Push> out = new ArrayList<>(a.pushes);
        a.pushes.clear();
        return out;
    }

    /** An account that signed up earlier, with its password as the app sends it at sign-up. */
    public synchronized void addAccount(String account, String password) {
        platform.newAccount(account, password, account.contains("@"));
    }

    /** Binds an account to a watch, as the first bind makes the admin. */
    public synchronized void bind(String account, String imei, int relation, String name) {
        Platform.Account a = platform.account(account);
        Platform.Watch w = platform.watches.get(imei);
        if (a == null || w == null) throw new IllegalArgumentException(account + " / " + imei);
        platform.bind(w, a, name, relation, a.mobile);
    }

    /** Every request received on this path (e.g. "app-api/alarm/save-alarm"), oldest first. */
    public synchronized List<Request> received(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : log) {
            if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    /** The last request received on this path, or null. */
    public synchronized Request last(String path) {
        List<Request> r = received(path);
        return r.isEmpty() ? null : r.get(r.size() - 1);
    }

    synchronized Platform platform() {
        return platform;
    }

    // ---------------------------------------------------------------- routing

    /** A path that needs a signed-in account (Authorization: Bearer token). */
    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A path open without a token (sign-in, sign-up, codes, served files). */
    void open(String method, String path, Route route) {
        on(method, path, route);
        open.add(method + " " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        Request r = new Request(ex);
        Object answer;
        synchronized (this) {
            log.add(r);
            answer = answer(r);
        }
        byte[] bytes;
        int status = 200;
        String type = "application/json;charset=utf-8";
        if (answer instanceof Call.Raw) {
            Call.Raw raw = (Call.Raw) answer;
            status = raw.status;
            type = raw.contentType;
            bytes = raw.bytes;
        } else {
            bytes = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(Request r) {
        // Every served file goes to the one route of "files/".
        String key = r.method + " " + (r.path.startsWith("files/") ? "files/" : r.path);
        Route route = routes.get(key);
        if (route == null) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", "no such path: " + key);
            return new Call.Raw(404, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        }
        Call c = new Call(platform, r);
        try {
            if (!open.contains(key)) {
                String auth = r.header("Authorization");
                String value = auth == null ? "" : auth.replaceFirst("^Bearer ?", "");
                c.token = platform.tokens.get(value);
                if (c.token == null || !platform.accounts.containsValue(c.token.account)) {
                    return envelope(Call.TOKEN_INVALID, "token invalid", null);
                }
                if (c.token.generation != c.token.account.generation) {
                    return envelope(Call.SIGNED_IN_ELSEWHERE, "signed in elsewhere", null);
                }
            }
            Object data = route.answer(c);
            if (data instanceof Call.Raw) return data;
            return envelope(0, "", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Call.Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            return envelope(Call.BAD_REQUEST, String.valueOf(e), null);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** One push the platform would send to an account's phone: title = its type, body = JSON. */
    public static final class Push {
        public final String title;
        public final String body;

        Push(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Override
        public String toString() {
            return title + " " + body;
        }
    }

    /** One request as received: method, path (no leading slash), query, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;
        final byte[] raw;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            raw = ex.getRequestBody().readAllBytes();
            String type = header("Content-Type");
            body = type != null && type.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public List<String> query(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }
}
