/*
 * Binds the dialog_offline layout, a LinearLayout root holding three text views that callers reach
 * through final fields. Inflation goes through the inflate overloads into bind. bind either
 * returns a complete binding or throws, so there is no partly filled result.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckReason;

  private DialogOfflineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCallPhone,
      @NonNull TextView tvCancel, @NonNull TextView tvCheckReason) {
    this.rootView = rootView;
    this.tvCallPhone = tvCallPhone;
    this.tvCancel = tvCancel;
    this.tvCheckReason = tvCheckReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params come from it, but attachment is left to addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id at the failed lookup. The message then names the first
    // absent view, in the order tv_call_phone, tv_cancel, tv_check_reason.
    missingId: {
      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_reason;
      TextView tvCheckReason = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckReason == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. A root that is not a
      // LinearLayout fails the cast here.
      return new DialogOfflineBinding((LinearLayout) rootView, tvCallPhone, tvCancel,
          tvCheckReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
