// Stand-in for the watch platform's server (a server that commands the watches): the health the watch
// reports (WatchDoor), served back by day and by page (app-api/health/*).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HealthRoutes {
    private HealthRoutes() {
    }

    static void register(PlatformServer s) {
        s.on("GET", "app-api/health/index", c -> {
            Platform.WatchData d = c.data();
            JsonObject o = new JsonObject();
            JsonObject h = d.healths.last();
            if (h != null) {
                for (String k : new String[]{"hrate", "hpres", "lpres", "boxy"}) o.addProperty(k, Platform.str(h, k));
                o.addProperty("healthDate", Platform.dateTime(h.get("createTime").getAsLong()));
            }
            JsonObject t = d.temperatures.last();
            if (t != null) {
                o.addProperty("temperature", Platform.str(t, "temperature"));
                o.addProperty("temperatureDate", Platform.dateTime(t.get("createTime").getAsLong()));
            }
            JsonObject step = d.steps.last();
            if (step != null) {
                o.addProperty("step", Platform.str(step, "step"));
                o.addProperty("stepTime", Platform.dateTime(step.get("createTime").getAsLong()));
            }
            JsonObject rope = d.ropes.last();
            if (rope != null) {
                o.addProperty("ropeNum", Platform.str(rope, "actualNum"));
                o.addProperty("ropeTime", Platform.str(rope, "actualDateTime"));
            }
            JsonObject sleep = d.sleeps.last();
            if (sleep != null) {
                o.addProperty("sleepMinute", Platform.str(sleep, "sleepMinute"));
                o.addProperty("sleepBegin", Platform.str(sleep, "sleepBegin"));
                o.addProperty("sleepEnd", Platform.str(sleep, "sleepEnd"));
                o.addProperty("sleepDate", Platform.str(sleep, "sleepDate"));
            }
            return o;
        });

        // Heart rate, blood pressure and oxygen: day averages, one day's readings, a day's highest.
        s.on("GET", "app-api/health/get-health-record", c -> {
            JsonArray days = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> day : week(c.data().healths).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("healthDate", day.getKey());
                o.addProperty("avgHrate", average(day.getValue(), "hrate"));
                o.addProperty("avgHpres", average(day.getValue(), "hpres"));
                o.addProperty("avgLpres", average(day.getValue(), "lpres"));
                o.addProperty("avgBoxy", average(day.getValue(), "boxy"));
                days.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("healths", days);
            return o;
        });
        s.on("GET", "app-api/health/get-day-health", c -> c.page(c.between(c.data().healths)));
        s.on("GET", "app-api/health/get-day-max-health", c -> dayMax(c.between(c.data().healths), "hrate", "hpres", "lpres", "boxy"));

        s.on("GET", "app-api/health/get-temperature-record", c -> {
            JsonArray days = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> day : week(c.data().temperatures).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("temperatureDate", day.getKey());
                o.addProperty("avgTemperature", average(day.getValue(), "temperature"));
                days.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("temperatures", days);
            return o;
        });
        s.on("GET", "app-api/health/get-day-temperature", c -> c.page(c.between(c.data().temperatures)));
        s.on("GET", "app-api/health/get-day-max-temperature", c -> dayMax(c.between(c.data().temperatures), "temperature"));

        s.on("GET", "app-api/health/get-step-info", c -> {
            JsonObject step = c.data().steps.last();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"step", "kcal", "distance"}) o.addProperty(k, step == null ? "" : Platform.str(step, k));
            return o;
        });

        s.on("GET", "app-api/health/get-sleep-record", c -> {
            Platform.WatchData d = c.data();
            JsonObject o = new JsonObject();
            JsonObject last = d.sleeps.last();
            if (last != null) {
                o.addProperty("totalDeep", Platform.str(last, "deepMinute"));
                o.addProperty("totalLight", Platform.str(last, "lightMinute"));
                o.addProperty("lastSleepBegin", Platform.str(last, "sleepBegin"));
                o.addProperty("lastSleepEnd", Platform.str(last, "sleepEnd"));
                o.addProperty("lastSleepMinute", Platform.str(last, "sleepMinute"));
                o.addProperty("lastDateTime", Platform.str(last, "sleepDate"));
            }
            JsonArray sleeps = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> night : week(d.sleeps).entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("sleepDate", night.getKey());
                day.addProperty("sleepMinute", String.valueOf((long) sum(night.getValue(), "sleepMinute")));
                sleeps.add(day);
            }
            o.add("sleeps", sleeps);
            return o;
        });

        s.on("POST", "app-api/health/set-health-frequency", c -> {
            c.data().settings.add("healthFrequency", c.json().get("healthFrequency"));
            c.data().settings.add("temperatureFrequency", c.json().get("temperatureFrequency"));
            c.changed("WATCH_SET_CHANGE", "HEALTH_FREQUENCY");
            return null;
        });
        s.on("POST", "app-api/health/set-bluetooth-status", c -> {
            c.data().settings.add("bluetooth", c.json().get("bluetoothStatus"));
            return null;
        });

        // The skipping rope: its Bluetooth address, and the sessions the watch reports.
        s.on("POST", "app-api/health/bind-rope-mac", c -> {
            c.data().ropeMac = c.need("mac");
            return null;
        });
        s.on("GET", "app-api/health/get-rope-mac", c -> c.data().ropeMac);
        s.on("DELETE", "app-api/health/del-rope-mac", c -> {
            c.data().ropeMac = null;
            return null;
        });
        s.on("GET", "app-api/health/get-rope-record", c -> {
            Platform.WatchData d = c.data();
            JsonObject o = new JsonObject();
            for (String mode : new String[]{"Free", "Time", "Count"}) {
                JsonObject last = null;
                for (JsonObject rope : d.ropes) {
                    if (mode.equalsIgnoreCase(Platform.str(rope, "mode"))) last = rope;
                }
                o.add("last" + mode + "Rope", last);
            }
            JsonArray record = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> day : week(d.ropes).entrySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("ropeDate", day.getKey());
                r.addProperty("ropeNum", String.valueOf((long) sum(day.getValue(), "actualNum")));
                r.addProperty("ropeSecond", String.valueOf((long) sum(day.getValue(), "actualSecond")));
                record.add(r);
            }
            o.add("ropeRecord", record);
            return o;
        });
    }

    /** The last seven days, oldest first and today last (the charts' seventh bar), each with its records. */
    private static Map<String, List<JsonObject>> week(Platform.Items items) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            days.put(Platform.day(day.getTimeInMillis()), new ArrayList<>());
        }
        for (JsonObject o : items) {
            List<JsonObject> records = days.get(Platform.day(o.get("createTime").getAsLong()));
            if (records != null) records.add(o);
        }
        return days;
    }

    private static double sum(List<JsonObject> list, String key) {
        double total = 0;
        for (JsonObject o : list) total += o.get(key).getAsDouble();
        return total;
    }

    /** A day's average (0 without readings), whole for whole readings and to one decimal for temperatures. */
    private static String average(List<JsonObject> list, String key) {
        if (list.isEmpty()) return "0";
        double avg = sum(list, key) / list.size();
        return key.equals("temperature") ? String.format(java.util.Locale.US, "%.1f", avg) : String.valueOf(Math.round(avg));
    }

    /** A day's highest of each value, or null without readings. */
    private static JsonObject dayMax(List<JsonObject> day, String... keys) {
        if (day.isEmpty()) return null;
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, String.valueOf(max(day, k)));
        return o;
    }

    private static Number max(List<JsonObject> list, String key) {
        double max = Double.NEGATIVE_INFINITY;
        for (JsonObject o : list) max = Math.max(max, o.get(key).getAsDouble());
        return key.equals("temperature") ? (Number) max : (Number) Math.round(max);
    }
}
