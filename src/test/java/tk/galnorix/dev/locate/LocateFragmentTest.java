package tk.galnorix.dev.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.dev.MapsTesting.IMEI2;
import static tk.galnorix.dev.MapsTesting.IMEI;
import static tk.galnorix.dev.MapsTesting.idle;
import static tk.galnorix.dev.MapsTesting.text;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.MapsTesting;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.ShortcutEntity;
import tk.galnorix.dev.locate.edit.CustomShortcutActivity;
import tk.galnorix.dev.locate.edit.CustomShortcutHintActivity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.watch.FenceDefineActivity;
import tk.galnorix.dev.watch.HistoryTrackActivity;
import tk.galnorix.dev.watch.SOSActivity;
import tk.galnorix.dev.watch.func.ContactsActivity;
import tk.galnorix.dev.watch.func.UnbindDeviceActivity;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class LocateFragmentTest {
    /**
     * Set by each test; close tears it down only when it was set.
     */
    private ActivityController<DevMainActivity> main;

    @After
    public void close() {
        if (main != null) MapsTesting.close(main);
    }

    @Test
    public void everyWatchOnTheMapWithItsCard() throws Exception {
        PlatformServer server = MapsTesting.platform(IMEI, IMEI2);
        long now = System.currentTimeMillis();
        // The two fixes are 5 minutes and 3 hours old, read back on the cards as time_minutes_ago
        // 5 and time_hours_ago 3.
        server.watch(IMEI).location(22.5431, 114.0579, 80, 1, now - 5 * 60000);
        server.watch(IMEI2).location(23.1291, 113.2644, 50, 3, now - 3 * 3600000);
        // The cards show the full address with its leading "Guangdong Shenzhen" or "Guangdong
        // Guangzhou" cut off, which keeps the leading space seen in " Futian Road 1".
        MapsTesting.address(22.5431, 114.0579, "Shenzhen", "Guangdong Shenzhen Futian Road 1");
        MapsTesting.address(23.1291, 113.2644, "Guangzhou", "Guangdong Guangzhou Tianhe Road 2");
        main = MapsTesting.signInToMain();
        View locate = locateTab().getView();
        RecyclerView cards = locate.findViewById(R.id.watch_recyclerview);
        View card = cards.getChildAt(0);
        assertEquals(" Futian Road 1", text(card, R.id.tv_address));
        assertEquals("80%", text(card, R.id.tv_battery));
        assertEquals(string(R.string.time_minutes_ago, 5), text(card, R.id.tv_locate_time));
        // The near watch's distance is formatted with loc_distance2 and a whole number, the far
        // watch's, checked further down, with loc_distance and one decimal.
        assertEquals(string(R.string.loc_distance2, "797"), text(card, R.id.tv_distance));
        // Every watch gets its head marker once the watch list has been fetched (again, on a return to the app).
        main.pause().resume();
        idle(2000);
        // Two requests are expected: one at sign-in and one after the resume above.
        AppTesting.waitFor(() -> server.received("app-api/device/get-device-list").size() == 2);
        AMap map = map();
        // Its answer comes on another thread; the heads are drawn 500 ms of app time after it is stored.
        AppTesting.waitFor(() -> {
            idle(100);
            // The wait idles 100 ms on each poll, so the 500 ms delay before the heads are drawn
            // passes while it waits.
            return positions(map).equals("[(22.5431,114.0579), (23.1291,113.2644)]");
        });
        // Once the map stops moving, the watch off screen shows in the side strip; a tap centres it.
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        // The short idles let the camera-stop handling and the strip update run before the checks.
        idle(10);
        RecyclerView side = locate.findViewById(R.id.side_recyclerview);
        assertEquals(1, side.getAdapter().getItemCount());
        idle(10);
        side.getChildAt(0).performClick();
        idle(1000);
        // Tapping the strip entry moves the camera onto the second watch's fix.
        assertEquals(new LatLng(23.1291, 113.2644), map.getCameraPosition().target);
        // The card pager follows to that watch, which becomes the current one.
        AppTesting.waitFor(() -> IMEI2.equals(MagicSPUtil.getImei())
                && text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.tv_address).equals(" Tianhe Road 2"));
        View card2 = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("50%", text(card2, R.id.tv_battery));
        assertEquals(string(R.string.time_hours_ago, 3), text(card2, R.id.tv_locate_time));
        assertEquals(string(R.string.loc_distance, "103.9"), text(card2, R.id.tv_distance));
        // The last-location request is now made for the new current watch, named in the imei
        // header.
        assertEquals(IMEI2, server.last("app-api/location/last-location").header("imei"));
        // This child has no photo: each new fix, told by a push, moves its marker too.
        for (double[] fix : new double[][]{{23.15, 113.28}, {23.2, 113.3}}) {
            // Each fix gets a fresh time; deliverPushes hands the server's pending pushes to the
            // signed-in phone, and the wait polls until the marker sits on that fix.
            server.watch(IMEI2).location(fix[0], fix[1], 50, 1, System.currentTimeMillis());
            UiSteps.deliverPushes(server, MapsTesting.PHONE);
            AppTesting.waitFor(() -> positions(map).contains("(" + fix[0] + "," + fix[1] + ")"));
        }
        // The second watch's marker moved to the last fix instead of a marker being added per fix,
        // so two markers remain.
        assertEquals("[(22.5431,114.0579), (23.2,113.3)]", positions(map));

        // Once the watch shown is unbound, the cards follow the watch that is left.
        ActivityController<UnbindDeviceActivity> unbind = Robolectric.buildActivity(UnbindDeviceActivity.class).setup();
        unbind.get().findViewById(R.id.rl_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cn_tv_confirm).performClick();
        AppTesting.waitFor(unbind.get()::isFinishing);
        unbind.pause().stop().destroy();
        // Pausing and resuming makes the main screen fetch the watch list again, so the pager
        // drops the unbound watch.
        main.pause().resume();
        AppTesting.waitFor(() -> {
            idle(100);
            return IMEI.equals(MagicSPUtil.getImei()) && text(cards.getChildAt(0), R.id.tv_address).equals(" Futian Road 1");
        });
    }

    @Test
    public void locateNowRingPhoneSatelliteAndFullMap() throws Exception {
        PlatformServer server = MapsTesting.watchAtFutianRoad();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The one Wi-Fi network the phone sees, expected back in the upload with its MAC, name and
        // signal of -50.
        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("Home", "aa:bb:cc:dd:ee:ff", "", -50, 2412)));
        main = MapsTesting.signInToMain();
        View locate = locateTab().getView();
        AMap map = map();
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is replaced by a test clock, so the 15 s wait before the fix
        // is fetched passes only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // Locate now: the watch is asked, the phone's Wi-Fi goes up, and the new fix is fetched 15 s later.
            locate.findViewById(R.id.iv_now_location).performClick();
            AppTesting.waitFor(() -> server.last("app-api/location/app-upload-wifi") != null
                    && string(R.string.location_accuracy).equals(AppTesting.toast()));
            assertEquals(List.of("location/location-now"), server.watch(IMEI).commands());
            JsonObject upload = JsonParser.parseString(server.last("app-api/location/app-upload-wifi").body).getAsJsonObject();
            // The upload carries the phone's own latitude, 22.55, compared with no tolerance.
            assertEquals(22.55, upload.get("lat").getAsDouble(), 0);
            assertEquals("[{\"mac\":\"aa:bb:cc:dd:ee:ff\",\"name\":\"Home\",\"signal\":-50}]", upload.get("wifiList").toString());
            // The new fix is on the server before the clock reaches 15 s, so the delayed fetch
            // finds it.
            server.watch(IMEI).location(22.5440, 114.0590, 79, 2, System.currentTimeMillis());
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            AppTesting.waitFor(() -> positions(map).contains("(22.544,114.059)"));
            // The old fix's marker is replaced rather than kept.
            assertFalse(positions(map).contains("(22.5431,114.0579)"));
        } finally {
            // Reset in finally so the test clock cannot leak into the steps below or into other
            // tests, even when an assertion fails.
            RxJavaPlugins.reset();
        }
        // Ring the watch.
        locate.findViewById(R.id.iv_find_device).performClick();
        AppTesting.waitFor(() -> server.watch(IMEI).commands().contains("device/ring"));
        AppTesting.waitFor(() -> string(R.string.command_send_success).equals(AppTesting.toast()));
        // The phone's own position, with its marker (which leaves the map 10 s after the map last moved).
        idle(11000);
        assertEquals("[(22.544,114.059)]", positions(map));
        locate.findViewById(R.id.iv_phone_location).performClick();
        // The phone's marker sits at 22.55, 114.06.
        AppTesting.waitFor(() -> positions(map).contains("(22.55,114.06)"));
        // Satellite view on and off.
        locate.findViewById(R.id.iv_3d_map_switch).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        locate.findViewById(R.id.iv_3d_map_switch).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
        // A tap on the map makes it full screen: the buttons slide away; another tap brings them back.
        View buttons = locate.findViewById(R.id.ll_right_func);
        map.click(new LatLng(22.5, 114.0));
        idle(500);
        // 55 dp converted to pixels, allowing half a pixel for rounding.
        assertEquals(NormalUtil.dpToPixel(55), buttons.getTranslationX(), 0.5);
        map.click(new LatLng(22.5, 114.0));
        idle(500);
        assertEquals(0, buttons.getTranslationX(), 0.5);
    }

    @Test
    public void navigateToTheWatchAndCallIt() throws Exception {
        PlatformServer server = MapsTesting.watchAtFutianRoad();
        // Another member gave the child's watch its number.
        AppTesting.signIn(MapsTesting.PHONE, "secret1");
        // Sets the child's number through the API as the signed-in phone before the main screen
        // loads the watch; the spaces in "139 0000 0000" are gone from the dialled
        // tel:13900000000.
        MagicNet.getInstance().getAppService().updateBabyInfo2(MagicUtil.getParamsBody("mobile", "139 0000 0000")).blockingFirst();
        main = MapsTesting.signInToMain();
        View card = ((RecyclerView) locateTab().getView().findViewById(R.id.watch_recyclerview)).getChildAt(0);
        // No maps app: the market page of AMap is offered.
        card.findViewById(R.id.iv_navigation).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.download_gaode_map), MapsTesting.text(offer.findViewById(android.R.id.content), R.id.cn_tv_hint));
        offer.findViewById(R.id.cn_tv_confirm).performClick();
        // Confirming opens the market page for the AMap app's package.
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(main.get()).getNextStartedActivity().getDataString());
        // With AMap installed, it is asked for a route to the watch.
        PackageInfo amapApp = new PackageInfo();
        amapApp.packageName = "com.autonavi.minimap";
        // Installing a package under AMap's name is enough for the card to send the route request
        // to it.
        shadowOf(main.get().getPackageManager()).installPackage(amapApp);
        card.findViewById(R.id.iv_navigation).performClick();
        Intent route = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // dname carries the card's address, leading space included, and dlat and dlon are the
        // watch's fix.
        assertEquals("amapuri://route/plan/?sourceApplication=WatchCompanion&dlat=22.5431&dlon=114.0579&dev=1&dname= Futian Road 1&t=0",
                route.getDataString());
        // The card's first shortcut calls the watch.
        RecyclerView shortcuts = card.findViewById(R.id.func_recyclerview);
        assertEquals(string(R.string.call_watch), MapsTesting.text(shortcuts.getChildAt(0), R.id.tv_name));
        shortcuts.getChildAt(0).performClick();
        Intent dial = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void cardShortcutsOpenTheirScreensAndTheEditorKeepsFive() throws Exception {
        PlatformServer server = MapsTesting.watchAtFutianRoad();
        main = MapsTesting.signInToMain();
        View card = ((RecyclerView) locateTab().getView().findViewById(R.id.watch_recyclerview)).getChildAt(0);
        RecyclerView shortcuts = card.findViewById(R.id.func_recyclerview);
        // Shortcut 0 calls the watch, and shortcuts 1 to 4 open these screens in this order.
        Class<?>[] screens = {ContactsActivity.class, SOSActivity.class, HistoryTrackActivity.class, FenceDefineActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shortcuts.getChildAt(i + 1).performClick();
            assertEquals(screens[i].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // The editor, through its hint: at most five, and saved only with five.
        card.findViewById(R.id.iv_edit_func).performClick();
        ActivityController<CustomShortcutHintActivity> hint = MapsTesting.next(main.get(), CustomShortcutHintActivity.class);
        hint.get().findViewById(R.id.rl_go).performClick();
        ActivityController<CustomShortcutActivity> editor = MapsTesting.next(hint.get(), CustomShortcutActivity.class);
        RecyclerView functions = editor.get().findViewById(R.id.func_recyclerview);
        // Picks functions 5 to 8, four in all, so saving with four is refused with shortcut_hint6.
        for (int i = 5; i < 9; i++) pick(functions, i);
        editor.get().findViewById(R.id.tv_sure).performClick();
        assertEquals(string(R.string.shortcut_hint6), AppTesting.toast());
        pick(functions, 9);
        // Function 9 makes five, and function 10 would be a sixth and is refused with
        // shortcut_hint5, so the saved set is functions 5 to 9.
        pick(functions, 10);
        assertEquals(string(R.string.shortcut_hint5), AppTesting.toast());
        editor.get().findViewById(R.id.tv_sure).performClick();
        // The editor closes after a delay, so the app clock is moved on 600 ms before the check.
        idle(600);
        assertTrue(editor.get().isFinishing());
        List<String> names = new ArrayList<>();
        for (ShortcutEntity e : DbManager.getInstance().getShortcutList()) names.add(e.getName());
        String[] all = NormalUtil.getNameList();
        // Names are saved in pick order, taken from NormalUtil's list at positions 5 to 9.
        assertEquals(List.of(all[5], all[6], all[7], all[8], all[9]), names);
        idle(100);
        RecyclerView shown = ((RecyclerView) locateTab().getView().findViewById(R.id.watch_recyclerview)).getChildAt(0).findViewById(R.id.func_recyclerview);
        // The card's fifth shortcut is now the last function picked.
        assertEquals(all[9], MapsTesting.text(shown.getChildAt(4), R.id.tv_name));
        MapsTesting.close(editor);
    }

    /**
     * Scrolls the position into view first, since a RecyclerView binds only views near the screen,
     * then taps the item's operate icon to pick it.
     */
    private static void pick(RecyclerView functions, int position) {
        functions.scrollToPosition(position);
        idle(100);
        functions.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_operate).performClick();
    }

    /**
     * Fails the test when the main screen has no LocateFragment.
     */
    private LocateFragment locateTab() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LocateFragment) return (LocateFragment) f;
        }
        throw new AssertionError("no Locate tab");
    }

    /**
     * The map is the MapView inside the tab's locate_map child fragment.
     */
    private AMap map() {
        Fragment map = locateTab().getChildFragmentManager().findFragmentById(R.id.locate_map);
        return ((MapView) map.getView().findViewById(R.id.gao_de_map)).getMap();
    }

    /**
     * Formats each marker as (lat,lon) and sorts the strings, giving for example
     * [(22.5431,114.0579), (23.1291,113.2644)].
     */
    private static String positions(AMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) out.add("(" + m.getPosition().latitude + "," + m.getPosition().longitude + ")");
        Collections.sort(out);
        return out.toString();
    }
}
