/*
 * Drives the watch tab of the main screen against the shared test platform. Each test gives the
 * watch chosen function codes and opens the tab through watchTab. It then checks which rows are
 * shown, what screens they ask for and which commands the watch records. watchTab has to run after
 * sign-in, because it waits for the platform's admin-info answers and for a selected device.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.idle;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.AppCache;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.chat.sms.ReceiveToggleActivity;
import tk.galnorix.dev.esim.OpenHintActivity;
import tk.galnorix.dev.login.phone.PhoneLoginActivity;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.watch.change.SwitchWatchActivity;
import tk.galnorix.dev.watch.func.AlarmClockActivity;
import tk.galnorix.watch.R;

/** The watch tab: its header, the function rows the watch's codes allow, and the commands it sends. */
@RunWith(RobolectricTestRunner.class)
public class WatchTabTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Opens the main screen on its watch tab, once the admin check has answered. */
    private static View watchTab() {
        // Cleared first so that the wait below is satisfied only by a device chosen by this
        // screen, not one left over from sign-in or an earlier test.
        AppCache.selectedDeviceInfo = null;
        DevMainActivity main = start(DevMainActivity.class);
        main.findViewById(R.id.rb_watch).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WatchFragment) {
                View tab = f.getView();
                // Two admin-info answers and a selected device are awaited, since which rows show
                // depends on who the admin is.
                waitFor(() -> received("watch/get-bind-apply-admin-info").size() >= 2 && AppCache.selectedDeviceInfo != null);
                // Lets the views apply those answers before the caller reads them.
                idle();
                return tab;
            }
        }
        // Fails the test when no WatchFragment is attached after the tab is clicked.
        throw new AssertionError("no watch tab");
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean visible(View tab, int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void headerAndMenuFollowTheWatchAndItsAdmin() throws Exception {
        family("0", "1", "5", "6", "27", "34", "20");
        // Name and mobile are set through the API before the tab opens, so the header has known
        // values to show.
        api().updateBabyInfo2(MagicUtil.getParamsBody("name", "Mia", "mobile", "13900000000")).blockingFirst();
        View tab = watchTab();
        // Waiting on the reset row confirms the admin answers have been applied before the header
        // is read.
        waitFor(() -> visible(tab, R.id.ll_reset));

        waitFor(() -> "Mia".equals(text(tab, R.id.tv_name)));
        // The label uses a full-width colon, and the comparison is exact.
        assertEquals("IMEI：" + IMEI, text(tab, R.id.tv_imei));
        assertTrue(text(tab, R.id.tv_phone).endsWith("13900000000"));
        assertTrue(text(tab, R.id.tv_model_name).endsWith("W1"));
        for (int id : new int[]{R.id.ll_contacts, R.id.ll_sos, R.id.ll_dial_board, R.id.ll_remote_monitor,
                R.id.ll_esim, R.id.ll_sms, R.id.ll_alarm_clock, R.id.ll_mig_watch}) {
            // Each row is awaited rather than asserted, since rows may appear after the tab
            // returns.
            waitFor(() -> visible(tab, id));
        }
        for (int id : new int[]{R.id.ll_camera, R.id.ll_fence, R.id.ll_reboot, R.id.ll_app_health, R.id.ll_connect_wifi}) {
            // The resource name is the failure message, so a failure says which row was shown.
            assertTrue(tab.getResources().getResourceEntryName(id), !visible(tab, id));
        }

        // Code 20 is the old alarm protocol, which the alarm screen is told of.
        tap(tab, R.id.ll_alarm_clock);
        assertTrue(next(AlarmClockActivity.class).getBooleanExtra("oldAlarm", false));
        tap(tab, R.id.ll_sms);
        // awaitStarted drains the pending start requests, so the next call to next() sees only
        // starts made after it.
        awaitStarted(ReceiveToggleActivity.class);
        tap(tab, R.id.ll_esim);
        assertNotNull(next(OpenHintActivity.class));
        tap(tab, R.id.ll_mig_watch);
        assertNotNull(next(SwitchWatchActivity.class));
    }

    @Test
    public void aMemberWhoIsNotTheAdminHasNoResetOrEsim() throws Exception {
        family("26", "27");
        server().addAccount("13800000001", "secret2");
        server().bind("13800000001", IMEI, 2, "Mum");
        tk.galnorix.dev.util.MagicSPUtil.putLoginMail("13800000001");
        // A second account bound with role 2 signs in instead of the admin, so the tab opens for a
        // member who is not the admin.
        AppTesting.signIn("13800000001", "secret2");
        View tab = watchTab();

        assertTrue(!visible(tab, R.id.ll_reset));
        assertTrue(!visible(tab, R.id.ll_esim));
        assertTrue(!visible(tab, R.id.ll_mig_watch));
    }

    @Test
    public void commandsReachTheWatch() throws Exception {
        WatchDoor watch = family("5", "6", "21", "24", "26");
        View tab = watchTab();
        waitFor(() -> visible(tab, R.id.ll_reset));

        tap(tab, R.id.iv_dial_board);
        // The switch sends its request only after the dialog is confirmed.
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> string(R.string.edit_suc).equals(toast()));
        assertEquals("{\"keybrdStatus\":true}", last("device/set-dial-status").body);
        // The icon is checked by the resource it was created from, so cb_on shows the switch was
        // updated after the answer.
        assertEquals(R.mipmap.cb_on, image(tab.findViewById(R.id.iv_dial_board)));

        tapOnce(tab, R.id.ll_remote_monitor);
        // The number is typed with spaces and reaches the watch without them: 138 0000 1111
        // becomes 13800001111.
        enter("138 0000 1111");
        // Each command is awaited by count before the next tap, so the recorded order matches the
        // tap order.
        waitFor(() -> watch.commands().size() == 1);
        tap(tab, R.id.ll_remote_shut_down);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> watch.commands().size() == 2);
        tap(tab, R.id.ll_reboot);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> watch.commands().size() == 3);
        assertEquals(List.of("device/monitor 13800001111", "device/power-off", "device/restart"), watch.commands());

        // A factory reset clears the watch's data and signs the family out of it.
        tap(tab, R.id.ll_reset);
        tapInDialog(R.id.cn_tv_confirm);
        awaitStarted(PhoneLoginActivity.class);
        // Reset ends on the phone login screen, and the factory command is the fourth one the
        // watch recorded.
        assertEquals("device/factory", watch.commands().get(3));
    }
}
