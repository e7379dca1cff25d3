package tk.galnorix.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tk.galnorix.AppTesting;
import tk.galnorix.watch.R;

/** The core tests' screens: started from an intent, followed to the next one, and destroyed at the end. */
public final class Screens {

    private final List<ActivityController<?>> started = new ArrayList<>();

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The next screen of this app that this one starts (settings pages aside), waiting for a background call. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        AppTesting.waitFor(() -> {
            while (next[0] == null || next[0].getComponent() == null) {
                next[0] = shadowOf(from).getNextStartedActivity();
                if (next[0] == null) {
                    return false;
                }
            }
            return true;
        });
        return next[0];
    }

    /** The screen that this one starts next, started in turn. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = next(from);
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    public void destroyAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into a VerCodeInputView: its hidden EditText follows the row of boxes. */
    public static void typeCode(Activity a, String code) {
        ViewGroup input = a.findViewById(R.id.input_code);
        ((EditText) input.getChildAt(input.getChildCount() - 1)).setText(code);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
