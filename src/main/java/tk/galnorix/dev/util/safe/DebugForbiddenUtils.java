package tk.galnorix.dev.util.safe;

import android.os.Debug;

/**
 * Anti-debugging check used by the activity life managers.
 */
public class DebugForbiddenUtils {

    /**
     * True when a debugger is attached to the process or the process waits for one.
     */
    public static boolean isDebug() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
