package tk.galnorix.dev.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.PlatformServer;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.chat.ChatTesting;

/** Drives the app's screens as a user moves through them, and delivers the platform's pushes. */
public final class UiSteps {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private UiSteps() {
    }

    /** Starts a screen from an intent as the system would (created, started, resumed). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        AppTesting.idle();
        return controller.get();
    }

    /** Only creates a screen: what onCreate shows before any background call has answered. */
    public static <T extends Activity> ActivityController<T> create(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        STARTED.add(controller);
        return controller;
    }

    /** Starts the screen that the app asked for, which must be of this type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = next(type);
        assertNotNull("nothing started " + type.getSimpleName(), intent);
        return start(type, intent);
    }

    /** Waits until the app asks for a screen of this type (after its background calls), then starts it. */
    public static <T extends Activity> T await(Class<T> type) {
        return start(type, asked(type));
    }

    /** Waits until the app asks for a screen of this type, and gives the intent it asked with. */
    public static Intent asked(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppTesting.waitFor(() -> found[0] != null || (found[0] = next(type)) != null);
        return found[0];
    }

    /** The intent of the first screen of this type that the app asked for since the last look, or null. */
    public static Intent next(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    public static void click(View view) {
        assertTrue("not clickable", view.performClick());
        AppTesting.idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The row at this position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The dialog on screen now, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Hands the app every push queued for this account, as the Aliyun push service delivers them. */
    public static int deliverPushes(PlatformServer server, String account) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<PlatformServer.Push> pushes = server.pushes(account);
        for (PlatformServer.Push push : pushes) {
            ChatTesting.deliver(false, push.title, push.body);
        }
        return pushes.size();
    }

    /** Destroys every screen started here, so the next test sees none of them on the event bus. */
    public static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        STARTED.clear();
        // Answers still on their way land now, not in the next test (the main looper outlives it).
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        AppTesting.idle();
    }
}
