/*
 * Shows a modal consent prompt: a greyed notice with two blue, clickable policy names and a pair
 * of buttons. onCreate inflates the layout, fills the buttons and styled text through initView and
 * generateSp, then wires the buttons in initEvent. Each tap, on a button or a policy name, goes to
 * the one shared OnClickBottomListener. Nothing is passed to that listener, so the caller decides
 * what each tap does, including dismissing the dialog.
 */
package tk.galnorix.gat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tk.galnorix.watch.R;

public class PromptDialog extends Dialog {

    /**
     * Null until onCreate runs initView, so they must not be touched before the dialog is first
     * shown.
     */
    private Button negtiveBn, positiveBn;
    private TextView titleTv;
    /**
     * May stay null; every click handler checks it at tap time, so it can be set before or after
     * show.
     */
    public OnClickBottomListener onClickBottomListener;


    public PromptDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * The layout must be set before initView looks up views, and initView must run before
     * initEvent, which attaches listeners to the buttons it finds.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_prompt_dialog);
        // Only outside taps are blocked; setCancelable is never called, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();

    }


    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }


    public void show() {
        super.show();
    }


    private void initView() {
        negtiveBn = this.findViewById(R.id.negtive);
        positiveBn = this.findViewById(R.id.positive);
        titleTv = findViewById(com.pellara.agora.R.id.title);
        // Each label joins two resource strings with a literal "&" between them.
        positiveBn.setText(getContext().getString(R.string.agree) + "&" + getContext().getString(R.string.login));
        negtiveBn.setText(getContext().getString(R.string.refuse) + "&" + getContext().getString(R.string.logout));

        // Without a LinkMovementMethod the ClickableSpans added in generateSp would draw but never
        // receive taps.
        titleTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The pieces are joined in the order generateSp uses for its offsets, so reordering or
        // inserting a string here shifts every span.
        titleTv.setText(generateSp(titleTv, getContext().getString(R.string.login_mess_s) + getContext().getString(R.string.read_agree)
                + getContext().getString(R.string.user_service_protocol)
                + getContext().getString(R.string.login_user_privacy_and)
                + getContext().getString(R.string.privacy_policy)
                + getContext().getString(R.string.login_privacy_end)));

    }

    // Greys the plain text parts and makes the two policy names blue and clickable.
    private SpannableString generateSp(TextView tv, String text) {
        // Offsets below are sums of the lengths of the same strings initView joins, in the same
        // order, so both lists must change together or spans land on the wrong text. Example:
        // start of 10 chars and serviceTerms of 6 make 10..16 blue and clickable.
        String start = getContext().getString(R.string.login_mess_s) + getContext().getString(R.string.read_agree);
        String serviceTerms = getContext().getString(R.string.user_service_protocol);
        String andText = getContext().getString(R.string.login_user_privacy_and);
        String privacyPolicy = getContext().getString(R.string.privacy_policy);
        String closing = getContext().getString(R.string.login_privacy_end);
        SpannableString sp = new SpannableString(text);
        // The grey span covers the leading notice; later spans start where the previous one ends,
        // so the five ranges tile the text without gaps.
        sp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.clr_999999)), 0, start.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#005CF8")), start.length(), start.length() + serviceTerms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Overriding updateDrawState without calling super drops the default link colour and
        // underline, leaving the blue from the ForegroundColorSpan on the same range.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onUserPrivacyClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start.length(), start.length() + serviceTerms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The connecting text between the two policy names goes back to grey.
        sp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.clr_999999)), start.length() + serviceTerms.length(), start.length() + serviceTerms.length() + andText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#005CF8")), start.length() + serviceTerms.length() + andText.length(), start.length() + serviceTerms.length() + andText.length() + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This second link covers the same range as the blue span above it and reports taps
        // through onPrivacyClick.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPrivacyClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start.length() + serviceTerms.length() + andText.length(), start.length() + serviceTerms.length() + andText.length() + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The end offset equals the full text length only while text is exactly the five strings
        // joined; a longer or shorter text would leave a tail unstyled or make setSpan throw.
        sp.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.clr_999999)), start.length() + serviceTerms.length() + andText.length() + privacyPolicy.length(), start.length() + serviceTerms.length() + andText.length() + privacyPolicy.length() + closing.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Returns the dialog so the setter can be chained with show().
     */
    public PromptDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Implementers receive the button and link taps forwarded by this dialog; all run on the
     * thread that handles the view clicks.
     */
    public interface OnClickBottomListener {

        void onPositiveClick();

        void onNegtiveClick();

        void onAgreementClick();

        void onPrivacyClick();

        void onUserPrivacyClick();

    }
}
