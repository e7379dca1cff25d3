/*
 * Tests the electronic-fence screens on a map: drawing a polygon fence by touch, listing a circle
 * fence saved through the API, then renaming, switching off and deleting it, and saving a circle
 * at the watch's position from FenceEditActivity. Each opened screen's controller goes into opened
 * with the newest first, and close shuts them in that order. A saved fence is checked through the
 * JSON body of the last save-fence or update-fence request the PlatformServer received. Its points
 * field is itself a JSON string and is parsed a second time. The watch position comes from
 * watchAtFutianRoad.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.dev.MapsTesting.idle;
import static tk.galnorix.dev.MapsTesting.text;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import tk.galnorix.AppCache;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.MapsTesting;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.view.CustomView;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class FenceTest {
    /**
     * Controllers of the opened screens, newest first; open inserts at index 0, so right after
     * startMain the main screen is entry 0.
     */
    private final java.util.List<ActivityController<? extends FragmentActivity>> opened = new java.util.ArrayList<>();

    @After
    public void close() {
        for (ActivityController<? extends FragmentActivity> c : opened) MapsTesting.close(c);
    }

    @Test
    public void drawAPolygonFenceFromTheWatchCardAndSaveIt() throws Exception {
        PlatformServer server = startMain();
        // No fence yet: the card's fence shortcut opens the drawing screen, on the watch.
        DevMainActivity main = (DevMainActivity) opened.get(0).get();
        shortcut(main, R.string.electronic_fence).performClick();
        FenceDefineActivity define = open(MapsTesting.next(main, FenceDefineActivity.class));
        AMap map = MapsTesting.map(define);
        define.findViewById(R.id.btn_next).performClick();
        // Nothing drawn yet is no fence.
        define.findViewById(R.id.btn_save).performClick();
        assertEquals(string(R.string.electronic_fence_tips), AppTesting.toast());
        // A stroke from the bottom left corner of the screen, by the top middle, to the bottom right.
        int w = define.getResources().getDisplayMetrics().widthPixels;
        int h = define.getResources().getDisplayMetrics().heightPixels;
        // With w and h the screen's size in pixels, the three touches go bottom left (0, h), top
        // middle (w/2, 0) and bottom right (w, h), and they become the polygon's three points.
        stroke(define.findViewById(R.id.cv), new float[][]{{0, h}, {w / 2f, 0}, {w, h}});
        // The visible bounds are read after the stroke and before saving, and the saved points are
        // compared with them to 1e-9 degrees, so the map must not move between the two.
        LatLngBounds seen = map.getProjection().getVisibleRegion().latLngBounds;
        define.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("School");
        dialog.findViewById(R.id.btn_save).performClick();
        AppTesting.waitFor(define::isFinishing);
        // The drawn shape is saved with fenceShape 2; the circle screen in the last test saves
        // fenceShape 1.
        JsonObject saved = JsonParser.parseString(server.last("app-api/fence/save-fence").body).getAsJsonObject();
        assertEquals("School", saved.get("name").getAsString());
        assertEquals(2, saved.get("fenceShape").getAsInt());
        JsonArray points = JsonParser.parseString(saved.get("points").getAsString()).getAsJsonArray();
        assertEquals(3, points.size());
        assertPoint(seen.southwest.latitude, seen.southwest.longitude, points.get(0));
        assertPoint(seen.northeast.latitude, (seen.southwest.longitude + seen.northeast.longitude) / 2, points.get(1));
        assertPoint(seen.southwest.latitude, seen.northeast.longitude, points.get(2));
        // The list of fences comes next, with the new one drawn, named, and placed by the address found while drawing.
        FenceActivity list = open(MapsTesting.next(define, FenceActivity.class));
        AppTesting.waitFor(() -> MapsTesting.map(list).getPolygons().size() == 1);
        assertEquals(3, MapsTesting.map(list).getPolygons().get(0).getPoints().size());
        View page = ((ViewPager) list.findViewById(R.id.vp_fence_list)).getChildAt(0);
        assertEquals("School", text(page, R.id.tv_fence_name));
        assertEquals("Guangdong Shenzhen Futian Road 1", text(page, R.id.tv_address));
    }

    @Test
    public void listAFenceThenRenameSwitchOffAndDeleteIt() throws Exception {
        // The circle fence here is saved through the API before the main screen exists, so the app
        // first learns of it when it fetches fences.
        PlatformServer server = MapsTesting.watchAtFutianRoad();
        MapsTesting.address(22.5400, 114.0500, "Shenzhen", "Guangdong Shenzhen School Road 3");
        // Another member set a circle fence round the school.
        AppTesting.signIn(MapsTesting.PHONE, "secret1");
        MagicNet.getInstance().getAppService().saveFence(MagicUtil.getParamsBody("name", "School", "fenceShape", 1, "radius", 200,
                "points", "[{\"lat\":22.54,\"lng\":114.05}]", "status", true, "inStatus", true, "outStatus", true)).blockingFirst();
        ActivityController<DevMainActivity> mainScreen = MapsTesting.signInToMain();
        DevMainActivity main = open(mainScreen);
        // Once the app has fetched the fences in the background, the card's fence shortcut opens their list.
        AppTesting.waitFor(() -> AppCache.fenceBeanList != null);
        shortcut(main, R.string.electronic_fence).performClick();
        // Pauses the main screen as Android does when another screen comes over it, before the
        // list screen is opened.
        mainScreen.pause();
        FenceActivity list = open(MapsTesting.next(main, FenceActivity.class));
        AMap map = MapsTesting.map(list);
        AppTesting.waitFor(() -> map.getCircles().size() == 1);
        Circle circle = map.getCircles().get(0);
        // The circle keeps the center latitude and the 200 m radius from the save request,
        // compared exactly.
        assertEquals(22.54, circle.getCenter().latitude, 0);
        assertEquals(200, circle.getRadius(), 0);
        // A tap on this map leaves the Locate tab behind it as it was (its buttons stay in place).
        map.click(circle.getCenter());
        // idle(500) leaves time for any animation of the main screen's buttons before their offset
        // is read.
        idle(500);
        assertEquals(0, main.findViewById(R.id.ll_right_func).getTranslationX(), 0);
        ViewPager pages = list.findViewById(R.id.vp_fence_list);
        View page = pages.getChildAt(0);
        assertEquals("School", text(page, R.id.tv_fence_name));
        // Rename it and switch it off.
        page.findViewById(R.id.iv_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The settings dialog opens already filled with the fence's current name.
        assertEquals("School", text(dialog.findViewById(android.R.id.content), R.id.et));
        ((EditText) dialog.findViewById(R.id.et)).setText("Old school");
        ((CheckBox) dialog.findViewById(R.id.cb_status)).setChecked(false);
        dialog.findViewById(R.id.btn_save).performClick();
        AppTesting.waitFor(() -> text(page, R.id.tv_fence_name).equals("Old school"));
        assertEquals(string(R.string.save_suc), AppTesting.toast());
        // Only the changed fields differ: the new name and status false are sent, while inStatus
        // keeps the true it was saved with.
        JsonObject fence = JsonParser.parseString(server.last("app-api/fence/update-fence").body).getAsJsonObject();
        assertEquals("Old school", fence.get("name").getAsString());
        assertFalse(fence.get("status").getAsBoolean());
        assertTrue(fence.get("inStatus").getAsBoolean());
        // Delete it: with no fence left, the drawing screen opens instead of the list.
        page.findViewById(R.id.iv_setting).performClick();
        // Deleting the last fence finishes the list and shows the delete toast. It also leaves the
        // server's list as [] and opens the drawing screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
        AppTesting.waitFor(list::isFinishing);
        assertEquals(string(R.string.del_success), AppTesting.toast());
        assertEquals("[]", fences(server));
        open(MapsTesting.next(list, FenceDefineActivity.class));
    }

    @Test
    public void theOldCircleFenceScreenSavesACircleAtTheWatch() throws Exception {
        PlatformServer server = startMain();
        // Nothing in the app starts this screen; the manifest still lets it run.
        FenceEditActivity edit = open(org.robolectric.Robolectric.buildActivity(FenceEditActivity.class).setup());
        AMap map = MapsTesting.map(edit);
        // The screen looks up the watch's address first; its single circle is centered on the
        // watch at latitude 22.5431.
        AppTesting.waitFor(() -> text(edit.getWindow().getDecorView(), R.id.tv_address).equals("Guangdong Shenzhen Futian Road 1"));
        assertEquals(1, map.getCircles().size());
        assertEquals(22.5431, map.getCircles().get(0).getCenter().latitude, 0);
        edit.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("Near home");
        dialog.findViewById(R.id.btn_save).performClick();
        AppTesting.waitFor(edit::isFinishing);
        JsonObject saved = JsonParser.parseString(server.last("app-api/fence/save-fence").body).getAsJsonObject();
        assertEquals(1, saved.get("fenceShape").getAsInt());
        assertEquals(200, saved.get("radius").getAsInt());
        // Comparing parsed JSON instead of strings lets key order and spacing differ; the one
        // point is the watch position, with the 200 m radius sent beside it.
        assertEquals(JsonParser.parseString("[{\"lat\":22.5431,\"lng\":114.0579}]"), JsonParser.parseString(saved.get("points").getAsString()));
        open(MapsTesting.next(edit, FenceActivity.class));
    }

    /**
     * Places the watch at Futian Road, signs in and opens the main screen, recording it in opened,
     * and returns the server so its requests can be read.
     */
    private PlatformServer startMain() throws Exception {
        PlatformServer server = MapsTesting.watchAtFutianRoad();
        open(MapsTesting.signInToMain());
        return server;
    }

    /**
     * Puts the controller at the front of opened so close handles it before older screens, and
     * returns its activity.
     */
    private <T extends FragmentActivity> T open(ActivityController<T> controller) {
        opened.add(0, controller);
        return controller.get();
    }

    private static String fences(PlatformServer server) throws Exception {
        // Fetches the fence list from the API and cuts the data array out of the raw body with a
        // regex, so an empty list comes back as exactly [].
        return MagicNet.getInstance().getAppService().getFenceList().blockingFirst().body().string().replaceAll(".*\"data\":(\\[.*\\]).*", "$1");
    }

    /**
     * Looks only at the first watch card and only at shortcut views currently laid out, matching
     * on the tv_name label; a missing label fails the test with that label in the message.
     */
    private static View shortcut(DevMainActivity main, int name) {
        RecyclerView cards = main.findViewById(R.id.watch_recyclerview);
        RecyclerView shortcuts = cards.getChildAt(0).findViewById(R.id.func_recyclerview);
        for (int i = 0; i < shortcuts.getChildCount(); i++) {
            if (text(shortcuts.getChildAt(i), R.id.tv_name).equals(string(name))) return shortcuts.getChildAt(i);
        }
        throw new AssertionError("no shortcut " + string(name));
    }

    private static void stroke(CustomView view, float[][] points) {
        // All events share one timestamp t: DOWN at the first point, MOVE at each later one, then
        // UP repeating the last point.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last[0], last[1], 0));
        // idle(10) lets the view handle the stroke before the caller reads the map.
        idle(10);
    }

    /**
     * Compares one saved point, a JSON object with lat and lng, to 1e-9 degrees.
     */
    private static void assertPoint(double lat, double lng, com.google.gson.JsonElement point) {
        assertEquals(lat, point.getAsJsonObject().get("lat").getAsDouble(), 1e-9);
        assertEquals(lng, point.getAsJsonObject().get("lng").getAsDouble(), 1e-9);
    }
}
