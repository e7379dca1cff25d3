package tk.galnorix.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tk.galnorix.dev.Screens.click;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import tk.galnorix.AppCache;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.chat.ChatFragment;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.locate.LocateFragment;
import tk.galnorix.dev.login.bind.AddWatchSampleActivity;
import tk.galnorix.dev.login.phone.PhoneLoginActivity;
import tk.galnorix.dev.main.NoWatchFragment;
import tk.galnorix.dev.mine.MineFragment;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.watch.WatchFragment;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class DevMainActivityTest {

    /**
     * The watch shared by three tests; the no-watch test binds its own IMEI later so the two never
     * mix.
     */
    private static final String IMEI = "860000000000061";
    /**
     * JUnit builds a new instance for each test, so this list only holds that test's screens.
     */
    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    /** A parent signed in, with the watch bound when one is given. */
    private static PlatformServer signedIn(String phone, String imei) throws Exception {
        // AppTesting.platform clears the local database too, so a second call within one test
        // drops what the first sign-in stored.
        PlatformServer server = AppTesting.platform();
        server.addAccount(phone, "secret");
        // With a null imei no watch is added or bound, which leaves the parent with an empty watch
        // list.
        if (imei != null) {
            server.addWatch(imei, "B" + imei, "W1");
            server.bind(phone, imei, 0, "Dad");
        }
        AppTesting.signIn(phone, "secret");
        return server;
    }

    private DevMainActivity main() {
        return screens.start(DevMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), DevMainActivity.class));
    }

    /**
     * instantiateItem gives the page object at each position, so the list's order matches the
     * pager's order; index 2 is the Watch tab in the four-tab layout.
     */
    private static List<Class<?>> pages(DevMainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        PagerAdapter adapter = pager.getAdapter();
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(pager, i).getClass());
        }
        return pages;
    }

    @Test
    public void withAWatchTheFourTabsShowAndTheBadgeCountsUnreadMessages() throws Exception {
        PlatformServer server = signedIn("13800000061", IMEI);
        // Each sos call is expected to add one unread message, which is where the badge's "2"
        // comes from.
        server.watch(IMEI).sos();
        server.watch(IMEI).sos();

        DevMainActivity main = main();

        assertEquals(List.of(LocateFragment.class, ChatFragment.class, WatchFragment.class, MineFragment.class), pages(main));
        TextView badge = main.findViewById(R.id.tv_msg_count);
        // The count arrives from a background call, so the badge is only checked once it becomes
        // visible.
        AppTesting.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        click(main, R.id.rb_watch);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        // every call carries the session headers of the current watch
        PlatformServer.Request list = server.last("app-api/msg/un-read-count");
        assertEquals(IMEI, list.header("imei"));
        assertEquals("1", list.header("tenant-id"));
        assertEquals(MagicSPUtil.getToken(), list.header("Authorization"));
    }

    @Test
    public void withoutAWatchThreeBindPagesUntilOneIsBoundAndBackTwiceLeaves() throws Exception {
        PlatformServer server = signedIn("13800000062", null);
        DevMainActivity main = main();

        // Without a watch, the first three positions each hold a NoWatchFragment, and only the
        // last is the Mine page.
        assertEquals(List.of(NoWatchFragment.class, NoWatchFragment.class, NoWatchFragment.class, MineFragment.class), pages(main));
        main.findViewById(R.id.rl_bind).performClick();
        assertEquals(AddWatchSampleActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        // a watch is bound (as the bind screens do it), then the main screen is told to rebuild
        server.addWatch("860000000000062", "B62", "W1");
        server.bind("13800000062", "860000000000062", 0, "Dad");
        // The device list is reloaded from the platform; the stored IMEI changes on a background
        // thread, so the test waits for it before posting the event.
        DeviceDataUtil.getInstance().getDeviceList();
        AppTesting.waitFor(() -> "860000000000062".equals(MagicSPUtil.getImei()));
        EventBus.getDefault().post(new NormalEvent(9023));
        // The pages are checked right after the post, so the four-tab layout must already be in
        // place when post returns.
        assertEquals(List.of(LocateFragment.class, ChatFragment.class, WatchFragment.class, MineFragment.class), pages(main));

        // The first back only shows the press_exit toast and keeps the screen; the second one
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_exit), AppTesting.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void signingOutTellsThePlatformAndReturnsToSignIn() throws Exception {
        PlatformServer server = signedIn("13800000063", IMEI);
        // The token is read before signing out, because signing out empties the stored watch list
        // and the record would be gone.
        String token = DbManager.getInstance().getDeviceByImei(IMEI).getToken();
        DevMainActivity main = main();
        click(main, R.id.rb_mine);
        main.findViewById(R.id.ll_sing_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cn_tv_confirm).performClick();

        assertEquals(PhoneLoginActivity.class.getName(), Screens.next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", MagicSPUtil.getToken());
        assertEquals("", MagicSPUtil.getImei());
        assertFalse(MagicSPUtil.getLoginMainFlag());
        assertTrue(DbManager.getInstance().getWatchList().isEmpty());
        // The logout call is made in the background, so the test waits until the platform records
        // it; its body must list the old token first in "tokens".
        AppTesting.waitFor(() -> server.last("app-api/auth/logout") != null);
        assertEquals(token, JsonParser.parseString(server.last("app-api/auth/logout").body)
                .getAsJsonObject().getAsJsonArray("tokens").get(0).getAsString());
    }

    @Test
    public void aSignInElsewhereOrAnExpiredSessionSignsOut() throws Exception {
        signedIn("13800000064", IMEI);
        DevMainActivity main = main();
        // the same account signs in on another phone
        AloneNet.getInstance().getAppService().phoneLogin(MagicUtil.getParamsBody(
                "mobile", "13800000064", "password", NormalUtil.md5("secret"))).blockingFirst();
        // Pausing and resuming is expected to send the screen to sign-in with showOfflineDialog
        // set.
        main.onPause();
        main.onResume();

        Intent next = Screens.next(main);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppCache.showOfflineDialog);
        // Opening sign-in shows the offline dialog and clears the flag, so the dialog is shown
        // just once.
        screens.start(PhoneLoginActivity.class, next);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppCache.showOfflineDialog);

        // the platform forgets the session
        signedIn("13800000065", IMEI).reset();
        DevMainActivity expired = main();
        assertEquals(PhoneLoginActivity.class.getName(), Screens.next(expired).getComponent().getClassName());
        assertNull(DbManager.getInstance().getDeviceByImei(IMEI));
    }
}
