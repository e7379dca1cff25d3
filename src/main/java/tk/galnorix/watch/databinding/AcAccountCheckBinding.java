/*
 * Binds the ac_account_check layout, a LinearLayout that holds a RecyclerView and a TextView, to
 * final typed fields. Both inflate overloads pass the inflated root to bind. bind looks up the two
 * children and throws if either is absent, so every instance has both references.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

/**
 * A view binding of <code>ac_account_check.xml</code> layout.
 */
public final class AcAccountCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvAsNew;

  private AcAccountCheckBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvAsNew) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tvAsNew = tvAsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAccountCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAccountCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_account_check, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAccountCheckBinding bind(@NonNull View rootView) {
    int id;
    // recyclerview is checked before tv_as_new. If both are absent, the error names recyclerview,
    // because id still holds that value at the break.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_as_new;
      TextView tvAsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAsNew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new AcAccountCheckBinding((LinearLayout) rootView, recyclerview, tvAsNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
