// Stand-in for the watch platform's server (a server that commands the watches): the door through which
// a test or the launcher acts as one watch, putting in what it reports and reading what it was sent.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class WatchDoor {
    private final PlatformServer server;
    private final Platform.Watch watch;

    WatchDoor(PlatformServer server, Platform.Watch watch) {
        this.server = server;
        this.watch = watch;
    }

    private Platform p() {
        return server.platform();
    }

    private Platform.WatchData d() {
        return watch.data;
    }

    // ---------------------------------------------------------------- the watch itself

    public WatchDoor online(boolean online) {
        synchronized (server) {
            watch.online = online;
        }
        return this;
    }

    /** The firmware version the app shows as the model of a call, and the OS ("ADOS" or "RTOS"). */
    public WatchDoor version(String version, String os) {
        synchronized (server) {
            watch.version = version;
            watch.os = os;
        }
        return this;
    }

    /** The start-up logo (PNG) its maker sets for this watch; answers the address it is served under. */
    public String startUpLogo(byte[] png) {
        synchronized (server) {
            watch.startUpLogo = p().saveFile(png, "image/png", ".png");
            return watch.startUpLogo;
        }
    }

    /** What the app asked of the watch, oldest first (e.g. "device/ring", "photo/rcapture"). */
    public List<String> commands() {
        synchronized (server) {
            return new ArrayList<>(watch.commands);
        }
    }

    // ---------------------------------------------------------------- reports

    /** A location fix; the members get WATCH_LOCATION, and a fence alert when a fence is crossed. */
    public void location(double lat, double lng, int battery, int type, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("imei", watch.imei);
            o.addProperty("lat", lat);
            o.addProperty("lng", lng);
            o.addProperty("bat", String.valueOf(battery));
            o.addProperty("locationType", type);
            o.addProperty("babyHead", Platform.str(d().baby, "avatar"));
            o.addProperty("createTime", time);
            d().locations.add(o);
            p().pushAll(watch, null, "WATCH_LOCATION", o);
            for (JsonObject fence : d().fences) {
                if (!fence.has("status") || !fence.get("status").getAsBoolean()) continue;
                long id = fence.get("id").getAsLong();
                boolean inside = inside(fence, lat, lng);
                Boolean before = d().insideFence.put(id, inside);
                if (before == null || before == inside) continue;
                String flag = inside ? "inStatus" : "outStatus";
                if (fence.has(flag) && !fence.get(flag).getAsBoolean()) continue;
                String type2 = inside ? "IN_FENCE_ALERT" : "OUT_FENCE_ALERT";
                JsonObject info = new JsonObject();
                info.addProperty("fenceName", Platform.str(fence, "name"));
                p().notifyMembers(watch, null, "FENCE_REMIND", type2, info);
                info.addProperty("babyName", Platform.str(d().baby, "name"));
                info.addProperty("imei", watch.imei);
                p().pushAll(watch, null, type2, info);
            }
        }
    }

    /** Heart rate, blood pressure (high, low) and blood oxygen measured at one time. */
    public void health(int hrate, int hpres, int lpres, int boxy, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("imei", watch.imei);
            o.addProperty("hrate", hrate);
            o.addProperty("hpres", hpres);
            o.addProperty("lpres", lpres);
            o.addProperty("boxy", boxy);
            o.addProperty("createTime", time);
            d().healths.add(o);
        }
    }

    public void temperature(double celsius, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("temperature", String.valueOf(celsius));
            o.addProperty("isTemperatureAbnormal", false);
            o.addProperty("createTime", time);
            d().temperatures.add(o);
        }
    }

    public void steps(int step, double kcal, double distance, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("step", String.valueOf(step));
            o.addProperty("kcal", String.valueOf(kcal));
            o.addProperty("distance", String.valueOf(distance));
            o.addProperty("createTime", time);
            d().steps.add(o);
        }
    }

    /** One night: its date ("2024-01-20"), "HH:mm" begin and end, and its minutes in all, deep and light. */
    public void sleep(String date, String begin, String end, int minutes, int deepMinutes, int lightMinutes) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("sleepDate", date);
            o.addProperty("sleepBegin", begin);
            o.addProperty("sleepEnd", end);
            o.addProperty("sleepMinute", String.valueOf(minutes));
            o.addProperty("deepMinute", String.valueOf(deepMinutes));
            o.addProperty("lightMinute", String.valueOf(lightMinutes));
            o.addProperty("createTime", Platform.parseTime(date, System.currentTimeMillis()));
            d().sleeps.add(o);
        }
    }

    /** A skipping-rope session: mode "free", "time" or "count", jumps and seconds. */
    public void rope(String mode, int jumps, int seconds, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("mode", mode);
            o.addProperty("actualNum", String.valueOf(jumps));
            o.addProperty("actualSecond", String.valueOf(seconds));
            o.addProperty("actualTime", String.valueOf(seconds));
            o.addProperty("actualDateTime", Platform.dateTime(time));
            o.addProperty("createTime", time);
            d().ropes.add(o);
        }
    }

    /** An SMS the watch received. */
    public void sms(String mobile, String content, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            o.addProperty("content", content);
            o.addProperty("sendTime", Platform.dateTime(time));
            o.addProperty("createTime", time);
            d().sms.add(o);
        }
    }

    /** A photo the watch took; answers the address it is served under. */
    public String photo(byte[] jpeg, long time) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("url", p().saveFile(jpeg, "image/jpeg", ".jpg"));
            o.addProperty("createTime", time);
            d().photos.add(o);
            return o.get("url").getAsString();
        }
    }

    /**
     * One network of the watch's scan, which answers the app's wifi/near-wifi: its signal (dBm) and
     * the watch's state for it (5 connected, 1 saved, 0 or 2 refused, anything else none).
     */
    public void nearbyWifi(String name, int signal, int wifiStatus) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("single", signal);
            o.addProperty("wifiStatus", wifiStatus);
            watch.nearWifi.add(o);
        }
    }

    /** How joining a network the app added went: 1 connected, 0 failed, 2 wrong password, 3 not found. */
    public void wifiStatus(String name, int status) {
        synchronized (server) {
            for (JsonObject wifi : d().wifis) {
                if (name.equals(Platform.str(wifi, "name"))) wifi.addProperty("wifiStatus", status);
            }
        }
    }

    /** An app installed on the watch, allowed until a member turns it off. */
    public void app(int deviceAppId, String appName, String icon, int deviceAppType, String codeValue) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("deviceAppId", deviceAppId);
            o.addProperty("appName", appName);
            o.addProperty("icon", icon);
            o.addProperty("deviceAppType", deviceAppType);
            o.addProperty("codeValue", codeValue);
            o.addProperty("enable", true);
            d().apps.add(o);
            o.addProperty("appStatusId", o.get("id").getAsString());
        }
    }

    /** The SOS key was pressed: every member is told. */
    public void sos() {
        alarm("SOS", "SOS");
    }

    /** The watch felt a fall. */
    public void fall() {
        alarm("FALL_WARN", "FALL_WARN");
    }

    private void alarm(String push, String operateType) {
        synchronized (server) {
            p().notifyMembers(watch, null, "SOS_REMIND", operateType, null);
            JsonObject body = new JsonObject();
            body.addProperty("imei", watch.imei);
            body.addProperty("babyName", Platform.str(d().baby, "name"));
            p().pushAll(watch, null, push, body);
        }
    }

    // ---------------------------------------------------------------- chat and calls

    /** A text from the watch to the app (chatType WATCH_TO_APP). */
    public void chat(String text) {
        say("WATCH_TO_APP", "TXT", text, null, 0);
    }

    /** A text from the watch in the family group. */
    public void familyChat(String text) {
        say(ChatRoutes.FAMILY, "TXT", text, null, 0);
    }

    /** A voice message (AMR) from the watch to the app. */
    public void voice(byte[] amr, int seconds) {
        say("WATCH_TO_APP", "VOICE", null, amr, seconds);
    }

    private void say(String chatType, String msgType, String text, byte[] voice, int seconds) {
        synchronized (server) {
            JsonObject m = new JsonObject();
            m.addProperty("imei", watch.imei);
            m.addProperty("chatType", chatType);
            m.addProperty("msgType", msgType);
            m.addProperty("nickName", Platform.str(d().baby, "name"));
            m.addProperty("createTime", System.currentTimeMillis());
            m.addProperty("sender", watch.imei);
            m.addProperty("headImg", Platform.str(d().baby, "avatar"));
            if (voice != null) {
                m.addProperty("mediaUrl", p().saveFile(voice, "audio/amr", ".amr"));
                m.addProperty("mediaLength", seconds);
            } else {
                m.addProperty("txtContent", text);
            }
            d().chats.add(m);
            p().pushAll(watch, null, "CHAT", ChatRoutes.pushBody(m));
        }
    }

    /** What the members sent the watch and the family group, oldest first, as JSON. */
    public List<String> chats() {
        synchronized (server) {
            List<String> out = new ArrayList<>();
            for (JsonObject m : d().chats) {
                if (!watch.imei.equals(Platform.str(m, "sender"))) out.add(m.toString());
            }
            return out;
        }
    }

    /** The watch calls the family: every member gets WAIT_VIDEO. Answers the room id. */
    public String videoCall() {
        synchronized (server) {
            String room = watch.call(watch.imei);
            JsonObject body = new JsonObject();
            body.addProperty("imei", watch.imei);
            body.addProperty("roomId", room);
            body.addProperty("channelName", watch.imei + "_" + room);
            body.addProperty("toToken", "rtc-" + room + "-" + watch.imei);
            body.addProperty("uid", watch.imei);
            body.addProperty("watchOs", watch.os);
            body.addProperty("babyName", Platform.str(d().baby, "name"));
            body.addProperty("pushTimestamp", System.currentTimeMillis());
            p().pushAll(watch, null, "WAIT_VIDEO", body);
            return room;
        }
    }

    /** The watch hangs up: every member gets END_VIDEO. */
    public void hangUp(String roomId) {
        synchronized (server) {
            watch.endCall(roomId);
            JsonObject body = new JsonObject();
            body.addProperty("imei", watch.imei);
            body.addProperty("roomId", roomId);
            p().pushAll(watch, null, "END_VIDEO", body);
        }
    }

    /** The calls so far as JSON ({roomId, from, state: "calling" or "ended"}), oldest first. */
    public List<String> calls() {
        synchronized (server) {
            List<String> out = new ArrayList<>();
            for (JsonObject call : watch.calls) out.add(call.toString());
            return out;
        }
    }

    // ---------------------------------------------------------------- fences

    /** Whether a point lies in a fence: a circle (shape 1, radius in metres) or a polygon (shape 2). */
    private static boolean inside(JsonObject fence, double lat, double lng) {
        JsonElement points = JsonParser.parseString(Platform.str(fence, "points"));
        JsonArray list = points.isJsonArray() ? points.getAsJsonArray() : new JsonArray();
        if (list.size() == 0) return false;
        if (!fence.has("fenceShape") || fence.get("fenceShape").getAsInt() == 1) {
            JsonObject centre = list.get(0).getAsJsonObject();
            double radius = fence.has("radius") ? fence.get("radius").getAsDouble() : 0;
            return metres(lat, lng, centre.get("lat").getAsDouble(), centre.get("lng").getAsDouble()) <= radius;
        }
        boolean in = false;
        for (int i = 0, j = list.size() - 1; i < list.size(); j = i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            JsonObject b = list.get(j).getAsJsonObject();
            double ay = a.get("lat").getAsDouble(), ax = a.get("lng").getAsDouble();
            double by = b.get("lat").getAsDouble(), bx = b.get("lng").getAsDouble();
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) in = !in;
        }
        return in;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
