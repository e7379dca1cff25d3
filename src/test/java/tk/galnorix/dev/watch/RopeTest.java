/*
 * Tests the jump-rope screens: the detail screen with its records chart, modes, Bluetooth switch
 * and unbinding, and the scan screen that finds and binds a rope over Bluetooth LE. The first test
 * seeds rope records and a bound MAC through the family's watch and the API, then checks the
 * counts, the chart and the requests each tap sends. The second test enables the shadow Bluetooth
 * adapter and grants permissions only after one failed scan tap. It then feeds scan results into
 * the registered callback by hand and checks the list and the bind request.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.idle;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.DataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WatchDoor;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.watch.rope.RopeDetailActivity;
import tk.galnorix.dev.watch.rope.RopeScanActivity;
import tk.galnorix.watch.R;

/** The jump rope: what it counted, the watch's Bluetooth, and binding a rope found nearby. */
@RunWith(RobolectricTestRunner.class)
public class RopeTest {
    /**
     * The rope's MAC, used both for the bound rope and for the scan result that should be bound.
     */
    private static final String MAC = "AA:BB:CC:00:00:01";

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void recordsBluetoothAndUnbindingTheRope() throws Exception {
        // This family's watch is kept so rope records can be added to it.
        WatchDoor watch = family("28");
        watch.rope("free", 120, 60, System.currentTimeMillis());
        // A count-mode record from two days earlier, so it lands in the chart and not in today's
        // total.
        watch.rope("count", 200, 90, System.currentTimeMillis() - 2 * 24 * 3600_000L);
        api().bindRopeMac(MagicUtil.getParamsBody("mac", MAC)).blockingFirst();
        RopeDetailActivity a = start(RopeDetailActivity.class);
        waitFor(() -> MAC.equals(text(a, R.id.tv_mac)));
        // Today's count shows only today's free-mode record: 120, not 120 + 200.
        waitFor(() -> "120".equals(text(a, R.id.tv_today_count)));
        DataSet<?> bars = (DataSet<?>) ((BarChart) a.findViewById(R.id.rope_chat)).getData().getDataSets().get(0);
        assertEquals(7, bars.getEntryCount());
        // The chart has seven bars, and the record from two days back sits at index 4.
        assertEquals(200f, bars.getEntryForIndex(4).getY(), 0);
        RecyclerView modes = a.findViewById(R.id.recyclerview);
        // The mode list holds three rows.
        assertEquals(3, modes.getAdapter().getItemCount());

        tap(a, R.id.iv_ble_state);
        waitFor(() -> image(a.findViewById(R.id.iv_ble_state)) == R.mipmap.cb_on);
        // Switching Bluetooth on posts only the flag, as true.
        assertEquals("{\"bluetoothStatus\":true}", last("health/set-bluetooth-status").body);

        tap(a, R.id.tv_unbind);
        // The first unbind tap deletes the bound MAC, and the screen then shows the not-bound
        // text.
        waitFor(() -> a.getString(R.string.not_bind_rope).equals(text(a, R.id.tv_had_bind)));
        assertNotNull(last("health/del-rope-mac"));
        tap(a, R.id.tv_unbind);
        // With no rope bound, the same button opens the scan screen instead.
        assertNotNull(next(RopeScanActivity.class));
    }

    @Test
    public void aRopeFoundByTheScanIsBound() throws Exception {
        family("28");
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter must report enabled, or the scan screen has nothing to scan with.
        shadowOf(adapter).setEnabled(true);
        RopeScanActivity a = start(RopeScanActivity.class);
        // Without the Bluetooth permissions a tap on scan starts no scan.
        tap(a, R.id.rl_scan);
        // No callback was registered, which shows the tap started no scan.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        tap(a, R.id.rl_scan);
        // Takes the callback the screen registered, so results can be delivered to it directly.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(1, found(adapter, "11:22:33:44:55:66", "Headphones"));
        scan.onScanResult(1, found(adapter, MAC, "YFY-R1"));
        // The same rope is reported twice, and the headphones once; the list below ends up with a
        // single row.
        scan.onScanResult(1, found(adapter, MAC, "YFY-R1"));
        // Runs the posted UI work so the adapter reflects the delivered results.
        idle();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        tapRow(list, 0);
        waitFor(a::isFinishing);
        // Tapping the found rope posts its MAC to bind-rope-mac and closes the scan screen.
        assertEquals(MAC, sent("health/bind-rope-mac").getString("mac"));
        assertEquals(string(R.string.bind_suc), toast());
    }

    /**
     * Builds a scan result for a device at the given MAC with the given name set on its shadow.
     */
    private static ScanResult found(BluetoothAdapter adapter, String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // No scan record, an RSSI of -50 and a timestamp of 0.
        return new ScanResult(device, null, -50, 0L);
    }
}
