/*
 * Drives the example app under Robolectric from its launcher activity. The tests cover the
 * navigation drawer, adding a Wi‑Fi device by typed address, adding a Bluetooth device from a scan
 * result, and a device announced over NSD, then managing profiles from each device screen. Each
 * test gets its own LPA server, WatchCard and StandInWatch wrapping that card. Assertions on the
 * screens can therefore be checked against the card's own state. setUp starts the server and
 * empties HomeFragment's companion device lists before any activity launches, so each test's
 * device counts start from zero.
 */
package com.bradator.lpa_example.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.dev.esim.EsimTesting.ICCID_A;
import static tk.galnorix.dev.esim.EsimTesting.ICCID_B;
import static tk.galnorix.dev.esim.EsimTesting.row;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradator.lpa_example.ui.bluetooth.BleScanActivity;
import com.bradator.lpa_example.ui.home.HomeFragment;
import com.bradator.lpa_example.ui.wifi.WifiNSDActivity;
import com.bradator.lpa_example.ui.wifi.WifiProfileActivity;
import com.bradator.lpa_example.ui.wifi.WifiScanActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;

import standin.card.StandInWatch;
import standin.card.WatchCard;
import standin.lpa.LpaServerStandIn;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.esim.EsimTesting;
import tk.galnorix.watch.R;

/** The lpa_example app, from its own launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final LpaServerStandIn lpa = new LpaServerStandIn();
    private final WatchCard card = EsimTesting.card(true);
    /**
     * The second argument is false, which LPAdClientTest's watch helper shows gives a watch whose
     * device reports no smart-card mode. The watch holds the very card object above, so profile
     * changes made through the app can be read straight from card.
     */
    private final StandInWatch watch = new StandInWatch(EsimTesting.IMEI, false, card);

    @Before
    public void setUp() throws Exception {
        lpa.start();
        // These lists live on the companion, not on a fragment instance, so clearing them here
        // keeps devices saved by an earlier test out of later counts such as the home list's
        // single Wi‑Fi entry.
        HomeFragment.Companion.getBleDevices().clear();
        HomeFragment.Companion.getWifiDevices().clear();
    }

    @After
    public void tearDown() throws Exception {
        // EsimTesting is cleaned up before the server and watch are stopped, so nothing it still
        // holds refers to stopped endpoints.
        EsimTesting.cleanUp();
        lpa.stop();
        watch.stop();
    }

    /** The example app's launcher activity, as the manifest names it, started. */
    private static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String launcher = null;
        // Only activities of this app's package that answer MAIN with the LAUNCHER category are
        // queried.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0)) {
            // If several entries match the prefix, the last one wins; if none match, launcher
            // stays null and Class.forName fails, so the test errors before any screen step.
            if (info.activityInfo.name.startsWith("com.bradator.lpa_example")) {
                launcher = info.activityInfo.name;
            }
        }
        // The class name is resolved at run time and cast to MainActivity, so a manifest naming
        // some other launcher class fails here with a ClassCastException.
        return (MainActivity) EsimTesting.start(Class.forName(launcher).asSubclass(Activity.class), null).get();
    }

    /** Picks the entry of the popup list shown last. */
    private static void choose(String entry) {
        // The last dialog shown is taken to be the popup: its content frame's first child is the
        // popup view, and that view's first child holds one TextView per entry.
        ViewGroup popup = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) popup.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Entries are matched by exact text, so the caller passes the localized string, not a
            // resource id.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(entry)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no entry matched; the message names the missing entry.
        throw new AssertionError("no entry " + entry);
    }

    private static RecyclerView profiles(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly count items and the first row is bound with its
        // ICCID view. Callers can then read row 0 at once. With count zero the condition can never
        // hold, because it also needs a first row.
        AppTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && row(list, 0) != null && row(list, 0).findViewById(R.id.iccid) != null);
        return list;
    }

    @Test
    public void drawerAndAWifiDeviceWithItsProfiles() throws Exception {
        MainActivity main = launch();
        View fab = main.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Opening About swaps the page, and the FAB must hide there.
        drawer.getMenu().performIdentifierAction(R.id.nav_about, 0);
        AppTesting.waitFor(() -> main.findViewById(R.id.about_tv) != null);
        assertEquals(string(R.string.about_lpa_example), text(main, R.id.about_tv));
        assertEquals(View.GONE, fab.getVisibility());
        drawer.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // Going back home is asynchronous, so the test waits for the FAB to reappear rather than
        // asserting at once.
        AppTesting.waitFor(() -> fab.getVisibility() == View.VISIBLE);

        fab.performClick();
        // The FAB opens a chooser popup; picking Wi‑Fi starts the scan screen.
        choose(string(R.string.WIFI));
        WifiScanActivity scan = EsimTesting.started(WifiScanActivity.class).get();
        scan.findViewById(R.id.fab).performClick();
        // The scan screen's FAB asks for an address; typing host:port of the watch's TCP server
        // adds it to the found list.
        EsimTesting.input("127.0.0.1:" + watch.serveTcp());
        RecyclerView found = scan.findViewById(R.id.recyclerView);
        row(found, 0).findViewById(R.id.tv_connect).performClick();
        WifiProfileActivity device = EsimTesting.started(WifiProfileActivity.class).get();

        // The card starts with two profiles: row 0 is the enabled Carrier A profile, whose enable
        // button is hidden; row 1 is ICCID_B, disabled.
        RecyclerView list = profiles(device, 2);
        assertEquals(string(R.string.provider_name, "Carrier A"), text(row(list, 0), R.id.provider_name));
        assertEquals(string(R.string.iccid, ICCID_B), text(row(list, 1), R.id.iccid));
        assertEquals(string(R.string.disabled), text(row(list, 1), R.id.state));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.enable_btn).getVisibility());

        row(list, 1).findViewById(R.id.enable_btn).performClick();
        AppTesting.waitFor(() -> string(R.string.enabled).equals(text(row(list, 1), R.id.state)));
        // The row's text changing is not enough: the card itself must show ICCID_B enabled.
        assertTrue(card.profile(ICCID_B).enabled);
        row(list, 0).findViewById(R.id.modify_img).performClick();
        EsimTesting.input("Dad's");
        AppTesting.waitFor(() -> string(R.string.nickname, "Dad's").equals(text(row(list, 0), R.id.nickname)));
        // Row 0 is still the ICCID_A profile, which enabling ICCID_B left disabled, so the card
        // allows its deletion; the list shrinks to one and a success toast appears.
        row(list, 0).findViewById(R.id.delete_btn).performClick();
        profiles(device, 1);
        assertNull(card.profile(ICCID_A));
        assertEquals(string(R.string.del_success), AppTesting.toast());

        // the device stays on the home page
        RecyclerView home = main.findViewById(R.id.wifi_recyclerview);
        assertEquals(1, home.getAdapter().getItemCount());
    }

    @Test
    public void bluetoothAndNsdDevices() throws Exception {
        BluetoothAdapter adapter = EsimTesting.bluetooth();
        // The watch answers on Bluetooth LE at EsimTesting.MAC; the final 2 matches the protocol
        // length LPAdClientTest sets on its BLE device.
        watch.serveBle(adapter, EsimTesting.MAC, 2);
        MainActivity main = launch();
        main.findViewById(R.id.fab).performClick();
        choose(string(R.string.bluetooth));
        BleScanActivity ble = EsimTesting.started(BleScanActivity.class).get();
        // The scan callback the activity registered is fed one advertisement directly, so no real
        // radio scan runs.
        EsimTesting.scan(adapter).onScanResult(1, StandInWatch.advertisement(adapter, EsimTesting.MAC, false));
        row(ble.findViewById(R.id.recyclerView), 0).performClick();
        // Tapping the found row connects in place: the profile list appears on the same
        // BleScanActivity, not on a new screen.
        RecyclerView list = profiles(ble, 2);
        assertEquals(string(R.string.iccid, ICCID_A), text(row(list, 0), R.id.iccid));
        // The connected device is recorded in HomeFragment's companion list under the watch's
        // address.
        assertEquals(EsimTesting.MAC, HomeFragment.Companion.getBleDevices().get(0).getAddress());

        // a watch announcing itself on the local network
        int port = watch.serveTcp();
        WifiScanActivity scan = EsimTesting.start(WifiScanActivity.class, null).get();
        NsdManager nsd = (NsdManager) scan.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo announced = new NsdServiceInfo();
        announced.setServiceName("eSIM\\032Watch");
        announced.setServiceType(WifiScanActivity.SERVICE_TYPE);
        // Robolectric's shadow exposes the discovery listener the scan screen registered for its
        // service type, and the test calls onServiceFound on it by hand.
        shadowOf(nsd).getDiscoveryListeners(WifiScanActivity.SERVICE_TYPE).get(0).onServiceFound(announced);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("eSIM\\032Watch");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(port);
        // The resolve listener registered for that announcement receives a resolution pointing at
        // loopback and the watch's TCP port, completing discovery without any network traffic.
        shadowOf(nsd).getResolveListeners(announced).get(0).onServiceResolved(resolved);
        RecyclerView found = scan.findViewById(R.id.recyclerView);
        AppTesting.waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The escaped sequence in the announced name is shown to the user as a plain space.
        assertEquals("eSIM Watch", text(row(found, 0), R.id.tv_name));
        assertEquals("127.0.0.1:" + port, text(row(found, 0), R.id.tv_address));
        row(found, 0).findViewById(R.id.tv_connect).performClick();
        WifiNSDActivity nsdDevice = EsimTesting.started(WifiNSDActivity.class).get();
        // An NSD device opens its own activity type, which must still list both profiles of this
        // test's fresh card.
        profiles(nsdDevice, 2);
    }
}
