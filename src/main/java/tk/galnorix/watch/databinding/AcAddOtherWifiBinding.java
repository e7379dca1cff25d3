/*
 * Gives typed access to the ac_add_other_wifi layout: two EditText inputs and a TextView inside a
 * LinearLayout root. inflate creates the hierarchy and hands it to bind. bind checks the three
 * children in a fixed order and either returns a fully populated object or throws a
 * NullPointerException naming the first missing ID.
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

/**
 * A view binding of <code>ac_add_other_wifi.xml</code> layout.
 */
public final class AcAddOtherWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etName and etPwd are EditText, so callers can read and set the entered text through them
   * directly.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvConfirm;

  private AcAddOtherWifiBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etPwd, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPwd = etPwd;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAddOtherWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAddOtherWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects. Any
    // attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.ac_add_other_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAddOtherWifiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, and id
    // carries the ID being looked up at that moment.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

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

      // rootView is cast to LinearLayout, so binding a view whose top element is another type
      // fails with ClassCastException.
      return new AcAddOtherWifiBinding((LinearLayout) rootView, etName, etPwd, tvConfirm);
    }
    // For example, a root without tv_confirm but with both EditTexts leaves id as R.id.tv_confirm,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
