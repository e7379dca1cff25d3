/*
 * Checks how the app's push receivers turn platform pushes into EventBus events, notifications,
 * vibration and started screens. The test instance registers itself on the default EventBus around
 * each test and records every NormalEvent, so assertions can look for an event by its getFrom
 * code. ChatTesting signs in, builds the main activity and delivers pushes through either push
 * service, chosen by a boolean flag; notifications are read from the system NotificationManager.
 * The tests cover every push type in a table, the notice settings and the signed-out state, and
 * what tapping a notification opens.
 */
package tk.galnorix.dev.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.WatchDoor;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.chat.ChatTesting;
import tk.galnorix.dev.chat.msg.GroupChatActivity;
import tk.galnorix.dev.chat.video.VideoCallActivity;
import tk.galnorix.dev.db.DevDataBase;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent and cleared before each case, so an assertion sees only the events of the
     * push just delivered.
     */
    private final List<NormalEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(NormalEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        // Gives every media source empty media info, so any MediaPlayer the receivers create can
        // be prepared; Robolectric's shadow player rejects data sources that have no info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Registering makes onEvent receive NormalEvents; unregistering after each test stops this
        // instance from collecting events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void eachPushTypeReachesItsEventOrNotificationThroughBothServices() throws Exception {
        String chat = "{\"imei\":\"" + ChatTesting.IMEI + "\",\"chatType\":\"FAMILY_CHAT\",\"msgType\":\"TXT\",\"txtContent\":\"hi\"}";
        // Each row holds the push type, its JSON body, the getFrom code it must post (null when
        // none is checked), and the notification text (null means no notification may be shown).
        String[][] cases = {
                // type, body, event it posts or text of the notification it shows
                {"CHAT", chat, "9050", app.getString(R.string.chat) + "：hi"},
                {"APPLY_BIND_WATCH", "{\"imei\":\"" + ChatTesting.IMEI + "\",\"id\":5,\"relation\":2,\"name\":\"Mum\"}", "9019", null},
                {"EXAMINE_WATCH_BIND", "{\"status\":1,\"imei\":\"" + ChatTesting.IMEI + "\"}", "9020", null},
                {"END_VIDEO", "{\"roomId\":\"room1\"}", "9047", null},
                {"WATCH_LOCATION", "{\"lat\":22.5,\"lng\":114.0}", "9028", null},
                {"WIFI_LIST", "{\"wifis\":[]}", "9053", null},
                {"IN_FENCE_ALERT", "{\"fenceName\":\"school\"}", null, app.getString(R.string.entering_the_electronic_fence)},
                {"OUT_FENCE_ALERT", "{\"fenceName\":\"school\"}", null, app.getString(R.string.leaving_the_electronic_fence)},
                {"SOS", "{\"babyName\":\"Tom\"}", null, app.getString(R.string.sos_alert)},
                {"FALL_WARN", "{\"babyName\":\"Tom\"}", null, "Tom " + app.getString(R.string.fall_warn)},
                {"APP_MESSAGE_BATCH", "{\"content\":\"new rules\"}", null, "new rules"},
                {"FACTORY", "{}", "9000", null},
        };
        // The whole table runs once per push service; each round signs in again and builds a fresh
        // main activity, which is destroyed at the end of the round.
        for (boolean firebase : new boolean[]{false, true}) {
            ChatTesting.signedIn();
            ActivityController<DevMainActivity> main = ChatTesting.main();
            for (String[] c : cases) {
                events.clear();
                // Clearing both first makes each row's assertions see only its own push.
                notifications().cancelAll();
                ChatTesting.deliver(firebase, c[0], c[1]);
                String what = (firebase ? "firebase " : "aliyun ") + c[0];
                if (c[2] != null) {
                    // Only presence is checked, so a push may post other events as well.
                    assertTrue(what, events.stream().anyMatch(e -> e.getFrom() == Integer.parseInt(c[2])));
                }
                if (c[3] != null) {
                    // Only the first active notification is read; cancelAll before the push makes
                    // it this push's notification.
                    assertEquals(what, c[3], shadowOf(notifications().getActiveNotifications()[0].getNotification()).getContentText().toString());
                } else {
                    assertEquals(what, 0, notifications().getActiveNotifications().length);
                }
            }
            main.destroy();
        }
    }

    @Test
    public void theNoticeSettingsSilenceOrHidePushesAndSignedOutAppsIgnoreThem() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        ActivityController<DevMainActivity> main = ChatTesting.main();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The watch raises an SOS and deliverPushes hands the resulting pushes to the app through
        // the first service.
        watch.sos();
        ChatTesting.deliverPushes(false);
        // With the default notice settings an SOS vibrates with the pattern {0, 500} and shows
        // exactly one notification.
        assertArrayEquals(new long[]{0, 500}, shadowOf(vibrator).getPattern());
        assertEquals(1, notifications().getActiveNotifications().length);

        // Set on the Mine tab: no notifications, no vibration.
        DevDataBase.getInstance().msgNoticeDao().insert(new MsgNoticeEntity(1L, false, true, false));
        notifications().cancelAll();
        // The throwaway pattern {1} marks the vibrator, so finding it unchanged afterwards proves
        // the SOS did not vibrate.
        vibrator.vibrate(new long[]{1}, -1);
        watch.sos();
        ChatTesting.deliverPushes(true);
        assertEquals(0, notifications().getActiveNotifications().length);
        assertArrayEquals(new long[]{1}, shadowOf(vibrator).getPattern());
        main.destroy();

        // Signed out (the main screen sets the flag at sign-in): a push changes nothing.
        tk.galnorix.dev.util.MagicSPUtil.putLoginMainFlag(false);
        events.clear();
        watch.location(22.5, 114.0, 80, 1, System.currentTimeMillis());
        ChatTesting.deliverPushes(false);
        // 9028 is the event the location push posts in the table above; here it must not appear.
        assertTrue(events.stream().noneMatch(e -> e.getFrom() == 9028));
    }

    @Test
    public void tappingANotificationOpensItsChatOrTheCallWhileItRings() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        ActivityController<DevMainActivity> main = ChatTesting.main();
        watch.familyChat("who is coming");
        ChatTesting.deliverPushes(true);
        // The notification's content intent, handed to the running main activity as a new intent,
        // must start the group chat screen.
        main.newIntent(tap());
        UiSteps.asked(GroupChatActivity.class);
        main.destroy();

        // The app is closed when the watch calls: the notification opens the main screen, which opens the call.
        String room = watch.videoCall();
        ChatTesting.deliverPushes(false);
        assertEquals(watch.calls().size(), 1);
        // A new main activity built from the tapped intent must go on to start VideoCallActivity
        // as the receiving side of the same room.
        ActivityController<DevMainActivity> opened = Robolectric.buildActivity(DevMainActivity.class, tap()).setup();
        Intent call = UiSteps.asked(VideoCallActivity.class);
        assertEquals(room, call.getStringExtra("roomId"));
        assertTrue(call.getBooleanExtra("isReceive", false));
        opened.destroy();
    }

    private Intent tap() {
        // Reads the first active notification, so callers must make sure the wanted one is shown
        // first.
        Notification shown = notifications().getActiveNotifications()[0].getNotification();
        // The intent saved in the shadowed PendingIntent is what a tap on the notification would
        // send.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
