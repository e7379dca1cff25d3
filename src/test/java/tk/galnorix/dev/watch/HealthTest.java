/*
 * Tests the health screens against the platform's API. Readings are seeded through a WatchDoor,
 * each with a timestamp, and the assertions read list-row texts and chart-series values. The codes
 * given to family decide which cards the dashboard lists. Readings are timed from daysAgo so that
 * two readings of one day always fall on the same calendar day, which lets the tests check day
 * averages and day highs exactly. The last test sets measuring intervals through the API and reads
 * back what HealthFrequencyActivity sends.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.AppTesting.string;
import static tk.galnorix.AppTesting.text;
import static tk.galnorix.AppTesting.toast;
import static tk.galnorix.AppTesting.waitFor;
import static tk.galnorix.dev.watch.WatchTesting.*;

import android.view.View;
import android.widget.CalendarView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import standin.WatchDoor;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.view.wheelview.WheelView;
import tk.galnorix.dev.watch.health.BloodOxyActivity;
import tk.galnorix.dev.watch.health.BloodPressActivity;
import tk.galnorix.dev.watch.health.HealthActivity;
import tk.galnorix.dev.watch.health.HealthFrequencyActivity;
import tk.galnorix.dev.watch.health.RateActivity;
import tk.galnorix.dev.watch.health.SleepActivity;
import tk.galnorix.dev.watch.health.TemperatureActivity;
import tk.galnorix.watch.R;

/** What the watch measures, as the health screens show it, and how often it measures. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Noon of the day that many days back; starting from noon keeps an offset of an hour either
     * way on the same calendar day, whatever time the test runs.
     */
    private static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTimeInMillis();
    }

    /** The value of bar or point i of a chart's series. */
    private static float value(View chart, int series, int i) {
        // Casts the view to an MPAndroidChart chart and reads the y value of entry i in data set
        // series.
        return ((DataSet<?>) ((Chart<?>) chart).getData().getDataSets().get(series)).getEntryForIndex(i).getY();
    }

    @Test
    public void dashboardShowsTheCardsOfTheWatchAndOpensThem() throws Exception {
        WatchDoor watch = family("28", "29", "30", "31", "32");
        watch.health(80, 120, 80, 98, System.currentTimeMillis());
        watch.temperature(36.6, System.currentTimeMillis());
        HealthActivity a = start(HealthActivity.class);
        // Five codes give six cards: row 1 is temperature, row 2 blood pressure and row 4 heart
        // rate, which opens the heart-rate screen, while row 5 opens sleep.
        waitFor(() -> rows(a) == 6);
        assertEquals("36.6", rowText(a, 1, R.id.tv_data));
        assertEquals("120", rowText(a, 2, R.id.tv_high));
        assertEquals("80", rowText(a, 4, R.id.tv_data));
        tapRow(list(a), 4);
        assertTrue(next(RateActivity.class) != null);
        tapRow(list(a), 5);
        assertTrue(next(SleepActivity.class) != null);
        tap(a, R.id.tv_right);
        assertTrue(next(HealthFrequencyActivity.class) != null);
    }

    @Test
    public void cardsFollowTheFunctionCodes() throws Exception {
        family("29");
        HealthActivity a = start(HealthActivity.class);
        // A single code gives two cards, blood oxygen then heart rate.
        waitFor(() -> rows(a) == 2);
        assertEquals(string(R.string.blood_ox), rowText(a, 0, R.id.tv_title));
        assertEquals(string(R.string.heart_rate), rowText(a, 1, R.id.tv_title));
    }

    @Test
    public void heartRateHistoryChartsDayAveragesAndListsAPickedDay() throws Exception {
        WatchDoor watch = family("29");
        watch.health(70, 0, 0, 0, daysAgo(0) - 3600_000);
        watch.health(90, 0, 0, 0, daysAgo(0));
        watch.health(60, 0, 0, 0, daysAgo(2));
        RateActivity a = start(RateActivity.class);
        // Three rows: the chart row on top, then today's two readings newest first, so row 1
        // starts with 90.
        waitFor(() -> list(a).getAdapter() != null && rows(a) == 3);
        waitFor(() -> "90".equals(rowText(a, 0, R.id.tv_new_rate)));
        View top = row(list(a), 0);
        // Today sits at index 6 and averages (70 + 90) / 2 = 80; two days back (index 4) is 60;
        // yesterday (index 5) had no reading, so it is 0.
        assertEquals(80f, value(top.findViewById(R.id.boxy_chat), 0, 6), 0);
        assertEquals(60f, value(top.findViewById(R.id.boxy_chat), 0, 4), 0);
        assertEquals(0f, value(top.findViewById(R.id.boxy_chat), 0, 5), 0);
        // Both the average and the max text read 80.0, though 90 was the highest single reading
        // that day.
        assertEquals("80.0", text(top, R.id.tv_rate));
        assertEquals("80.0", text(top, R.id.tv_max_value));
        assertTrue(rowText(a, 1, R.id.tv_data).startsWith("90"));

        tap(top, R.id.rl_date);
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(daysAgo(2));
        // Picking the day two days back reloads the list with the chart row and that day's one
        // reading, 60.
        pickDay(picked);
        waitFor(() -> rows(a) == 2);
        waitFor(() -> "60".equals(rowText(a, 0, R.id.tv_new_rate)));
        assertEquals(String.valueOf(picked.get(Calendar.DAY_OF_MONTH)), rowText(a, 0, R.id.tv_date));
        assertTrue(rowText(a, 1, R.id.tv_data).startsWith("60"));
    }

    /** Picks a day in the date dialog shown last, as a tap on the calendar does, and confirms. */
    private static void pickDay(Calendar day) throws Exception {
        // The CalendarView keeps its listener in a private delegate, so the helper reads mDelegate
        // by reflection, climbs the delegate's class chain until a field named
        // mOnDateChangeListener turns up, and calls that listener with the date.
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view);
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        Field listener = null;
        // The loop ends only once the field is found; a chain without it would reach a null class
        // and throw.
        for (Class<?> t = d.getClass(); listener == null; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) if (f.getName().equals("mOnDateChangeListener")) listener = f;
        }
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(calendar,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tapInDialog(R.id.tv_confirm);
    }

    @Test
    public void oxygenPressureAndTemperatureShowTodayAndTheDayHighest() throws Exception {
        WatchDoor watch = family("29", "30", "31");
        watch.health(80, 130, 85, 97, daysAgo(0) - 3600_000);
        watch.health(80, 110, 75, 99, daysAgo(0));
        watch.temperature(36.4, daysAgo(0) - 3600_000);
        watch.temperature(37.2, daysAgo(0));

        BloodOxyActivity oxy = start(BloodOxyActivity.class);
        // Oxygen's headline shows 99, the day's highest, while the average field shows (97 + 99) /
        // 2 = 98.0.
        waitFor(() -> list(oxy).getAdapter() != null && "99".equals(rowText(oxy, 0, R.id.tv_new_oxy)));
        assertEquals("98.0", rowText(oxy, 0, R.id.tv_oxy));

        BloodPressActivity press = start(BloodPressActivity.class);
        // Pressure's headline is 130/85 from 11:00, not the newer 110/75, since it is the day's
        // highest. The chart's two series hold the day averages (130 + 110) / 2 = 120 and (85 +
        // 75) / 2 = 80 at index 6.
        waitFor(() -> list(press).getAdapter() != null && "130".equals(rowText(press, 0, R.id.tv_new_high_press)));
        View top = row(list(press), 0);
        assertEquals("85", text(top, R.id.tv_new_low_press));
        assertEquals(120f, value(top.findViewById(R.id.blood_press_chat), 0, 6), 0);
        assertEquals(80f, value(top.findViewById(R.id.blood_press_chat), 1, 6), 0);

        TemperatureActivity temperature = start(TemperatureActivity.class);
        waitFor(() -> list(temperature).getAdapter() != null
                && "37.2".equals(rowText(temperature, 0, R.id.tv_new_tempe)));
        // The chart row is read only once the list has its three rows; today's point is (36.4 +
        // 37.2) / 2 = 36.8.
        waitFor(() -> rows(temperature) == 3);
        assertEquals(36.8f, value(cell(temperature, 0, R.id.boxy_chat), 0, 6), 0.001);
    }

    @Test
    public void sleepShowsLastNightAndTheWeek() throws Exception {
        WatchDoor watch = family("32");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A total of 495 minutes with 200 deep and 295 light: light shows 4 h 55, deep 3 h 20, and
        // today's chart point is 495 / 60 = 8.25 hours, with 0 for yesterday.
        watch.sleep(today, "22:30", "06:45", 495, 200, 295);
        SleepActivity a = start(SleepActivity.class);
        waitFor(() -> "4".equals(text(a, R.id.tv_light_hour)));
        assertEquals("55", text(a, R.id.tv_light_minutes));
        assertEquals("3", text(a, R.id.tv_deep_hour));
        assertEquals("20", text(a, R.id.tv_deep_minutes));
        assertEquals(8.25f, value(a.findViewById(R.id.sleep_chat), 0, 6), 0.001);
        assertEquals(0f, value(a.findViewById(R.id.sleep_chat), 0, 5), 0);
    }

    @Test
    public void stepsShowTheWatchsCount() throws Exception {
        WatchDoor watch = family("17");
        watch.steps(5230, 210.5, 3.2, System.currentTimeMillis());
        StepActivity a = start(StepActivity.class);
        waitFor(() -> "5230".equals(text(a, R.id.tv_step)));
        assertEquals("210.5", text(a, R.id.tv_burn_calories));
        assertEquals("3.2", text(a, R.id.tv_discount));
    }

    @Test
    public void measuringIntervalsAreShownSwitchedAndSaved() throws Exception {
        family("29", "31");
        // Seeds a health interval of 3600 seconds and a temperature interval of 0; the health
        // wheel then sits at index 2, and the temperature wheel stays hidden.
        api().setHealthFrequency(MagicUtil.getParamsBody("healthFrequency", 3600, "temperatureFrequency", 0)).blockingFirst();
        HealthFrequencyActivity a = start(HealthFrequencyActivity.class);
        WheelView health = a.findViewById(R.id.wheel_health);
        waitFor(() -> health.getCurrentIndex() == 2);
        assertEquals(View.VISIBLE, health.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.wheel_temperature).getVisibility());

        // Fifteen minutes and two hours, as the wheels label them.
        health.setCurrentIndex(0);
        // After temperature is switched on, index 0 of the health wheel and index 3 of the
        // temperature wheel go out as 900 and 7200.
        tap(a, R.id.iv_state_temperature);
        ((WheelView) a.findViewById(R.id.wheel_temperature)).setCurrentIndex(3);
        tap(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        JSONObject sent = sent("health/set-health-frequency");
        assertEquals(900, sent.getInt("healthFrequency"));
        assertEquals(7200, sent.getInt("temperatureFrequency"));

        // Switched off, an interval is sent as 0.
        HealthFrequencyActivity again = start(HealthFrequencyActivity.class);
        // The reopened screen shows the saved 900 as the health switch on with index 0, so the
        // values were stored as well as sent.
        waitFor(() -> image(again.findViewById(R.id.iv_state_health)) == R.mipmap.cb_on
                && ((WheelView) again.findViewById(R.id.wheel_health)).getCurrentIndex() == 0);
        tap(again, R.id.iv_state_health);
        tap(again, R.id.tv_confirm);
        waitFor(again::isFinishing);
        sent = sent("health/set-health-frequency");
        assertEquals(0, sent.getInt("healthFrequency"));
        assertEquals(7200, sent.getInt("temperatureFrequency"));
        assertEquals(string(R.string.set_success), toast());
    }
}
