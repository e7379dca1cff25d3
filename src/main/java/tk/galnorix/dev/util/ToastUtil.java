/*
 * Shows a text message in a toast built from the view_custom_toast layout, using the application
 * context, and drops messages that NormalUtil.isEmpty rejects. The bottom-anchored variants all
 * reuse one cached Toast from getToast, so each call replaces the view and duration on that same
 * instance before showing it. The top-anchored variant builds a separate Toast each time. Only
 * showToast(String) catches exceptions; the other methods let inflation or resource errors reach
 * the caller.
 */
package tk.galnorix.dev.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.watch.R;

public class ToastUtil {
    /**
     * 避免Toast重复弹出
     */

    private static Toast mToast;

    /**
     * 获取共用的Toast实例
     */
    private static Toast getToast() {
        // Lazy creation on first use; every later call returns the same instance, which is why the
        // bottom variants share gravity, duration and view.
        if (null == mToast) {
            mToast = new Toast(JCApplication.getContext());
        }
        return mToast;
    }

    public static void showToast(String toastMessage) {
        if (NormalUtil.isEmpty(toastMessage)) {
            return;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(JCApplication.getContext());
            // A fresh layout is inflated per call, so the shared toast never shows text left over
            // from an earlier message.
            View layout = inflater.inflate(R.layout.view_custom_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
            text.setText(toastMessage);
            Toast toast = getToast();
            // The y offset of 200 is in pixels and lifts the toast above the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 200);//偏移
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            // Failures are only printed, so a caller gets no sign that nothing was shown.
            e.printStackTrace();
        }
    }

    public static void showToastLong(String toastMessage) {
        if (NormalUtil.isEmpty(toastMessage)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(JCApplication.getContext());
        View layout = inflater.inflate(R.layout.view_custom_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(toastMessage);
        Toast toast = getToast();
        toast.setGravity(Gravity.BOTTOM, 0, 200);//偏移
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showToastLongTop(String toastMessage) {
        if (NormalUtil.isEmpty(toastMessage)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(JCApplication.getContext());
        View layout = inflater.inflate(R.layout.view_custom_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(toastMessage);
        // Using a new Toast here keeps the TOP gravity off the shared instance that the bottom
        // variants rely on.
        Toast toast = new Toast(JCApplication.getContext());
        toast.setGravity(Gravity.TOP, 0, 200);//偏移
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showToast(int toastMessage) {
        // An unknown resource id makes getString throw, and this method has no catch around it.
        String msg = JCApplication.getContext().getString(toastMessage);
        if (NormalUtil.isEmpty(msg)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(JCApplication.getContext());
        View layout = inflater.inflate(R.layout.view_custom_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(msg);
        Toast toast = getToast();
        toast.setGravity(Gravity.BOTTOM, 0, 200);//偏移
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();
    }


}
