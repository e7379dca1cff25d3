/*
 * Launches SplashActivity through the launcher entry in the manifest and follows it through the
 * consent prompt and its delayed hand-off. On first run the consent dialog shows while the push
 * token is still "0". Agreeing stores consent, registers push and, after the delay, starts phone
 * login; refusing finishes the splash and starts nothing. Once consent is given and the account is
 * signed in, no prompt appears, the watch's startup logo is fetched from the platform, and the
 * main screen opens. afterDelay idles the main looper for 1.8 seconds and then returns the next
 * activity the splash started.
 */
package tk.galnorix.dev.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.login.phone.PhoneLoginActivity;
import tk.galnorix.dev.mine.set.UserPrivacyActivity;
import tk.galnorix.dev.mine.set.UserProtocolActivity;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the splash as the home screen does: the launcher entry of the watch app. */
    private static ActivityController<SplashActivity> launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Resolving the launcher intent through the package manager makes the test fail if the
        // manifest loses its launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // Only an activity-alias has a targetActivity, so the entry found is an alias for the
            // splash; the alias's own name becomes the component.
            if (SplashActivity.class.getName().equals(info.activityInfo.targetActivity)) {
                main.setComponent(new ComponentName(pkg, info.activityInfo.name));
                return Robolectric.buildActivity(SplashActivity.class, main).setup();
            }
        }
        throw new AssertionError("no launcher entry for the splash");
    }

    private static Intent afterDelay(ActivityController<SplashActivity> splash) {
        // 1.8 seconds of looper time must cover the splash's delay; too short an idle returns null
        // here even when the splash works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunAgreeingStartsPushThenOpensPhoneLogin() {
        AppTesting.platform();
        ActivityController<SplashActivity> splash = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // "0" is the stored push token before any registration.
        assertEquals("0", MagicSPUtil.getAliPushToken());

        prompt.findViewById(R.id.positive).performClick();

        assertTrue(MagicSPUtil.getAgreeYS());
        assertFalse(prompt.isShowing());
        assertFalse("the push service registered", "0".equals(MagicSPUtil.getAliPushToken()));
        assertEquals(PhoneLoginActivity.class.getName(), afterDelay(splash).getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void theAgreementLinksOpenThePagesAndRefusingClosesWithoutStartingAnything() {
        AppTesting.platform();
        ActivityController<SplashActivity> splash = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's text sits in the dialog's title view, and its clickable spans are the
        // agreement links in order: the protocol first, then the privacy page.
        TextView text = prompt.findViewById(com.pellara.agora.R.id.title);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals(UserProtocolActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(text);
        assertEquals(UserPrivacyActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        prompt.findViewById(R.id.negtive).performClick();

        assertTrue(splash.get().isFinishing());
        assertFalse(MagicSPUtil.getAgreeYS());
        assertEquals("0", MagicSPUtil.getAliPushToken());
        // Even after the delay, the finished splash starts no activity.
        assertNull(afterDelay(splash));
    }

    @Test
    public void signedInShowsTheWatchLogoAndOpensTheMainScreen() throws Exception {
        PlatformServer server = AppTesting.platform();
        // startUpLogo returns the logo's URL; cutting off the server URL leaves the request path
        // to wait for.
        String logo = server.addWatch("860000000000011", "B11", "W1").startUpLogo(new byte[]{1, 2, 3});
        server.addAccount("13800000011", "secret1");
        server.bind("13800000011", "860000000000011", 0, "Dad");
        AppTesting.signIn("13800000011", "secret1");
        // The main-screen flag is set as a sign-in would set it, so the splash goes on to
        // DevMainActivity.
        MagicSPUtil.putLoginMainFlag(true);

        ActivityController<SplashActivity> splash = launch();

        assertNull("no consent prompt once agreed", ShadowDialog.getLatestDialog());
        String path = logo.substring(server.url().length());
        // The logo must be requested from the server before the hand-off is checked.
        AppTesting.waitFor(() -> server.last(path) != null);
        Intent next = afterDelay(splash);
        assertEquals(DevMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
