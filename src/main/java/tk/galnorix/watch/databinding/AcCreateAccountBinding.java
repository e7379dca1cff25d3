/*
 * Wraps an account-creation layout, whose root is a vertical LinearLayout, in a holder that
 * exposes a mail input, its icon and container, an action container, two texts and a nested title
 * binding. The inflate overloads parse the layout and hand the root to bind. bind resolves each id
 * in a fixed order and throws a NullPointerException that names the first id it cannot find. The
 * title is the only member held as a child binding rather than a plain view.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_create_account.xml</code> layout.
 */
public final class AcCreateAccountBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field holds a binding built from the included title view, not the view itself. Its
     * children are reached through that binding's own fields.
     */
    @NonNull
    public final LoginTitleLayoutBinding caRlTitle;

    @NonNull
    public final EditText etMail;

    @NonNull
    public final ImageView ivMail;

    @NonNull
    public final RelativeLayout rlGo;

    @NonNull
    public final RelativeLayout rlMail;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    private AcCreateAccountBinding(@NonNull LinearLayout rootView,
            @NonNull LoginTitleLayoutBinding caRlTitle, @NonNull EditText etMail,
            @NonNull ImageView ivMail, @NonNull RelativeLayout rlGo,
            @NonNull RelativeLayout rlMail, @NonNull TextView tvText1, @NonNull TextView tvText2) {
        this.rootView = rootView;
        this.caRlTitle = caRlTitle;
        this.etMail = etMail;
        this.ivMail = ivMail;
        this.rlGo = rlGo;
        this.rlMail = rlMail;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller attaches getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it always returns this layout's root and bind
        // searches the right tree. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.ac_create_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcCreateAccountBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the throw after the block can report exactly which
        // view was missing.
        int id;
        missingId: {
            // The title is checked first. If it is absent, none of the later views are searched.
            id = R.id.ca_rl_title;
            View caRlTitle = ViewBindings.findChildViewById(rootView, id);
            if (caRlTitle == null) {
                break missingId;
            }
            // The found view is handed to the nested binding's bind, which resolves the title's
            // own children. This runs before et_mail is searched.
            LoginTitleLayoutBinding binding_caRlTitle = LoginTitleLayoutBinding.bind(caRlTitle);

            id = R.id.et_mail;
            EditText etMail = ViewBindings.findChildViewById(rootView, id);
            if (etMail == null) {
                break missingId;
            }

            id = R.id.iv_mail;
            ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
            if (ivMail == null) {
                break missingId;
            }

            id = R.id.rl_go;
            RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
            if (rlGo == null) {
                break missingId;
            }

            id = R.id.rl_mail;
            RelativeLayout rlMail = ViewBindings.findChildViewById(rootView, id);
            if (rlMail == null) {
                break missingId;
            }

            id = R.id.tv_text1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tv_text2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type fails here with
            // ClassCastException after all lookups succeed.
            return new AcCreateAccountBinding((LinearLayout) rootView, binding_caRlTitle, etMail,
                    ivMail, rlGo, rlMail, tvText1, tvText2);
        }
        // Reached only through a break. The id is turned into its resource name, for example
        // "<package>:id/rl_go", for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
