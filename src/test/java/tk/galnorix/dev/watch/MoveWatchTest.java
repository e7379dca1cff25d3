/*
 * Drives the old-watch-to-new-watch move from three entry points: scanning the new watch's code on
 * the switch screen, opening the sync screen directly for an offline watch, and entering the code
 * on the bind screen. oldAndNewWatch seeds the old watch with a named child and one contact, then
 * registers a second watch on the fake server. Each test checks what was posted to watch-replace
 * and whether the stored IMEI moved from the old watch to the new one. tearDown closes the screens
 * and clears the scanner's preset text, which would otherwise leak into later tests.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zhouk.zxing.CaptureImpl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import tk.galnorix.dev.bean.MigrateWatchBean;
import tk.galnorix.dev.login.bind.BindInputNumberActivity;
import tk.galnorix.dev.login.bind.SelectRelationActivity;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.scanner.ScannerCodeActivity;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.watch.change.AccountCheckActivity;
import tk.galnorix.dev.watch.change.MigrateSuccessActivity;
import tk.galnorix.dev.watch.change.SwitchWatchActivity;
import tk.galnorix.dev.watch.change.SwitchWatchSyncDataActivity;
import tk.galnorix.dev.watch.change.WatchDetailActivity;
import tk.galnorix.watch.R;

/** Moving the family and its settings from the child's old watch to a new one. */
@RunWith(RobolectricTestRunner.class)
public class MoveWatchTest {
    /**
     * The new watch's IMEI. After a move the app stores it, although the screens and requests use
     * the code "NEW1".
     */
    private static final String NEW_IMEI = "869999999999999";

    @After
    public void tearDown() {
        closeAll();
        // The scan text is set statically, so it is cleared here to keep one test's scan from
        // answering the scanner in another.
        CaptureImpl.setScanText(null);
    }

    /** The admin's watch with a named child and one contact, and a new watch, not bound yet, nearby. */
    private static void oldAndNewWatch(boolean newOnline) throws Exception {
        // Sets up the family of the old watch, whose IMEI comes from WatchTesting.
        family("0");
        api().updateBabyInfo2(MagicUtil.getParamsBody("name", "Mia")).blockingFirst();
        api().addContacts(
                MagicUtil.getParamsBody("mobile", "13900000001", "otherNickName", "Gran", "type", 0)).blockingFirst();
        // Registers the new watch under the code "NEW1". The online flag decides whether the sync
        // screen reaches 100 or shows the offline notice.
        server().addWatch(NEW_IMEI, "NEW1", "W2", "0").online(newOnline);
    }

    @Test
    public void theScannedNewWatchTakesOverTheFamily() throws Exception {
        oldAndNewWatch(true);
        SwitchWatchActivity old = start(SwitchWatchActivity.class);
        // The switch screen loads the child asynchronously, so the test waits for the seeded name
        // before reading the other fields.
        waitFor(() -> "Mia".equals(text(old, R.id.tv_name)));
        assertEquals("IMEI：" + IMEI, text(old, R.id.tv_imei));
        // The contact count is "1", from the single contact seeded above.
        assertEquals("1", text(old, R.id.tv_contacts));

        tap(old, R.id.ll_detail);
        // The detail screen receives the old watch as a serialized MigrateWatchBean extra named
        // "watch".
        assertEquals(IMEI, ((MigrateWatchBean) next(WatchDetailActivity.class).getSerializableExtra("watch")).getImei());
        // Preset before the scanner opens, so the scanner returns "NEW1" as if that code had been
        // scanned.
        CaptureImpl.setScanText("NEW1");
        tap(old, R.id.tv_start);
        follow(ScannerCodeActivity.class);
        SwitchWatchSyncDataActivity sync = follow(SwitchWatchSyncDataActivity.class);
        ProgressBar progress = sync.findViewById(R.id.progress);
        waitFor(() -> progress.getProgress() == 100);
        // After the bar reaches 100, the success screen appears only once 500 ms of main-looper
        // time have passed, so the clock is advanced before following it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MigrateSuccessActivity done = follow(MigrateSuccessActivity.class);
        JSONObject sent = sent("watch/replace-assistant/watch-replace");
        assertEquals(IMEI, sent.getString("sourceImei"));
        assertEquals("NEW1", sent.getString("targetImei"));
        // A successful move replaces the stored IMEI with the new watch's IMEI, even though "NEW1"
        // was the target that was posted.
        assertEquals(NEW_IMEI, MagicSPUtil.getImei());

        tap(done, R.id.tv_ok);
        assertTrue(done.isFinishing());
        // OK closes the success screen and also the switch screen that started the flow.
        assertTrue(old.isFinishing());
    }

    @Test
    public void anOfflineNewWatchIsShownAsOffline() throws Exception {
        oldAndNewWatch(false);
        // Opened directly with oldImei and newImei, skipping the scan, to reach the sync step for
        // the offline watch.
        SwitchWatchSyncDataActivity sync = start(SwitchWatchSyncDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SwitchWatchSyncDataActivity.class)
                        .putExtra("oldImei", IMEI).putExtra("newImei", "NEW1"));
        waitFor(() -> sync.findViewById(R.id.tv_offline).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ProgressBar) sync.findViewById(R.id.progress)).getProgress());
        // With the new watch offline, the progress stays at 0 and the stored IMEI still points at
        // the old watch, so nothing was moved.
        assertEquals(IMEI, MagicSPUtil.getImei());
    }

    @Test
    public void accountCheckCarriesAnOldWatchOverOrBindsAsNew() throws Exception {
        oldAndNewWatch(true);
        BindInputNumberActivity input = start(BindInputNumberActivity.class);
        ((EditText) input.findViewById(R.id.et_number)).setText("NEW1");
        tap(input, R.id.rl_start);
        // Starts the account check with the intent the bind screen tried to launch, so it gets the
        // same extras.
        AccountCheckActivity check = start(AccountCheckActivity.class, awaitStarted(AccountCheckActivity.class));
        // The deviceList extra carries the old watch first, which is the watch the rows below
        // offer to migrate.
        assertEquals(IMEI, ((List<MigrateWatchBean>) check.getIntent().getSerializableExtra("deviceList")).get(0).getImei());

        tap(check, R.id.tv_as_new);
        // Binding as new skips the move and passes the entered code to the relation picker as
        // deviceCode.
        assertEquals("NEW1", next(SelectRelationActivity.class).getStringExtra("deviceCode"));

        // Migrating from the first row asks for confirmation before posting watch-replace.
        tap(row(check.findViewById(R.id.recyclerview), 0).findViewById(R.id.tv_migrate));
        tapInDialog(R.id.cn_tv_confirm);
        assertNotNull(awaitStarted(MigrateSuccessActivity.class));
        assertEquals(NEW_IMEI, MagicSPUtil.getImei());
        assertEquals(IMEI, sent("watch/replace-assistant/watch-replace").getString("sourceImei"));
    }
}
