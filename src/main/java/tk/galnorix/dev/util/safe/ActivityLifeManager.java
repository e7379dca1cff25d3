/*
 * Tracks whether the app is in the foreground through a static ActivityLifecycleCallbacks, which
 * only takes effect once registered with an Application. Resuming any activity sets
 * isCurrentProgramRunning to true and clears isUserExit. Pausing recomputes
 * isCurrentProgramRunning from the package of the top running task and schedules a MyTimerTask on
 * the shared Timer one second later. Stopping any activity kills the process when
 * DebugForbiddenUtils.isDebug() returns true. The public static flags are written from lifecycle
 * callbacks and read back on the UI thread by the timer task.
 */
package tk.galnorix.dev.util.safe;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 监听全局 acitivity生命周期
 */
public class ActivityLifeManager {
    public static final String TAG = "ActivityLifeManager";

    static String packageName;

    public static final String[] whiteNameList = new String[]{
            "com.scpgroup.mgmts",
            "com.mpaas.mriver.integration",
            "com.mpaas.mriver.integration.MriverActivityBase"
    };

    /**
     * 程序是否在前台运行
     */
    public static boolean isCurrentProgramRunning = true;

    /**
     * 用户是否退出应用程序
     */
    public static boolean isUserExit = false;

    /**
     * One Timer thread serves every scheduled task, so tasks from rapid pauses run one after
     * another on it.
     */
    private static Timer timer = new Timer();


    /**
     * activity的生命周期类
     */
    public static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming any activity marks the app as running again, overriding whatever the last
            // pause computed.
            isCurrentProgramRunning = true;
            isUserExit = false;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            isCurrentProgramRunning = false;
            // The flag ends up holding the inverse of this result: false only when the top task's
            // activity belongs to another package.
            isCurrentProgramRunning = !checkByTopActivity(activity);
            TimerTask task = new MyTimerTask(activity);
            // The delay is 1000 ms, so the task reads the flags after the next activity has had
            // time to resume.
            timer.schedule(task, 1000);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // This runs on every activity stop, so while the debug check holds, leaving or
            // switching any screen ends the process.
            if (DebugForbiddenUtils.isDebug()) {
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
     * 检查栈顶Activity所属的应用
     *
     * @param activity
     * @return true栈顶为其他应用，false栈顶为本应用或获取失败
     */
    public static boolean checkByTopActivity(Activity activity) {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // getRunningTasks(1) returns at most one task; an empty list or a null topActivity
            // throws here and lands in the catch.
            ComponentName cn = activityManager.getRunningTasks(1).get(0).topActivity;
            String packageName = activity.getPackageName();
            String topPackage = cn.getPackageName();
            if (!packageName.equals(topPackage)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure counts as "this app on top", which leaves isCurrentProgramRunning true
            // after a pause.
            return false;
        }
    }


    /**
     * 程序退出
     */
    public static void appExit() {
        try {
            int id = android.os.Process.myPid();
            // Killing its own pid ends the process, so no code after this call runs on success.
            android.os.Process.killProcess(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class MyTimerTask extends TimerTask {

        /**
         * The activity stays referenced until the task has run, about a second after the pause.
         */
        private Activity activity;

        public MyTimerTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The Timer thread cannot touch views, so the flag check is posted to the activity's
            // UI thread.
            this.activity.runOnUiThread(() -> {
                if (!isCurrentProgramRunning) {
                    boolean userExit = isUserExit;
                }
            });
        }
    }

}
