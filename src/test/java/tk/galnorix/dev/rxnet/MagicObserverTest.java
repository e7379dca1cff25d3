/*
 * Feeds MagicObserver platform replies and transport errors and records what reaches onSuccess and
 * onFailed. Seen keeps the last value each callback receives, reply wraps a JSON body in a
 * successful Retrofit response and passes it to onNext, and failure returns only the failure
 * message. NormalEvents are collected by their getFrom codes, so each test can also check which
 * replies post 9000 or 9051 and which post nothing.
 */
package tk.galnorix.dev.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;
import tk.galnorix.AppCache;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.watch.R;

/** How MagicObserver turns the platform's replies and transport failures into success or a message. */
@RunWith(RobolectricTestRunner.class)
public class MagicObserverTest {

    /**
     * Event codes in posting order; JUnit builds a new instance per test, so each test starts with
     * an empty list.
     */
    private final List<Integer> events = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Subscribe
    public void on(NormalEvent event) {
        events.add(event.getFrom());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each field stays null until its callback runs, which tells the test which path the observer
     * took.
     */
    private static final class Seen extends MagicObserver {
        String success;
        String failed;

        @Override
        public void onSuccess(String responseString) {
            success = responseString;
        }

        @Override
        public void onFailed(String error) {
            failed = error;
        }
    }

    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    private static Seen reply(String body) {
        Seen seen = new Seen();
        // Only onNext is called, so the outcome depends on the response alone.
        seen.onNext(Response.success(json(body)));
        return seen;
    }

    private static String failure(String body) {
        return reply(body).failed;
    }

    @Test
    public void successHandsTheWholeBodyOn() {
        String body = "{\"code\":0,\"msg\":\"\",\"data\":{\"x\":1}}";
        // Code 0 is success: the whole raw body is passed on, not just its data, and no event is
        // posted.
        assertEquals(body, reply(body).success);
        assertTrue(events.isEmpty());
    }

    @Test
    public void anExpiredSessionOrASignInElsewhereEndsTheSession() {
        assertEquals(context.getString(R.string.login_error), failure("{\"code\":401,\"msg\":\"\"}"));
        assertEquals(List.of(9000), events);
        // A 500 reply with this exact msg is handled like 401 and posts 9000 again, but reports
        // token_invalid instead of login_error.
        assertEquals(context.getString(R.string.token_invalid), failure("{\"code\":500,\"msg\":\"租户的请求未传递，请排查\"}"));
        assertEquals(List.of(9000, 9000), events);

        // The flag is reset first so the assertion below proves that this reply set it; the
        // message is empty and 9051 is posted instead of 9000.
        AppCache.showOfflineDialog = false;
        assertEquals("", failure("{\"code\":1004003006,\"msg\":\"signed in elsewhere\"}"));
        assertTrue(AppCache.showOfflineDialog);
        assertEquals(List.of(9000, 9000, 9051), events);
    }

    @Test
    public void otherCodesShowTheirOwnMessage() {
        // 403 gives this fixed text even though msg is empty.
        assertEquals("no operate permission", failure("{\"code\":403,\"msg\":\"\"}"));
        assertEquals(context.getString(R.string.had_bind), failure("{\"code\":1004010002,\"msg\":\"\"}"));
        // For 1006001003 the server's msg is shown as it is.
        assertEquals("the watch did not answer", failure("{\"code\":1006001003,\"msg\":\"the watch did not answer\"}"));
        // any other code: the message named after it, whatever the server says
        assertEquals(context.getString(R.string.code_1004001002), failure("{\"code\":1004001002,\"msg\":\"wrong code\"}"));
        // A code with no string resource named after it gives an empty message, not the server's
        // msg.
        assertEquals("", failure("{\"code\":1234,\"msg\":\"unnamed\"}"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void anOfflineWatchOpensTheOfflineHelpOnTheTopScreen() {
        // A visible top activity has to exist, because the offline dialog is shown on it.
        ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();
        Seen seen = reply("{\"code\":1006001001,\"msg\":\"watch offline\"}");
        // The offline code reports an empty failure and no success; the dialog is the only
        // feedback.
        assertEquals("", seen.failed);
        assertNull(seen.success);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        top.pause().stop().destroy();
    }

    @Test
    public void httpAndTransportFailuresSayWhatWentWrong() {
        Seen error = new Seen();
        error.onNext(Response.error(500, json("{\"msg\":\"broken\",\"error\":\"Internal Server Error\"}")));
        // For an HTTP error, the body's error field is reported rather than its msg.
        assertEquals("Internal Server Error", error.failed);
        Seen notJson = new Seen();
        notJson.onNext(Response.error(502, json("<html>bad gateway</html>")));
        // An error body that is not JSON falls back to net_wrong_hint.
        assertEquals(context.getString(R.string.net_wrong_hint), notJson.failed);
        // A successful reply with no code counts as a failure that carries its msg.
        assertEquals("no code", failure("{\"msg\":\"no code\"}"));

        Seen offline = new Seen();
        offline.onError(new UnknownHostException("api.example"));
        // UnknownHostException maps to network_error, while any other exception passes on its own
        // message.
        assertEquals(context.getString(R.string.network_error), offline.failed);
        Seen other = new Seen();
        other.onError(new IOException("stream closed"));
        assertEquals("stream closed", other.failed);
    }
}
