/*
 * Drives the phone sign-in screen in password and code mode, and the sign-up and reset screens it
 * opens, against a seeded PlatformServer. login() sets the agreement flag, starts the screen,
 * types the phone and ticks the protocol box, so each test only adds a password or code and
 * clicks. Results are read in one of two ways. Either the next started activity's class name comes
 * from Screens.next, or the test follows each screen and ends with AppTesting.signIn using the new
 * password.
 */
package tk.galnorix.dev.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.dev.Screens.click;
import static tk.galnorix.dev.Screens.type;
import static tk.galnorix.dev.Screens.typeCode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.Screens;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.login.bind.AddWatchSampleActivity;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    /**
     * The phone number goes into the field with id et_mail. The sign-up and reset tests pass ""
     * here and type the number on a later screen.
     */
    private PhoneLoginActivity login(String phone) {
        MagicSPUtil.putAgreeYS(true);
        PhoneLoginActivity a = screens.start(PhoneLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class));
        type(a, R.id.et_mail, phone);
        ((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(true);
        return a;
    }

    /**
     * Parses the body of the last request recorded for path as a JSON object, so tests can read
     * single fields from it.
     */
    private static JsonObject body(PlatformServer server, String path) {
        return JsonParser.parseString(server.last(path).body).getAsJsonObject();
    }

    /**
     * Reads the class name from the next started activity's intent, so a test checks where sign-in
     * led without following it.
     */
    private static String nextScreen(Activity a) {
        return Screens.next(a).getComponent().getClassName();
    }

    @Test
    public void passwordSignInSendsTheMd5AndOpensTheMainScreen() {
        PlatformServer server = AppTesting.platform();
        server.addWatch("860000000000021", "B21", "W1");
        server.addAccount("13800000021", "secret21");
        server.bind("13800000021", "860000000000021", 0, "Mum");
        PhoneLoginActivity a = login("13800000021");
        type(a, R.id.et_pwd, "secret21");

        click(a, R.id.rl_login);

        // With a bound watch, password sign-in leads to the main screen. The code test below, with
        // no watch, is sent to AddWatchSampleActivity instead.
        assertEquals(DevMainActivity.class.getName(), nextScreen(a));
        JsonObject sent = body(server, "app-api/auth/mobile-login");
        // As with mail sign-in, the password is sent as the MD5 of the text. The fixed appType
        // field is checked alongside it.
        assertEquals(NormalUtil.md5("secret21"), sent.get("password").getAsString());
        assertEquals("ANDROID_ALIYUN", sent.get("appType").getAsString());
        assertEquals("860000000000021", MagicSPUtil.getImei());
        // The watch is kept both as the current IMEI and as a device row in the database, and the
        // sign-in screen finishes.
        assertNotNull(DbManager.getInstance().getDeviceByImei("860000000000021"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeSignInCountsDownAndWithoutAWatchOpensAddWatch() {
        PlatformServer server = AppTesting.platform();
        server.addAccount("13800000022", "secret22");
        PhoneLoginActivity a = login("13800000022");
        // tv_login_mode swaps the panels: after one click rl_code shows and rl_pwd is gone.
        click(a, R.id.tv_login_mode);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_code).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_pwd).getVisibility());

        click(a, R.id.tv_send_code);
        AppTesting.waitFor(() -> server.lastCode("13800000022") != null);
        // Once the code is issued, the send-code button's text must start with "60", the start of
        // its countdown.
        AppTesting.waitFor(() -> ((TextView) a.findViewById(R.id.tv_send_code)).getText().toString().startsWith("60"));
        type(a, R.id.et_code, server.lastCode("13800000022"));
        click(a, R.id.rl_login);

        // With no watch bound, code sign-in opens AddWatchSampleActivity, and the
        // get-success-fail-tip request is sent.
        assertEquals(AddWatchSampleActivity.class.getName(), nextScreen(a));
        assertNotNull(server.last("app-api/watch/get-success-fail-tip"));
        // The smsCode sent must equal the code the server issued for this phone.
        assertEquals(server.lastCode("13800000022"), body(server, "app-api/auth/mobile-sms-login").get("smsCode").getAsString());
    }

    @Test
    public void aWrongPasswordOrCodeSaysWhy() {
        PlatformServer server = AppTesting.platform();
        server.addAccount("13800000023", "secret23");
        PhoneLoginActivity a = login("13800000023");
        // "wrong" does not match "secret23", so the code_1004001000 message shows. After switching
        // to code mode, "000000" was never issued and gets code_1004001002.
        type(a, R.id.et_pwd, "wrong");
        click(a, R.id.rl_login);
        AppTesting.waitFor(() -> a.getString(R.string.code_1004001000).equals(AppTesting.toast()));

        click(a, R.id.tv_login_mode);
        type(a, R.id.et_code, "000000");
        click(a, R.id.rl_login);
        AppTesting.waitFor(() -> a.getString(R.string.code_1004001002).equals(AppTesting.toast()));
        // Neither failure starts another activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void signUpChecksTheCodeThenSetsThePassword() throws Exception {
        PlatformServer server = AppTesting.platform();
        // An empty phone lets sign-up start from a blank sign-in screen; the number is typed on
        // the create screen.
        PhoneLoginActivity a = login("");
        click(a, R.id.tv_create_ac);
        Activity create = screens.follow(a);
        type(create, R.id.et_mail, "13800000024");
        click(create, R.id.rl_go);
        Activity verify = screens.follow(create);
        // The verify screen must show the number carried over from the create screen.
        assertEquals("13800000024", ((TextView) verify.findViewById(R.id.tv_mail)).getText().toString());
        typeCode(verify, server.lastCode("13800000024"));
        click(verify, R.id.rl_go);
        Activity setPwd = screens.follow(verify);
        type(setPwd, R.id.et_pwd, "newpass24");
        type(setPwd, R.id.et_pwd2, "newpass24");
        click(setPwd, R.id.rl_sure);

        // The register request is awaited first, then the dialog holding tv_login, before the
        // dialog button is clicked.
        AppTesting.waitFor(() -> server.last("app-api/auth/mobile-register") != null);
        AppTesting.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        assertTrue(create.isFinishing() && verify.isFinishing() && setPwd.isFinishing());
        // Signing in with the new password shows the account now accepts it.
        AppTesting.signIn("13800000024", "newpass24");
    }

    @Test
    public void resetChecksTheCodeThenSetsANewPassword() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount("13800000025", "old25");
        PhoneLoginActivity a = login("");
        click(a, R.id.tv_forgot_pwd);
        Activity forgot = screens.follow(a);
        type(forgot, R.id.et_mail, "13800000025");
        click(forgot, R.id.rl_go);
        Activity verify = screens.follow(forgot);
        typeCode(verify, server.lastCode("13800000025"));
        click(verify, R.id.rl_go);
        Activity setPwd = screens.follow(verify);
        type(setPwd, R.id.et_pwd, "new25");
        type(setPwd, R.id.et_pwd2, "new25");
        click(setPwd, R.id.rl_sure);

        // The set-password screen finishing marks the end of the reset; the toast and the finished
        // chain are checked after it.
        AppTesting.waitFor(() -> setPwd.isFinishing());
        assertEquals(a.getString(R.string.set_pwd_ok), AppTesting.toast());
        assertTrue(forgot.isFinishing() && verify.isFinishing());
        // Signing in with "new25" shows the reset replaced "old25".
        AppTesting.signIn("13800000025", "new25");
    }
}
