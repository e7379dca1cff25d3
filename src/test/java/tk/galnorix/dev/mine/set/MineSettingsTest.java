/*
 * Tests the Mine tab's settings screens: changing and checking the password, deleting the account
 * with an SMS code, clearing all data, notification switches, and the about, help and report
 * pages. signedIn creates the account and leaves the phone number stored as the login name.
 * signsIn calls the login endpoint directly, so the server, not the screens, decides which
 * password is currently valid.
 */
package tk.galnorix.dev.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.dev.main.UiSteps.asked;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.follow;
import static tk.galnorix.dev.main.UiSteps.start;
import static tk.galnorix.dev.main.UiSteps.text;
import static tk.galnorix.dev.main.UiSteps.type;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.login.phone.PhoneLoginActivity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.mine.MineFragment;
import tk.galnorix.dev.mine.report.ReportNonageActivity;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    private static final String PHONE = "13800000001";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UiSteps.closeAll();
    }

    /** Signed in as PhoneLoginActivity leaves it (the typed number kept as the login name). */
    private PlatformServer signedIn() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        AppTesting.signIn(PHONE, "secret1");
        // The delete screen shows this stored login name as the account being deleted.
        MagicSPUtil.putLoginMail(PHONE);
        return server;
    }

    /** The main screen on its Mine tab. */
    private View mineTab() {
        DevMainActivity main = start(DevMainActivity.class, new Intent());
        click(main, R.id.rb_mine);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Whether the sign-in screen's call (phone, MD5 of the password) is accepted. */
    private static boolean signsIn(String password) throws Exception {
        // The password is sent as its MD5, as the sign-in screen sends it. A reply containing code
        // 0 counts as accepted.
        String reply = AloneNet.getInstance().getAppService()
                .phoneLogin(MagicUtil.getParamsBody("mobile", PHONE, "password", NormalUtil.md5(password)))
                .blockingFirst().body().string();
        return reply.contains("\"code\":0");
    }

    private static void waitToast(String text) {
        AppTesting.waitFor(() -> text.equals(AppTesting.toast()));
    }

    @Test
    public void changesThePasswordThenAsksToSignInAgain() throws Exception {
        signedIn();
        click(mineTab().findViewById(R.id.ll_change_pwd));
        ModifyPwdActivity modify = follow(ModifyPwdActivity.class);
        type(modify, R.id.et_old_pwd, "secret1");
        type(modify, R.id.et_pwd, "secret2");
        type(modify, R.id.et_pwd2, "secret2");
        click(modify, R.id.rl_sure);
        waitToast(context.getString(R.string.password_change_success));
        // After a successful change the app asks for the sign-in screen. Afterwards only the new
        // password signs in.
        asked(PhoneLoginActivity.class);
        assertTrue(signsIn("secret2"));
        assertFalse(signsIn("secret1"));
    }

    @Test
    public void theNewPasswordIsCheckedBeforeItIsSent() throws Exception {
        PlatformServer server = signedIn();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, new Intent());
        type(modify, R.id.et_old_pwd, "secret1");
        // A five-letter password is refused on the device with the pwd_length toast, shown at once
        // with no request.
        type(modify, R.id.et_pwd, "short");
        type(modify, R.id.et_pwd2, "short");
        click(modify, R.id.rl_sure);
        assertEquals(context.getString(R.string.pwd_length), AppTesting.toast());
        // The confirmation is set first, so "secret2" and "secret3" differ. The mismatch shows
        // tv_different, and no reset-pwd request is ever made.
        type(modify, R.id.et_pwd2, "secret3");
        type(modify, R.id.et_pwd, "secret2");
        click(modify, R.id.rl_sure);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.tv_different).getVisibility());
        assertNull(server.last("app-api/auth/reset-pwd"));

        // With matching new passwords but a wrong old one, the request reaches the server. The
        // server's error toast shows, the screen stays open, and the old password still signs in.
        type(modify, R.id.et_old_pwd, "wrong1");
        type(modify, R.id.et_pwd2, "secret2");
        click(modify, R.id.rl_sure);
        waitToast(context.getString(R.string.code_1004001000));
        assertFalse(modify.isFinishing());
        assertTrue(signsIn("secret1"));
    }

    @Test
    public void deletesTheAccountWithTheSmsCode() throws Exception {
        PlatformServer server = signedIn();
        click(mineTab().findViewById(R.id.ll_del_account));
        DelAccountActivity delete = follow(DelAccountActivity.class);
        assertEquals(PHONE, text(delete, R.id.tv_account));
        click(delete, R.id.tv_send_code);
        waitToast(context.getString(R.string.send_success));
        assertEquals("60s", text(delete, R.id.tv_send_code));

        // The wrong code is picked so it can never equal the real one: if the server sent
        // "000000", "111111" is used.
        String wrong = "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000";
        type(delete, R.id.et_code, wrong);
        click(delete, R.id.rl_del);
        // Pressing delete first opens a confirm dialog, and nothing is sent until its confirm
        // button is clicked.
        click(UiSteps.dialog().findViewById(R.id.cn_tv_confirm));
        waitToast(context.getString(R.string.code_1004001002));
        assertFalse(delete.isFinishing());

        type(delete, R.id.et_code, server.lastCode(PHONE));
        click(delete, R.id.rl_del);
        click(UiSteps.dialog().findViewById(R.id.cn_tv_confirm));
        waitToast(context.getString(R.string.logout_ok));
        asked(PhoneLoginActivity.class);
        assertFalse(signsIn("secret1"));
    }

    @Test
    public void clearingAllDataSignsOut() throws Exception {
        signedIn();
        // A file placed in the cache directory proves that clearing really deletes cached files.
        File cached = new File(context.getCacheDir(), "picture.jpg");
        assertTrue(cached.createNewFile());
        click(mineTab().findViewById(R.id.ll_clear));
        ClearCacheActivity clear = follow(ClearCacheActivity.class);
        click(clear, R.id.rl_clear);
        click(UiSteps.dialog().findViewById(R.id.cn_tv_confirm));
        // The clearing finishes on delayed main-thread work, so the looper is advanced a second
        // before the toast is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(context.getString(R.string.cache_success), AppTesting.toast());
        asked(PhoneLoginActivity.class);
        assertFalse(cached.exists());
        // Clearing also resets the stored agreement and main-screen flags, which is why the app
        // returns to sign-in.
        assertFalse(MagicSPUtil.getAgreeYS());
        assertFalse(MagicSPUtil.getLoginMainFlag());
    }

    @Test
    public void notificationPreferencesAreSavedAndKeptInRoom() throws Exception {
        PlatformServer server = signedIn();
        MsgNoticeActivity notice = start(MsgNoticeActivity.class, new Intent());
        // The loading dialog disappearing means the saved preferences have arrived and the boxes
        // show them.
        AppTesting.waitFor(() -> UiSteps.dialog() == null); // loaded: the spinner has gone
        CheckBox sound = notice.findViewById(R.id.cb_ring);
        assertTrue(sound.isChecked());
        sound.performClick();
        // The test waits for both the server save and the local Room record, since the next screen
        // reads the record.
        AppTesting.waitFor(() -> server.last("app-api/notify/save-notify-config") != null);
        AppTesting.waitFor(() -> !DbManager.getInstance().getMsgNotice().isSound());
        String saved = server.last("app-api/notify/save-notify-config").body;
        assertTrue(saved, saved.contains("\"notify\":true") && saved.contains("\"sound\":false"));
        UiSteps.closeAll();

        // This only creates the screen, so the boxes come from Room before any network answer:
        // sound off and vibrate still on.
        MsgNoticeActivity again = UiSteps.create(MsgNoticeActivity.class, new Intent()).get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_ring)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_vibrate)).isChecked());
    }

    @Test
    public void theMineTabOpensAboutHelpAndTheReport() throws Exception {
        PlatformServer server = signedIn();
        View tab = mineTab();
        click(tab.findViewById(R.id.ll_about));
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("1.0", text(about, R.id.tv_version));
        click(about, R.id.rl_protocol);
        asked(UserProtocolActivity.class);
        click(about, R.id.rl_privacy);
        asked(UserPrivacyActivity.class);

        click(tab.findViewById(R.id.ll_help));
        QuestionHelpActivity help = follow(QuestionHelpActivity.class);
        WebView page = help.findViewById(R.id.webView);
        // The help page loads its fixed page into the WebView, checked through the shadow's last
        // loaded URL.
        assertEquals("https://www.watch-vendor.example/question_help.html", shadowOf(page).getLastLoadedUrl());

        click(tab.findViewById(R.id.ll_report));
        ReportNonageActivity report = follow(ReportNonageActivity.class);
        type(report, R.id.et_content, "No time limit for children");
        click(report, R.id.rl_sure);
        // Sending without choosing a hazard type makes no report request.
        assertNull(server.last("app-api/report/create"));
        click(report, R.id.tv_type);
        // Picking tv_type3 makes the report carry hazardType 3 along with the typed text.
        click(UiSteps.dialog().findViewById(R.id.tv_type3));
        click(report, R.id.rl_sure);
        AppTesting.waitFor(report::isFinishing);
        String sent = server.last("app-api/report/create").body;
        assertTrue(sent, sent.contains("\"hazardType\":3") && sent.contains("No time limit for children"));
    }
}
