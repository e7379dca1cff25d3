/*
 * Drives the app-management screens against the platform's API: the app list, an app's detail page
 * and the time-set screen each send their changes as requests, and the assertions read back the
 * JSON bodies those requests carried. Apps are seeded through the WatchDoor that family returns.
 * Screens open with start or follow, and waitFor holds the test until loads and saves have landed
 * in the views. The first test takes one period through adding, switching, editing and deleting,
 * then turns the app off; the second checks the time-set screen's refusals and its cap on periods.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WatchDoor;
import tk.galnorix.dev.watch.manage.AppDetailActivity;
import tk.galnorix.dev.watch.manage.AppManageActivity;
import tk.galnorix.dev.watch.manage.AppManageTimeSetActivity;
import tk.galnorix.watch.R;

/** The watch's apps: switched on or off, and the times of day each may be used. */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void appIsSwitchedAndGivenItsTimes() throws Exception {
        WatchDoor watch = family("33");
        watch.app(11, "sms", "", 1, "SMS");
        watch.app(12, "games", "", 1, "GAM");
        AppManageActivity apps = start(AppManageActivity.class);
        // Two seeded apps give two rows, and row 1 is the app with id 12, which is why add-config
        // later carries deviceAppId 12.
        waitFor(() -> rows(apps) == 2);
        assertEquals(string(R.string.apm_game), rowText(apps, 1, R.id.tv_name));
        assertEquals(string(R.string.ama_text2), rowText(apps, 1, R.id.tv_state));

        tapRow(list(apps), 1);
        AppDetailActivity detail = follow(AppDetailActivity.class);
        // The custom-time section shows only while the app is on; the seeded status 1 makes it
        // visible here, and switching the app off below hides it.
        waitFor(() -> detail.findViewById(R.id.ll_custom_time).getVisibility() == View.VISIBLE);
        tap(detail, R.id.iv_add);
        AppManageTimeSetActivity add = follow(AppManageTimeSetActivity.class);
        // The start minute is never moved, so it keeps its first position: the request reads 18:00
        // to 20:30.
        wheel(add, R.id.start_wheel_hour, 18);
        wheel(add, R.id.end_wheel_hour, 20);
        wheel(add, R.id.end_wheel_minute, 30);
        // Rows 5 and 6 of the day list are picked; the saved row later reads Saturday then Sunday,
        // joined by " 、 ".
        tapRow(list(add), 5);
        tapRow(list(add), 6);
        tap(add, R.id.rl_save);
        waitFor(add::isFinishing);
        JSONObject sent = sent("app-status/add-config");
        assertEquals(12, sent.getInt("deviceAppId"));
        assertEquals("18:00", sent.getString("startTime"));
        assertEquals("20:30", sent.getString("endTime"));
        assertEquals(IMEI, sent.getString("imei"));

        waitFor(() -> rows(detail) == 1);
        assertEquals(detail.getString(R.string.week_saturday) + " 、 " + detail.getString(R.string.week_sunday),
                rowText(detail, 0, R.id.tv_period));
        // The row's own switch turns just this period off, sent as set-config-status with status
        // false, while the period stays listed.
        tap(cell(detail, 0, R.id.iv_state));
        waitFor(() -> last("app-status/set-config-status") != null);
        assertEquals(false, sent("app-status/set-config-status").getBoolean("status"));

        tapRow(list(detail), 0);
        AppManageTimeSetActivity edit = follow(AppManageTimeSetActivity.class);
        // Only the end hour moves, from 20 to 21, so the kept minute makes it 21:30 both in
        // update-config and in the reloaded row.
        wheel(edit, R.id.end_wheel_hour, 21);
        tap(edit, R.id.rl_save);
        waitFor(edit::isFinishing);
        assertEquals("21:30", sent("app-status/update-config").getString("endTime"));
        waitFor(() -> "21:30".equals(rowText(detail, 0, R.id.tv_end_time)));
        tapRow(list(detail), 0);
        AppManageTimeSetActivity delete = follow(AppManageTimeSetActivity.class);
        tap(delete, R.id.tv_right);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> rows(detail) == 0);

        // Off, the app has no times to set, and the list shows it off.
        tap(detail, R.id.iv_state);
        waitFor(() -> detail.findViewById(R.id.ll_custom_time).getVisibility() == View.GONE);
        assertEquals(false, sent("app-status/set-app-status").getBoolean("status"));
        // The app list is still open beneath the detail page and updates to the disabled label
        // without being reopened.
        waitFor(() -> string(R.string.disabled).equals(rowText(apps, 1, R.id.tv_state)));
        tap(detail, R.id.iv_add);
        assertEquals(string(R.string.ama_text10), toast());
    }

    @Test
    public void timesKeepTheirRulesAndAtMostThree() throws Exception {
        WatchDoor watch = family("33");
        watch.app(12, "games", "", 1, "GAM");
        AppDetailActivity detail = start(AppDetailActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("deviceAppId", 12));
        waitFor(() -> detail.findViewById(R.id.ll_custom_time).getVisibility() == View.VISIBLE);
        tap(detail, R.id.iv_add);
        AppManageTimeSetActivity add = follow(AppManageTimeSetActivity.class);
        // The refusals come in order: no day picked, then an end before the start (9 to 8), then
        // an end equal to it (9 to 9); none of them sends add-config.
        tap(add, R.id.rl_save);
        assertEquals(string(R.string.plz_select_period), toast());
        tapRow(list(add), 0);
        wheel(add, R.id.start_wheel_hour, 9);
        wheel(add, R.id.end_wheel_hour, 8);
        tap(add, R.id.rl_save);
        assertEquals(string(R.string.time_rule_big), toast());
        wheel(add, R.id.end_wheel_hour, 9);
        tap(add, R.id.rl_save);
        assertEquals(string(R.string.time_rule_equals), toast());
        assertNull(last("app-status/add-config"));

        // The three periods are added through the API rather than the screen, and postRefresh
        // makes the open detail page load them.
        for (int i = 0; i < 3; i++) {
            api().addAppManageTime(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                    "{\"deviceAppId\":12,\"startTime\":\"08:00\",\"endTime\":\"09:00\",\"period\":[1]}")).blockingFirst();
        }
        tk.galnorix.dev.util.DeviceDataUtil.getInstance().postRefresh();
        waitFor(() -> rows(detail) == 3);
        // At three periods the add button only shows the limit message, with 3 filled in, and
        // opens no time-set screen.
        tap(detail, R.id.iv_add);
        assertEquals(detail.getString(R.string.most_time_period, "3"), toast());
        assertNull(next(AppManageTimeSetActivity.class));
    }
}
