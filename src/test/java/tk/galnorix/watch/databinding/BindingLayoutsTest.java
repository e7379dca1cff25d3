/*
 * Checks that every compiled view binding class can inflate its layout under Robolectric. It lists
 * the class files in the build output, loads each one whose name ends in Binding, and calls its
 * static inflate by reflection with the inflater of a fresh activity. Failures are gathered rather
 * than thrown, so one run reports every broken binding.
 */
package tk.galnorix.watch.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every hand-kept binding in the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative to the working directory; File.list gives null when that directory
        // does not exist.
        String[] names = new File("target/classes/tk/galnorix/watch/databinding").list();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // Skips all other class files, including nested ones such as "FooBinding$1.class".
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName("tk.galnorix.watch.databinding." + name.replace(".class", ""));
            try {
                // A new activity for each layout: a <fragment> tag needs a host, and its id may recur.
                LayoutInflater inflater = Robolectric.buildActivity(FragmentActivity.class).setup().get().getLayoutInflater();
                Object result;
                try {
                    // The three-argument inflate (inflater, parent, attachToParent) is tried
                    // first, with no parent.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    result = inflate.invoke(null, inflater, null, false);
                } catch (NoSuchMethodException merge) {
                    // A binding without that form has a <merge> root, whose only inflate needs a
                    // real parent to merge into, hence the new FrameLayout.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    result = inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                // The static inflate must return an instance of the binding class itself.
                assertEquals(binding, result.getClass());
                inflated++;
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Method.invoke wraps the failure in InvocationTargetException, so the cause is
                // the error raised inside inflate.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Without this, finding almost no binding classes would let the test pass.
        assertTrue(inflated > 100);
    }
}
