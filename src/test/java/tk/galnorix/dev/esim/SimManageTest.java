package tk.galnorix.dev.esim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.dev.esim.EsimTesting.EID;
import static tk.galnorix.dev.esim.EsimTesting.ICCID_A;
import static tk.galnorix.dev.esim.EsimTesting.ICCID_B;
import static tk.galnorix.dev.esim.EsimTesting.IMEI;
import static tk.galnorix.dev.esim.EsimTesting.MAC;
import static tk.galnorix.dev.esim.EsimTesting.confirm;
import static tk.galnorix.dev.esim.EsimTesting.row;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import standin.card.StandInWatch;
import standin.card.WatchCard;
import standin.lpa.LpaServerStandIn;
import tk.galnorix.AppTesting;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class SimManageTest {

    private final LpaServerStandIn lpa = new LpaServerStandIn();
    private final WatchCard card = EsimTesting.card(true);
    private final StandInWatch watch = new StandInWatch(IMEI, false, card);
    /**
     * Set in setUp after bluetooth() has switched it on, and used by each test to connect.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        AppTesting.platform();
        lpa.start();
        adapter = EsimTesting.bluetooth();
        // The watch must be serving on this MAC before connect scans for it.
        watch.serveBle(adapter, MAC, 2);
    }

    @After
    public void tearDown() throws Exception {
        EsimTesting.cleanUp();
        lpa.stop();
    }

    /**
     * Waits until the adapter holds exactly the given number of rows and returns the list; rows is
     * an expected count, not a position.
     */
    private static RecyclerView list(SimManageActivity manage, int rows) {
        RecyclerView list = manage.findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void listExpandRenameAndEnableWhichRestartsTheWatch() {
        SimManageActivity manage = EsimTesting.connect(adapter).get();
        RecyclerView list = list(manage, 2);
        View a = row(list, 0);
        // Row titles count from 1, so row 0 reads SIM CARD1.
        assertEquals("SIM CARD1", text(a, R.id.tv_card));
        assertEquals(string(R.string.provider_name, "Carrier A"), text(a, R.id.tv_provider));
        assertEquals(ICCID_A, text(a, R.id.tv_card_number));
        assertEquals(EID, text(a, R.id.tv_eid));
        // Both rows show the same EID because both profiles sit on the one card.
        assertEquals(EID, text(row(list, 1), R.id.tv_eid));
        // the button names what it does: A is on, B is off and may be deleted
        assertEquals(string(R.string.disabled), text(a, R.id.tv_state));
        assertEquals(View.GONE, a.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(string(R.string.enabled), text(row(list, 1), R.id.tv_state));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_delete).getVisibility());

        // Rows start unfolded: the first tap folds row 0 and its toggle then reads e_sim_hint15,
        // and the second tap unfolds it again.
        a.findViewById(R.id.tv_expand).performClick();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_expand).getVisibility());
        assertEquals(string(R.string.e_sim_hint15), text(row(list, 0), R.id.tv_expand));
        row(list, 0).findViewById(R.id.tv_expand).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_expand).getVisibility());

        // the screen refills its rows off the main thread, so they are read once it says they changed
        AtomicInteger reloads = new AtomicInteger();
        // Registered only now, so the first fill is not counted: the rename is change 1 and the
        // reload after the restart is change 2.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        // The rename popup takes the new name, which ends up both in the row and in the card's
        // nickname for that profile.
        row(list, 0).findViewById(R.id.iv_edit_name).performClick();
        EsimTesting.input("Dad's");
        AppTesting.waitFor(() -> reloads.get() == 1);
        assertEquals("Dad's", text(row(list, 0), R.id.tv_sim_name));
        assertEquals("Dad's", card.profile(ICCID_A).nickname);
        assertEquals(string(R.string.edit_suc), toast());

        row(list, 1).findViewById(R.id.rl_state).performClick();
        // The confirmation title is the action's label wrapped in 【】 brackets.
        confirm("【" + string(R.string.enabled) + "】");
        // Enabling restarts the watch once, and the manager shows no connection while the watch is
        // down.
        AppTesting.waitFor(() -> watch.resets == 1
                && string(R.string.title_no_connection).equals(text(manage, R.id.tv_ble_state)));
        assertTrue(card.profile(ICCID_B).enabled);
        assertFalse(card.profile(ICCID_A).enabled);
        // the list is read again after the restart: the rows show the new states
        AppTesting.waitFor(() -> reloads.get() == 2);
        assertEquals(string(R.string.enabled), text(row(list, 0), R.id.tv_state));
        assertEquals(string(R.string.disabled), text(row(list, 1), R.id.tv_state));
        assertEquals(string(R.string.e_sim_hint32), toast());
        assertEquals(string(R.string.menu_connect), text(manage, R.id.tv_state_operate));
    }

    @Test
    public void reconnectThenDeleteAndDisable() {
        // States are reversed before connecting, so B is the enabled profile and A at row 0 may be
        // deleted.
        card.profile(ICCID_A).enabled = false;
        card.profile(ICCID_B).enabled = true;
        ActivityController<SimManageActivity> controller = EsimTesting.connect(adapter);
        SimManageActivity manage = controller.get();
        list(manage, 2);

        // disconnect, and connect again from the scan screen the manager opens
        manage.findViewById(R.id.tv_state_operate).performClick();
        // The label changes at once, without waiting.
        assertEquals(string(R.string.title_no_connection), text(manage, R.id.tv_ble_state));
        BleScanActivity scan = EsimTesting.started(BleScanActivity.class).get();
        EsimTesting.scan(adapter).onScanResult(1, StandInWatch.advertisement(adapter, MAC, false));
        row(scan.findViewById(R.id.recyclerview), 0).performClick();
        // The manager intent the app sends is delivered to the existing controller as a new
        // intent, so manage remains the same activity.
        controller.newIntent(EsimTesting.asked(SimManageActivity.class));
        assertEquals(string(R.string.connected), text(manage, R.id.tv_ble_state));
        RecyclerView list = list(manage, 2);

        row(list, 0).findViewById(R.id.iv_delete).performClick();
        confirm("【" + string(R.string.del) + "】");
        // Deleting the disabled profile leaves one row and, unlike enabling or disabling, does not
        // restart the watch, which the check of resets below confirms.
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(card.profile(ICCID_A));
        assertEquals(string(R.string.del_success), toast());
        assertEquals(0, watch.resets);

        // Row 0 is now profile B; disabling it restarts the watch once.
        row(list, 0).findViewById(R.id.rl_state).performClick();
        confirm("【" + string(R.string.disabled) + "】");
        AppTesting.waitFor(() -> watch.resets == 1);
        assertFalse(card.profile(ICCID_B).enabled);
    }

    @Test
    public void offlineTheLastListIsShownAndNothingIsSentToTheWatch() {
        ActivityController<SimManageActivity> first = EsimTesting.connect(adapter);
        list(first.get(), 2);
        first.pause().stop().destroy();

        // This second manager is started directly, without connect, and shows the list cached by
        // the first.
        SimManageActivity manage = EsimTesting.start(SimManageActivity.class, null).get();
        RecyclerView list = list(manage, 2);
        assertEquals(string(R.string.title_no_connection), text(manage, R.id.tv_ble_state));
        assertEquals(ICCID_B, text(row(list, 1), R.id.tv_card_number));
        assertEquals(EID, text(row(list, 1), R.id.tv_eid));

        row(list, 1).findViewById(R.id.iv_delete).performClick();
        // Both delete and scan answer with the no-connection toast instead of acting, and the card
        // keeps both profiles.
        assertEquals(string(R.string.title_no_connection), toast());
        manage.findViewById(R.id.rl_scan).performClick();
        assertEquals(string(R.string.title_no_connection), toast());
        assertEquals(2, card.profiles.size());
    }
}
