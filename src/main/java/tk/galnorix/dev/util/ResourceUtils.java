package tk.galnorix.dev.util;

import android.content.Context;

import tk.galnorix.dev.app.JCApplication;

/**
 * Looks up resources by name at run time.
 */
public class ResourceUtils {

    /**
     * The string resource with this name, or "" when there is none.
     */
    public static String getStringByName(String name) {
        Context context = JCApplication.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
