// Stand-in for the watch platform's server (a server that commands the watches): commands, the settings
// record, SMS relay, photos, location and track (app-api/device/*, photo/*, location/*, location/track).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register(PlatformServer s) {
        s.on("POST", "app-api/device/get-device-list", c -> c.p.watchList(c.account()));
        // The stand-in offers no newer build of the app.
        s.on("GET", "app-api/device/get-app-version", c -> null);

        command(s, "app-api/device/ring", null);
        command(s, "app-api/device/restart", "RESET");
        command(s, "app-api/device/power-off", "POWER_OFF");
        command(s, "app-api/device/monitor", null);
        command(s, "app-api/location/location-now", null);
        s.on("POST", "app-api/device/factory", c -> {
            Platform.Watch w = c.adminWatch();
            if (!w.online) throw new Call.Fail(Call.WATCH_OFFLINE, "watch offline");
            w.commands.add("device/factory");
            c.changed("WATCH_SET_CHANGE", "FACTORY");
            c.p.pushAll(w, c.account(), "FACTORY", new JsonObject());
            w.data = new Platform.WatchData(c.p.id(), w.imei);
            return null;
        });

        s.on("GET", "app-api/device/get-setting", c -> c.data().settings);
        setting(s, "app-api/device/set-dial-status", "keybrdStatus", "keyBrd", "OPEN_DIAL", "CLOSE_DIAL");
        setting(s, "app-api/device/set-stranger-status", "strangerStatus", "stranger", "OPEN_REJECT_CALL", "CLOSE_REJECT_CALL");
        s.on("POST", "app-api/device/set-lowbat-left", c -> {
            JsonObject settings = c.data().settings;
            settings.add("lowBatLeft", c.json().get("lowBatLeft"));
            settings.add("lowBatLeftStatus", c.json().get("lowBatLeftStatus"));
            c.changed("WATCH_SET_CHANGE", "LOW_BAT_LEFT_SET");
            return null;
        });
        s.on("POST", "app-api/location/save-location-frequency", c -> {
            c.data().settings.add("locationFrequency", c.json().get("locationFrequency"));
            c.changed("WATCH_SET_CHANGE", "FREQUENCY");
            return null;
        });
        s.on("GET", "app-api/device/get-card-info", c -> {
            Platform.Watch w = c.watch();
            JsonObject last = w.data.locations.last();
            JsonObject o = new JsonObject();
            o.addProperty("imei", w.imei);
            o.addProperty("bat", last == null ? "" : Platform.str(last, "bat"));
            o.addProperty("isOnline", w.online);
            return o;
        });

        // SMS relay: the admin turns it on for the watch, each member subscribes to it.
        s.on("GET", "app-api/device/get-sms-status", c -> {
            Platform.Watch w = c.watch();
            JsonObject o = new JsonObject();
            o.addProperty("type", w.data.smsType);
            o.addProperty("isAdmin", w.isAdmin(c.account()) ? 1 : 0);
            o.addProperty("smsSubStatus", w.data.smsSubscribers.contains(c.account()));
            return o;
        });
        s.on("POST", "app-api/device/set-sms-status", c -> {
            Platform.Watch w = c.adminWatch();
            w.data.smsType = c.integer("type", 0);
            c.changed("WATCH_SET_CHANGE", w.data.smsType == 1 ? "OPEN_SMS_STATUS" : "CLOSE_SMS_STATUS");
            return null;
        });
        s.on("POST", "app-api/device/sms-sub", c -> {
            Platform.WatchData d = c.data();
            d.smsSubscribers.remove(c.account());
            if (c.bool("smsSubStatus")) d.smsSubscribers.add(c.account());
            c.changed("OTHER", c.bool("smsSubStatus") ? "SMS_SUB" : "CANCAL_SMS_SUB");
            return null;
        });
        s.on("GET", "app-api/device/get-sms-list", c -> {
            Platform.WatchData d = c.data();
            int type = c.qInt("type", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sms : Platform.newestFirst(d.sms)) {
                if ((known(d, Platform.str(sms, "mobile")) ? 1 : 0) == type) list.add(sms);
            }
            return c.page(list);
        });

        // Remote camera: the watch takes the photo later and puts it in through WatchDoor.photo.
        command(s, "app-api/photo/rcapture", null);
        s.on("GET", "app-api/photo/get-photo-record", c -> c.page(Platform.newestFirst(c.watch(c.q("imei")).data.photos)));
        s.on("DELETE", "app-api/photo/del-photo-record", c -> {
            c.data().photos.remove(Long.parseLong(c.q("id")));
            return null;
        });
        s.on("DELETE", "app-api/photo/del-batch-photo-record", c -> {
            for (String id : c.q("ids").split(",")) {
                if (!id.trim().isEmpty()) c.data().photos.remove(Long.parseLong(id.trim()));
            }
            return null;
        });

        s.on("GET", "app-api/location/last-location", c -> c.data().locations.last());
        s.on("GET", "app-api/location/get-track-record", c -> {
            // Newest first, as the app reverses the list to replay it from the day's first point.
            JsonArray track = new JsonArray();
            for (JsonObject o : c.between(c.data().locations)) track.add(trace(o));
            return track;
        });
        s.on("POST", "app-api/location/app-upload-wifi", c -> c.data().phoneWifi.add(c.json()));
        // The old protocol: the token and the imei travel in the body, the answer is {Code, Msg, Data}.
        s.open("POST", "location/track", c -> {
            Platform.Token t = c.p.tokens.get(c.str("token"));
            Platform.Watch w = c.p.watches.get(c.str("imei"));
            JsonObject o = new JsonObject();
            if (t == null || w == null || w.binding(t.account) == null) {
                o.addProperty("Code", -1);
                o.addProperty("Msg", "token invalid");
            } else {
                JsonArray track = new JsonArray();
                List<JsonObject> list = Platform.between(w.data.locations, c.str("starttime"), c.str("endtime"));
                for (int i = list.size() - 1; i >= 0; i--) track.add(trace(list.get(i)));
                o.addProperty("Code", 1);
                o.addProperty("Msg", "");
                o.add("Data", track);
            }
            return new Call.Raw(200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A command the watch must be online to take; the door lists it in WatchDoor.commands(). */
    private static void command(PlatformServer s, String path, String operateType) {
        s.on("POST", path, c -> {
            Platform.Watch w = c.online();
            w.commands.add(path.substring("app-api/".length()) + (c.str("mobile") == null ? "" : " " + c.str("mobile")));
            if (operateType != null) c.changed("WATCH_SET_CHANGE", operateType);
            return null;
        });
    }

    /** A switch kept in the settings record under another name than the one the app sends. */
    private static void setting(PlatformServer s, String path, String sent, String kept, String on, String off) {
        s.on("POST", path, c -> {
            JsonElement v = c.json().get(sent);
            c.data().settings.add(kept, v);
            c.changed("WATCH_SET_CHANGE", v != null && v.getAsBoolean() ? on : off);
            return null;
        });
    }

    /** Whether a number is one the family knows: a member's, a contact's or an SOS number. */
    static boolean known(Platform.WatchData d, String mobile) {
        if (mobile == null) return false;
        for (Platform.Binding b : d.bindings) {
            if (mobile.equals(b.phone) || mobile.equals(b.account.mobile)) return true;
        }
        for (JsonObject contact : d.phoneBook) {
            if (mobile.equals(Platform.str(contact, "mobile"))) return true;
        }
        for (JsonElement sos : d.sos) {
            if (mobile.equals(sos.getAsString())) return true;
        }
        return false;
    }

    /** A reported location as the track lists it (its time in milliseconds, as the app formats it). */
    private static JsonObject trace(JsonObject location) {
        JsonObject o = location.deepCopy();
        o.addProperty("address", Platform.str(location, "detailAddress"));
        return o;
    }
}
