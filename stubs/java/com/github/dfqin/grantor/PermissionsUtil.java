// Stand-in for Grantor (com.github.dfqin:grantor, runtime-permission helper): asks through the
// calling activity's platform permission request and hands the answer to the listener.
package com.github.dfqin.grantor;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionsUtil {

    private static final AtomicInteger nextKey = new AtomicInteger();

    public static void requestPermission(Context context, String permission, PermissionListener listener) {
        requestPermission(context, new String[]{permission}, listener);
    }

    /**
     * The context is the asking activity. Permissions already granted are answered without asking
     * (on the main thread, after this returns); otherwise the platform asks the user.
     */
    public static void requestPermission(Context context, String[] permissions, PermissionListener listener) {
        ComponentActivity activity = (ComponentActivity) context;
        Request request = new Request(permissions, listener);
        request.launcher = activity.getActivityResultRegistry().register("grantor#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), request::onResult);
        request.launcher.launch(permissions);
    }

    private static class Request {
        final String[] permissions;
        final PermissionListener listener;
        ActivityResultLauncher<String[]> launcher;

        Request(String[] permissions, PermissionListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }

        void onResult(Map<String, Boolean> result) {
            launcher.unregister();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}
