/*
 * Runs the watch's settings screens against the shared test platform under Robolectric. Each test
 * builds a family whose watch has only the function codes it needs, starts a screen through
 * WatchTesting, and drives its views. It then checks what reached the platform, the toast shown
 * and what was stored on the phone. Screens answer after network calls, so every check of loaded
 * state goes through waitFor. Each screen a test started is destroyed after the test.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.watch.func.EmergencyElectricActivity;
import tk.galnorix.dev.watch.func.LanguageSetActivity;
import tk.galnorix.dev.watch.func.LocateFrequencyActivity;
import tk.galnorix.dev.watch.func.RemoteCameraActivity;
import tk.galnorix.dev.watch.func.TimeZoneSetActivity;
import tk.galnorix.dev.watch.func.UnbindDeviceActivity;
import tk.galnorix.watch.R;

/** Reserved battery, location frequency, the remote camera, unbinding, language and time zone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs after every test, so no screen from one test is still alive to react to events sent in
     * the next.
     */
    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void reservedBatteryIsShownAndSaved() throws Exception {
        family("25");
        // Seeds a level of 15 with the switch off through the app's own API before the screen
        // opens, so the screen's first read has known values.
        api().setEmerElectric(MagicUtil.getParamsBody("lowBatLeft", 15, "lowBatLeftStatus", false)).blockingFirst();
        EmergencyElectricActivity a = start(EmergencyElectricActivity.class);
        SeekBar bar = a.findViewById(R.id.seekbar);
        // The bar is filled only after the screen's load call returns, hence the wait rather than
        // a direct assert.
        waitFor(() -> bar.getProgress() == 15);
        assertFalse(((CheckBox) a.findViewById(R.id.cb_state)).isChecked());

        // Moving the bar to 20 turns the checkbox on by itself, which is why the request below
        // carries lowBatLeftStatus true although the box is never tapped.
        bar.setProgress(20);
        assertTrue(((CheckBox) a.findViewById(R.id.cb_state)).isChecked());
        tap(a, R.id.rl_save);
        // The screen finishing is the sign that saving is done, so the request body is read only
        // after it.
        waitFor(a::isFinishing);
        JSONObject sent = sent("device/set-lowbat-left");
        assertEquals(20, sent.getInt("lowBatLeft"));
        assertTrue(sent.getBoolean("lowBatLeftStatus"));
        assertEquals(string(R.string.edit_suc), toast());
    }

    @Test
    public void locationFrequencyShowsHowLongTheBatteryLastsAndIsSaved() throws Exception {
        family("16");
        LocateFrequencyActivity a = start(LocateFrequencyActivity.class);
        RecyclerView rows = list(a);
        // Row 0 is selected once the stored frequency has loaded, so this wait also guards the row
        // checks that follow.
        waitFor(() -> row(rows, 0).findViewById(R.id.iv_select_flag).isSelected());
        assertEquals(4, rows.getAdapter().getItemCount());
        String lasts = text(row(rows, 1), R.id.tv_hour);
        // Only a digit is required, so the check holds whatever number of hours the screen
        // computes for row 1.
        assertTrue(lasts, lasts.matches(".*\\d.*"));
        assertEquals("30", text(row(rows, 2), R.id.tv_minutes));

        // Row 2 reads 30; the body is compared as an exact string, so key order and spacing
        // matter.
        tapRow(rows, 2);
        waitFor(a::isFinishing);
        assertEquals("{\"locationFrequency\":30}", last("location/save-location-frequency").body);
        // A fresh screen must read the choice back from the platform: row 2 selected and row 0
        // not.
        LocateFrequencyActivity again = start(LocateFrequencyActivity.class);
        waitFor(() -> cell(again, 2, R.id.iv_select_flag).isSelected());
        assertFalse(cell(again, 0, R.id.iv_select_flag).isSelected());
    }

    @Test
    public void remoteCameraTakesShowsAndDeletesPhotos() throws Exception {
        WatchDoor watch = family("18");
        // Two photos, with ids 1 and 2, exist before the screen opens; the grid counts one row
        // more than the photos, so 2 photos give 3 rows.
        watch.photo(new byte[]{1}, 1000);
        watch.photo(new byte[]{2}, 2000);
        RemoteCameraActivity a = start(RemoteCameraActivity.class);
        RecyclerView grid = list(a);
        waitFor(() -> rows(a) == 3);

        tap(a, R.id.iv_take_photo);
        // The capture command reaches the watch only after the confirm dialog is accepted.
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> watch.commands().contains("photo/rcapture"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof tk.galnorix.gat.view.DialogImageSureCancel);
        watch.photo(new byte[]{3}, 3000);
        // Moving the main looper's clock on by 5 seconds lets any work the screen delayed run,
        // after which the third photo shows as a fourth row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> rows(a) == 4);

        // The newest photo opens full screen and is deleted from there.
        tapRow(grid, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.preview_recyclerview).getVisibility());
        tap(a, R.id.ll_delete);
        waitFor(() -> rows(a) == 3);
        // A single delete sends the photo's id as the id query list, here [3] for the newest
        // photo.
        assertEquals("[3]", last("photo/del-photo-record").query.get("id").toString());

        // Back closes the preview; then several are chosen and deleted at once.
        tap(a, R.id.normal_iv_back);
        assertEquals(View.GONE, a.findViewById(R.id.preview_recyclerview).getVisibility());
        // tv_right is tapped before the select marks of rows 1 and 2 are tapped.
        tap(a, R.id.tv_right);
        tap(row(grid, 1).findViewById(R.id.iv_select));
        tap(row(grid, 2).findViewById(R.id.iv_select));
        tap(a, R.id.ll_delete);
        waitFor(() -> rows(a) == 1);
        // Rows 1 and 2 hold ids 2 and 1, and the batch call joins them with a trailing comma,
        // giving [2,1,]; deleting both leaves 1 row.
        assertEquals("[2,1,]", last("photo/del-batch-photo-record").query.get("ids").toString());
    }

    @Test
    public void bindCodeIsShownAndCopiedAndUnbindingMovesToTheNextWatch() throws Exception {
        family("0");
        // A second watch bound to the same phone gives the unbind something to move to.
        server().addWatch("861234567890999", "BC2", "W2", "0");
        server().bind(PHONE, "861234567890999", 1, "Dad");
        AppTesting.signIn(PHONE, "secret1");
        // Read after sign-in, since sign-in decides which of the two watches is current.
        String current = MagicSPUtil.getImei();
        long binding = MagicSPUtil.getCurrentDeviceId();
        UnbindDeviceActivity a = start(UnbindDeviceActivity.class);
        String code = text(a, R.id.tv_code);
        // Either watch may be current, so both codes are accepted: BC plus the last six digits of
        // IMEI (890123), or BC2.
        assertTrue(code.equals("BC" + IMEI.substring(9)) || code.equals("BC2"));
        tap(a, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(a, R.id.rl_unbind);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(a::isFinishing);
        assertEquals(string(R.string.unbind_suc), toast());
        // The unbind request carries the binding id read earlier, not the IMEI.
        assertEquals(binding, sent("watch/del-bind-watch").getLong("id"));
        // The app now looks after the watch that is left.
        assertFalse(current.equals(MagicSPUtil.getImei()));
        // With the check above, this proves the stored IMEI moved from the current watch to the
        // other one.
        assertTrue(MagicSPUtil.getImei().equals(IMEI) || MagicSPUtil.getImei().equals("861234567890999"));
    }

    @Test
    public void languageAndTimeZoneScreensOpen() throws Exception {
        family("35", "36");
        // Both screens are started before either is checked; each must stay open with an empty
        // list.
        for (Activity a : new Activity[]{start(LanguageSetActivity.class), start(TimeZoneSetActivity.class)}) {
            assertFalse(a.isFinishing());
            assertEquals(0, rows(a));
        }
    }
}
