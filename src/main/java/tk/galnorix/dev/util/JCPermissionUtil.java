/*
 * Prompts the user to allow notifications or drawing over other apps, then opens the matching
 * system settings screen. Both request methods skip their first call: they only set a stored flag
 * through MagicSPUtil and return, so the prompt appears from the next call on. It also appears
 * only on OS versions that have the check. requestFloatPermission passes the confirm tap to
 * goOpenPermission, which picks a settings intent by manufacturer.
 */
package tk.galnorix.dev.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.Locale;

import tk.galnorix.dev.dialog.ConfirmOperateDialog;
import tk.galnorix.dev.listener.IViewClickListener;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.watch.R;

/**
 * 权限请求工具类
 */
public class JCPermissionUtil {

    /**
     * Exceptions while checking or building the dialog are swallowed. The confirm button's handler
     * runs later, outside this try.
     */
    public static void requestNotify(Activity activity) {
        try {
            // While the stored flag reads false, it is set to true and the method returns without
            // checking, so the first call never shows a prompt.
            if (!MagicSPUtil.getShowNotify()) {
                MagicSPUtil.putShowNotify(true);
                return;
            }
            // areNotificationsEnabled needs API 24, so older devices never get this prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
                if (!notificationManager.areNotificationsEnabled()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.tips);
                    builder.setMessage(activity.getString(R.string.notification_hint));
                    builder.setCancelable(true);
                    // Back closes the dialog, but a touch outside does not (set just before show).
                    builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                        Intent intent;
                        // API 26 and up open the app's own notification settings page. API 24 and
                        // 25 fall back to the app details page, addressed by a "package:" URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activity.getPackageName()));
                        }
                        activity.startActivity(intent);
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    MagicLog.e("===有权限 NotificationManager");
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void requestFloatPermission(Activity activity) {
        try {
            // Same first-call skip as requestNotify, with its own stored flag.
            if (!MagicSPUtil.getShowFloat()) {
                MagicSPUtil.putShowFloat(true);
                return;
            }
            // canDrawOverlays exists only from API 23; below that the method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    ConfirmOperateDialog dialog = new ConfirmOperateDialog(activity);
                    dialog.initDialog(activity.getString(R.string.tips), activity.getString(R.string.can_draw_overlays), false);
                    dialog.setConfirmListener(new IViewClickListener() {
                        @Override
                        public void click(View view, int position) {
                            goOpenPermission(activity);
                        }
                    });
                    dialog.showDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void goOpenPermission(Activity activity) {
        // Lower-casing with Locale.ROOT keeps the match independent of the device language. An
        // empty name, or any manufacturer without the matched text, goes to the standard overlay
        // settings page for this package.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (NormalUtil.isEmpty(manufacturer) || !manufacturer.contains("xiaomi")) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } else {
            // For the matched manufacturer, its permission editor is targeted by explicit class
            // name, and an explanatory dialog is shown first. The launch sits in try because that
            // component may be absent on the device.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            ConfirmOperateDialog dialog = new ConfirmOperateDialog(activity);
            dialog.initDialog(activity.getString(R.string.mi_additional_permission), activity.getString(R.string.mi_permission_step), false);
            dialog.setConfirmListener((view, position) -> {
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            dialog.showDialog();
        }
    }

}
