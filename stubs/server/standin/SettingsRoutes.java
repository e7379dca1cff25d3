// Stand-in for the watch platform's server (a server that commands the watches): per-watch settings kept
// as sent and returned by the get-calls (SOS, class time, alarms, timers, contacts, Wi-Fi, apps, fences).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(PlatformServer s) {
        s.on("GET", "app-api/sos/get-sos", c -> c.data().sos);
        s.on("POST", "app-api/sos/save-sos", c -> {
            c.data().sos = c.json().has("sosList") ? c.json().getAsJsonArray("sosList") : new JsonArray();
            c.changed("SOS_REMIND", "SET_SOS");
            return null;
        });

        // Class time: a list, or the old protocol's one "disturbInfo" text in the settings record.
        list(s, "disturb", "get-disturb", "disturbs", d -> d.disturbs);
        s.on("POST", "app-api/disturb/save-disturb", c -> {
            if (c.data().disturbs.size() >= 8) throw new Call.Fail(Call.CLASS_LIMIT, "at most 8 periods");
            return add(c, c.data().disturbs, "ADD_SILENCE_TIME", true);
        });
        s.on("POST", "app-api/disturb/update-disturb", c -> update(c, c.data().disturbs, "EDIT_SILENCE_TIME"));
        s.on("DELETE", "app-api/disturb/del-disturb", c -> delete(c, c.data().disturbs, "DEL_SILENCE_TIME"));
        enable(s, "app-api/disturb/disturb-enable", "disturbStatus", d -> d.disturbs, "ENABLE_SILENCE_TIME", "DISABLE_SILENCE_TIME");
        s.on("POST", "app-api/disturb/set-disturb", c -> {
            c.data().settings.add("disturbInfo", c.json().get("disturbInfo"));
            c.changed("WATCH_SET_CHANGE", "EDIT_SILENCE_TIME");
            return null;
        });

        // Alarms: the old protocol's calls keep the same list.
        list(s, "alarm", "get-alarm", "alarms", d -> d.alarms);
        for (String old : new String[]{"", "-old"}) {
            s.on("POST", "app-api/alarm/save" + old + "-alarm", c -> add(c, c.data().alarms, "ADD_ALARM", true));
            s.on("POST", "app-api/alarm/update" + old + "-alarm", c -> update(c, c.data().alarms, "EDIT_ALARM"));
            s.on("DELETE", "app-api/alarm/del" + old + "-alarm", c -> delete(c, c.data().alarms, "DEL_ALARM"));
            enable(s, "app-api/alarm/alarm" + old + "-enable", "alarmStatus", d -> d.alarms, "ENABLE_ALARM", "DISABLE_ALARM");
        }

        // Power timer: a list, or the old protocol's one timer in the settings record.
        list(s, "bootup", "get-boot-off", "bootoffs", d -> d.bootoffs);
        s.on("POST", "app-api/bootup/save-boot-off", c -> add(c, c.data().bootoffs, "ADD_BOOT_OFF", true));
        s.on("POST", "app-api/bootup/update-boot-off", c -> update(c, c.data().bootoffs, "EDIT_BOOT_OFF"));
        s.on("DELETE", "app-api/bootup/del-boot-off", c -> delete(c, c.data().bootoffs, "DEL_BOOT_OFF"));
        enable(s, "app-api/bootup/boot-off-enable", "bootOffStatus", d -> d.bootoffs, "ENABLE_BOOT_OFF", "DISABLE_BOOT_OFF");
        s.on("POST", "app-api/bootup/set-old-boot-up", c -> {
            for (String key : new String[]{"bootUpStatus", "beginBootUp", "endBootUp"}) {
                c.data().settings.add(key, c.json().get(key));
            }
            c.changed("WATCH_SET_CHANGE", "EDIT_BOOT_OFF");
            return null;
        });

        // Contacts: the members come from the bindings; the entries added here are editable
        // (type 1) and listed by the kind the app sent (0 family, 1 friend, 2 classmate, other).
        s.on("GET", "app-api/phone-book/get-phone-book-list", c -> {
            Platform.WatchData d = c.data();
            JsonArray family = new JsonArray();
            JsonArray friends = new JsonArray();
            JsonArray classmates = new JsonArray();
            JsonArray others = new JsonArray();
            for (Platform.Binding b : d.bindings) {
                JsonObject o = new JsonObject();
                o.addProperty("id", b.id);
                o.addProperty("type", 0);
                o.addProperty("relation", String.valueOf(b.relation));
                o.addProperty("relationName", b.name);
                o.addProperty("mobile", b.phone == null ? b.account.mobile : b.phone);
                o.addProperty("headImg", b.account.headImg);
                family.add(o);
            }
            for (JsonObject contact : d.phoneBook) {
                JsonObject o = contact.deepCopy();
                o.addProperty("type", 1);
                String kind = Platform.str(contact, "type");
                // The family rows show relationName, the friend rows studentName and avatar.
                o.addProperty("relationName", Platform.str(contact, "otherNickName"));
                o.addProperty("studentName", Platform.str(contact, "otherNickName"));
                o.addProperty("avatar", Platform.str(contact, "headImg"));
                ("0".equals(kind) ? family : "1".equals(kind) ? friends : "2".equals(kind) ? classmates : others).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("bindParentList", family);
            o.add("phoneBookList", others);
            o.add("friendList", friends);
            o.add("classmateList", classmates);
            return o;
        });
        s.on("POST", "app-api/phone-book/add-phone-book", c -> add(c, c.data().phoneBook, "ADD_PHONE_BOOK", false));
        s.on("POST", "app-api/phone-book/update-phone-book", c -> update(c, c.data().phoneBook, "EDIT_PHONE_BOOK"));
        s.on("DELETE", "app-api/phone-book/del-phone-book", c -> delete(c, c.data().phoneBook, "DEL_PHONE_BOOK"));

        // Wi-Fi networks the app gives the watch; wifiStatus comes from the watch (WatchDoor).
        s.on("GET", "app-api/wifi/list", c -> c.data().wifis.toArray());
        s.on("POST", "app-api/wifi/add", c -> add(c, c.data().wifis, "ADD_WIFI", false));
        s.on("DELETE", "app-api/wifi/del", c -> {
            for (String id : c.qAll("ids")) c.data().wifis.remove(Long.parseLong(id));
            c.changed("WATCH_SET_CHANGE", "DEL_WIFI");
            return null;
        });
        // The watch answers a scan with its WIFI_LIST push to the account that asked.
        s.on("GET", "app-api/wifi/near-wifi", c -> {
            Platform.Watch w = c.online();
            w.commands.add("wifi/near-wifi");
            JsonObject body = new JsonObject();
            body.add("wifis", w.nearWifi.toArray());
            c.p.push(c.account(), "WIFI_LIST", body);
            return null;
        });

        // The watch's apps (reported through WatchDoor) and the times each may be used.
        s.on("GET", "app-api/app-status/list", c -> c.data().apps.toArray());
        s.on("GET", "app-api/app-status/detail", c -> {
            Platform.WatchData d = c.data();
            int appId = c.qInt("deviceAppId", 0);
            JsonObject app = app(d, appId);
            JsonArray configs = new JsonArray();
            for (JsonObject config : d.appConfigs) {
                if (config.get("deviceAppId").getAsInt() == appId) configs.add(config);
            }
            JsonObject o = new JsonObject();
            o.addProperty("enable", app == null || app.get("enable").getAsBoolean());
            o.add("appStatusConfigs", configs);
            return o;
        });
        s.on("POST", "app-api/app-status/set-app-status", c -> {
            JsonObject app = app(c.data(), c.integer("deviceAppId", 0));
            if (app == null) throw new Call.Fail(Call.NOT_FOUND, "no such app");
            app.addProperty("enable", c.bool("status"));
            c.changed("WATCH_SET_CHANGE", "SET_APP_STATUS");
            return null;
        });
        enable(s, "app-api/app-status/set-config-status", "status", d -> d.appConfigs, "SET_APP_STATUS_CONFIG", "SET_APP_STATUS_CONFIG");
        s.on("POST", "app-api/app-status/add-config", c -> add(c, c.data().appConfigs, "ADD_APP_STATUS_CONFIG", true));
        s.on("POST", "app-api/app-status/update-config", c -> update(c, c.data().appConfigs, "UPDATE_APP_STATUS_CONFIG"));
        s.on("DELETE", "app-api/app-status/del-app-status-config", c -> delete(c, c.data().appConfigs, "DEL_APP_STATUS_CONFIG"));

        // Fences: the list itself is "data"; three calls answer the BaseResponse shape.
        s.on("GET", "app-api/fence/get-fence-list", c -> c.data().fences.toArray());
        s.on("POST", "app-api/fence/save-fence", c -> {
            JsonObject fence = c.json();
            fence.addProperty("createTime", Platform.dateTime(System.currentTimeMillis()));
            fence.addProperty("studentId", c.data().baby.get("id").getAsLong());
            return fenceChanged(c, c.data().fences.add(clean(fence)), "ADD_FENCE");
        });
        s.on("POST", "app-api/fence/update-fence", c -> fenceChanged(c, update(c, c.data().fences, null), "UPDATE_FENCE"));
        s.on("POST", "app-api/fence/set-fence-status", c -> update(c, c.data().fences, null));
        s.on("DELETE", "app-api/fence/del-fence", c -> {
            JsonObject fence = c.data().fences.find(Long.parseLong(c.q("id")));
            delete(c, c.data().fences, null);
            return fenceChanged(c, fence, "DEL_FENCE");
        });

        // The account's own switches: push sound/vibration, and which messages it keeps.
        s.on("GET", "app-api/notify/get-notify-config", c -> c.account().notifyConfig);
        s.on("POST", "app-api/notify/save-notify-config", c -> {
            c.account().notifyConfig = clean(c.json());
            return null;
        });
        s.on("GET", "app-api/msg/get-msg-config", c -> c.account().msgConfig());
        s.on("POST", "app-api/msg/save-msg-config", c -> {
            for (Map.Entry<String, JsonElement> e : clean(c.json()).entrySet()) {
                c.account().msgConfig().add(e.getKey(), e.getValue());
            }
            return null;
        });
    }

    /** GET app-api/<area>/<get> answers {"<key>": [...]} with the watch's list. */
    private static void list(PlatformServer s, String area, String get, String key,
                             Function<Platform.WatchData, Platform.Items> items) {
        s.on("GET", "app-api/" + area + "/" + get, c -> {
            JsonObject o = new JsonObject();
            o.add(key, items.apply(c.data()).toArray());
            return o;
        });
    }

    /** A new entry as sent; a switchable one (alarm, period, timer) is on unless it says otherwise. */
    private static Object add(Call c, Platform.Items items, String operateType, boolean switchable) {
        JsonObject o = clean(c.json());
        if (switchable && !o.has("enable")) o.addProperty("enable", true);
        items.add(o);
        changed(c, operateType);
        return null;
    }

    /** The entry named by "id" takes every value sent. */
    private static JsonObject update(Call c, Platform.Items items, String operateType) {
        JsonObject o = items.find(Long.parseLong(c.need("id")));
        if (o == null) throw new Call.Fail(Call.NOT_FOUND, "no such entry");
        for (Map.Entry<String, JsonElement> e : clean(c.json()).entrySet()) o.add(e.getKey(), e.getValue());
        changed(c, operateType);
        return o;
    }

    private static Object delete(Call c, Platform.Items items, String operateType) {
        if (!items.remove(Long.parseLong(c.q("id")))) throw new Call.Fail(Call.NOT_FOUND, "no such entry");
        changed(c, operateType);
        return null;
    }

    /** Tells the members of a change to the phone book or another setting; a fence (null) is told by fenceChanged. */
    private static void changed(Call c, String operateType) {
        if (operateType != null) c.changed(operateType.contains("PHONE_BOOK") ? "PHONE_BOOK" : "WATCH_SET_CHANGE", operateType);
    }

    /** {"id", "<switch>": true/false} turns one entry on or off. */
    private static void enable(PlatformServer s, String path, String sent, Function<Platform.WatchData, Platform.Items> items,
                               String on, String off) {
        s.on("POST", path, c -> {
            JsonObject o = items.apply(c.data()).find(Long.parseLong(c.need("id")));
            if (o == null) throw new Call.Fail(Call.NOT_FOUND, "no such entry");
            o.addProperty("enable", c.bool(sent));
            c.changed("WATCH_SET_CHANGE", c.bool(sent) ? on : off);
            return null;
        });
    }

    private static JsonObject app(Platform.WatchData d, int deviceAppId) {
        for (JsonObject app : d.apps) {
            if (app.get("deviceAppId").getAsInt() == deviceAppId) return app;
        }
        return null;
    }

    private static Object fenceChanged(Call c, JsonObject fence, String operateType) {
        JsonObject info = new JsonObject();
        info.addProperty("fenceName", fence == null ? "" : Platform.str(fence, "name"));
        c.p.notifyMembers(c.watch(), c.account(), "FENCE_REMIND", operateType, info);
        return null;
    }

    /** What the app sent, less the session values some bodies repeat (token, imei). */
    private static JsonObject clean(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("token");
        copy.remove("imei");
        return copy;
    }
}
