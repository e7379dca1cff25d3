/*
 * Tests the whole apply-to-bind flow. A second account applies to join a watch that already has an
 * admin, the admin answers from the message centre, and the applicant learns the result. Each test
 * runs the helpers in a fixed order: watchWithAdmin, apply, answer, result. Each helper signs in
 * as its own account and closes every screen before the next one starts, so each main screen
 * starts from nothing. The listCalls field carries the watch-list fetch count from result to the
 * approval test. That test then checks that one more fetch follows.
 */
package tk.galnorix.dev.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.dev.main.UiSteps.await;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.deliverPushes;
import static tk.galnorix.dev.main.UiSteps.follow;
import static tk.galnorix.dev.main.UiSteps.row;
import static tk.galnorix.dev.main.UiSteps.start;
import static tk.galnorix.dev.main.UiSteps.text;
import static tk.galnorix.dev.main.UiSteps.type;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.login.bind.BindInputNumberActivity;
import tk.galnorix.dev.login.bind.SelectRelationActivity;
import tk.galnorix.dev.login.bind.ShowApplyActivity;
import tk.galnorix.dev.login.bind.ShowApplySuccessActivity;
import tk.galnorix.dev.main.msg.ManageApplyActivity;
import tk.galnorix.dev.main.msg.MsgCenterActivity;
import tk.galnorix.dev.scanner.ScannerCodeActivity;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class ApplyBindTest {

    /**
     * Both accounts are signed in by these phone numbers. CODE is what the applicant types on the
     * input screen, and IMEI is the watch it resolves to on the server.
     */
    private static final String ADMIN = "13800000001";
    private static final String APPLICANT = "13800000002";
    private static final String IMEI = "860000000000002";
    private static final String CODE = "BIND0002";

    /**
     * The server records requests by this path, so comparing received(DEVICE_LIST).size() before
     * and after a step counts how many times the app fetched the watch list.
     */
    private static final String DEVICE_LIST = "app-api/device/get-device-list";

    /** How often the watch list was fetched when the applicant's main screen had started. */
    private int listCalls;

    /**
     * Expected texts are built from the app's own string resources, so the assertions follow the
     * resource values rather than fixed text.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Also runs when a test fails midway, so its screens and pending answers do not reach the
        // next test.
        UiSteps.closeAll();
    }

    private PlatformServer watchWithAdmin() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(ADMIN, "secret1");
        server.addAccount(APPLICANT, "secret2");
        server.addWatch(IMEI, CODE, "W1");
        // ADMIN is bound before anyone applies, which makes it the account the applicant's waiting
        // page names and the one that receives the application push.
        server.bind(ADMIN, IMEI, 0, "Dad");
        return server;
    }

    /** The applicant types the code, picks Grandpa and sends the application; the waiting page shows. */
    private void apply() throws Exception {
        AppTesting.signIn(APPLICANT, "secret2");
        ScannerCodeActivity scanner = start(ScannerCodeActivity.class, new Intent());
        click(scanner, R.id.tv_input);
        BindInputNumberActivity input = follow(BindInputNumberActivity.class);
        type(input, R.id.et_number, CODE);
        click(input, R.id.rl_start);
        SelectRelationActivity relation = await(SelectRelationActivity.class);
        // The row at position 2 is the relation the admin's dialog later shows as the grandpa
        // string, so moving this position breaks the check in answer.
        click(row(relation.findViewById(R.id.recyclerview), 2));
        click(relation, R.id.rl_next);
        ShowApplyActivity apply = await(ShowApplyActivity.class);
        click(apply, R.id.rl_send_apply);
        ShowApplySuccessActivity waiting = await(ShowApplySuccessActivity.class);
        // The waiting page's text is the bind_wait_mail resource formatted with the admin's
        // account.
        assertEquals(context.getString(R.string.bind_wait_mail, ADMIN), text(waiting, R.id.tv_admin_mail));
        // The applicant's screens must be gone before signing in as the admin, or they would still
        // react to events meant for the admin's session.
        UiSteps.closeAll();
    }

    /** The admin, on the main screen, is told of it (9019), opens the message centre and answers it. */
    private void answer(PlatformServer server, int button) throws Exception {
        AppTesting.signIn(ADMIN, "secret1");
        start(DevMainActivity.class, new Intent());
        // Exactly one push is expected for the admin: the new application. A second queued push
        // would fail here.
        assertEquals(1, deliverPushes(server, ADMIN));
        Dialog told = UiSteps.dialog();
        assertNotNull(told);
        assertEquals(context.getString(R.string.grandpa), text(told, R.id.tv_name));
        click(told.findViewById(R.id.tv_go));
        MsgCenterActivity centre = follow(MsgCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.recyclerview);
        // The list loads in the background, so the test waits until there is one row and that
        // row's state reads waiting_check before tapping it.
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 1 && context.getString(R.string.waiting_check)
                .equals(((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString()));
        click(row(list, 0).findViewById(R.id.rl_detail));
        ManageApplyActivity manage = follow(ManageApplyActivity.class);
        click(manage, button);
        // The manage screen finishing is the sign that the chosen answer was sent.
        AppTesting.waitFor(manage::isFinishing);
        UiSteps.closeAll();
    }

    /** The applicant, on the main screen, is told the result (9020). */
    private Dialog result(PlatformServer server) throws Exception {
        AppTesting.signIn(APPLICANT, "secret2");
        // The count is taken before the main screen starts, so the fetch that screen makes on
        // start can be told apart from older ones.
        int before = server.received(DEVICE_LIST).size();
        start(DevMainActivity.class, new Intent());
        AppTesting.waitFor(() -> server.received(DEVICE_LIST).size() == before + 1);
        // This is the count after the start-up fetch. The approval test then waits for listCalls +
        // 1, which is a second fetch caused by the result push. For example, with 3 earlier
        // fetches the start-up makes 4 and approval must reach 5.
        listCalls = before + 1;
        // Only the result push is queued for the applicant at this point.
        assertEquals(1, deliverPushes(server, APPLICANT));
        Dialog told = UiSteps.dialog();
        assertNotNull(told);
        return told;
    }

    @Test
    public void theAdminApprovesAnApplicationAndTheApplicantIsTold() throws Exception {
        PlatformServer server = watchWithAdmin();
        apply();
        // On ManageApplyActivity the rl_send_apply id is the approve button, the same id the
        // applicant's send button uses.
        answer(server, R.id.rl_send_apply);
        Dialog told = result(server);
        assertEquals(context.getString(R.string.check_pass), text(told, R.id.tv_state));
        // The number line is check_over_num formatted with the watch's IMEI.
        assertEquals(context.getString(R.string.check_over_num, IMEI), text(told, R.id.tv_number));
        // approved: the main screen fetches the watch list again
        AppTesting.waitFor(() -> server.received(DEVICE_LIST).size() == listCalls + 1);
    }

    @Test
    public void aRefusedApplicantIsToldAndStaysUnbound() throws Exception {
        PlatformServer server = watchWithAdmin();
        apply();
        // The refuse button sends the other answer through the same path.
        answer(server, R.id.rl_refuse);
        Dialog told = result(server);
        assertEquals(context.getString(R.string.bind_refuse2), text(told, R.id.tv_state));
        // After a refusal no IMEI is stored for the applicant, so no watch is selected on the main
        // screen.
        assertEquals("", MagicSPUtil.getImei());
    }
}
