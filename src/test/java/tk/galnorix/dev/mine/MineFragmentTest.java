/*
 * Tests the Mine tab for an account that signed up by mail and has no phone. Opening the tab makes
 * the app ask for BindPhoneActivity. Binding a number with its SMS code finishes that screen, and
 * the tab then shows the number. mineTab finds the tab's view among the main screen's fragments
 * and is shared within the package.
 */
package tk.galnorix.dev.mine;

import static org.junit.Assert.assertEquals;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.dev.main.UiSteps.await;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.start;
import static tk.galnorix.dev.main.UiSteps.text;
import static tk.galnorix.dev.main.UiSteps.type;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.main.BindPhoneActivity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static final String MAIL = "parent@example.com";
    private static final String MOBILE = "13800000009";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        UiSteps.closeAll();
    }

    /** The Mine tab's view on the main screen. */
    static View mineTab(DevMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        // Reached when no fragment is a MineFragment, for example before the tab has been opened.
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void aProfileWithoutPhoneAsksForOneAndShowsItOnceBound() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(MAIL, "secret1");
        AppTesting.signIn(MAIL, "secret1");
        DevMainActivity main = start(DevMainActivity.class, new Intent());
        click(main, R.id.rb_mine);

        BindPhoneActivity bind = await(BindPhoneActivity.class);
        View tab = mineTab(main);
        // The tip on the tab is dear_tips_2 formatted with 1.
        assertEquals(context.getString(R.string.dear_tips_2, 1), text(tab, R.id.tv_tip_2));
        // The number is typed with a space after its first three digits. The code is then looked
        // up under the unspaced number, so this step relies on the screen dropping the space
        // before it sends.
        type(bind, R.id.et_phone, MOBILE.substring(0, 3) + " " + MOBILE.substring(3));
        click(bind, R.id.tv_send_code);
        AppTesting.waitFor(() -> context.getString(R.string.send_success).equals(AppTesting.toast()));
        // The send button turns into a countdown that starts at 60s.
        assertEquals("60s", text(bind, R.id.tv_send_code));
        type(bind, R.id.et_code, server.lastCode(MOBILE));
        click(bind, R.id.rl_save);
        AppTesting.waitFor(bind::isFinishing);

        // The tab's phone text must end with the bound number, and the test waits because the tab
        // updates after the bind screen closes.
        AppTesting.waitFor(() -> text(tab, R.id.tv_phone).endsWith(MOBILE));
    }
}
