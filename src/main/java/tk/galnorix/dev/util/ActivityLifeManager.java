/*
 * Watches the app's activity lifecycle to warn the user when the app moves to the background, and
 * ends the process when a debug check reports true. The callbacks object is registered elsewhere
 * as an Application.ActivityLifecycleCallbacks. On pause, checkByTopActivity reads the top task's
 * package and sets the shared static flags. A one-second TimerTask then posts a toast on the UI
 * thread if a resume has not cleared those flags in the meantime.
 */
package tk.galnorix.dev.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import tk.galnorix.dev.util.safe.DebugForbiddenUtils;

public class ActivityLifeManager {
    public static final String TAG = "ActivityLifeManager";
    /**
     * Holds the package name of the most recent top activity read by checkByTopActivity; it is
     * overwritten on each successful lookup.
     */
    static String packageName;
    /**
     * Matched by exact string equality through List.contains, not by prefix, so "watch" matches
     * only a package named exactly "watch".
     */
    public static final String[] whiteNameList = new String[]{"watch.junicare.akq","tk.galnorix.dev", "com.pellara", "watch"};

    /**
     * Shared between the lifecycle callbacks and MyTimerTask; the toast fires only when this is
     * false and isUserExit is false.
     */
    public static boolean isCurrentProgramRunning = true;
    public static boolean isUserExit = false;

    //定时器
    private static Timer timer = new Timer();

    /**
     * Only the resumed, paused and stopped callbacks carry logic; the rest are required by the
     * interface.
     */
    public static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            isCurrentProgramRunning = true;
            isUserExit = false;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The stored value ends up as the negation of checkByTopActivity: true when the top
            // task belongs to a whitelisted package or the lookup threw, and false otherwise.
            isCurrentProgramRunning = false;
            //通过当前栈顶Activity判断是否在当前应用，适用场景：多个Activity
            isCurrentProgramRunning = !checkByTopActivity(activity);
            MyTimerTask myTimerTask = new MyTimerTask(activity);
            // All tasks share the one static Timer thread; a resume within the 1000 ms delay
            // resets the flags, so the delayed task then shows nothing.
            timer.schedule(myTimerTask, 1000);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stopped activity ends the whole process, with no toast, whenever
            // DebugForbiddenUtils.isDebug() returns true.
            if(DebugForbiddenUtils.isDebug()){
                appExit();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };


    /**
     * Returns true only when the top task's package was read and is absent from whiteNameList, so
     * the pause handler treats any other package as "left the app".
     */
    public static boolean checkByTopActivity(Activity activity) {
        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        try {
            // getRunningTasks(1) asks for just the top task; an empty list or a null topActivity
            // throws here and lands in the catch.
            packageName = mActivityManager
                    .getRunningTasks(1)
                    .get(0)
                    .topActivity
                    .getPackageName();

            Logger.d("当前栈顶的页面的包名称是：" + packageName);

            // 栈顶包名在白名单内时返回 false
            if (Arrays.asList(whiteNameList).contains(packageName)) {
                return false;
            }
        } catch (Exception e) {
            // Any failure counts as "still in the app", so a lookup error never triggers the
            // background toast.
            return false;
        }

        return true;
    }

    public static void appExit() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the paused activity only to reach its runOnUiThread, because Timer threads cannot show
     * a toast directly.
     */
    static class MyTimerTask extends TimerTask {
        private Activity activity;

        public MyTimerTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(() -> {
                // UI操作的内容
                if (!isCurrentProgramRunning && !isUserExit) {
                    ToastUtil.showToast("程序切换至后台运行，请注意观察运行环境是否安全！");
                }

            });
        }
    }
}
