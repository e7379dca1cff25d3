package tk.galnorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.lpa.LpaServerStandIn;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.watch.R;

/**
 * The start command of the README, not a test (surefire's default patterns skip this name): it
 * starts a program's LAUNCHER activity from the manifest under Robolectric against the stand-ins,
 * goes as far as a user gets without typing, prints the screen it reached and writes its
 * screenshot to target/<program>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /** The watch app: the privacy prompt is agreed to and the splash delay passes. */
    @Test
    public void watchApp() throws Exception {
        PlatformServer server = PlatformServer.shared();
        MagicNet.BASE_URL = server.url();
        MagicNet.PANDA_URL = server.url();
        System.out.println("Stand-in platform at " + server.url());

        Activity screen = launch("tk.galnorix.");
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.findViewById(R.id.positive).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null && next.getComponent() != null;
                next = shadowOf(screen).getNextStartedActivity()) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        show(screen, "watch");
    }

    /** The eSIM example app, with the LPA server stand-in started for it. */
    @Test
    public void lpaExample() throws Exception {
        LpaServerStandIn lpa = new LpaServerStandIn();
        System.out.println("Stand-in LPA server on port " + lpa.start());
        try {
            show(launch("com.bradator.lpa_example."), "lpa_example");
        } finally {
            lpa.stop();
        }
    }

    /** Starts the manifest's LAUNCHER entry (an activity or an activity-alias) whose activity is in this package. */
    private static Activity launch(String pkg) throws ClassNotFoundException {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app);
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            ActivityInfo a = info.activityInfo;
            String target = a.targetActivity != null ? a.targetActivity : a.name;
            if (target.startsWith(pkg)) {
                System.out.println("Launching " + a.name + (a.targetActivity != null ? " (" + target + ")" : ""));
                Intent intent = new Intent(main).setComponent(new ComponentName(app, a.name));
                return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
            }
        }
        throw new IllegalStateException("no LAUNCHER activity in " + pkg);
    }

    /** Prints the screen's name and the texts it shows, and writes its screenshot. */
    private static void show(Activity screen, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
