/*
 * Tests the message centre. It checks a list that mixes a watch's alarms with a pending bind
 * application in newest-first order, the cached copy shown when the screen is only created,
 * pull-to-refresh, paging, and the reminder switches. parentWithWatch gives the parent one watch
 * of its own and leaves another watch with a different admin, so an application to that watch
 * stays pending. The short sleeps between events keep their timestamps apart, so the sort order is
 * fixed.
 */
package tk.galnorix.dev.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.row;
import static tk.galnorix.dev.main.UiSteps.start;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    private static final String ADMIN = "13800000001";
    private static final String PARENT = "13800000002";
    private static final String OTHER_WATCH = "860000000000003";
    private static final String OWN_WATCH = "860000000000004";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UiSteps.closeAll();
    }

    /** A parent who looks after one watch; another watch has an admin already. */
    private WatchDoor parentWithWatch(PlatformServer server) throws Exception {
        server.addAccount(ADMIN, "secret1");
        server.addAccount(PARENT, "secret2");
        server.addWatch(OTHER_WATCH, "BIND0003", "W1");
        server.bind(ADMIN, OTHER_WATCH, 0, "Dad");
        WatchDoor own = server.addWatch(OWN_WATCH, "BIND0004", "W1");
        // The parent is bound to its own watch with relation 1 and name "Mum". The application
        // below reuses these values.
        server.bind(PARENT, OWN_WATCH, 1, "Mum");
        AppTesting.signIn(PARENT, "secret2");
        return own;
    }

    /** The parent asks to join the other watch (as ShowApplyActivity sends it). */
    private static void applyToOtherWatch() {
        // The bind code of the other watch is what goes in the "imei" field, as the apply screen
        // sends it. blockingFirst waits until the server has stored the application.
        MagicNet.getInstance().getAppService().bindWatchDevice(MagicUtil.getParamsBody(
                "imei", "BIND0003", "name", "Mum", "relation", 1)).blockingFirst();
    }

    /**
     * A few milliseconds between events give them distinct times, so newest-first order does not
     * depend on ties.
     */
    private static void later() throws InterruptedException {
        Thread.sleep(5);
    }

    private static String desc(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_desc)).getText().toString();
    }

    private static RecyclerView list(MsgCenterActivity centre) {
        return centre.findViewById(R.id.recyclerview);
    }

    @Test
    public void showsTheCacheFirstThenMessagesAndApplicationsNewestFirstAndRefreshes() throws Exception {
        PlatformServer server = AppTesting.platform();
        WatchDoor own = parentWithWatch(server);
        // Events are created as sos, application, fall, so newest first the rows read fall,
        // application, sos. The assertions below check those three positions.
        own.sos();
        later();
        applyToOtherWatch();
        later();
        own.fall();

        RecyclerView first = list(start(MsgCenterActivity.class, new Intent()));
        // the rows are sorted (and redrawn) after they are counted: wait for the sorted first row
        AppTesting.waitFor(() -> first.getAdapter().getItemCount() == 3 && desc(first, 0).endsWith(context.getString(R.string.fall_warn)));
        assertEquals(context.getString(R.string.wait_check),
                ((TextView) row(first, 1).findViewById(R.id.tv_state)).getText().toString());
        assertEquals(context.getString(R.string.sos_hint), desc(first, 2));
        UiSteps.closeAll();

        later();
        own.sos();
        // This only creates the screen, so the first assertion sees the three rows cached by the
        // previous screen before any answer comes. The wait then sees four rows, with the new SOS
        // on top.
        MsgCenterActivity again = UiSteps.create(MsgCenterActivity.class, new Intent()).get();
        assertEquals(3, list(again).getAdapter().getItemCount());
        AppTesting.waitFor(() -> list(again).getAdapter().getItemCount() == 4
                && context.getString(R.string.sos_hint).equals(desc(list(again), 0)));

        later();
        own.fall();
        ((SmartRefreshLayout) again.findViewById(R.id.refresh_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTesting.waitFor(() -> list(again).getAdapter().getItemCount() == 5
                && desc(list(again), 0).endsWith(context.getString(R.string.fall_warn)));
    }

    @Test
    public void loadMoreAddsTheNextPageAndTheCacheKeepsTheNewestTwenty() throws Exception {
        PlatformServer server = AppTesting.platform();
        WatchDoor own = parentWithWatch(server);
        // Twenty-two alarms give one full first page of 20, and loading more adds the last 2,
        // requested as pageNo 2.
        for (int i = 0; i < 22; i++) {
            own.sos();
        }
        MsgCenterActivity centre = start(MsgCenterActivity.class, new Intent());
        AppTesting.waitFor(() -> list(centre).getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) centre.findViewById(R.id.refresh_layout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTesting.waitFor(() -> list(centre).getAdapter().getItemCount() == 22);
        assertEquals("2", server.last("app-api/msg/get-msg-record").query("pageNo").get(0));
        // the rows are cached after they are sorted, on a later turn of the main thread
        AppTesting.waitFor(() -> DbManager.getInstance().getMsgCenterData() != null);
        UiSteps.closeAll();

        // The cache is read only when the screen is created, and it holds 20 rows even though 22
        // were shown.
        assertEquals(20, list(UiSteps.create(MsgCenterActivity.class, new Intent()).get()).getAdapter().getItemCount());
    }

    @Test
    public void aSwitchTurnedOffIsSavedAndShownOffNextTime() throws Exception {
        PlatformServer server = AppTesting.platform();
        parentWithWatch(server);
        MsgCenterActivity centre = start(MsgCenterActivity.class, new Intent());
        click(centre, R.id.iv_set);
        Dialog switches = UiSteps.dialog();
        CheckBox sos = switches.findViewById(R.id.cb_sos);
        // The SOS switch is checked only once the saved settings have loaded, so clicking earlier
        // would toggle the default state instead.
        AppTesting.waitFor(sos::isChecked);
        sos.performClick();
        AppTesting.idle();
        AppTesting.waitFor(() -> context.getString(R.string.edit_suc).equals(AppTesting.toast()));
        String saved = server.last("app-api/msg/save-msg-config").body;
        // Only SOS was turned off, so the saved body must still carry the fence reminder as true.
        assertTrue(saved, saved.contains("\"sosRemindStatus\":false") && saved.contains("\"fenceRemindStatus\":true"));

        UiSteps.closeAll();
        MsgCenterActivity again = start(MsgCenterActivity.class, new Intent());
        click(again, R.id.iv_set);
        Dialog shown = UiSteps.dialog();
        // Waiting for the fence box shows the settings have loaded. Only then is an unchecked SOS
        // box proof of the saved value and not of the state before loading.
        AppTesting.waitFor(((CheckBox) shown.findViewById(R.id.cb_fence))::isChecked);
        assertFalse(((CheckBox) shown.findViewById(R.id.cb_sos)).isChecked());
    }
}
