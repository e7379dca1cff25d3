// Stand-in for the watch platform's server (a server that commands the watches): the state it keeps,
// accounts, sign-in tokens, watches, bindings, applications, messages and pushes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Platform {

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Watch> watches = new LinkedHashMap<>();
    /** The verification code last sent to an account (mail or mobile), and for what. */
    final Map<String, String[]> codes = new HashMap<>();
    final List<Application> applications = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final String baseUrl;
    private long nextId = 1;

    Platform(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    long id() {
        return nextId++;
    }

    // ---------------------------------------------------------------- accounts and tokens

    /** The account signed up under this mail or mobile number, or null. */
    Account account(String name) {
        if (name == null) return null;
        for (Account a : accounts.values()) {
            if (name.equals(a.name) || name.equals(a.mail) || name.equals(a.mobile)) return a;
        }
        return null;
    }

    Account newAccount(String name, String password, boolean byMail) {
        Account a = new Account();
        a.id = id();
        a.name = name;
        if (byMail) a.mail = name; else a.mobile = name;
        a.password = password;
        a.registered = System.currentTimeMillis();
        accounts.put(name, a);
        return a;
    }

    void removeAccount(Account a) {
        accounts.values().remove(a);
        for (Watch w : watches.values()) {
            for (Iterator<Binding> it = w.data.bindings.iterator(); it.hasNext(); ) {
                if (it.next().account == a) it.remove();
            }
        }
        applications.removeIf(ap -> ap.applicant == a);
        tokens.values().removeIf(t -> t.account == a);
    }

    /** The token of one entry of an account's watch list in its current sign-in. */
    String token(Account a, String imei) {
        for (Token t : tokens.values()) {
            if (t.account == a && t.imei.equals(imei) && t.generation == a.generation) return t.value;
        }
        Token t = new Token();
        t.value = UUID.randomUUID().toString().replace("-", "");
        t.account = a;
        t.imei = imei;
        t.generation = a.generation;
        tokens.put(t.value, t);
        return t.value;
    }

    /**
     * What a sign-in, a bind, an unbind or a list call answers: the account id and one entry per
     * bound watch, each with its own token; an account with no watch gets one entry with an empty imei.
     */
    JsonObject watchList(Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("parentId", String.valueOf(a.id));
        JsonArray imeis = new JsonArray();
        for (Watch w : watches.values()) {
            Binding b = w.binding(a);
            if (b != null) imeis.add(entry(a, w, b));
        }
        if (imeis.size() == 0) {
            JsonObject e = new JsonObject();
            e.addProperty("id", 0);
            e.addProperty("imei", "");
            e.addProperty("parentId", String.valueOf(a.id));
            e.addProperty("token", token(a, ""));
            imeis.add(e);
        }
        data.add("imeis", imeis);
        return data;
    }

    private JsonObject entry(Account a, Watch w, Binding b) {
        JsonObject e = new JsonObject();
        e.addProperty("id", b.id);
        e.addProperty("name", b.name);
        e.addProperty("imei", w.imei);
        e.addProperty("relation", String.valueOf(b.relation));
        e.addProperty("tenantId", 1);
        e.addProperty("tenantStatus", true);
        e.addProperty("studentId", String.valueOf(w.data.baby.get("id").getAsLong()));
        e.addProperty("parentId", String.valueOf(a.id));
        e.addProperty("token", token(a, w.imei));
        e.addProperty("func", String.join(",", w.functions));
        JsonArray function = new JsonArray();
        for (String f : w.functions) {
            try {
                function.add(Integer.parseInt(f));
            } catch (NumberFormatException ignored) {
                // only numeric codes go into the number list
            }
        }
        e.add("function", function);
        e.addProperty("babyName", str(w.data.baby, "name"));
        e.addProperty("babyHead", str(w.data.baby, "avatar"));
        e.addProperty("babyPhone", str(w.data.baby, "mobile"));
        e.addProperty("regcode", w.bindCode);
        e.addProperty("version", w.version);
        e.addProperty("deviceModelName", w.model);
        e.addProperty("startUpLogo", w.startUpLogo);
        JsonObject last = w.data.locations.last();
        if (last != null) {
            e.addProperty("lat", str(last, "lat"));
            e.addProperty("lng", str(last, "lng"));
        }
        return e;
    }

    // ---------------------------------------------------------------- watches and bindings

    Watch watchByCode(String code) {
        if (code == null) return null;
        for (Watch w : watches.values()) {
            if (code.equals(w.bindCode) || code.equals(w.imei)) return w;
        }
        return null;
    }

    Binding bind(Watch w, Account a, String name, int relation, String phone) {
        Binding b = new Binding();
        b.id = id();
        b.account = a;
        b.name = name;
        b.relation = relation;
        b.phone = phone;
        b.created = System.currentTimeMillis();
        w.data.bindings.add(b);
        return b;
    }

    /** The admin's record as get-bind-apply-admin-info answers it, or null when the watch has none. */
    JsonObject adminInfo(Watch w) {
        if (w == null || w.data.bindings.isEmpty()) return null;
        Binding b = w.data.bindings.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("imei", w.imei);
        o.addProperty("accountId", b.account.name);
        o.addProperty("mail", b.account.mail == null ? b.account.name : b.account.mail);
        o.addProperty("name", b.name);
        o.addProperty("relation", String.valueOf(b.relation));
        return o;
    }

    // ---------------------------------------------------------------- messages and pushes

    void push(Account a, String title, JsonObject body) {
        a.pushes.add(new PlatformServer.Push(title, body.toString()));
    }

    /** Pushes to every account bound to the watch except the one given. */
    void pushAll(Watch w, Account except, String title, JsonObject body) {
        for (Binding b : w.data.bindings) {
            if (b.account != except) push(b.account, title, body);
        }
    }

    Message message(Account to, String imei, String msgType, String operateType, JsonObject info) {
        Message m = new Message();
        m.id = id();
        m.imei = imei;
        m.msgType = msgType;
        m.operateType = operateType;
        m.info = info;
        m.createTime = System.currentTimeMillis();
        to.messages.add(m);
        return m;
    }

    /**
     * Tells every member of the watch, whose message settings let that kind through, what changed
     * and who changed it.
     */
    void notifyMembers(Watch w, Account actor, String msgType, String operateType, JsonObject extra) {
        String switchName = "WATCH_SET_CHANGE".equals(msgType) ? "watchSetStatus"
                : "FENCE_REMIND".equals(msgType) ? "fenceRemindStatus"
                : "SOS_REMIND".equals(msgType) ? "sosRemindStatus"
                : "PHONE_BOOK".equals(msgType) ? "phoneBookStatus"
                : "LOW_BAT".equals(msgType) ? "lowBatStatus" : null;
        Binding by = actor == null ? null : w.binding(actor);
        for (Binding b : w.data.bindings) {
            if (switchName != null && !b.account.msgConfig().get(switchName).getAsBoolean()) continue;
            JsonObject info = extra == null ? new JsonObject() : extra.deepCopy();
            if (by != null || !info.has("operator")) info.addProperty("operator", by == null ? "" : by.name);
            info.addProperty("babyName", str(w.data.baby, "name"));
            info.addProperty("imei", w.imei);
            message(b.account, w.imei, msgType, operateType, info);
        }
    }

    // ---------------------------------------------------------------- files

    /** Keeps bytes and gives the address this server serves them under. */
    String saveFile(byte[] bytes, String contentType, String extension) {
        String name = id() + extension;
        files.put(name, bytes);
        fileTypes.put(name, contentType);
        return baseUrl + "files/" + name;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The records whose createTime (ms) lies between two times as the app sends them, newest first. */
    static List<JsonObject> between(Items items, String begin, String end) {
        long from = parseTime(begin, Long.MIN_VALUE);
        long to = parseTime(end, Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            long t = o.get("createTime").getAsLong();
            if (t >= from && t <= to) out.add(0, o);
        }
        return out;
    }

    /** "2024-1-20 23:59:59" (month and day may lack their zero), "2024-01-20 23:59" or "2024-01-20". */
    static long parseTime(String s, long otherwise) {
        if (s == null || s.trim().isEmpty()) return otherwise;
        for (String f : new String[]{"y-M-d H:m:s", "y-M-d H:m", "y-M-d"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(f, Locale.US);
                format.setLenient(false);
                return format.parse(s.trim()).getTime();
            } catch (java.text.ParseException ignored) {
                // try the next form
            }
        }
        return otherwise;
    }

    static List<JsonObject> newestFirst(Items items) {
        List<JsonObject> out = new ArrayList<>(items.list());
        java.util.Collections.reverse(out);
        return out;
    }

    static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    // ---------------------------------------------------------------- records

    static final class Account {
        long id;
        String name;
        String mail;
        String mobile;
        String password;
        String nickName;
        String headImg;
        int sex;
        long registered;
        /** Raised by each sign-in: tokens of an older sign-in answer "signed in elsewhere". */
        int generation;
        String appType;
        String deviceToken;
        JsonObject msgConfig;
        JsonObject notifyConfig;
        final List<Message> messages = new ArrayList<>();
        final List<PlatformServer.Push> pushes = new ArrayList<>();

        /** The message-centre switches; all on until the account saves its own. */
        JsonObject msgConfig() {
            if (msgConfig == null) {
                msgConfig = new JsonObject();
                msgConfig.addProperty("id", id);
                msgConfig.addProperty("parentId", id);
                for (String s : new String[]{"watchSetStatus", "lowBatStatus", "fenceRemindStatus", "sosRemindStatus", "phoneBookStatus"}) {
                    msgConfig.addProperty(s, true);
                }
                msgConfig.addProperty("createTime", registered);
            }
            return msgConfig;
        }
    }

    static final class Token {
        String value;
        Account account;
        String imei;
        int generation;
    }

    static final class Binding {
        long id;
        Account account;
        String name;
        int relation;
        String phone;
        long created;
    }

    static final class Application {
        long id;
        Account applicant;
        Watch watch;
        String name;
        int relation;
        String phone;
        /** 0 waiting, 1 agreed, 2 refused. */
        int status;
        Message adminMessage;
        Message applicantMessage;
    }

    static final class Message {
        long id;
        String imei;
        String msgType;
        String operateType;
        JsonObject info;
        long createTime;
        boolean read;

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("imei", imei);
            o.addProperty("msgType", msgType);
            o.addProperty("operateType", operateType);
            o.addProperty("msgInfo", info.toString());
            o.addProperty("createTime", createTime);
            return o;
        }
    }

    /** A watch known to the platform: what it is, and the data that moves with its family. */
    static final class Watch {
        String imei;
        String bindCode;
        String model;
        String version;
        String os = "ADOS";
        /** The address of the start-up logo its maker set, or null. */
        String startUpLogo;
        List<String> functions = new ArrayList<>();
        boolean online = true;
        /** What the app asked the watch to do, in order (e.g. "device/ring"). */
        final List<String> commands = new ArrayList<>();
        /** The networks the watch last saw around it. */
        final Items nearWifi = new Items();
        /** Video calls, app to watch and watch to app. */
        final Items calls = new Items();
        WatchData data;

        Binding binding(Account a) {
            for (Binding b : data.bindings) {
                if (b.account == a) return b;
            }
            return null;
        }

        boolean isAdmin(Account a) {
            return !data.bindings.isEmpty() && data.bindings.get(0).account == a;
        }

        /** A new video call from an account or the watch itself; answers its room id. */
        String call(String from) {
            JsonObject call = calls.add(new JsonObject());
            String room = "room" + call.get("id").getAsLong();
            call.addProperty("roomId", room);
            call.addProperty("from", from);
            call.addProperty("state", "calling");
            return room;
        }

        void endCall(String roomId) {
            for (JsonObject call : calls) {
                if (str(call, "roomId").equals(roomId)) call.addProperty("state", "ended");
            }
        }
    }

    /** Per watch: its family and everything saved for it or reported by it. */
    static final class WatchData {
        final List<Binding> bindings = new ArrayList<>();
        final JsonObject settings = new JsonObject();
        final JsonObject baby = new JsonObject();
        JsonArray sos = new JsonArray();
        final Items alarms = new Items();
        final Items disturbs = new Items();
        final Items bootoffs = new Items();
        final Items phoneBook = new Items();
        final Items fences = new Items();
        final Items wifis = new Items();
        final Items apps = new Items();
        final Items appConfigs = new Items();
        final Items locations = new Items();
        final Items healths = new Items();
        final Items temperatures = new Items();
        final Items steps = new Items();
        final Items sleeps = new Items();
        final Items ropes = new Items();
        final Items sms = new Items();
        final Items photos = new Items();
        final Items chats = new Items();
        final Items phoneWifi = new Items();
        String ropeMac;
        /** SMS relay: 1 on, 0 off, set by the admin; members subscribe on their own. */
        int smsType;
        final List<Account> smsSubscribers = new ArrayList<>();
        /** Per account and conversation ("WATCH"/"FAMILY_CHAT"): the newest message id read. */
        final Map<String, Long> chatRead = new HashMap<>();
        /** Per fence id: whether the watch was inside at its last location. */
        final Map<Long, Boolean> insideFence = new HashMap<>();

        WatchData(long babyId, String imei) {
            settings.addProperty("imei", imei);
            // The app's own value for "no frequency yet" (LocateFrequencyActivity saves 0 then).
            settings.addProperty("locationFrequency", 0);
            // A new watch's other settings, under every key the app reads: none set yet.
            for (String key : new String[]{"disturbInfo", "beginBootUp", "endBootUp", "lowBatLeft"}) {
                settings.addProperty(key, "");
            }
            for (String key : new String[]{"bootUpStatus", "lowBatLeftStatus", "keyBrd", "stranger", "bluetooth"}) {
                settings.addProperty(key, false);
            }
            settings.addProperty("healthFrequency", 0);
            settings.addProperty("temperatureFrequency", 0);
            baby.addProperty("id", babyId);
            baby.addProperty("name", "");
            baby.addProperty("sex", 0);
        }
    }

    /** A list of JSON records, each given an id when added. */
    static final class Items implements Iterable<JsonObject> {
        private final List<JsonObject> list = new ArrayList<>();
        private long next = 1;

        JsonObject add(JsonObject o) {
            o.addProperty("id", next++);
            list.add(o);
            return o;
        }

        JsonObject find(long id) {
            for (JsonObject o : list) {
                if (o.get("id").getAsLong() == id) return o;
            }
            return null;
        }

        boolean remove(long id) {
            return list.remove(find(id));
        }

        JsonObject last() {
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }

        int size() {
            return list.size();
        }

        List<JsonObject> list() {
            return list;
        }

        JsonArray toArray() {
            JsonArray a = new JsonArray();
            for (JsonObject o : list) a.add(o);
            return a;
        }

        @Override
        public Iterator<JsonObject> iterator() {
            return list.iterator();
        }
    }
}
