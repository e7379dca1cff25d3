package tk.galnorix.dev.esim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.text;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.card.StandInWatch;
import standin.card.WatchCard;
import tk.galnorix.AppCache;
import tk.galnorix.AppTesting;
import tk.galnorix.watch.R;

/**
 * What the eSIM tests share: the phone's Bluetooth and location, the watch's card, the screens the
 * app starts (destroyed again by cleanUp), their rows, dialogs and toasts.
 */
public final class EsimTesting {

    public static final String EID = "89049032123451234512345678901235";
    public static final String IMEI = "861234567890123";
    public static final String MAC = "AA:BB:CC:DD:EE:01";
    public static final String ICCID_A = "8944000000000000001";
    public static final String ICCID_B = "8944000000000000002";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private EsimTesting() {
    }

    /** A card with profile A (Carrier A) enabled and, when asked, profile B (Carrier B) disabled. */
    public static WatchCard card(boolean withB) {
        WatchCard card = new WatchCard(EID).addProfile(ICCID_A, "Carrier A", "Plan A", true);
        return withB ? card.addProfile(ICCID_B, "Carrier B", "Plan B", false) : card;
    }

    /** The phone's Bluetooth adapter, switched on, with scan and connect granted and location on. */
    public static BluetoothAdapter bluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        location(true);
        return adapter;
    }

    public static void location(boolean on) {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The scan the screen started (the only one running). */
    public static ScanCallback scan(BluetoothAdapter adapter) {
        return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
    }

    /**
     * On the watch app's scan screen: the watch at MAC shows up, the user taps it, and the manager
     * the app opens once the profiles are read is started.
     */
    public static ActivityController<SimManageActivity> connect(BluetoothAdapter adapter) {
        BleScanActivity scanScreen = start(BleScanActivity.class, null).get();
        scan(adapter).onScanResult(1, StandInWatch.advertisement(adapter, MAC, false));
        row(scanScreen.findViewById(R.id.recyclerview), 0).performClick();
        return started(SimManageActivity.class);
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type,
                intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        started.add(c);
        return c;
    }

    /** Waits for the app to ask for the given screen (passing over any other it asked for). */
    public static Intent asked(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppTesting.waitFor(() -> {
            for (Intent i; found[0] == null
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the app to ask for the given screen and starts it. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        return start(type, asked(type));
    }

    /** Destroys the screens the test started and drops the connected watch. */
    public static void cleanUp() {
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
        if (AppCache.device != null) {
            AppCache.device.close();
            AppCache.device = null;
        }
    }

    /** The row at position, after laying the list out on a 1000 x 3000 screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    /** Types the text into the input popup shown last and confirms it. */
    public static void input(String text) {
        ViewGroup popup = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) popup.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof EditText) {
                ((EditText) list.getChildAt(i)).setText(text);
            }
        }
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    /** Confirms the dialog shown last, whose title must be the given one. */
    public static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.tv_title));
        dialog.findViewById(R.id.tv_confirm).performClick();
    }
}
