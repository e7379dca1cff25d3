/*
 * Robolectric tests of the app's socket link to a live test server and of the frame parser behind
 * it. The first test signs in, opens the main screen and checks that the link beats, that a pushed
 * location frame becomes an event, that it reconnects after the server drops it, and that signing
 * out stops it for good. The second test runs sample frames through NettyDataParse directly. Both
 * tests read the event codes collected on the default EventBus.
 */
package tk.galnorix.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.live.LiveServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.chat.ChatTesting;
import tk.galnorix.dev.util.MagicSPUtil;

@RunWith(RobolectricTestRunner.class)
public class LiveLinkTest {
    /**
     * Holds the getFrom() code of each NormalEvent heard while this instance is registered; both
     * tests look for 9028, the location push.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(NormalEvent event) {
        events.add(event.getFrom());
    }

    @Before
    public void listen() {
        // The default bus is shared across tests, so registration lasts only from this method to
        // stopListening.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theLinkBeatsTurnsPushedDataIntoEventsReconnectsAndStopsOnSignOut() throws Exception {
        ChatTesting.signedIn();
        // A link left open by an earlier test would stand in for the one the main screen opens.
        NettyConfig.releaseNetty();
        String user = MagicSPUtil.getUserId();
        LiveServer live = LiveServer.shared();
        live.reset();
        ActivityController<DevMainActivity> main = ChatTesting.main();
        assertTrue(live.awaitHeartbeat(user, 5000));
        // A heartbeat frame has the same layout the parser reads: "AP", the user, a four-digit hex
        // length (0002 for the two letters "LK") and the body.
        assertTrue(live.received().contains("AP*" + user + "*0002*LK"));

        // The title WATCH_LOCATION is what parseData turns into event 9028, as the second test
        // shows.
        assertEquals(1, live.send(user, "{\"title\":\"WATCH_LOCATION\",\"body\":\"{}\"}"));
        AppTesting.waitFor(() -> events.contains(9028));

        // The server drops the link: the app connects again after five seconds.
        long before = NettyConfig.lastReconnectTime;
        live.reset();
        ChatTesting.settle(() -> NettyConfig.lastReconnectTime != before);
        AppTesting.waitFor(() -> awaitHeartbeat(live, user));

        // Signing out (the Mine tab posts 9000) closes every screen, and the link with the main one.
        EventBus.getDefault().post(new NormalEvent(9000));
        // This is checked straight after post, so the sign-out handler must finish the screen
        // while the event is delivered.
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        AppTesting.waitFor(() -> !awaitHeartbeat(live, user));
        // Six seconds is past the five-second reconnect delay, so a reconnect that was still
        // scheduled would run before the checks below.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(live.awaitHeartbeat(user, 300));
        assertNull(NettyConfig.client);
    }

    @Test
    public void onlyAWholeDataFrameForThisUserBecomesAnEvent() {
        // getLegalData compares the frame's user with this id, so the frames for user 43 are
        // dropped.
        NettyConfig.userId = "42";
        String location = "{\"title\":\"WATCH_LOCATION\"}";
        // location is 26 characters, so its length field is "001A"; the fourth row claims 27
        // ("001B"), which does not match the body, and is rejected.
        String[][] frames = {
                // frame, what getLegalData keeps
                {"AP*42*" + String.format("%04X", location.length()) + "*" + location, location},
                {"AP*42*0002*LK", ""},
                {"AP*43*" + String.format("%04X", location.length()) + "*" + location, ""},
                {"AP*42*" + String.format("%04X", location.length() + 1) + "*" + location, ""},
                {"AP*42", ""},
        };
        for (String[] frame : frames) {
            // frame[0] is the assertion message, naming the row that failed.
            assertEquals(frame[0], frame[1], NettyDataParse.getLegalData(frame[0]));
            events.clear();
            NettyDataParse.parseData(frame[0]);
            assertEquals(frame[0], frame[1].isEmpty() ? List.of() : List.of(9028), events);
        }
        // Another title posts nothing; a body that is not JSON but names the location still does.
        String other = "{\"title\":\"SOS\"}";
        events.clear();
        NettyDataParse.parseData("AP*42*" + String.format("%04X", other.length()) + "*" + other);
        assertTrue(events.isEmpty());
        String text = "WATCH_LOCATION";
        // The length field here is "000E" for the 14 letters.
        NettyDataParse.parseData("AP*42*" + String.format("%04X", text.length()) + "*" + text);
        assertEquals(List.of(9028), events);
    }

    /**
     * Turns the checked InterruptedException into an unchecked one so that this call fits inside
     * the waitFor lambdas, and waits only 1 ms so each poll returns at once.
     */
    private static boolean awaitHeartbeat(LiveServer live, String user) {
        try {
            return live.awaitHeartbeat(user, 1);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
