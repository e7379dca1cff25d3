/*
 * Tests the history-track screen opened from the watch card. It covers a day's locations listed
 * with time, type and address, a replay on the map, switching days, and reuse of addresses already
 * found. startMain seeds one location yesterday afternoon and three today at 07:00, 08:00 and
 * 09:00, all timed from today's local midnight. It also registers geocoder addresses for two of
 * them. Screens go into opened newest first, and close shuts them in that order.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.dev.MapsTesting.IMEI;
import static tk.galnorix.dev.MapsTesting.idle;
import static tk.galnorix.dev.MapsTesting.text;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.MapsTesting;
import tk.galnorix.dev.base.MapFragment;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryTrackActivityTest {
    /**
     * List times and the replay marker's title use this pattern in the default locale, so the
     * expected strings are built the same way.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private final List<ActivityController<? extends FragmentActivity>> opened = new ArrayList<>();
    private PlatformServer server;
    /**
     * Today's local midnight, set by startMain; every expected time is an offset from it.
     */
    private long midnight;

    @After
    public void close() {
        for (ActivityController<? extends FragmentActivity> c : opened) MapsTesting.close(c);
    }

    @Test
    public void aDaysTrackIsListedAndReplayed() throws Exception {
        DevMainActivity main = startMain();
        // From the watch card's track shortcut: today's points, oldest first, with time, type and address.
        HistoryTrackActivity track = openTrack(main);
        AbsListView list = track.findViewById(R.id.rv_history_track);
        // Only today's three locations are listed, oldest first; the wait also needs row 1's
        // address, which may be filled later than the rows.
        AppTesting.waitFor(() -> list.getChildCount() == 3 && text(list.getChildAt(1), R.id.tv_address).length() > 0);
        assertEquals(TIME.format(new Date(midnight + 7 * 3600000L)), text(list.getChildAt(0), R.id.tv_time));
        assertEquals("Guangdong Shenzhen Home Road 8", text(list.getChildAt(1), R.id.tv_address));
        // The fourth argument of location is the type; row 1 was seeded with 2 and shows the Wi-Fi
        // icon.
        assertEquals(R.mipmap.ic_wifi_type, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
        // Replay: a start marker, a red line from point to point, the watch moving along titled with each time.
        AMap map = MapsTesting.map(track);
        track.findViewById(R.id.iv_play).performClick();
        AppTesting.waitFor(() -> map.getPolylines().size() == 2);
        // The replay's own thread steps every 500 ms of real time; a new replay starts only once it has ended.
        MapFragment fragment = (MapFragment) track.getSupportFragmentManager().findFragmentById(R.id.map);
        // playThread is private to MapFragment, so it is read by reflection; the wait ends once
        // the thread is absent or has finished.
        AppTesting.waitFor(() -> {
            Thread play = ReflectionHelpers.getField(fragment, "playThread");
            return play == null || !play.isAlive();
        });
        idle(10);
        Marker moving = null;
        // The moving marker is the one with a title; the last titled marker is kept, and after the
        // replay it stands on the 09:00 point at 22.52.
        for (Marker m : map.getMarkers()) if (m.getTitle() != null) moving = m;
        assertEquals(22.52, moving.getPosition().latitude, 0);
        assertEquals(TIME.format(new Date(midnight + 9 * 3600000L)), moving.getTitle());
        // Once it is over, it can be replayed.
        track.findViewById(R.id.iv_play).performClick();
        AppTesting.waitFor(() -> map.getPolylines().size() == 1);
        // Yesterday, and a date picked in the calendar (today, left as it is).
        track.findViewById(R.id.rb_yesterday).performClick();
        AppTesting.waitFor(() -> list.getAdapter().getCount() == 1);
        // Yesterday lists one location, the 14:00 one from before midnight; the query value is
        // printed with brackets, hence the brackets in the expected string.
        assertEquals("[" + day(-1) + " 00:00:00]", server.last("app-api/location/get-track-record").query("beginCreateTime").toString());
        track.findViewById(R.id.rl_date).performClick();
        // Confirming the date dialog without a change picks today again, requested up to 23:59:59,
        // and the three locations return.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTesting.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("[" + day(0) + " 23:59:59]", server.last("app-api/location/get-track-record").query("endCreateTime").toString());
    }

    @Test
    public void anAddressOnceFoundIsNotAskedForAgain() throws Exception {
        DevMainActivity main = startMain();
        HistoryTrackActivity track = openTrack(main);
        AbsListView list = track.findViewById(R.id.rv_history_track);
        AppTesting.waitFor(() -> list.getChildCount() == 3 && text(list.getChildAt(1), R.id.tv_address).length() > 0);
        track.finish();
        // The geocoder forgets the place; the track shows its address again all the same.
        GeocodeSearch.clearAddresses();
        HistoryTrackActivity again = openTrack(main);
        AbsListView list2 = again.findViewById(R.id.rv_history_track);
        AppTesting.waitFor(() -> list2.getChildCount() == 3);
        idle(10);
        assertEquals("Guangdong Shenzhen Home Road 8", text(list2.getChildAt(1), R.id.tv_address));
        // Row 0's place, 22.50 by 114.00, never had an address registered, so its address stays
        // empty.
        assertEquals("", text(list2.getChildAt(0), R.id.tv_address));
    }

    private DevMainActivity startMain() throws Exception {
        server = MapsTesting.platform(IMEI);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Midnight comes from clearing the hour, minute, second and millisecond of now, in the
        // default time zone.
        midnight = day.getTimeInMillis();
        // Seeded in time order: yesterday 14:00, then today 07:00, 08:00 and 09:00, with types 1,
        // 1, 2 and 3.
        server.watch(IMEI).location(22.40, 114.10, 70, 1, midnight - 10 * 3600000L);
        server.watch(IMEI).location(22.50, 114.00, 80, 1, midnight + 7 * 3600000L);
        server.watch(IMEI).location(22.51, 114.01, 80, 2, midnight + 8 * 3600000L);
        server.watch(IMEI).location(22.52, 114.02, 80, 3, midnight + 9 * 3600000L);
        // Only the 08:00 and 09:00 places get addresses; the 07:00 one has none.
        MapsTesting.address(22.52, 114.02, "Shenzhen", "Guangdong Shenzhen Futian Road 1");
        MapsTesting.address(22.51, 114.01, "Shenzhen", "Guangdong Shenzhen Home Road 8");
        ActivityController<DevMainActivity> main = MapsTesting.signInToMain();
        opened.add(main);
        return main.get();
    }

    private HistoryTrackActivity openTrack(DevMainActivity main) {
        // The track shortcut is taken by position, the fourth in the first card's shortcut list,
        // unlike the label lookup in FenceTest.
        View card = ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.watch_recyclerview)).getChildAt(0);
        ((androidx.recyclerview.widget.RecyclerView) card.findViewById(R.id.func_recyclerview)).getChildAt(3).performClick();
        ActivityController<HistoryTrackActivity> track = MapsTesting.next(main, HistoryTrackActivity.class);
        // Put at the front so the track screen is closed before the main screen.
        opened.add(0, track);
        return track.get();
    }

    /**
     * Formats today moved by offset days as yyyy-MM-dd, matching the date part of beginCreateTime
     * and endCreateTime.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }
}
