/*
 * Requests runtime permissions and, when any of them is still missing, shows a description sheet
 * while the system dialog is up. If all are granted already, the request goes straight through and
 * no sheet is shown. Otherwise the sheet is shown first, and a wrapping callback dismisses it
 * before passing the result on.
 */
package tk.galnorix.dev.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import tk.galnorix.dev.view.PermissionDescriptionPopup;
import tk.galnorix.watch.R;

/**
 * Runtime permission requests. While the system asks, a sheet tells the user what the permission
 * is for.
 */
public class PermissionUtils {

    public static void requestPermission(Activity activity, String description, OnPermissionCallback callback, String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            XXPermissions.with(activity).permission(permissions).request(callback);
            return;
        }
        BasePopupView popup = new XPopup.Builder(activity)
                .asCustom(new PermissionDescriptionPopup(activity, activity.getString(R.string.tips), description))
                .show();
        // Both outcomes dismiss the sheet before the caller's callback runs, so the sheet closes
        // once the system dialog answers.
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                popup.dismiss();
                callback.onGranted(granted, all);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                popup.dismiss();
                callback.onDenied(denied, never);
            }
        });
    }
}
