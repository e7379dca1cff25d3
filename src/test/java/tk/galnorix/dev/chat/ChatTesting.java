package tk.galnorix.dev.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;
import standin.WatchDoor;
import standin.live.LiveServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.receiver.MyFirebaseMessagingService;

/** What the chat, call, push and live-link tests share: a parent signed in with one watch. */
public final class ChatTesting {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "secret1";
    public static final String IMEI = "860000000000001";

    private ChatTesting() {
    }

    /** The emptied platform with one watch, bound to the parent, who is signed in; answers the watch. */
    public static WatchDoor signedIn() throws Exception {
        // Calls still under way from a session before land first, while their tokens are good.
        for (int i = 0; i < 3; i++) {
            AppTesting.idle();
            Thread.sleep(100);
        }
        PlatformServer server = AppTesting.platform();
        WatchDoor watch = server.addWatch(IMEI, "BIND01", "W1");
        server.addAccount(PHONE, PASSWORD);
        server.bind(PHONE, IMEI, 1, "Dad");
        AppTesting.signIn(PHONE, PASSWORD);
        return watch;
    }

    /** The main screen, as the splash opens it for a signed-in parent, its live link on the stand-in. */
    public static ActivityController<DevMainActivity> main() {
        LiveServer.shared().pointApp();
        return Robolectric.buildActivity(DevMainActivity.class).setup();
    }

    /** Hands the pushes the platform queued for the parent to the app through one push service. */
    public static void deliverPushes(boolean firebase) {
        for (PlatformServer.Push push : PlatformServer.shared().pushes(PHONE)) {
            deliver(firebase, push.title, push.body);
        }
    }

    /** One push as the Aliyun receiver (title, content) or Firebase's service (data title, body) gets it. */
    public static void deliver(boolean firebase, String title, String body) {
        if (firebase) {
            Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE).putExtra("title", title).putExtra("body", body);
            Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        } else {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE)
                    .putExtra("title", title).putExtra("content", body));
        }
        AppTesting.idle();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (animations, timers). */
    public static void settle(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Row position of a list as its adapter shows it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of a view in a row, or null when the view is not shown. */
    public static String text(View row, int id) {
        View view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }
}
