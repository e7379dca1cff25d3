/*
 * Holds typed references to the password field and two text labels of the dialog_input_pwd_wifi
 * layout, so callers need no repeated id lookups. Both inflate overloads inflate the layout and
 * end in bind. bind can also wrap a root inflated elsewhere. It resolves every child once and
 * throws if any is absent.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class DialogInputPwdWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  private DialogInputPwdWifiBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull TextView tvConfirm, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPwdWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPwdWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, while the parent still lets the inflater
    // build layout params. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_pwd_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPwdWifiBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id set to the first id, in lookup order, that was
    // not found, and the exception then names it.
    missingId: {
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogInputPwdWifiBinding((LinearLayout) rootView, etPwd, tvConfirm, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
