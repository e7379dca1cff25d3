/*
 * Wraps android.util.Log so that every call is dropped unless the static isDebug flag is set. Most
 * variants tag each line with the calling class, method and source line, found by walking the
 * stack. longD splits long text into pieces so each one stays under a size limit.
 */
package tk.galnorix.dev.rxnet;

import android.util.Log;

/**
 * Log
 */
public class MagicLog {
    public static boolean isDebug = false;

    private MagicLog() {
    }

    private static String generateTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName
                .lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName,
                caller.getMethodName(), caller.getLineNumber());
        return tag;
    }

    public static void longD(String t, String content) {
        if (!isDebug) return;
        // Chunk size shrinks as the tag grows: with a 1-character tag p is 2000, so 4500
        // characters log as two 2000-character pieces under t and a final 500 under the generated
        // tag joined to t.
        int p = 2001 - t.length();
        String s = content;
        while (s.length() > p) {
            Log.i(t, s.substring(0, p));
            s = s.substring(p);
        }
        Log.i(generateTag() + "：" + t, s);
    }

    public static void d(String content) {
        if (!isDebug) return;
        Log.d(generateTag(), content);
    }

    public static void d(String content, Throwable tr) {
        if (!isDebug) return;
        Log.d(generateTag(), content, tr);
    }

    public static void e(String content) {
        if (!isDebug) return;
        Log.e(generateTag(), content);
    }

    public static void e(String content, Throwable tr) {
        if (!isDebug) return;
        Log.e(generateTag(), content, tr);
    }

    public static void i(String content) {
        if (!isDebug) return;
        Log.i(generateTag(), content);
    }

    public static void i(String tag, String content) {
        if (!isDebug) return;
        Log.i(tag, content);
    }

    public static void i(String content, Throwable tr) {
        if (!isDebug) return;
        Log.i(generateTag(), content, tr);
    }

    public static void v(String content) {
        if (!isDebug) return;
        Log.v(generateTag(), content);
    }

    public static void v(String content, Throwable tr) {
        if (!isDebug) return;
        Log.v(generateTag(), content, tr);
    }

}
