// Stand-in for the watch platform's server (a server that commands the watches): chat, video calls,
// message centre, parent profile, reports (app-api/chat/*, video/*, msg/*, user/*, report/*).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class ChatRoutes {
    static final String WATCH = "WATCH";
    static final String FAMILY = "FAMILY_CHAT";

    private ChatRoutes() {
    }

    static void register(PlatformServer s) {
        for (String path : new String[]{"app-api/chat/send-msg", "app-api/chat/send-msg-old"}) {
            s.on("POST", path, ChatRoutes::send);
        }
        s.on("GET", "app-api/chat/get-chat-record", c -> {
            Platform.WatchData d = c.data();
            String conversation = FAMILY.equals(c.q("chatType")) ? FAMILY : WATCH;
            List<JsonObject> list = conversation(d, conversation);
            if (!list.isEmpty()) d.chatRead.put(c.account().id + conversation, list.get(0).get("id").getAsLong());
            return c.page(list);
        });
        s.on("GET", "app-api/chat/get-one-chat-record", c -> {
            JsonArray last = new JsonArray();
            for (String conversation : new String[]{WATCH, FAMILY}) {
                List<JsonObject> list = conversation(c.data(), conversation);
                if (!list.isEmpty()) last.add(list.get(0));
            }
            return last;
        });
        s.on("GET", "app-api/chat/un-read-count", c -> {
            Platform.WatchData d = c.data();
            String me = String.valueOf(c.account().id);
            JsonObject o = new JsonObject();
            for (String conversation : new String[]{WATCH, FAMILY}) {
                Long read = d.chatRead.get(c.account().id + conversation);
                int n = 0;
                for (JsonObject m : conversation(d, conversation)) {
                    if (read != null && m.get("id").getAsLong() <= read) break;
                    boolean fromWatch = "WATCH_TO_APP".equals(Platform.str(m, "chatType"));
                    if (conversation.equals(WATCH) ? fromWatch : !me.equals(Platform.str(m, "sender"))) n++;
                }
                o.addProperty(conversation.equals(WATCH) ? "WATCH_TO_APP" : FAMILY, n);
            }
            return o;
        });
        s.on("POST", "app-api/chat/report-one-chat-record", c -> {
            JsonObject m = c.data().chats.find(Long.parseLong(c.need("id")));
            if (m == null) throw new Call.Fail(Call.NOT_FOUND, "no such message");
            m.addProperty("reported", true);
            return null;
        });
        s.on("GET", "app-api/chat/family-list", c -> {
            JsonArray members = new JsonArray();
            for (Platform.Binding b : c.data().bindings) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.account.id);
                o.addProperty("name", b.name);
                o.addProperty("relation", String.valueOf(b.relation));
                o.addProperty("headImg", b.account.headImg);
                members.add(o);
            }
            return members;
        });

        // Video: the app calls the watch (it must be online) and either side hangs up.
        s.on("POST", "app-api/video/start-video", c -> {
            Platform.Watch w = c.online();
            String room = w.call(c.account().name);
            JsonObject o = new JsonObject();
            o.addProperty("imei", w.imei);
            o.addProperty("roomId", room);
            o.addProperty("channelName", w.imei + "_" + room);
            o.addProperty("fromToken", "rtc-" + room + "-" + c.account().id);
            o.addProperty("fromUid", String.valueOf(c.account().id));
            o.addProperty("deviceOs", w.os);
            return o;
        });
        s.on("POST", "app-api/video/end-video", c -> {
            c.watch().endCall(c.q("roomId"));
            return null;
        });

        // The message centre, per account: the watch's news, and bind applications and results.
        s.on("GET", "app-api/msg/get-msg-record", c -> {
            String imei = c.header("imei");
            List<JsonObject> list = new ArrayList<>();
            for (Platform.Message m : newestFirst(c.account().messages)) {
                // Waiting applications of this account come from get-apply-msg-record instead.
                if ("CHILD_EXAMINE_BIND_BEFORE".equals(m.operateType)) continue;
                boolean bindNews = m.operateType.endsWith("EXAMINE_BIND") || m.operateType.equals("APPLY_BIND_WATCH");
                if (imei == null || imei.isEmpty() || imei.equals(m.imei) || bindNews) {
                    m.read = true;
                    list.add(m.toJson());
                }
            }
            return c.page(list);
        });
        s.on("GET", "app-api/msg/get-apply-msg-record", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Platform.Message m : newestFirst(c.account().messages)) {
                if (m.msgType.equals(c.q("msgType")) && m.operateType.equals(c.q("operateType"))) {
                    m.read = true;
                    list.add(m.toJson());
                }
            }
            return c.page(list);
        });
        s.on("GET", "app-api/msg/un-read-count", c -> {
            int n = 0;
            for (Platform.Message m : c.account().messages) {
                if (!m.read) n++;
            }
            return n;
        });

        s.on("GET", "app-api/user/get-parent-info", c -> {
            Platform.Account a = c.account();
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("registerDay", (int) ((System.currentTimeMillis() - a.registered) / 86400000L) + 1);
            o.addProperty("nickName", a.nickName);
            o.addProperty("mobile", a.mobile);
            o.addProperty("mail", a.mail);
            o.addProperty("headImg", a.headImg);
            o.addProperty("sex", a.sex);
            return o;
        });
        s.on("POST", "app-api/user/update-parent-info", c -> {
            Platform.Account a = c.account();
            if (c.json().has("nickName")) a.nickName = c.str("nickName");
            if (c.json().has("headImg")) a.headImg = c.str("headImg");
            a.sex = c.integer("sex", a.sex);
            return null;
        });
        s.on("POST", "app-api/report/create", c -> null);
    }

    /** The app's text or voice (base64) to the watch or the family group. */
    private static Object send(Call c) {
        Platform.Watch w = c.watch();
        Platform.Binding me = w.binding(c.account());
        String chatType = c.need("chatType");
        JsonObject m = new JsonObject();
        m.addProperty("imei", w.imei);
        m.addProperty("chatType", chatType);
        m.addProperty("msgType", c.need("msgType"));
        m.addProperty("nickName", me.name);
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("sender", String.valueOf(c.account().id));
        m.addProperty("headImg", c.account().headImg);
        if ("VOICE".equals(c.str("msgType"))) {
            byte[] voice = Base64.getMimeDecoder().decode(c.need("msgData"));
            m.addProperty("mediaUrl", c.p.saveFile(voice, "audio/amr", ".amr"));
            m.addProperty("mediaLength", c.integer("mediaLength", 0));
        } else {
            m.addProperty("txtContent", c.need("msgData"));
        }
        w.data.chats.add(m);
        if (FAMILY.equals(chatType)) c.p.pushAll(w, c.account(), "CHAT", pushBody(m));
        return m;
    }

    /** A chat message as the CHAT push carries it. */
    static JsonObject pushBody(JsonObject m) {
        JsonObject body = m.deepCopy();
        body.addProperty("pushTimestamp", m.get("createTime").getAsLong());
        return body;
    }

    /** The watch chat (app to watch and back) or the family group, newest first. */
    static List<JsonObject> conversation(Platform.WatchData d, String conversation) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Platform.newestFirst(d.chats)) {
            boolean family = FAMILY.equals(Platform.str(m, "chatType"));
            if (family == FAMILY.equals(conversation)) out.add(m);
        }
        return out;
    }

    private static List<Platform.Message> newestFirst(List<Platform.Message> messages) {
        List<Platform.Message> out = new ArrayList<>(messages);
        out.sort((a, b) -> b.createTime != a.createTime ? Long.compare(b.createTime, a.createTime) : Long.compare(b.id, a.id));
        return out;
    }
}
