/*
 * A verification-code input in which an invisible EditText sits over a row of inputNum TextView
 * boxes and receives all typing. A TextWatcher copies each entered character into its box, marks
 * the next empty box as selected and reports progress to the listener. The constructor reads size,
 * spacing, color and type attributes with defaults, then builds both layers. After setAutoWidth,
 * the next measure pass spreads any spare width evenly into the gaps between boxes.
 */
package tk.galnorix.dev.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.watch.R;

public class VerCodeInputView extends FrameLayout {

    /**
     * 输入长度 默认为6
     */
    private int inputNum;

    private int inputWidth;

    private int inputHeight;

    /**
     * 每个输入框间隔 默认为 9dp
     */
    private int childPadding;

    /**
     * 输入文字颜色 默认为 #333333
     */
    private int textColor;

    /**
     * 输入文字大小 默认为 27
     */
    private int textSize;

    /**
     * 输入框背景 默认为 white_corner_6dp
     */
    private int editTextBg;

    /**
     * 输入框类型 默认为数字
     */
    private int inputType;

    /**
     * 输入完成回调
     */
    public OnCompleteListener listener;

    private EditText editText;

    /**
     * One box per code character; box i shows character i of the EditText.
     */
    private List<TextView> textViewList;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content;
            if (editText.getText() == null) {
                content = "";
            } else {
                content = editText.getText().toString();
            }

            if (content.length() > 0) {// 输入框字符长度大于0（有内容时），屏蔽输入框长按复制粘贴功能
                editText.setLongClickable(false);
                editText.setCursorVisible(false);
            } else {
                editText.setLongClickable(true);
                editText.setCursorVisible(true);
            }
            // Fires on every change, not just once: onComplete whenever the text reaches inputNum
            // characters, otherwise waitInput, so deleting a character after completion calls
            // waitInput.
            if (listener != null) {
                if (content.length() >= inputNum) {
                    listener.onComplete(content);
                } else {
                    listener.waitInput();
                }
            }

            int textViewSize = textViewList.size();
            // With inputNum 6 and text "123", boxes 0 to 2 show 1, 2 and 3, box 3 is selected as
            // the next slot, and boxes 4 and 5 are empty; with all 6 filled, no box is selected.
            for (int i = 0; i < textViewSize; i++) {
                TextView textView = textViewList.get(i);
                textView.setSelected(false);
                if (i < content.length()) {
                    textView.setText(String.valueOf(content.charAt(i)));
                } else {
                    textView.setText("");
                    if (i == content.length()) {
                        textView.setSelected(true);
                    }
                }
            }
        }
    };

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean isAuto = false;

    public VerCodeInputView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the VerCodeInputView styleable, each falling back to its default
        // when unset; the TypedArray is recycled once read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerCodeInputView, defStyleAttr, 0);
        inputNum = a.getInteger(R.styleable.VerCodeInputView_vciv_count, 6);// 默认为6
        inputWidth = a.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_width, NormalUtil.dpToPixel(45));// 默认为 45dp
        // Boxes are always square, since there is no separate height attribute.
        inputHeight = inputWidth;// 默认等于宽度
        childPadding = a.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_padding, NormalUtil.dpToPixel(9));// 默认为 9dp
        textColor = a.getColor(R.styleable.VerCodeInputView_vciv_textColor, Color.parseColor("#333333"));
        textSize = a.getDimensionPixelSize(R.styleable.VerCodeInputView_vciv_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 27, context.getResources().getDisplayMetrics()));// 默认为 27
        editTextBg = a.getResourceId(R.styleable.VerCodeInputView_vciv_bg, R.drawable.white_corner_6dp);// 默认为 R.drawable.white_corner_6dp
        inputType = a.getInt(R.styleable.VerCodeInputView_vciv_type, InputType.TYPE_CLASS_NUMBER);// 默认为 2 数字
        a.recycle();
        // The list must exist before initViews fills it.
        textViewList = new ArrayList<>(inputNum);
        initViews();
    }

    public void setInputBg(int inputBg) {
        // Restyles every existing box and keeps the new resource id in editTextBg.
        this.editTextBg = inputBg;
        for (TextView textView : textViewList) {
            textView.setBackgroundResource(inputBg);
        }
    }

    private void initViews() {
        textViewList.clear();
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The box row is added first and the EditText after it, so the EditText lies on top and
        // receives touches and key input.
        addView(linearLayout);

        for (int i = 0; i < inputNum; i++) {
            TextView textView = new TextView(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(inputWidth, inputHeight);
            // Every box but the last gets the gap as a right margin, so n boxes have n-1 gaps.
            if (i != inputNum - 1) {
                params.rightMargin = childPadding;
            }
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(Gravity.CENTER);
            // Boxes only display what the watcher sets; typing goes to editText.
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            textView.setInputType(inputType);
            textView.setBackgroundResource(editTextBg);
            if (i == 0) {
                textView.setSelected(true);
            }

            // Each box gets an id equal to its index, 0 to inputNum - 1.
            textView.setId(i);
            linearLayout.addView(textView);
            textViewList.add(textView);
        }

        editText = new EditText(getContext());
        editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves key events such as delete to the EditText's normal
                // handling.
                return false;
            }
        });

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, inputHeight);
        editText.setLayoutParams(params);
        editText.setTextSize(0.01f); // 坑，为减少被发现，字体大小设置非常之小
        editText.setCursorVisible(true);
        // The EditText accepts at most inputNum characters, so the watcher never sees more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputNum)});
        editText.setInputType(inputType);
        // Transparent text and no background, together with the tiny text size, keep the real
        // field invisible while it still takes focus and input.
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_transparent));
        editText.setBackground(null);
        editText.addTextChangedListener(textWatcher);
        addView(editText);

        initListener();
    }

    private void initListener() {

        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });

    }

    // 在下次测量时按控件宽度自适应间隔
    public void setAutoWidth() {
        // The flag makes onMeasure recompute the gaps once, and requestLayout forces that pass.
        isAuto = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int currentWidth = getMeasuredWidth();
        // 当前控件不固定宽度时，适配手机屏宽
        if (isAuto && currentWidth > 0) {
            // The flag is cleared first, so the relayout caused by the new margins does not
            // recompute them again.
            isAuto = false;
            resetMargin(currentWidth);
        }
    }

    private void resetMargin(int parentWidth) {
        if (parentWidth > 0) {
            int totalChildWidth = inputWidth * inputNum;
            // A 360 px wide view with six 45 px boxes has 360 - 270 = 90 px spare, so each of the
            // 5 gaps becomes 18 px, and integer division drops any remainder. With no spare width
            // or a single box, the layout is left unchanged.
            int surplusWidth = parentWidth - totalChildWidth;
            if (surplusWidth > 0 && inputNum > 1) {
                // 剩余宽度平分为各输入框之间的间隔
                childPadding = surplusWidth / (inputNum - 1);
                int itemSize = textViewList.size();
                for (int i = 0; i < itemSize; i++) {
                    View view = textViewList.get(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if (i != inputNum - 1) {
                        params.rightMargin = childPadding;
                    }
                    params.gravity = Gravity.CENTER;
                    // setLayoutParams requests a new layout so the new margins take effect.
                    view.setLayoutParams(params);
                    view.getLayoutParams().height = inputHeight;
                    view.getLayoutParams().width = inputWidth;
                }
                // The EditText keeps the box height so it still covers the row.
                editText.getLayoutParams().height = inputHeight;
            }
        }
    }


    public String getEditContent() {
        // Raw current text, at most inputNum characters.
        return editText.getText().toString();
    }

    /**
     * 注册回调监听的方法
     */
    public void setOnCompleteListener(OnCompleteListener cl) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.listener = cl;
    }

    // 输入完成回调的接口
    public interface OnCompleteListener {
        void onComplete(String content);
        /**
         * Called on every change that leaves fewer than inputNum characters.
         */
        void waitInput();
    }

}
