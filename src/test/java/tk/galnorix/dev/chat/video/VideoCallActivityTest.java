/*
 * Checks video calls in both directions through the call screen, PlayRingUtil's ring and the
 * RtcEngine channel. An outgoing call starts from the chat's extra menu, joins its channel at once
 * and rings until the watch's user joins. An incoming call rings first and joins only when
 * answered. Each test ends by checking that the end of the call is reported: to the watch for an
 * outgoing call, and to the server's end-video endpoint for an incoming one.
 */
package tk.galnorix.dev.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;

import io.agora.rtc.RtcEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import standin.PlatformServer;
import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.chat.ChatTesting;
import tk.galnorix.dev.chat.msg.SingleChatActivity;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    @Before
    public void canCall() {
        // Both tests grant the microphone and camera. They also install a media info provider so
        // the shadow media player accepts the ringtone and ringing can be observed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aCallFromTheChatRingsUntilTheWatchAnswersAndItsEndIsReported() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        ActivityController<DevMainActivity> main = ChatTesting.main();
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        chat.get().findViewById(R.id.iv_add).performClick();
        chat.get().findViewById(R.id.tv_video_call).performClick();
        ActivityController<VideoCallActivity> call = Robolectric.buildActivity(VideoCallActivity.class,
                UiSteps.asked(VideoCallActivity.class)).setup();
        // The channel name is the watch's IMEI, an underscore, and the room id the watch got with
        // the call.
        String room = JsonParser.parseString(watch.calls().get(0)).getAsJsonObject().get("roomId").getAsString();
        assertEquals(ChatTesting.IMEI + "_" + room, RtcEngine.joinedChannel());
        assertTrue(ringing());

        // A remote user joining stops the ring, shows the call button and adds one view to the
        // remote video container.
        RtcEngine.remoteUserJoined(7);
        AppTesting.waitFor(() -> call.get().findViewById(R.id.btn_call).getVisibility() == View.VISIBLE);
        assertFalse(ringing());
        assertEquals(1, ((ViewGroup) call.get().findViewById(R.id.remote_video_view_container)).getChildCount());

        // Pressing the call button again ends the call. The screen finishes, the channel is left
        // once it is destroyed, and the watch's call record is marked ended.
        call.get().findViewById(R.id.btn_call).performClick();
        assertTrue(call.get().isFinishing());
        call.pause().stop().destroy();
        assertNull(RtcEngine.joinedChannel());
        AppTesting.waitFor(() -> watch.calls().get(0).contains("ended"));
        chat.destroy();
        main.destroy();
    }

    @Test
    public void aCallFromTheWatchRingsIsAnsweredAndEndsWhenTheWatchHangsUp() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        ActivityController<DevMainActivity> main = ChatTesting.main();
        String room = watch.videoCall();
        ChatTesting.deliverPushes(false);
        // The app is in front: the main screen takes the call and opens the call screen.
        main.newIntent(UiSteps.asked(DevMainActivity.class));
        ActivityController<VideoCallActivity> call = Robolectric.buildActivity(VideoCallActivity.class,
                UiSteps.asked(VideoCallActivity.class)).setup();
        assertTrue(ringing());
        // An incoming call does not join any channel until it is answered.
        assertNull(RtcEngine.joinedChannel());

        // Answering joins the same IMEI_room channel and stops the ring.
        call.get().findViewById(R.id.btn_startcall).performClick();
        assertEquals(ChatTesting.IMEI + "_" + room, RtcEngine.joinedChannel());
        assertFalse(ringing());

        // The watch's hang-up arrives as a push and closes the call screen. The app then reports
        // the end, with the room id as a query parameter.
        watch.hangUp(room);
        ChatTesting.deliverPushes(true);
        assertTrue(call.get().isFinishing());
        call.pause().stop().destroy();
        AppTesting.waitFor(() -> PlatformServer.shared().last("app-api/video/end-video") != null);
        assertEquals(room, PlatformServer.shared().last("app-api/video/end-video").query("roomId").get(0));
        main.destroy();
    }

    private static boolean ringing() {
        // The ring player is a private field of the PlayRingUtil singleton. Null means it was
        // never started, which counts as not ringing.
        MediaPlayer ring = ReflectionHelpers.getField(PlayRingUtil.getInstance(), "mMediaPlayer");
        return ring != null && ring.isPlaying();
    }
}
