/*
 * Exercises the watch's Wi-Fi screens against the shared test platform. It covers the saved list
 * with its states and deletion, the phone's own scan, the watch's scan delivered by push, and a
 * network typed by hand. Each test signs in a family whose watch has function code 37 and seeds
 * the platform or the shadow WifiManager. It then checks the wifi/add or wifi/del request the
 * screen sent. Password dialogs are filled through password().
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.WatchDoor;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.watch.wifi.AddWifiActivity;
import tk.galnorix.dev.watch.wifi.PhoneAroundActivity;
import tk.galnorix.dev.watch.wifi.WatchAroundActivity;
import tk.galnorix.dev.watch.wifi.WatchWifiActivity;
import tk.galnorix.watch.R;

/** The networks the watch keeps, and adding one the phone sees, the watch sees or the parent types. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Types the password into the dialog shown last and confirms. */
    private static void password(String pwd) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText(pwd);
        // tapInDialog idles the main looper, so the click's handler has run when this returns.
        tapInDialog(R.id.tv_confirm);
    }

    @Test
    public void savedNetworksShowTheirStateAndAreDeleted() throws Exception {
        WatchDoor watch = family("37");
        for (String name : new String[]{"Home", "School"}) {
            // Networks saved through the API get ids in order, so School is id 2, which the delete
            // check relies on.
            api().addWifi(MagicUtil.getParamsBody("name", name, "pwd", "x")).blockingFirst();
        }
        watch.wifiStatus("Home", 1);
        // Status 1 shows as the connected string and status 2 as wifi_func_text7, with rows in the
        // order saved.
        watch.wifiStatus("School", 2);
        WatchWifiActivity a = start(WatchWifiActivity.class);
        waitFor(() -> rows(a) == 2);
        assertEquals(string(R.string.connected), rowText(a, 0, R.id.tv_state));
        assertEquals(string(R.string.wifi_func_text7), rowText(a, 1, R.id.tv_state));

        // In edit mode the delete button shows, and the row tapped next is the one tv_delete
        // removes.
        tap(a, R.id.ll_edit);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_delete).getVisibility());
        tapRow(list(a), 1);
        tap(a, R.id.tv_delete);
        waitFor(() -> rows(a) == 1);
        assertEquals("[2]", last("wifi/del").query.get("ids").toString());
        assertEquals("Home", rowText(a, 0, R.id.tv_wifi_name));

        tap(a, R.id.tv_add_phone);
        // next returns null when no such start was asked for, so a missing start fails here with
        // an exception.
        assertEquals(PhoneAroundActivity.class.getName(), next(PhoneAroundActivity.class).getComponent().getClassName());
    }

    @Test
    public void aNetworkThePhoneSeesIsAddedOnlyOn24GHz() throws Exception {
        family("37");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Home at 2437 MHz and Cafe at 2412 MHz are in the 2.4 GHz band, while Fast at 5180 MHz is
        // not, so two rows remain, Home first and Cafe second.
        shadowOf(wifi).setScanResults(List.of(network("Home", 2437, -50), network("Fast", 5180, -40), network("Cafe", 2412, -80)));
        PhoneAroundActivity a = start(PhoneAroundActivity.class);
        // The broadcast is sent by hand so that the screen reads the results set above.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> rows(a) == 2);
        assertEquals("Cafe", rowText(a, 1, R.id.tv_name));

        tapRow(list(a), 0);
        // A new scan while the password is typed does not change the network it is for.
        shadowOf(wifi).setScanResults(List.of(network("Cafe", 2412, -80)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> rows(a) == 1);
        password("secret");
        waitFor(() -> last("wifi/add") != null);
        // Home is sent although the list now holds only Cafe.
        assertEquals("Home", sent("wifi/add").getString("name"));
        assertEquals("secret", sent("wifi/add").getString("pwd"));
        waitFor(() -> string(R.string.add_success).equals(toast()));
    }

    /**
     * Builds a scan result by setting its public fields directly; all other fields keep their
     * defaults.
     */
    private static ScanResult network(String ssid, int frequency, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.frequency = frequency;
        r.level = level;
        return r;
    }

    @Test
    public void aNetworkTheWatchSeesArrivesByPushAndIsAdded() throws Exception {
        WatchDoor watch = family("37");
        watch.nearbyWifi("Library", -55, 0);
        // The watch reports two nearby networks; Home, the second, later shows in row 1 as
        // connected.
        watch.nearbyWifi("Home", -70, 5);
        MagicSPUtil.putLoginMainFlag(true);
        WatchAroundActivity a = start(WatchAroundActivity.class);
        // The screen first asks the watch to scan; the answer reaches it only when the platform's
        // pushes for this phone are delivered, so rows are awaited after deliverPushes.
        waitFor(() -> watch.commands().contains("wifi/near-wifi"));
        UiSteps.deliverPushes(server(), PHONE);
        waitFor(() -> rows(a) == 2);
        assertEquals(string(R.string.connected), rowText(a, 1, R.id.tv_state));

        tapRow(list(a), 0);
        password("books");
        waitFor(() -> last("wifi/add") != null);
        assertEquals("Library", sent("wifi/add").getString("name"));
        assertEquals("books", sent("wifi/add").getString("pwd"));
    }

    @Test
    public void aNetworkIsAddedByHandAndNeedsItsName() throws Exception {
        family("37");
        AddWifiActivity a = start(AddWifiActivity.class);
        tap(a, R.id.tv_confirm);
        // Confirming with an empty name shows the input_wifi_name toast, and the screen stays open
        // for the second try.
        assertEquals(string(R.string.input_wifi_name), toast());
        ((EditText) a.findViewById(R.id.et_name)).setText("Hidden");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("p4ss");
        tap(a, R.id.tv_confirm);
        // Finishing marks that the add has been sent, so the body is read only after it.
        waitFor(a::isFinishing);
        assertEquals("Hidden", sent("wifi/add").getString("name"));
        assertEquals("p4ss", sent("wifi/add").getString("pwd"));
    }
}
