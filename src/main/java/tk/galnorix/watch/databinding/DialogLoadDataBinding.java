/*
 * Wraps the root LinearLayout of the dialog_load_data layout, which exposes no child views, so
 * bind only checks and casts the root. Both inflate overloads feed into bind.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tk.galnorix.watch.R;

public final class DialogLoadDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLoadDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attachment happens through addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_load_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadDataBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLoadDataBinding((LinearLayout) rootView);
  }
}
