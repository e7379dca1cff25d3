/*
 * Walks one user through the child's home and school addresses, from the profile screen to the map
 * screens and back. The test seeds a watch position, a reverse-address answer and a school already
 * saved by another member, then checks each map screen's address text, its single circle and the
 * profile body posted on Save. Every activity opened through open() is recorded in the opened
 * list, so close() tears them down after the test even when an assertion fails.
 */
package tk.galnorix.dev.watch;

import static org.junit.Assert.assertEquals;
import static tk.galnorix.dev.MapsTesting.text;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.MapsTesting;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class HomeSchoolAddressTest {
    /**
     * Controllers to close after the test. open() inserts at the front, so screens opened later
     * are closed before the ones they were launched from.
     */
    private final List<ActivityController<? extends FragmentActivity>> opened = new ArrayList<>();

    @After
    public void close() {
        // Runs after every test, including failed ones, so no screen stays alive into the next
        // test.
        for (ActivityController<? extends FragmentActivity> c : opened) MapsTesting.close(c);
    }

    @Test
    public void homeAndSchoolArePickedOnTheMapAndSaved() throws Exception {
        // The fake server behind the app; the test reads the update-baby-info bodies from it
        // later.
        PlatformServer server = MapsTesting.watchAtFutianRoad();
        // Supplies the address text for the point the map is tapped at below, so the home screen
        // can show it after the tap.
        MapsTesting.address(22.5500, 114.0700, "Shenzhen", "Guangdong Shenzhen Home Road 8");
        // Another member already set the school.
        AppTesting.signIn(MapsTesting.PHONE, "secret1");
        // Saving the school through the API before any screen opens means the school screen later
        // starts from a stored value rather than from the watch position.
        MagicNet.getInstance().getAppService().updateBabyInfo2(MagicUtil.getParamsBody(
                "schoolInfo", "Guangdong Shenzhen School Road 3", "schoolLat", "22.54", "schoolLng", "114.05")).blockingFirst();
        // Appended at the end rather than through open(), so the main screen is closed last.
        opened.add(MapsTesting.signInToMain());
        BabyInfoActivity info = open(Robolectric.buildActivity(BabyInfoActivity.class).setup());
        // No home yet: the watch's last position and its address, in a yellow circle.
        info.findViewById(R.id.ll_home).performClick();
        HomeAddressActivity home = open(MapsTesting.next(info, HomeAddressActivity.class));
        AMap map = MapsTesting.map(home);
        // The address arrives asynchronously, so the test polls for the text instead of reading it
        // once.
        AppTesting.waitFor(() -> text(home.getWindow().getDecorView(), R.id.tv_address).equals("Guangdong Shenzhen Futian Road 1"));
        // With no home saved, the circle is centred on the watch's last latitude and drawn with
        // the yellow stroke.
        assertCircle(map, 22.5431, home.getResources().getColor(R.color.yellow));
        // A tap on the map moves it there and looks the address up; Save sends it with the child's profile.
        map.click(new LatLng(22.55, 114.07));
        AppTesting.waitFor(() -> text(home.getWindow().getDecorView(), R.id.tv_address).equals("Guangdong Shenzhen Home Road 8"));
        assertCircle(map, 22.55, home.getResources().getColor(R.color.yellow));
        home.findViewById(R.id.btn_save).performClick();
        // Save finishes the screen only after the update succeeds; waiting for that makes the
        // toast and the server body below readable.
        AppTesting.waitFor(home::isFinishing);
        assertEquals(AppTesting.string(R.string.save_suc), AppTesting.toast());
        JsonObject sent = JsonParser.parseString(server.last("app-api/watch/school-student-baby/update-baby-info").body).getAsJsonObject();
        assertEquals("Guangdong Shenzhen Home Road 8", sent.get("homeInfo").getAsString());
        // Coordinates are posted as strings, so the comparison is against "22.55" and not the
        // double.
        assertEquals("22.55", sent.get("familyLat").getAsString());
        assertEquals("114.07", sent.get("familyLng").getAsString());
        // The school as saved, in a blue circle; saved again unchanged.
        info.findViewById(R.id.ll_school).performClick();
        SchoolAddressActivity school = open(MapsTesting.next(info, SchoolAddressActivity.class));
        // The school screen opens at the saved school, not at the watch position, and is read
        // without waiting.
        assertEquals("Guangdong Shenzhen School Road 3", text(school.getWindow().getDecorView(), R.id.tv_address));
        assertCircle(MapsTesting.map(school), 22.54, school.getResources().getColor(R.color.blue_2));
        school.findViewById(R.id.btn_save).performClick();
        AppTesting.waitFor(school::isFinishing);
        sent = JsonParser.parseString(server.last("app-api/watch/school-student-baby/update-baby-info").body).getAsJsonObject();
        assertEquals("22.54", sent.get("schoolLat").getAsString());
        // Saving the school again still carries the home from the previous step, so each save
        // resends the whole profile.
        assertEquals("Guangdong Shenzhen Home Road 8", sent.get("homeInfo").getAsString());
        // The user taps the map and leaves before its address arrives; the late answer must not throw.
        info.findViewById(R.id.ll_home).performClick();
        // Not passed through open(), because the test closes this screen itself.
        ActivityController<HomeAddressActivity> left = MapsTesting.next(info, HomeAddressActivity.class);
        MapsTesting.map(left.get()).click(new LatLng(22.56, 114.08));
        MapsTesting.close(left);
        // Runs the pending work with the screen already closed, so the address answer for the tap
        // arrives late; any exception it throws fails the test.
        MapsTesting.idle(0);
    }

    private <T extends FragmentActivity> T open(ActivityController<T> controller) {
        // Index 0 puts this controller ahead of everything opened earlier, so close() tears down
        // in reverse order of opening.
        opened.add(0, controller);
        return controller.get();
    }

    /**
     * Requires exactly one circle, so a screen that leaves the old circle behind after a tap fails
     * here.
     */
    private static void assertCircle(AMap map, double lat, int stroke) {
        assertEquals(1, map.getCircles().size());
        Circle circle = map.getCircles().get(0);
        assertEquals(lat, circle.getCenter().latitude, 0);
        // The radius is checked as exactly 200, with no tolerance.
        assertEquals(200, circle.getRadius(), 0);
        assertEquals(stroke, circle.getStrokeColor());
    }
}
