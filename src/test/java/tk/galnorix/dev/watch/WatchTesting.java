package tk.galnorix.dev.watch;

import static org.robolectric.Shadows.shadowOf;
import static tk.galnorix.AppTesting.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.PlatformServer;
import standin.WatchDoor;
import tk.galnorix.AppTesting;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.view.wheelview.WheelView;
import tk.galnorix.watch.R;

/** What the watch area's tests share: a parent signed in with one bound watch, and the screens it opens. */
final class WatchTesting {
    static final String IMEI = "861234567890123";
    static final String PHONE = "13800000000";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private WatchTesting() {
    }

    /** The emptied platform with a watch of these function codes, its admin signed in on the phone. */
    static WatchDoor family(String... functions) throws IOException {
        PlatformServer server = AppTesting.platform();
        WatchDoor watch = server.addWatch(IMEI, "BC" + IMEI.substring(9), "W1", functions);
        server.addAccount(PHONE, "secret1");
        server.bind(PHONE, IMEI, 1, "Dad");
        MagicSPUtil.putLoginMail(PHONE);
        AppTesting.signIn(PHONE, "secret1");
        return watch;
    }

    static PlatformServer server() {
        return PlatformServer.shared();
    }

    /** Starts a screen as its caller does and waits for its first calls to land. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        AppTesting.idle();
        return c.get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Destroys the screens the test started, so that later tests do not see them on the event bus. */
    static void closeAll() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        started.clear();
    }

    /** The last screen of this type that the app asked to start since the last call, or null. */
    static Intent next(Class<?> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        return found;
    }

    /** Waits for the app to ask for a screen of this type, and answers that request. */
    static Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        AppTesting.waitFor(() -> found[0] != null || (found[0] = next(type)) != null);
        return found[0];
    }

    /** Starts the screen of this type that the app asked for, as the system would. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent = next(type);
        if (intent == null) throw new AssertionError(type.getSimpleName() + " was not started");
        return start(type, intent);
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        AppTesting.idle();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    static View cell(Activity a, int row, int id) {
        return row(list(a), row).findViewById(id);
    }

    static PlatformServer.Request last(String path) {
        return server().last("app-api/" + path);
    }

    static java.util.List<PlatformServer.Request> received(String path) {
        return server().received("app-api/" + path);
    }

    static tk.galnorix.dev.rxnet.AppService api() {
        return tk.galnorix.dev.rxnet.MagicNet.getInstance().getAppService();
    }

    static String rowText(Activity a, int row, int id) {
        return text(row(list(a), row), id);
    }

    /** Turns a wheel to an entry, as the user's scroll leaves it. */
    static void wheel(Activity a, int id, int index) {
        ((WheelView) a.findViewById(id)).setCurrentIndex(index);
    }

    /** The JSON body of the last request on app-api/path. */
    static JSONObject sent(String path) throws JSONException {
        return new JSONObject(last(path).body);
    }

    /** The resource an ImageView shows. */
    static int image(View v) {
        return shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** Taps row i of a list, laying the list out first where the screen has not yet. */
    static void tapRow(RecyclerView list, int i) {
        layout(list);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        AppTesting.idle();
    }

    static View row(RecyclerView list, int i) {
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /**
     * Confirms the photo hint shown last and picks a photo in the picker it opens: the picker
     * library hands the app its result as it does after the parent's choice.
     */
    static void pickPhoto() throws Exception {
        // The picker ignores an opening within 600 ms of its last one, as a double tap; each test's
        // clock starts again, so the last one is forgotten and the clock moved past the 600 ms.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tapInDialog(R.id.cn_tv_confirm);
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(photo.getPath());
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig()
                .onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    /** Types into the edit dialog shown last and presses OK. */
    static void enter(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.et)).setText(text);
        tapInDialog(R.id.btn_OK);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v, int id) {
        tap(v.findViewById(id));
    }

    static void tapOnce(Activity a, int id) {
        AppTesting.tapOnce(a.findViewById(id));
    }

    static void tapOnce(View v, int id) {
        AppTesting.tapOnce(v.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        AppTesting.idle();
    }
}
