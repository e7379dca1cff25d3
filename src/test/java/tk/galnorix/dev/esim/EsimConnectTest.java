/*
 * Tests how the app finds and connects an eSIM watch over simulated Bluetooth. The first test
 * walks from the Watch tab through the connect hint and the scan screen to the profile manager,
 * then reopens the manager offline from the list it cached. The second test holds the scan back
 * until Bluetooth permissions, Bluetooth itself and location are all given, one at a time. The
 * third test checks that the scan list takes only the watch's advertisement and that a watch
 * reporting an empty IMEI is refused. tearDown destroys the started screens, drops the connected
 * device and stops the LPA server and any watch a test created.
 */
package tk.galnorix.dev.esim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.dev.esim.EsimTesting.IMEI;
import static tk.galnorix.dev.esim.EsimTesting.MAC;
import static tk.galnorix.dev.esim.EsimTesting.asked;
import static tk.galnorix.dev.esim.EsimTesting.row;
import static tk.galnorix.dev.esim.EsimTesting.scan;
import static tk.galnorix.dev.esim.EsimTesting.start;
import static tk.galnorix.dev.esim.EsimTesting.started;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradator.lpa_example.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.PlatformServer;
import standin.card.StandInWatch;
import standin.lpa.LpaServerStandIn;
import tk.galnorix.AppCache;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class EsimConnectTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LpaServerStandIn lpa = new LpaServerStandIn();
    /**
     * Created only by the tests that need a watch; tearDown stops it only when it was set.
     */
    private StandInWatch watch;

    @After
    public void tearDown() throws Exception {
        EsimTesting.cleanUp();
        lpa.stop();
        if (watch != null) {
            watch.stop();
        }
    }

    @Test
    public void watchTabOpensTheHintThenFindsAndConnectsTheWatch() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount("13800000001", "secret1");
        server.addWatch(IMEI, "BIND01", "W1", "27");
        server.bind("13800000001", IMEI, 1, "Dad");
        // the Watch tab offers eSIM to the admin, whom it knows by the stored sign-in account
        MagicSPUtil.putLoginMail("13800000001");
        AppTesting.signIn("13800000001", "secret1");
        lpa.start();
        BluetoothAdapter adapter = EsimTesting.bluetooth();
        // The card holds only profile A, so the manager is expected to list one row.
        watch = new StandInWatch(IMEI, false, EsimTesting.card(false));
        watch.serveBle(adapter, MAC, 2);

        DevMainActivity main = start(DevMainActivity.class, null).get();
        main.findViewById(R.id.rb_watch).performClick();
        View esim = main.findViewById(R.id.ll_esim);
        // The eSIM entry is shown asynchronously, so the test waits for it before clicking.
        AppTesting.waitFor(() -> esim.getVisibility() == View.VISIBLE);
        esim.performClick();
        // no profile list cached yet: the hint to connect first
        OpenHintActivity hint = started(OpenHintActivity.class).get();
        hint.findViewById(R.id.rl_next).performClick();
        BleScanActivity scanScreen = started(BleScanActivity.class).get();

        // The same advertisement arrives twice, and the list must still hold a single row for that
        // MAC.
        scan(adapter).onScanResult(1, StandInWatch.advertisement(adapter, MAC, false));
        scan(adapter).onScanResult(1, StandInWatch.advertisement(adapter, MAC, false));
        RecyclerView rows = scanScreen.findViewById(R.id.recyclerview);
        View found = row(rows, 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("eSIM device-01", text(found, R.id.tv_name));
        assertEquals(MAC, text(found, R.id.tv_mac));
        found.performClick();

        ActivityController<SimManageActivity> managed = started(SimManageActivity.class);
        SimManageActivity manage = managed.get();
        // Once the manager opens, both the scan screen and the earlier hint are finished.
        assertTrue(scanScreen.isFinishing());
        assertTrue("the manager closes the hint", hint.isFinishing());
        assertEquals(string(R.string.connected), text(manage, R.id.tv_ble_state));
        RecyclerView profiles = manage.findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> profiles.getAdapter().getItemCount() == 1);
        assertEquals(EsimTesting.ICCID_A, text(row(profiles, 0), R.id.tv_card_number));
        // Connecting also stores in AppCache the device info carrying the IMEI the watch reports.
        assertEquals(IMEI, AppCache.device.getDeviceInfo().getImei());

        // closed, the manager keeps the list: the Watch tab opens it straight away, offline
        managed.pause().stop().destroy();
        // esim is still the view on the open main screen; with a list now cached, the tap goes
        // straight to the manager and skips the hint.
        esim.performClick();
        manage = started(SimManageActivity.class).get();
        assertEquals(string(R.string.title_no_connection), text(manage, R.id.tv_ble_state));
        assertEquals(EsimTesting.ICCID_A, text(row(manage.findViewById(R.id.recyclerview), 0), R.id.tv_card_number));
    }

    @Test
    public void scanWaitsForPermissionBluetoothAndLocation() {
        // bluetooth() is not used here: the adapter is off, nothing is granted and location is
        // off, so every gate is closed at the start.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);
        EsimTesting.location(false);
        BleScanActivity screen = start(BleScanActivity.class, null).get();
        // Idling the main looper lets the screen post its permission request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, asked.requestedPermissions[0]);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, asked.requestedPermissions[1]);
        // Taken off the queue so that later getNextStartedActivity checks only see screens started
        // after it.
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog

        // refused: nothing more happens
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        // opened again and granted, with Bluetooth off: the system is asked to switch it on
        screen = start(BleScanActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        asked = shadowOf(screen).getLastRequestedPermission();
        // grantPermissions makes the app itself report the permissions as granted, and the result
        // codes of 0 passed on the next line are PERMISSION_GRANTED, where the -1 above was
        // PERMISSION_DENIED.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        // Bluetooth is off, so the screen asks for ACTION_REQUEST_ENABLE and waits for a result.
        Intent enable = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        // switched on, but location is off: no scan, a hint
        shadowOf(adapter).setEnabled(true);
        // Delivers RESULT_OK as the answer to that request, as if the user had switched Bluetooth
        // on.
        shadowOf(screen).receiveResult(enable, Activity.RESULT_OK, null);
        assertEquals(string(R.string.ble_locate_hint), toast());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        // location on: the scan button scans
        EsimTesting.location(true);
        screen.findViewById(R.id.rl_scan).performClick();
        // Exactly one scan callback is registered once permission, Bluetooth and location all
        // hold.
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
    }

    @Test
    public void onlyEsimWatchesAreListedAndAWatchWithoutImeiIsRefused() throws Exception {
        lpa.start();
        BluetoothAdapter adapter = EsimTesting.bluetooth();
        // The watch reports an empty IMEI.
        watch = new StandInWatch("", false, EsimTesting.card(false));
        watch.serveBle(adapter, MAC, 2);
        BleScanActivity screen = start(BleScanActivity.class, null).get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);

        // a phone nearby advertises some other service
        scan(adapter).onScanResult(1, new android.bluetooth.le.ScanResult(adapter.getRemoteDevice("11:22:33:44:55:66"),
                android.bluetooth.le.ScanRecord.parseFromBytes(new byte[]{3, 0x03, 0x0D, 0x18}), -60, 0L));
        // That advertisement adds no row, while the watch's own advertisement adds one.
        assertEquals(0, rows.getAdapter().getItemCount());
        scan(adapter).onScanResult(1, StandInWatch.advertisement(adapter, MAC, false));
        assertEquals(1, rows.getAdapter().getItemCount());

        row(rows, 0).performClick();
        // The refusal comes as the e_sim_hint18 toast; the scan screen stays open, and neither an
        // LPA client nor a connected device is left behind.
        AppTesting.waitFor(() -> string(R.string.e_sim_hint18).equals(toast()));
        assertFalse(screen.isFinishing());
        assertNull(App.instance.lPAdClient);
        assertFalse(AppCache.device.isConnected());
    }
}
