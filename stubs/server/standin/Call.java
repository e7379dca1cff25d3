// Stand-in for the watch platform's server (a server that commands the watches): one request as a
// route sees it (who sent it, for which watch, what it carries) and the failures a route answers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

final class Call {
    /** Codes the app's MagicObserver knows, and the stand-in's own for what it does not. */
    static final int TOKEN_INVALID = 401;
    static final int NO_PERMISSION = 403;
    static final int SIGNED_IN_ELSEWHERE = 1004003006;
    static final int ALREADY_BOUND = 1004010002;
    static final int REPEAT_APPLICATION = 1004010003;
    static final int TARGET_OFFLINE = 1004010011;
    static final int HAS_ADMIN = 1004010012;
    static final int WATCH_OFFLINE = 1006001001;
    static final int CLASS_LIMIT = 1006008001;
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;
    static final int WRONG_PASSWORD = 1004001000;
    static final int ACCOUNT_EXISTS = 1004001001;
    static final int WRONG_CODE = 1004001002;
    static final int NO_ACCOUNT = 1004001003;
    static final int NO_WATCH = 1004010001;

    final Platform p;
    final PlatformServer.Request request;
    Platform.Token token;
    private JsonObject json;

    Call(Platform p, PlatformServer.Request request) {
        this.p = p;
        this.request = request;
    }

    // ---------------------------------------------------------------- what was sent

    JsonObject json() {
        if (json == null) {
            JsonElement e = request.body.trim().isEmpty() ? null : JsonParser.parseString(request.body);
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    String str(String key) {
        return Platform.str(json(), key);
    }

    /** A body value that must be there. */
    String need(String key) {
        String v = str(key);
        if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, key + " missing");
        return v;
    }

    int integer(String key, int otherwise) {
        String v = str(key);
        return v == null || v.isEmpty() ? otherwise : (int) Double.parseDouble(v);
    }

    boolean bool(String key) {
        return Boolean.parseBoolean(str(key));
    }

    String q(String name) {
        List<String> v = request.query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> qAll(String name) {
        List<String> v = request.query.get(name);
        return v == null ? List.of() : v;
    }

    int qInt(String name, int otherwise) {
        String v = q(name);
        return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
    }

    String header(String name) {
        return request.header(name);
    }

    /** The page that pageNo and pageSize ask for, of records given newest first: {"list": [...], "total": n}. */
    JsonObject page(List<JsonObject> newestFirst) {
        int pageSize = qInt("pageSize", 20);
        JsonArray list = new JsonArray();
        int from = Math.max(0, (qInt("pageNo", 1) - 1) * pageSize);
        for (int i = from; i < newestFirst.size() && i < from + pageSize; i++) list.add(newestFirst.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", newestFirst.size());
        return o;
    }

    /** The records between beginCreateTime and endCreateTime, newest first. */
    List<JsonObject> between(Platform.Items items) {
        return Platform.between(items, q("beginCreateTime"), q("endCreateTime"));
    }

    // ---------------------------------------------------------------- who and which watch

    Platform.Account account() {
        return token.account;
    }

    /** The watch named by the imei header, else by the token; the account must be bound to it. */
    Platform.Watch watch() {
        return watch(null);
    }

    Platform.Watch watch(String imei) {
        if (imei == null || imei.isEmpty()) imei = header("imei");
        if (imei == null || imei.isEmpty()) imei = token.imei;
        Platform.Watch w = p.watches.get(imei);
        if (w == null || w.binding(account()) == null) throw new Fail(NO_PERMISSION, "no operate permission");
        return w;
    }

    Platform.WatchData data() {
        return watch().data;
    }

    /** The current watch, which must be online to take a command. */
    Platform.Watch online() {
        Platform.Watch w = watch();
        if (!w.online) throw new Fail(WATCH_OFFLINE, "watch offline");
        return w;
    }

    Platform.Watch adminWatch() {
        Platform.Watch w = watch();
        if (!w.isAdmin(account())) throw new Fail(NO_PERMISSION, "no operate permission");
        return w;
    }

    /** Records that a member changed a watch setting, in the message centre of every member. */
    void changed(String msgType, String operateType) {
        p.notifyMembers(watch(), account(), msgType, operateType, null);
    }

    /** A failure answered as {"code": code, "msg": msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer outside the usual envelope. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
