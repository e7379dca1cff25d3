package tk.galnorix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;
import standin.PlatformServer;
import tk.galnorix.dev.db.DevDataBase;
import tk.galnorix.dev.rxnet.AloneNet;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicUtil;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

/**
 * What the app's tests share: the stand-in platform the app runs against, a parent signed in the
 * way the sign-in screens do it, waiting for the app's calls on its background threads, and its toasts.
 */
public final class AppTesting {

    private AppTesting() {
    }

    /** The stand-in platform, emptied, with the app pointed at it and its local data cleared. */
    public static PlatformServer platform() {
        PlatformServer server = PlatformServer.shared();
        server.reset();
        MagicNet.BASE_URL = server.url();
        MagicNet.PANDA_URL = server.url();
        DevDataBase.getInstance().clearAllTables();
        return server;
    }

    /** Signs the parent in with phone and password as PhoneLoginActivity does, after the privacy consent. */
    public static void signIn(String phone, String password) throws IOException {
        MagicSPUtil.putAgreeYS(true);
        Response<ResponseBody> response = AloneNet.getInstance().getAppService()
                .phoneLogin(MagicUtil.getParamsBody("mobile", phone, "password", NormalUtil.md5(password)))
                .blockingFirst();
        DeviceDataUtil.getInstance().loginOrBindOrSendOk(response.body().string());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view that drops a second tap within half a second of the app's last one (wall-clock time). */
    public static void tapOnce(View v) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        v.performClick();
        idle();
    }

    /** The text of the last toast the app showed (ToastUtil's own layout or a plain one), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? text(toast.getView(), R.id.tv_toast_text) : ShadowToast.getTextOfLatestToast();
    }

    /** The text of the TextView with this id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
