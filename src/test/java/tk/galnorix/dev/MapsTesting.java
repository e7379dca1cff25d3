package tk.galnorix.dev;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;
import tk.galnorix.AppCache;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.watch.R;

/** What the map part's tests share: a parent with bound watches, the main screen, the map stand-ins. */
public final class MapsTesting {
    public static final String PHONE = "13800000000";
    public static final String IMEI = "860000000000001";
    public static final String IMEI2 = "860000000000002";

    private MapsTesting() {
    }

    /** An emptied platform with the given watches bound to the parent, the phone at its fix, not yet signed in. */
    public static PlatformServer platform(String... imeis) {
        PlatformServer server = AppTesting.platform();
        AppCache.clearData();
        AppCache.fenceBeanList = null;
        GeocodeSearch.clearAddresses();
        AMapLocationClient.setFix(22.5500, 114.0600);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.addAccount(PHONE, "secret1");
        for (String imei : imeis) {
            server.addWatch(imei, "B" + imei.substring(10), "W1").online(true);
            server.bind(PHONE, imei, 1, "Dad");
        }
        return server;
    }

    /** The platform with one watch, last seen a minute ago at Futian Road 1, an address the geocoder knows. */
    public static PlatformServer watchAtFutianRoad() {
        PlatformServer server = platform(IMEI);
        server.watch(IMEI).location(22.5431, 114.0579, 80, 1, System.currentTimeMillis() - 60000);
        address(22.5431, 114.0579, "Shenzhen", "Guangdong Shenzhen Futian Road 1");
        return server;
    }

    /** The geocoder knows this address at this point. */
    public static void address(double lat, double lng, String city, String formatted) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCity(city);
        address.setFormatAddress(formatted);
        GeocodeSearch.putAddress(lat, lng, address);
    }

    /** Signs in and opens the main screen, once the Locate tab shows the watch and the Watch tab has the child, and settles. */
    public static ActivityController<DevMainActivity> signInToMain() throws Exception {
        AppTesting.signIn(PHONE, "secret1");
        // The child has a photo, one that the phone cannot fetch (its head marker shows the default head).
        MagicNet.getInstance().getAppService()
                .updateBabyInfo2(MagicUtil.getParamsBody("avatar", PlatformServer.shared().url() + "files/head.png")).blockingFirst();
        AppTesting.signIn(PHONE, "secret1");
        ActivityController<DevMainActivity> main = Robolectric.buildActivity(DevMainActivity.class).setup();
        RecyclerView cards = main.get().findViewById(R.id.watch_recyclerview);
        AppTesting.waitFor(() -> AppCache.babyInfo != null && AppCache.lastLocationBean != null
                && text(cards.getChildAt(0), R.id.tv_address).length() > 0);
        // A phone marker drawn before the watch's position came leaves 10 s after the map last moved.
        idle(11000);
        return main;
    }

    /** Runs the main looper for this much of the app's time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen that the activity started last, opened. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Takes a screen that a test opened through the rest of its life, whatever its state. */
    public static void close(ActivityController<? extends FragmentActivity> controller) {
        Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
        if (state.isAtLeast(Lifecycle.State.CREATED)) controller.destroy();
    }

    /** The AMap inside a screen's MapFragment (R.id.map). */
    public static AMap map(FragmentActivity activity) {
        Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.map);
        return ((SupportMapFragment) mapFragment.getChildFragmentManager().findFragmentById(R.id.GaoDeMap)).getMap();
    }

    public static String text(android.view.View parent, int id) {
        return parent == null ? "" : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
