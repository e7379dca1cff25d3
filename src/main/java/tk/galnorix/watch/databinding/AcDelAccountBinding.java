/*
 * Holds typed references to an account-deletion layout: a code input, a delete container, an
 * account text and a countdown text for sending a code. inflate parses the layout and passes its
 * root to bind. bind resolves the four children in order and throws a NullPointerException naming
 * the first one missing. Instances exist only after all four views have been found.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.CountDownTextView;
import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_del_account.xml</code> layout.
 */
public final class AcDelAccountBinding implements ViewBinding {
    /**
     * The root of the view hierarchy managed by this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final RelativeLayout rlDel;

    @NonNull
    public final TextView tvAccount;

    /**
     * Typed as the project's CountDownTextView, so the view with this id must be that class or a
     * subclass of it, not a plain TextView.
     */
    @NonNull
    public final CountDownTextView tvSendCode;

    private AcDelAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
            @NonNull RelativeLayout rlDel, @NonNull TextView tvAccount,
            @NonNull CountDownTextView tvSendCode) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.rlDel = rlDel;
        this.tvAccount = tvAccount;
        this.tvSendCode = tvSendCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcDelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attachment, and the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcDelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return this layout's root; attaching
        // follows by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.ac_del_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcDelAccountBinding bind(@NonNull View rootView) {
        // Stores the id of the current lookup so that the failure path can name it.
        int id;
        missingId: {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.rl_del;
            RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
            if (rlDel == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            // The lookup result is used as a CountDownTextView. If the view under this id has
            // another type, the result cannot be used as that type and a ClassCastException
            // follows, which is separate from the missing-view path.
            CountDownTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            return new AcDelAccountBinding((LinearLayout) rootView, etCode, rlDel, tvAccount,
                    tvSendCode);
        }
        // Only reached through a break. The message is formed from the id's resource name, such as
        // "<package>:id/et_code".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
