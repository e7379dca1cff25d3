/*
 * Dialog in the CustomDialog style whose layout and button handlers are set up in onCreate. The
 * handlers read the listener fields at click time, so the setters work whether they run before or
 * after the dialog is shown.
 */
package tk.galnorix.gat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import tk.galnorix.watch.R;

/**
 * A notice with a picture, a message and cancel/confirm buttons; each button calls its listener
 * and leaves closing the dialog to it.
 */
public class DialogImageSureCancel extends Dialog {
    /**
     * While null, a tap on that button does nothing at all, the dialog stays open.
     */
    private OnButtonClickListener cancelListener;
    private OnButtonClickListener sureListener;

    public interface OnButtonClickListener {
        void onClick();
    }

    public DialogImageSureCancel(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_sure_cancel);
        // The field is read when the button is tapped, not when the handler is bound, so a
        // listener replaced later is the one that runs.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (sureListener != null) sureListener.onClick();
        });
    }

    public void setCancelListener(OnButtonClickListener listener) {
        this.cancelListener = listener;
    }

    public void setSureListener(OnButtonClickListener listener) {
        this.sureListener = listener;
    }
}
