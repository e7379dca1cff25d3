/*
 * Builds and shows a text-entry dialog from the dialog_edit layout: a title, an EditText prefilled
 * with the given content and capped in length, and OK and Cancel buttons. OK passes the entered
 * text to the listener and then closes the dialog. Any exception while building it is printed, and
 * no dialog is shown.
 */
package tk.galnorix.dev.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import tk.galnorix.watch.R;

public class EditDialog {

    public static void show(Activity activity, @StringRes int title, String content, @StringRes int hint, int inputType, final EditDialogListener listener) {
        // Default maximum input length is 100 characters.
        show(activity, title, content, hint, inputType, 100, listener);
    }

    public static void show(Activity activity, @StringRes int title, String content, @StringRes int hint, int inputType,int inputLength, final EditDialogListener listener) {

        try {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit, null);
            final Dialog dialog = new Dialog(activity, R.style.detail_dialog);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv = view.findViewById(R.id.tv);
            final EditText et = view.findViewById(R.id.et);

            tv.setVisibility(View.VISIBLE);
            tv.setText(title);

            // A hint of 0 means no hint resource, so an empty hint is set instead of looking up id
            // 0.
            if (hint == 0) {
                et.setHint("");
            } else {
                et.setHint(hint);
            }
            // Set before the content, so prefilled text is held to inputLength characters as well
            // as typed text.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
            if (!TextUtils.isEmpty(content)) {
                et.setText(content);
            }
            et.setInputType(inputType);

            TextView okButton = view.findViewById(R.id.btn_OK);
            TextView cancelButton = view.findViewById(R.id.btn_cancel);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Text is passed as is, with no trimming, and the dialog closes after the
                        // listener returns; with a null listener it just closes.
                        String content= et.getText().toString();
                        if (listener != null) {
                            listener.onClick(content);
                        }
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is 80% of the display width, giving 864 px on a 1080 px display; height wraps
            // the content.
            lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8); //设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(lp);

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface EditDialogListener {

        void onClick(String content);

    }
}
