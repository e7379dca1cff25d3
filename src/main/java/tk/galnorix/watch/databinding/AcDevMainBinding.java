/*
 * Wraps a main screen layout, rooted in a RelativeLayout, exposing a top bar with icons and a
 * message badge, a pager and a bottom row of four radio buttons. inflate parses the layout and
 * hands its root to bind. bind looks up twelve children one after another and constructs the
 * holder only if every one exists. Otherwise it throws a NullPointerException naming the first
 * missing id. Each reference is set once in the private constructor and never changes.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.NoScrollViewPager;
import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_dev_main.xml</code> layout.
 */
public final class AcDevMainBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAddWatch;

    @NonNull
    public final ImageView ivMsg;

    @NonNull
    public final ImageView mainIvVideo;

    /**
     * Declared as a LinearLayout, not a RadioGroup, so only LinearLayout members are available
     * through this field even though it contains the radio buttons.
     */
    @NonNull
    public final LinearLayout mainRadioGroup;

    /**
     * The project's NoScrollViewPager; the view under main_view_pager must be that class or a
     * subclass.
     */
    @NonNull
    public final NoScrollViewPager mainViewPager;

    /**
     * Typed as a plain View, so any view class under msg_flag satisfies this binding.
     */
    @NonNull
    public final View msgFlag;

    @NonNull
    public final RadioButton rbChat;

    @NonNull
    public final RadioButton rbLocate;

    @NonNull
    public final RadioButton rbMine;

    @NonNull
    public final RadioButton rbWatch;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvMsgCount;

    /**
     * Private, so instances come only from bind, after all twelve lookups have succeeded.
     */
    private AcDevMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddWatch,
            @NonNull ImageView ivMsg, @NonNull ImageView mainIvVideo,
            @NonNull LinearLayout mainRadioGroup, @NonNull NoScrollViewPager mainViewPager,
            @NonNull View msgFlag, @NonNull RadioButton rbChat, @NonNull RadioButton rbLocate,
            @NonNull RadioButton rbMine, @NonNull RadioButton rbWatch,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvMsgCount) {
        this.rootView = rootView;
        this.ivAddWatch = ivAddWatch;
        this.ivMsg = ivMsg;
        this.mainIvVideo = mainIvVideo;
        this.mainRadioGroup = mainRadioGroup;
        this.mainViewPager = mainViewPager;
        this.msgFlag = msgFlag;
        this.rbChat = rbChat;
        this.rbLocate = rbLocate;
        this.rbMine = rbMine;
        this.rbWatch = rbWatch;
        this.rlTop = rlTop;
        this.tvMsgCount = tvMsgCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcDevMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcDevMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as this layout's root rather than the parent, which bind
        // relies on for its search and its RelativeLayout cast.
        View root = inflater.inflate(R.layout.ac_dev_main, parent, false);
        if (attachToParent) {
            // Manual attachment, which needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcDevMainBinding bind(@NonNull View rootView) {
        // Holds whichever id is being resolved, so a break leaves the first missing one here.
        int id;
        // Each null result jumps past the return to the throw at the end of the method.
        missingId: {
            id = R.id.iv_add_watch;
            ImageView ivAddWatch = ViewBindings.findChildViewById(rootView, id);
            if (ivAddWatch == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.main_iv_video;
            ImageView mainIvVideo = ViewBindings.findChildViewById(rootView, id);
            if (mainIvVideo == null) {
                break missingId;
            }

            id = R.id.main_radio_group;
            LinearLayout mainRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (mainRadioGroup == null) {
                break missingId;
            }

            id = R.id.main_view_pager;
            NoScrollViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mainViewPager == null) {
                break missingId;
            }

            id = R.id.msg_flag;
            View msgFlag = ViewBindings.findChildViewById(rootView, id);
            if (msgFlag == null) {
                break missingId;
            }

            // The four radio buttons are resolved after the pager and badge views, so a missing
            // top-bar view is reported before a missing radio button.
            id = R.id.rb_chat;
            RadioButton rbChat = ViewBindings.findChildViewById(rootView, id);
            if (rbChat == null) {
                break missingId;
            }

            id = R.id.rb_locate;
            RadioButton rbLocate = ViewBindings.findChildViewById(rootView, id);
            if (rbLocate == null) {
                break missingId;
            }

            id = R.id.rb_mine;
            RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
            if (rbMine == null) {
                break missingId;
            }

            id = R.id.rb_watch;
            RadioButton rbWatch = ViewBindings.findChildViewById(rootView, id);
            if (rbWatch == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_msg_count;
            TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgCount == null) {
                break missingId;
            }

            // Reached only when all twelve views exist. The root must be a RelativeLayout, or this
            // cast throws ClassCastException.
            return new AcDevMainBinding((RelativeLayout) rootView, ivAddWatch, ivMsg, mainIvVideo,
                    mainRadioGroup, mainViewPager, msgFlag, rbChat, rbLocate, rbMine, rbWatch, rlTop,
                    tvMsgCount);
        }
        // Example: a layout lacking tv_msg_count passes the eleven earlier lookups and fails with
        // a message ending in ":id/tv_msg_count".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
