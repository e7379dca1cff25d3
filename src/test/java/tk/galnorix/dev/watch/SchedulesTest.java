/*
 * Tests three kinds of watch schedule (alarms, class-time quiet periods and power timers) in their
 * list and editor screens against the fake server. open starts a list screen with a boolean extra
 * that picks the old or the current protocol. seed posts raw JSON through an API method to prepare
 * server state without the UI. The tests drive wheels, weekday rows and state switches, then check
 * the JSON sent, the rows shown, the rule toasts that block a save, and the limits that stop
 * adding.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tk.galnorix.dev.view.wheelview.WheelView;
import tk.galnorix.dev.watch.func.AlarmClockActivity;
import tk.galnorix.dev.watch.func.AlarmClockSetActivity;
import tk.galnorix.dev.watch.func.BootTimerActivity;
import tk.galnorix.dev.watch.func.BootTimerSetActivity;
import tk.galnorix.dev.watch.func.ClassDisableActivity;
import tk.galnorix.dev.watch.func.ClassDisableSetActivity;
import tk.galnorix.watch.R;

/** Alarms, class-time quiet periods and power timers: listed, switched, added, edited, deleted. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Puts the boolean under the given extra name; true switches the screen to the old protocol's
     * calls.
     */
    private static <T extends Activity> T open(Class<T> type, String flag, boolean old) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(flag, old));
    }

    /**
     * Sends the JSON text as a request body through the given API method and blocks until the
     * first response arrives, so the data exists before a screen loads.
     */
    private static void seed(String body, java.util.function.Function<okhttp3.RequestBody, io.reactivex.rxjava3.core.Observable<?>> call) {
        // This overload of RequestBody.create takes the media type first, then the text.
        call.apply(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).blockingFirst();
    }

    @Test
    public void alarmIsAddedSwitchedEditedAndDeleted() throws Exception {
        family("19");
        AlarmClockActivity alarms = open(AlarmClockActivity.class, "oldAlarm", false);
        tap(alarms, R.id.iv_add);
        AlarmClockSetActivity add = follow(AlarmClockSetActivity.class);
        ((EditText) add.findViewById(R.id.tv_item_name)).setText("School");
        // The hour wheel is set by index; index 7 becomes "07" in the posted alarmTime.
        wheel(add, R.id.start_wheel_hour, 7);
        wheel(add, R.id.start_wheel_minute, 30);
        tapRow(list(add), 0);
        // Rows 0 and 2 are posted as period [1,3] and shown as Monday and Wednesday, so a
        // weekday's number is its row index plus one.
        tapRow(list(add), 2);
        tap(add, R.id.rl_save);
        waitFor(add::isFinishing);
        JSONObject sent = sent("alarm/save-alarm");
        assertEquals("07:30", sent.getString("alarmTime"));
        assertEquals("[1,3]", sent.getJSONArray("period").toString());
        // The save also posts remindFrequency as 3.
        assertEquals(3, sent.getInt("remindFrequency"));

        // The list reloads by itself after the editor closes, so the test waits for the new row.
        waitFor(() -> rows(alarms) == 1);
        assertEquals("School", rowText(alarms, 0, R.id.tv_name));
        assertEquals(alarms.getString(R.string.week_monday) + " 、 " + alarms.getString(R.string.week_wednesday),
                rowText(alarms, 0, R.id.tv_period));
        tap(cell(alarms, 0, R.id.iv_state));
        waitFor(() -> image(cell(alarms, 0, R.id.iv_state)) == R.mipmap.cb_off);
        // The row's switch posts alarmStatus false for an alarm that was on.
        assertEquals(false, sent("alarm/alarm-enable").getBoolean("alarmStatus"));

        tapRow(list(alarms), 0);
        AlarmClockSetActivity edit = follow(AlarmClockSetActivity.class);
        // The editor for an existing alarm opens with the hour wheel at the saved hour, index 7.
        assertEquals(7, ((WheelView) edit.findViewById(R.id.start_wheel_hour)).getCurrentIndex());
        wheel(edit, R.id.start_wheel_hour, 8);
        tap(edit, R.id.rl_save);
        waitFor(edit::isFinishing);
        assertEquals("08:30", sent("alarm/update-alarm").getString("alarmTime"));
        // The update carries the alarm's id, 1.
        assertEquals(1, sent("alarm/update-alarm").getInt("id"));

        waitFor(() -> "08:30".equals(rowText(alarms, 0, R.id.tv_time)));
        tapRow(list(alarms), 0);
        AlarmClockSetActivity delete = follow(AlarmClockSetActivity.class);
        tap(delete, R.id.tv_right);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> rows(alarms) == 0);
        // Delete sends the id as a query parameter, which appears here as the list "[1]".
        assertEquals("[1]", last("alarm/del-alarm").query.get("id").toString());
    }

    @Test
    public void classTimeKeepsItsRulesAndIsSwitched() throws Exception {
        family("7");
        ClassDisableActivity periods = open(ClassDisableActivity.class, "oldClass", false);
        tap(periods, R.id.iv_add);
        ClassDisableSetActivity add = follow(ClassDisableSetActivity.class);
        wheel(add, R.id.start_wheel_hour, 9);
        wheel(add, R.id.end_wheel_hour, 8);
        tap(add, R.id.rl_save);
        // An end hour before the start hour is refused with time_rule_big.
        assertEquals(string(R.string.time_rule_big), toast());
        wheel(add, R.id.end_wheel_hour, 9);
        tap(add, R.id.rl_save);
        // Equal start and end times are refused with time_rule_equals.
        assertEquals(string(R.string.time_rule_equals), toast());
        wheel(add, R.id.end_wheel_minute, 45);
        tap(add, R.id.rl_save);
        // Valid times with no weekday are refused with plz_select_period.
        assertEquals(string(R.string.plz_select_period), toast());
        // None of the three refused saves sent a request.
        assertNull(last("disturb/save-disturb"));

        // Row 4 is Friday, the only day selected.
        tapRow(list(add), 4);
        tap(add, R.id.rl_save);
        waitFor(add::isFinishing);
        JSONObject sent = sent("disturb/save-disturb");
        assertEquals("09:00", sent.getString("startTime"));
        assertEquals("09:45", sent.getString("endTime"));
        // A period saved without a name is posted with the class_disabled text as its name.
        assertEquals(string(R.string.class_disabled), sent.getString("name"));
        waitFor(() -> rows(periods) == 1);
        assertEquals(periods.getString(R.string.week_friday), rowText(periods, 0, R.id.tv_period));
        tap(cell(periods, 0, R.id.iv_state));
        waitFor(() -> last("disturb/disturb-enable") != null);
        assertEquals(1, sent("disturb/disturb-enable").getInt("id"));
        // Switching the new period off posts its id and disturbStatus false.
        assertEquals(false, sent("disturb/disturb-enable").getBoolean("disturbStatus"));
    }

    @Test
    public void powerTimerRefusesEqualTimesAndIsSwitchedAndDeleted() throws Exception {
        family("22");
        BootTimerActivity timers = open(BootTimerActivity.class, "oldBoot", false);
        tap(timers, R.id.iv_add);
        BootTimerSetActivity add = follow(BootTimerSetActivity.class);
        tap(add, R.id.rl_save);
        // A new timer starts with equal power-up and shutdown times, so saving it unchanged is
        // refused.
        assertEquals(string(R.string.time_rule_equals), toast());
        wheel(add, R.id.start_wheel_hour, 7);
        wheel(add, R.id.end_wheel_hour, 22);
        // Rows 0 to 4 select Monday to Friday, which the list then shows with the workday label.
        for (int day = 0; day < 5; day++) tapRow(list(add), day);
        tap(add, R.id.rl_save);
        waitFor(add::isFinishing);
        JSONObject sent = sent("bootup/save-boot-off");
        assertEquals("07:00", sent.getString("powerupTime"));
        assertEquals("22:00", sent.getString("shutdownTime"));

        waitFor(() -> rows(timers) == 1);
        // The start-time cell shows the power-up time after the next_day label.
        assertEquals(timers.getString(R.string.next_day) + " 07:00", rowText(timers, 0, R.id.tv_start_time));
        assertEquals(timers.getString(R.string.week_workday), rowText(timers, 0, R.id.tv_period));
        tap(cell(timers, 0, R.id.iv_state));
        // The switch request is awaited before the row is opened for deletion.
        waitFor(() -> last("bootup/boot-off-enable") != null);
        tapRow(list(timers), 0);
        BootTimerSetActivity delete = follow(BootTimerSetActivity.class);
        tap(delete, R.id.tv_right);
        tapInDialog(R.id.cn_tv_confirm);
        waitFor(() -> rows(timers) == 0);
    }

    @Test
    public void oldProtocolsUseTheirOwnCalls() throws Exception {
        family("20", "11", "23");
        // A watch with no class time set shows the four default slots.
        ClassDisableActivity fresh = open(ClassDisableActivity.class, "oldClass", true);
        // With nothing saved, the old class-time screen lists four slots.
        waitFor(() -> rows(fresh) == 4);
        // The old protocol keeps class time as one comma-separated string of slots, here two
        // slots.
        seed("{\"disturbInfo\":\"08:00-09:00,10:00-11:00\"}", b -> api().setClassDisableOld(b));
        seed("{\"beginBootUp\":\"06:30\",\"endBootUp\":\"21:00\",\"bootUpStatus\":true}",
                b -> api().setBootTimerOld(b));

        // An old alarm with no weekday rings once.
        AlarmClockActivity alarms = open(AlarmClockActivity.class, "oldAlarm", true);
        tap(alarms, R.id.iv_add);
        AlarmClockSetActivity add = follow(AlarmClockSetActivity.class);
        tap(add, R.id.rl_save);
        waitFor(add::isFinishing);
        // With no weekday chosen, an old alarm is posted with remindFrequency 1.
        assertEquals(1, sent("alarm/save-old-alarm").getInt("remindFrequency"));
        // An unnamed old alarm takes the alarm_clock_watch text as its name.
        assertEquals(string(R.string.alarm_clock_watch), sent("alarm/save-old-alarm").getString("name"));

        // Old class times are the watch's slots; editing one rewrites that slot only.
        ClassDisableActivity periods = open(ClassDisableActivity.class, "oldClass", true);
        // The two rows come from the two slots in the seeded string.
        waitFor(() -> rows(periods) == 2);
        // The add button is hidden, so the old protocol offers only its existing slots.
        assertEquals(View.GONE, periods.findViewById(R.id.rl_add).getVisibility());
        // A switch the server refuses leaves that slot on.
        ShadowToast.reset();
        tap(cell(periods, 1, R.id.iv_state));
        waitFor(() -> toast() != null);
        tapRow(list(periods), 1);
        ClassDisableSetActivity slot = follow(ClassDisableSetActivity.class);
        // The slot's editor receives enable as true, so the refused switch left the slot on.
        assertTrue(slot.getIntent().getBooleanExtra("enable", false));
        wheel(slot, R.id.end_wheel_hour, 12);
        tap(slot, R.id.rl_save);
        waitFor(slot::isFinishing);
        // Only the second slot's end changes; the first slot is sent back unchanged in the same
        // string.
        assertEquals("08:00-09:00,10:00-12:00", sent("disturb/set-disturb").getString("disturbInfo"));

        // The old power timer is the one in the watch's settings.
        BootTimerActivity timers = open(BootTimerActivity.class, "oldBoot", true);
        waitFor(() -> rows(timers) == 1);
        // The single row shows the seeded shutdown time.
        assertEquals("21:00", rowText(timers, 0, R.id.tv_end_time));
        tap(cell(timers, 0, R.id.iv_state));
        // Two requests are expected: the seed's and the switch's.
        waitFor(() -> received("bootup/set-old-boot-up").size() == 2);
        assertEquals(false, sent("bootup/set-old-boot-up").getBoolean("bootUpStatus"));
        // Switching off keeps the seeded start time and changes only bootUpStatus.
        assertEquals("06:30", sent("bootup/set-old-boot-up").getString("beginBootUp"));
    }

    @Test
    public void fullListsTakeNoMore() throws Exception {
        family("19", "22");
        // Five alarms and five timers fill those lists; class time gets eight entries in the loop
        // below.
        for (int i = 0; i < 5; i++) {
            seed("{\"name\":\"a\",\"alarmTime\":\"07:00\",\"period\":[]}", b -> api().addAlarmClockData(b));
            seed("{\"name\":\"t\",\"powerupTime\":\"07:00\",\"shutdownTime\":\"22:00\",\"period\":[1]}",
                    b -> api().addBootTimer(b));
        }
        for (int i = 0; i < 8; i++) {
            seed("{\"name\":\"c\",\"startTime\":\"08:00\",\"endTime\":\"09:00\",\"period\":[1]}",
                    b -> api().addClassDisable(b));
        }
        AlarmClockActivity alarms = open(AlarmClockActivity.class, "oldAlarm", false);
        waitFor(() -> rows(alarms) == 5);
        tap(alarms, R.id.iv_add);
        assertEquals(string(R.string.max_input_5_data), toast());
        // At five alarms the add tap shows max_input_5_data and opens no editor.
        assertNull(next(AlarmClockSetActivity.class));
        BootTimerActivity timers = open(BootTimerActivity.class, "oldBoot", false);
        waitFor(() -> rows(timers) == 5);
        tap(timers, R.id.iv_add);
        // At five timers the add tap opens no editor either.
        assertNull(next(BootTimerSetActivity.class));
        ClassDisableActivity periods = open(ClassDisableActivity.class, "oldClass", false);
        waitFor(() -> rows(periods) == 8);
        tap(periods, R.id.iv_add);
        // At eight class periods the add tap shows the code_1006008001 text instead.
        assertEquals(string(R.string.code_1006008001), toast());
    }
}
