/*
 * Keeps app-wide static state that activity lifecycle callbacks feed: counts of created, started
 * and chat activities and the last resumed activity, which the static query methods read. Android
 * runs onCreate before any activity exists, so the stored token and imei are in place before the
 * first screen. The static getters depend on onCreate having run, because getContext dereferences
 * the instance stored there. Each created activity also goes to ActivityTool and comes out again
 * when destroyed.
 */
package tk.galnorix.dev.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pellara.commonlib.IConstant;

import tk.galnorix.dev.chat.msg.GroupChatActivity;
import tk.galnorix.dev.chat.msg.SingleChatActivity;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.util.ActivityLifeManager;
import tk.galnorix.dev.util.ActivityTool;
import tk.galnorix.dev.util.MagicSPUtil;

/**
 * The application: holds the context for the static helpers, tracks the activities (for the top
 * activity, foreground state, the open chat screen and ActivityTool) and loads the stored session
 * into the in-memory settings at start.
 */
public class JCApplication extends com.bradator.lpa_example.App {

    /**
     * Set in onCreate; getContext and getApplication return nothing useful before that.
     */
    private static JCApplication sApplication;
    private static Activity sTopActivity;
    /**
     * Created minus destroyed activities; for example, two screens created and one destroyed
     * leaves 1, so appActive stays true.
     */
    private static int sCreatedCount;
    /**
     * Started minus stopped activities; it drops to 0 when every screen is stopped, for example
     * after pressing Home.
     */
    private static int sStartedCount;
    /**
     * Counts only SingleChatActivity and GroupChatActivity instances between their create and
     * destroy.
     */
    private static int sChatCount;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        sTopActivity = null;
        // Starts all three counters from zero for this process.
        sCreatedCount = sStartedCount = sChatCount = 0;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // A single stored token seeds both the network layer's copy and the common library's copy,
        // so the two start equal.
        MagicNet.TOKEN = IConstant.TOKEN = MagicSPUtil.getToken();
        IConstant.CURRENT_IMEI = MagicSPUtil.getImei();
        registerActivityLifecycleCallbacks(ActivityLifeManager.activityLifecycleCallbacks);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCreatedCount++;
                // A chat screen raises both sCreatedCount and sChatCount; two open chat screens
                // give a chat count of 2.
                if (isChat(activity)) {
                    sChatCount++;
                }
                ActivityTool.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Overwritten on every resume; pausing leaves it unchanged, so it names the last
                // resumed screen even while that screen is paused.
                sTopActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sCreatedCount--;
                if (isChat(activity)) {
                    sChatCount--;
                }
                // Cleared only if the destroyed activity is still the recorded one; if another
                // screen was resumed after it, that newer screen stays recorded.
                if (sTopActivity == activity) {
                    sTopActivity = null;
                }
                ActivityTool.removeActivity(activity);
            }
        });
    }

    private static boolean isChat(Activity activity) {
        return activity instanceof SingleChatActivity || activity instanceof GroupChatActivity;
    }

    public static Context getContext() {
        return sApplication.getApplicationContext();
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * The activity resumed last, or null once it is destroyed.
     */
    public static Activity getTopActivity() {
        return sTopActivity;
    }

    /**
     * True while any activity of the app exists.
     */
    public static boolean appActive() {
        return sCreatedCount > 0;
    }

    /**
     * True while an activity of the app is started (visible).
     */
    public static boolean isForeground() {
        return sStartedCount > 0;
    }

    /**
     * True while any chat screen exists, even if it is stopped in the background.
     */
    public static boolean isChatActivityRun() {
        return sChatCount > 0;
    }
}
