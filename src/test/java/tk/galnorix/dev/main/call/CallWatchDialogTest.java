/*
 * Tests the call dialog on the main screen for a parent with two bound watches. twoWatches gives
 * each watch its own phone number on the server. pickSecondWatch opens the dialog and scrolls its
 * watch list to the second entry. Each test then presses one button and checks that the phone dial
 * or the video call targets that second watch.
 */
package tk.galnorix.dev.main.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.dev.main.UiSteps.click;
import static tk.galnorix.dev.main.UiSteps.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.chat.video.VideoCallActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class CallWatchDialogTest {

    private static final String PHONE = "13800000001";
    private static final String FIRST = "860000000000005";
    private static final String SECOND = "860000000000006";

    @After
    public void tearDown() {
        UiSteps.closeAll();
    }

    /** A parent with two watches, each with its own number, on the main screen. */
    private PlatformServer twoWatches() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addAccount(PHONE, "secret1");
        server.addWatch(FIRST, "BIND0005", "W1");
        server.addWatch(SECOND, "BIND0006", "W1");
        server.bind(PHONE, FIRST, 0, "Dad");
        server.bind(PHONE, SECOND, 0, "Dad");
        // This first sign-in lets DbManager return each watch's token for the update calls below.
        // The second sign-in comes after the numbers have been changed.
        AppTesting.signIn(PHONE, "secret1");
        for (String imei : new String[]{FIRST, SECOND}) {
            // The number is "1390000" plus the last four digits of the IMEI. SECOND is
            // "860000000000006", so substring(11) is "0006" and the number is "13900000006", which
            // is the dial URI the call test expects.
            AloneNet.getInstance().getAppService().updateBabyData("Bearer " + DbManager.getInstance().getDeviceByImei(imei).getToken(),
                    MagicUtil.getParamsBody("mobile", "1390000" + imei.substring(11))).blockingFirst();
        }
        AppTesting.signIn(PHONE, "secret1");
        return server;
    }

    /** Opens the call dialog from the main screen and swipes to the second watch. */
    private Dialog pickSecondWatch() {
        DevMainActivity main = start(DevMainActivity.class, new Intent());
        click(main, R.id.main_iv_video);
        Dialog dialog = UiSteps.dialog();
        assertNotNull(dialog);
        RecyclerView watches = dialog.findViewById(R.id.recyclerview);
        assertEquals(2, watches.getAdapter().getItemCount());
        // Scrolling to position 1 is how the dialog's picked watch becomes the second one. The
        // two-second idle lets the smooth-scroll animation finish first.
        watches.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dialog;
    }

    @Test
    public void callsThePickedWatchsNumber() throws Exception {
        twoWatches();
        Dialog dialog = pickSecondWatch();
        click(dialog.findViewById(R.id.rl_call_phone));
        Intent dial;
        // Other screens may have been started before the dial intent, so the loop skips them. If
        // the queue runs out, dial is null and the assertion below fails.
        do {
            dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction()));
        assertNotNull(dial);
        assertEquals("tel:13900000006", dial.getDataString());
    }

    @Test
    public void startsAVideoCallWithThePickedWatch() throws Exception {
        PlatformServer server = twoWatches();
        // Audio and camera are granted before the click, so the video button runs with both
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Dialog dialog = pickSecondWatch();
        click(dialog.findViewById(R.id.rl_call_video));
        Intent call = UiSteps.asked(VideoCallActivity.class);
        assertEquals(SECOND, call.getStringExtra("imei"));
        // The server must record exactly one call to the second watch, so the first watch gets
        // none.
        assertEquals(1, server.watch(SECOND).calls().size());
    }
}
