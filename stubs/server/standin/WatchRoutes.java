// Stand-in for the watch platform's server (a server that commands the watches): binding (first bind is
// the admin, later ones apply to it), unbinding, moving to a new watch, the child's profile (watch/*).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class WatchRoutes {
    private WatchRoutes() {
    }

    static void register(PlatformServer s) {
        s.on("POST", "app-api/watch/get-bind-apply-admin-info", c -> c.p.adminInfo(c.p.watchByCode(c.str("imei"))));
        s.on("POST", "app-api/watch/bind-watch-device", WatchRoutes::bind);
        s.on("POST", "app-api/watch/examine-watch-bind-apply", WatchRoutes::examine);
        s.on("POST", "app-api/watch/get-success-fail-tip", c -> {
            Platform.Application last = null;
            for (Platform.Application ap : c.p.applications) {
                if (ap.applicant == c.account()) last = ap;
            }
            if (last == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("status", last.status);
            o.addProperty("imei", last.watch.imei);
            return o;
        });
        s.on("POST", "app-api/watch/del-bind-watch", c -> {
            long id = Long.parseLong(c.need("id"));
            for (Platform.Watch w : c.p.watches.values()) {
                Platform.Binding b = w.binding(c.account());
                if (b != null && b.id == id) {
                    w.data.bindings.remove(b);
                    c.p.notifyMembers(w, null, "PHONE_BOOK", "DEL_BIND", operator(b));
                }
            }
            return c.p.watchList(c.account());
        });
        s.on("POST", "app-api/watch/bind-phone", c -> {
            String[] sent = c.p.codes.get(c.str("phone"));
            if (sent == null || !sent[0].equals(c.str("smsCode"))) throw new Call.Fail(Call.WRONG_CODE, "wrong code");
            c.account().mobile = c.str("phone");
            return null;
        });

        s.on("GET", "app-api/watch/replace-assistant/get-watch-info", c -> migrateInfo(c, c.watch()));
        s.on("GET", "app-api/watch/replace-assistant/get-watch-info-list", c -> {
            JsonArray list = new JsonArray();
            for (Platform.Watch w : c.p.watches.values()) {
                if (w.isAdmin(c.account())) list.add(migrateInfo(c, w));
            }
            return list;
        });
        s.on("POST", "app-api/watch/replace-assistant/watch-replace", WatchRoutes::replace);

        // The child's profile: three calls share the path; the token or the query names the watch.
        s.on("GET", "app-api/watch/school-student-baby/get-baby-info", c -> c.watch(c.q("imei")).data.baby);
        s.on("POST", "app-api/watch/school-student-baby/update-baby-info", c -> {
            Platform.Watch w = c.watch();
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("token") && !e.getKey().equals("imei")) {
                    w.data.baby.add(e.getKey(), e.getValue());
                }
            }
            c.changed("WATCH_SET_CHANGE", "UPDATE_BABY_INFO");
            return null;
        });
    }

    private static JsonObject operator(Platform.Binding b) {
        JsonObject o = new JsonObject();
        o.addProperty("operator", b.name);
        return o;
    }

    /** With no admin yet the account binds as admin; otherwise it applies to the admin. */
    private static Object bind(Call c) {
        Platform.Account a = c.account();
        Platform.Watch w = c.p.watchByCode(c.str("imei"));
        if (w == null) throw new Call.Fail(Call.NO_WATCH, "no such watch");
        if (w.binding(a) != null) throw new Call.Fail(Call.ALREADY_BOUND, "already bound");
        String name = c.str("name");
        int relation = c.integer("relation", 0);
        String phone = c.str("phone");
        if (w.data.bindings.isEmpty()) {
            c.p.bind(w, a, name, relation, phone);
            return c.p.watchList(a);
        }
        for (Platform.Application ap : c.p.applications) {
            if (ap.applicant == a && ap.watch == w && ap.status == 0) {
                throw new Call.Fail(Call.REPEAT_APPLICATION, "already applied");
            }
        }
        Platform.Application ap = new Platform.Application();
        ap.id = c.p.id();
        ap.applicant = a;
        ap.watch = w;
        ap.name = name;
        ap.relation = relation;
        ap.phone = phone;
        c.p.applications.add(ap);
        Platform.Binding admin = w.data.bindings.get(0);
        JsonObject toAdmin = new JsonObject();
        toAdmin.addProperty("imei", w.imei);
        toAdmin.addProperty("id", ap.id);
        toAdmin.addProperty("relation", relation);
        toAdmin.addProperty("name", name);
        toAdmin.addProperty("accountId", a.name);
        ap.adminMessage = c.p.message(admin.account, w.imei, "OTHER", "APPLY_BIND_WATCH", toAdmin);
        c.p.push(admin.account, "APPLY_BIND_WATCH", toAdmin);
        JsonObject toApplicant = new JsonObject();
        toApplicant.addProperty("imei", w.imei);
        toApplicant.addProperty("relation", admin.relation);
        toApplicant.addProperty("name", admin.name);
        toApplicant.addProperty("accountId", admin.account.name);
        toApplicant.addProperty("applyStatus", "0");
        ap.applicantMessage = c.p.message(a, w.imei, "OTHER", "CHILD_EXAMINE_BIND_BEFORE", toApplicant);
        return c.p.watchList(a);
    }

    /** The admin's answer to an application: 1 lets the applicant in, 2 refuses. */
    private static Object examine(Call c) {
        long id = Long.parseLong(c.need("id"));
        int status = c.integer("status", 0);
        Platform.Application ap = null;
        for (Platform.Application x : c.p.applications) {
            if (x.id == id) ap = x;
        }
        if (ap == null || !ap.watch.isAdmin(c.account())) throw new Call.Fail(Call.NO_PERMISSION, "no operate permission");
        if (ap.status != 0) return null;
        ap.status = status;
        if (status == 1 && ap.watch.binding(ap.applicant) == null) {
            c.p.bind(ap.watch, ap.applicant, ap.name, ap.relation, ap.phone);
        }
        String result = status == 1 ? "AGREE_EXAMINE_BIND" : "REJECT_EXAMINE_BIND";
        ap.adminMessage.operateType = result;
        ap.adminMessage.info.addProperty("applyStatus", "1");
        ap.adminMessage.read = true;
        ap.applicantMessage.operateType = result;
        ap.applicantMessage.createTime = System.currentTimeMillis();
        ap.applicantMessage.read = false;
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("imei", ap.watch.imei);
        c.p.push(ap.applicant, "EXAMINE_WATCH_BIND", body);
        return null;
    }

    private static JsonObject migrateInfo(Call c, Platform.Watch w) {
        JsonObject o = new JsonObject();
        o.addProperty("imei", w.imei);
        o.addProperty("friendCount", 0);
        o.addProperty("contactCount", w.data.phoneBook.size());
        o.addProperty("nickName", Platform.str(w.data.baby, "name"));
        o.addProperty("isAdmin", w.isAdmin(c.account()));
        o.addProperty("modelName", w.model);
        o.addProperty("avatar", Platform.str(w.data.baby, "avatar"));
        return o;
    }

    /** Moves the family and everything kept for the old watch onto a new one that has no admin. */
    private static Object replace(Call c) {
        Platform.Watch from = c.watch(c.need("sourceImei"));
        if (!from.isAdmin(c.account())) throw new Call.Fail(Call.NO_PERMISSION, "no operate permission");
        Platform.Watch to = c.p.watchByCode(c.str("targetImei"));
        if (to == null) throw new Call.Fail(Call.NO_WATCH, "no such watch");
        if (!to.data.bindings.isEmpty()) throw new Call.Fail(Call.HAS_ADMIN, "the new watch has an admin");
        if (!to.online) throw new Call.Fail(Call.TARGET_OFFLINE, "the new watch is offline");
        to.data = from.data;
        to.data.settings.addProperty("imei", to.imei);
        from.data = new Platform.WatchData(c.p.id(), from.imei);
        return c.p.watchList(c.account());
    }
}
