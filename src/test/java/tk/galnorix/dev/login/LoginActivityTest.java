/*
 * Drives the mail sign-in screen and the sign-up and password-reset screens it opens, under
 * Robolectric, against a PlatformServer seeded in each test. Each test starts the screen through
 * login(), types into fields by view id, and clicks. It follows each newly started activity
 * through the one Screens instance. It then checks the screen reached, the local state, and the
 * JSON bodies the server recorded for each auth path. tearDown calls destroyAll on that instance
 * after every test.
 */
package tk.galnorix.dev.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.dev.Screens.click;
import static tk.galnorix.dev.Screens.type;
import static tk.galnorix.dev.Screens.typeCode;

import android.app.Activity;
import android.content.Intent;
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
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

/** The mail sign-in screen, which nothing in the app starts: the manifest registers it and it works when started. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Every start and follow in a test goes through this instance, which is what lets tearDown
     * destroy the screens of that test.
     */
    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    private LoginActivity login() {
        // The agreement flag is set before the screen starts, so each test reaches the sign-in
        // screen with it already true. The first test checks it is still true after signing in.
        MagicSPUtil.putAgreeYS(true);
        return screens.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void mailSignInSendsTheMd5AndOpensTheMainScreen() throws Exception {
        PlatformServer server = AppTesting.platform();
        // The watch, the account and a binding between them are seeded so sign-in finds one bound
        // watch. That watch's IMEI is what the test later expects to be stored locally.
        server.addWatch("860000000000031", "B31", "W1");
        server.addAccount("parent31@mail.example", "secret31");
        server.bind("parent31@mail.example", "860000000000031", 1, "Mum");
        LoginActivity a = login();
        type(a, R.id.et_mail, "parent31@mail.example");
        type(a, R.id.et_pwd, "secret31");
        ((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(true);

        // The protocol box is ticked just above. This click sends the login request, and the test
        // follows the screen that opens.
        click(a, R.id.rl_login);

        Activity main = screens.follow(a);
        assertTrue(main instanceof DevMainActivity);
        JsonObject sent = JsonParser.parseString(server.last("app-api/auth/login").body).getAsJsonObject();
        // The server must receive the MD5 of the typed password, not the text. The expected value
        // comes from the app's own NormalUtil.md5 applied to "secret31".
        assertEquals(NormalUtil.md5("secret31"), sent.get("password").getAsString());
        assertEquals("860000000000031", MagicSPUtil.getImei());
        assertTrue(MagicSPUtil.getAgreeFlag());
    }

    @Test
    public void mailSignUpChecksTheCodeAndFillsTheNewMailIn() throws Exception {
        PlatformServer server = AppTesting.platform();
        LoginActivity a = login();
        click(a, R.id.tv_create_ac);
        Activity create = screens.follow(a);
        type(create, R.id.et_mail, "new32@mail.example");
        click(create, R.id.rl_go);
        Activity verify = screens.follow(create);
        // The register-code request must carry an appName field; only its presence is checked.
        assertNotNull(JsonParser.parseString(server.last("app-api/auth/send-register-code").body).getAsJsonObject().get("appName"));
        // The code the server issued for this mail is read back and typed, so no fixed code is
        // needed.
        typeCode(verify, server.lastCode("new32@mail.example"));
        click(verify, R.id.rl_go);
        Activity setPwd = screens.follow(verify);
        // A five-letter password is refused with the pwd_length toast, and the same screen stays
        // open for the longer retry below.
        type(setPwd, R.id.et_pwd, "short");
        type(setPwd, R.id.et_pwd2, "short");
        click(setPwd, R.id.rl_sure);
        assertEquals(setPwd.getString(R.string.pwd_length), AppTesting.toast());
        type(setPwd, R.id.et_pwd, "secret32");
        type(setPwd, R.id.et_pwd2, "secret32");
        click(setPwd, R.id.rl_sure);

        // Sign-up ends by writing the new mail into the sign-in screen's mail field. waitFor polls
        // until that text appears, since the result comes after the click.
        AppTesting.waitFor(() -> "new32@mail.example".equals(((TextView) a.findViewById(R.id.et_mail)).getText().toString()));
        // The success dialog's tv_login button closes the sign-up chain: the three sign-up screens
        // finish and the sign-in screen stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        assertTrue(create.isFinishing() && verify.isFinishing() && setPwd.isFinishing());
        assertTrue(!a.isFinishing());
        assertNotNull(server.last("app-api/auth/register"));
    }

    @Test
    public void mailResetChecksTheCodeThenSetsANewPassword() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount("parent33@mail.example", "old33old");
        LoginActivity a = login();
        click(a, R.id.tv_forgot_pwd);
        Activity forgot = screens.follow(a);
        type(forgot, R.id.et_mail, "parent33@mail.example");
        click(forgot, R.id.rl_go);
        Activity verify = screens.follow(forgot);
        typeCode(verify, server.lastCode("parent33@mail.example"));
        click(verify, R.id.rl_go);
        Activity setPwd = screens.follow(verify);
        type(setPwd, R.id.et_pwd, "new33new");
        type(setPwd, R.id.et_pwd2, "new33new");
        click(setPwd, R.id.rl_sure);

        // The set-password screen finishing marks the end of the reset; the toast and request
        // bodies are checked only after it.
        AppTesting.waitFor(setPwd::isFinishing);
        assertEquals(a.getString(R.string.set_pwd_ok), AppTesting.toast());
        assertTrue(forgot.isFinishing() && verify.isFinishing());
        JsonObject sent = JsonParser.parseString(server.last("app-api/auth/forget-set-pwd").body).getAsJsonObject();
        // Unlike sign-in, the reset request carries the new password as typed, not its MD5.
        assertEquals("new33new", sent.get("password").getAsString());
        assertNotNull(server.last("app-api/auth/send-verify-code"));
    }
}
