package tk.galnorix.dev.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the phone login layout gives to CountDownTextView: the same view, the same API.
 */
public class CodeCountDownTextView extends CountDownTextView {

    public CodeCountDownTextView(Context context) {
        super(context);
    }

    public CodeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
