/*
 * Drives the one-to-one chat screen with messages queued through WatchDoor. What the app sends is
 * read back from watch.chats() as JSON, and requests are read from PlatformServer. The tests cover
 * paging from the cache and the server, the text length cap and banned words, recording voice and
 * rounding its length, playing and reporting messages, pushes against notifications, and the row
 * type picked for each message. The helpers record and touch drive the record button with raw
 * touch events. They also give the recorder a file whose duration the media metadata shadow
 * reports, so the button sees a recording of a chosen length.
 */
package tk.galnorix.dev.chat.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.dev.chat.ChatTesting.row;
import static tk.galnorix.dev.chat.ChatTesting.text;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.PlatformServer;
import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.chat.ChatTesting;
import tk.galnorix.dev.chat.record.AudioRecorder;
import tk.galnorix.dev.chat.record.RecordTextView;
import tk.galnorix.dev.main.UiSteps;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.watch.R;

@RunWith(RobolectricTestRunner.class)
public class SingleChatActivityTest {

    @Test
    public void readsTheCacheFirstThenTheServerAndOlderPagesOnPull() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        // Twenty-five messages make one full page of 20 plus five older ones. The first page
        // therefore runs from m6 to m25, since 25 − 20 + 1 = 6.
        for (int i = 1; i <= 25; i++) {
            watch.chat("m" + i);
        }
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        RecyclerView list = chat.get().findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("m6", text(row(list, 0), R.id.tv_content));
        assertEquals("m25", text(row(list, 19), R.id.tv_content));

        SmartRefreshLayout refresh = chat.get().findViewById(R.id.refreshLayout);
        // Pulling asks for the older page. Idling the main looper for two seconds lets the refresh
        // layout's delayed work run.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("m1", text(row(list, 0), R.id.tv_content));
        // Waits for the layout to be at rest before the second pull. That pull finds nothing older
        // than m1 and answers with the no-more toast.
        ChatTesting.settle(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        String noMore = chat.get().getString(R.string.no_more_msg);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTesting.waitFor(() -> noMore.equals(AppTesting.toast()));
        ChatTesting.settle(() -> true);
        // Once nothing older is left, pulling is switched off, so autoRefresh returns false.
        assertFalse(refresh.autoRefresh());
        chat.pause().stop().destroy();

        // The newest 20 are kept and shown before the server answers.
        watch.chat("m26");
        // Only create() runs, so the 20 rows counted next come from the cache. m26 shows only
        // after the server's page arrives and replaces the list.
        ActivityController<SingleChatActivity> again = Robolectric.buildActivity(SingleChatActivity.class).create();
        RecyclerView cached = again.get().findViewById(R.id.recyclerview);
        assertEquals(20, cached.getAdapter().getItemCount());
        assertEquals("m25", text(row(cached, 19), R.id.tv_content));
        AppTesting.waitFor(() -> "m26".equals(text(row(cached, 19), R.id.tv_content)));
        again.destroy();
    }

    @Test
    public void sendsATextOfAtMostFiftyCharactersToTheWatch() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        watch.chat("what is for dinner");
        watch.chat("and when");
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        RecyclerView list = chat.get().findViewById(R.id.recyclerview);
        // Waiting for two laid-out children means a new send lands at child index 2.
        AppTesting.waitFor(() -> list.getChildCount() == 2);
        EditText field = chat.get().findViewById(R.id.et_txt);
        // A text with a banned word stops at the toast: the first text the watch gets is the next one.
        field.setText("Big Shit");
        chat.get().findViewById(R.id.tv_send).performClick();
        assertEquals(chat.get().getString(R.string.name_not_match), AppTesting.toast());
        String sixty = "0123456789".repeat(6);
        // Setting the 60-character text alone raises the too-long toast. The field keeps the first
        // 50 characters, and that is what gets sent.
        field.setText(sixty);
        assertEquals(chat.get().getString(R.string.input_too_long, 50), AppTesting.toast());
        AppTesting.tapOnce(chat.get().findViewById(R.id.tv_send));
        AppTesting.waitFor(() -> list.getChildCount() == 3);
        assertEquals(sixty.substring(0, 50), text(list.getChildAt(2), R.id.tv_content));
        // A successful send empties the input field.
        assertEquals("", field.getText().toString());
        JsonObject sent = JsonParser.parseString(watch.chats().get(0)).getAsJsonObject();
        // The watch's first received message carries the app-to-watch chat type and the
        // 50-character cut.
        assertEquals("APP_TO_WATCH", sent.get("chatType").getAsString());
        assertEquals(sixty.substring(0, 50), sent.get("txtContent").getAsString());
        chat.destroy();
    }

    @Test
    public void recordsAndSendsAVoiceMessageUnlessCancelledOrTooShort() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        // Switches the input area from text to voice, which shows the hold-to-record button.
        chat.get().findViewById(R.id.iv_voice_txt).performClick();
        RecordTextView button = chat.get().findViewById(R.id.btn_record);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Let go at once: too short.
        touch(button, MotionEvent.ACTION_DOWN, 0);
        touch(button, MotionEvent.ACTION_UP, 0);
        assertEquals(chat.get().getString(R.string.record_too_short), AppTesting.toast());
        // Slide away and let go: cancelled.
        String cancelled = record(button, 3200);
        touch(button, MotionEvent.ACTION_MOVE, -1000);
        touch(button, MotionEvent.ACTION_UP, -1000);
        assertFalse(new java.io.File(cancelled).exists());
        assertTrue(watch.chats().isEmpty());

        // On this watch's system, 3200 ms rounds up to 4 seconds. The row shows 4″ and mediaLength
        // is sent as 4.
        record(button, 3200);
        touch(button, MotionEvent.ACTION_UP, 0);
        RecyclerView list = chat.get().findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("4″", text(row(list, 0), R.id.tv_length));
        JsonObject sent = JsonParser.parseString(watch.chats().get(0)).getAsJsonObject();
        assertEquals("VOICE", sent.get("msgType").getAsString());
        assertEquals(4, sent.get("mediaLength").getAsInt());

        // Held until the recorder's length cap: sent as 15 seconds, which a whole number rounds up to 16.
        record(button, 15000);
        // The cap is fired by hand. The MediaRecorder is read out of the button's AudioRecorder,
        // and its info listener out of the Robolectric shadow.
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(button, "mAudioRecorder"), "mRecorder");
        MediaRecorder.OnInfoListener cap = ReflectionHelpers.getField(Shadow.extract(recorder), "infoListener");
        cap.onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        // By now the watch holds two messages: the 4-second voice and this capped one.
        AppTesting.waitFor(() -> watch.chats().size() == 2);
        assertEquals(16, JsonParser.parseString(watch.chats().get(1)).getAsJsonObject().get("mediaLength").getAsInt());
        chat.destroy();
    }

    @Test
    public void theVoiceLengthSentIsRoundedByTheWatchSystem() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Other systems round up, and a whole number gains a second; RTOS rounds down, and a whole number loses one.
        int[][] cases = {{3200, 4}, {3000, 4}, {3200, 3}, {3000, 2}, {600, 0}};
        for (int i = 0; i < cases.length; i++) {
            // From the third case on, the watch reports an RTOS version, and the app signs in
            // again before the next chat screen opens.
            if (i == 2) {
                watch.version("W1-RTOS", "RTOS");
                AppTesting.signIn(ChatTesting.PHONE, ChatTesting.PASSWORD);
            }
            ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
            chat.get().findViewById(R.id.iv_voice_txt).performClick();
            RecordTextView button = chat.get().findViewById(R.id.btn_record);
            record(button, cases[i][0]);
            touch(button, MotionEvent.ACTION_UP, 0);
            // The number of messages the watch should hold grows by one per case up to four. The
            // fifth case sends nothing, so it stays at 4.
            int sent = i < 4 ? i + 1 : 4;
            AppTesting.waitFor(() -> watch.chats().size() == sent);
            if (cases[i][1] == 0) {
                assertEquals(chat.get().getString(R.string.record_too_short), AppTesting.toast());
            } else {
                assertEquals(cases[i][1], JsonParser.parseString(watch.chats().get(i)).getAsJsonObject().get("mediaLength").getAsInt());
            }
            chat.destroy();
        }
    }

    @Test
    public void playsAVoiceMessageAndReportsAMessage() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        // The watch sends a three-byte voice of 3 seconds, then a text. The provider records each
        // data source handed to the media player, so the played file can be checked.
        watch.voice(new byte[]{1, 2, 3}, 3);
        watch.chat("rude");
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        RecyclerView list = chat.get().findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getChildCount() == 2);
        View voice = list.getChildAt(0);
        assertEquals("3″", text(voice, R.id.tv_length));
        // Tapping the voice bubble plays it, and the speaker icon's frame animation runs while it
        // plays.
        voice.findViewById(R.id.ll_item).performClick();
        AnimationDrawable playing = (AnimationDrawable) voice.findViewById(R.id.iv_voice).getBackground();
        AppTesting.waitFor(playing::isRunning);
        // The player is given a local path ending in .amr, so the voice is written to a file
        // before it plays.
        assertTrue(((String) ReflectionHelpers.getField(played.get(0), "dataSource")).endsWith(".amr"));

        // A long press on the text row opens a confirm dialog. Confirming posts the report and
        // shows a fixed success toast.
        list.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cn_tv_confirm).performClick();
        AppTesting.waitFor(() -> "举报成功，我们会对这条消息进行严格审核！".equals(AppTesting.toast()));
        // The report request names the message through an id field in its body.
        assertTrue(PlatformServer.shared().last("app-api/chat/report-one-chat-record").body.contains("\"id\""));
        chat.destroy();
    }

    @Test
    public void aChatPushedWhileTheChatIsOpenAppearsThereAndOtherwiseAsANotification() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        // The main screen stays open for the whole test. After the chat closes, it is the one
        // handed the notification's intent.
        ActivityController<DevMainActivity> main = ChatTesting.main();
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        watch.chat("are you there");
        // With the chat screen open, the pushed message goes into its list.
        ChatTesting.deliverPushes(false);
        RecyclerView list = chat.get().findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("are you there", text(row(list, 0), R.id.tv_content));
        chat.pause().stop().destroy();

        watch.chat("bye");
        // Once the chat screen is gone, the same kind of push becomes a system notification with
        // vibration.
        ChatTesting.deliverPushes(true);
        Context app = RuntimeEnvironment.getApplication();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification text is the chat label, a full-width colon and the message.
        assertEquals(app.getString(R.string.chat) + "：bye", shadowOf(shown).getContentText().toString());
        // Vibration pattern: no delay, then 500 ms.
        assertArrayEquals(new long[]{0, 500}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        // Tapping it opens the watch chat.
        main.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        // Checks that the main screen, given the notification's saved intent, asks for
        // SingleChatActivity.
        UiSteps.asked(SingleChatActivity.class);
        main.destroy();
    }

    @Test
    public void eachRowShowsItsSideAndKindWithTheTimeOnEveryFifthAndTheLastVoiceFromTheWatch() throws Exception {
        WatchDoor watch = ChatTesting.signedIn();
        watch.chat("one");
        // send posts to the server as the app, so these rows are the app's own. watch.chat and
        // watch.voice add the watch's rows.
        send("TXT", "two");
        watch.voice(new byte[]{1}, 2);
        send("VOICE", "IyFBTVIK");
        send("IMAGE", "pic");
        watch.chat("six");
        watch.voice(new byte[]{2}, 3);
        ActivityController<SingleChatActivity> chat = Robolectric.buildActivity(SingleChatActivity.class).setup();
        RecyclerView list = chat.get().findViewById(R.id.recyclerview);
        AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // 1 own text, 2 own voice, 3 the watch's text, 4 the watch's voice, anything else a blank row
        int[] kinds = {3, 1, 4, 2, -1, 3, 4};
        // Rows 0 and 5 show the time, five rows apart. Row 6, the last voice from the watch, shows
        // it too, while row 2, an earlier watch voice, does not.
        boolean[] timed = {true, false, false, false, false, true, true};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals("row " + i, kinds[i], list.getAdapter().getItemViewType(i));
            // The blank row given for the image is not checked for a time.
            if (kinds[i] != -1) {
                assertEquals("row " + i, timed[i], text(row(list, i), R.id.tv_time) != null);
            }
        }
        chat.destroy();
    }

    private static void send(String msgType, String data) {
        // Goes through the app's own network service and blocks until the server answers, so the
        // message is stored before the chat screen loads. mediaLength is always 1 here.
        MagicNet.getInstance().getAppService().sendChatMsg(MagicUtil.getParamsBody(
                "chatType", "APP_TO_WATCH", "msgType", msgType, "msgData", data, "mediaLength", 1)).blockingFirst();
    }

    /** Presses the record button and holds it for a while; the recorder writes a file of that length. */
    static String record(RecordTextView button, int millis) throws Exception {
        // The press starts the recorder, and its output path is then read through the private
        // field.
        touch(button, MotionEvent.ACTION_DOWN, 0);
        String path = ((AudioRecorder) ReflectionHelpers.getField(button, "mAudioRecorder")).getPath();
        // A few bytes are written so a file exists at that path.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        }
        // The shadow retriever reports this duration for the path, and that is how the chosen
        // length reaches the button.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // Two seconds of main-looper time pass while the button is still held, so the next touch
        // is not an instant release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return path;
    }

    static void touch(View view, int action, float y) {
        // Down time and event time are both now. x stays at 10 and y is offset from 10, so a
        // negative y moves upward.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10 + y, 0));
    }
}
