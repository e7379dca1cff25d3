/*
 * Shows the fence settings dialog for creating or editing a fence. A name field and three
 * checkboxes (auto, entry, exit) are filled from the given FenceBean, or set to defaults when it
 * is null. Save checks the name and reports it with the three checkbox states to the listener;
 * Delete reports a delete request; each button then closes the dialog. One static dialog is kept,
 * so opening another first cancels the previous one.
 */
package tk.galnorix.dev.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import tk.galnorix.dev.bean.FenceBean;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

public class EditFenceDialog {

    private static Dialog dialog;
    private boolean isEditFenceMame=false;
    private boolean isEditEntry=false;
    private boolean isEditExit=false;
    private boolean isEditLatLng=false;

    public static void showFenceDialog(Activity activity, FenceBean fenceBean,OnClickListener listener) {

        if (dialog != null) {
            dialog.cancel();
        }

        View view = activity.getLayoutInflater().inflate(R.layout.ac_fence_setting, null);
        dialog = new Dialog(activity, R.style.detail_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width =  ViewGroup.LayoutParams.FILL_PARENT; //设置宽度
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView titleView = view.findViewById(R.id.tv_title);
        final EditText et = view.findViewById(R.id.et);
        Button saveButton = view.findViewById(R.id.btn_save);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        ImageView delButton = view.findViewById(R.id.btn_del);
        CheckBox mCbAuto = view.findViewById(R.id.cb_status);
        CheckBox mCbEntry = view.findViewById(R.id.cb_in_status);
        CheckBox mCbExit = view.findViewById(R.id.cb_out_status);

        if (fenceBean != null) {
            et.setText(fenceBean.name);
            mCbEntry.setChecked(fenceBean.inStatus);
            mCbExit.setChecked(fenceBean.outStatus);
            mCbAuto.setChecked(fenceBean.status);
            // Delete stays hidden when the host activity's simple class name is
            // FenceDefineActivity, and also for a new fence below.
            if ("FenceDefineActivity".equals(activity.getClass().getSimpleName())) {
                delButton.setVisibility(View.GONE);
            }
        } else {
            // A new fence starts with all three options checked.
            mCbEntry.setChecked(true);
            mCbExit.setChecked(true);
            mCbAuto.setChecked(true);
            delButton.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fenceName = et.getText().toString().trim();
                // The name is trimmed first, so a name of only spaces counts as empty.
                if (TextUtils.isEmpty(fenceName)) {
                    ToastUtil.showToast(R.string.fence_name_tip);
                } else if (fenceName.length()>30){
                    // Names over 30 characters are rejected; the message reuses the
                    // input_too_long_100 string, replacing any 100 or 50 in it with 30.
                    ToastUtil.showToast(v.getContext().getString(R.string.input_too_long_100).replace("100","30").replace("50","30"));
                } else {
                    if (listener != null) {
                        listener.onSaveClick(fenceName,mCbAuto.isChecked(),mCbEntry.isChecked(),mCbExit.isChecked());
                    }
                    // The dialog closes only for a valid name; invalid input keeps it open after
                    // the toast.
                    dialog.cancel();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelClick();
                }
                // Delete notifies the listener and closes the dialog without any confirmation
                // step.
                dialog.cancel();
            }
        });

        // The full-width, wrap-height attributes prepared above are applied just before showing.
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public interface OnClickListener {
        void onSaveClick(String fenceName,boolean isAuto,boolean isEntry, boolean isExit);

        void onDelClick();
    }

}
