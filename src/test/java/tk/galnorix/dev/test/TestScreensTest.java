/*
 * Opens each developer test screen through the Screens helper after signing in an account bound to
 * one watch, first checking that the manifest registers the screen. Each screen is checked for its
 * map fragment, list or title, and some get a button tapped. screens.destroyAll after the test
 * closes all of them.
 */
package tk.galnorix.dev.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.Screens;
import tk.galnorix.dev.locate.GaoDeMapFragment;
import tk.galnorix.dev.locate.GoogleMapFragment;
import tk.galnorix.watch.R;

/** The developers' test screens, which nothing in the app starts: registered, and each opens when started. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    private <T extends FragmentActivity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // resolveActivity returns null for an activity missing from the manifest, so the message
        // names the unregistered type.
        assertNotNull(type + " is registered", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return screens.start(type, intent);
    }

    @Test
    public void eachTestScreenOpens() throws Exception {
        PlatformServer server = AppTesting.platform();
        server.addWatch("860000000000071", "B71", "W1");
        server.addAccount("13800000071", "secret");
        server.bind("13800000071", "860000000000071", 0, "Dad");
        AppTesting.signIn("13800000071", "secret");

        TestDrawerAc drawer = open(TestDrawerAc.class);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.test_google_fragment) instanceof GoogleMapFragment);
        assertEquals(1, ((RecyclerView) drawer.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // This tap only has to not throw; nothing after it is checked.
        drawer.findViewById(R.id.view_push).performClick();

        TestGoogleMapActivity map = open(TestGoogleMapActivity.class);
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.test_google_fragment) instanceof GaoDeMapFragment);

        TestMyActivity my = open(TestMyActivity.class);
        assertEquals("测试Base", ((TextView) my.findViewById(R.id.normal_tv_title)).getText().toString());
        // Like the drawer's push button, this tap is only required not to throw.
        my.findViewById(R.id.btn_change).performClick();
    }
}
