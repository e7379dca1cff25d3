/*
 * Binds ac_fence_dot, a layout that is a single RadioButton with no child views to look up. bind
 * only checks for null and casts, so getRoot returns the same button that was passed in. Both
 * inflate overloads end in bind.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tk.galnorix.watch.R;

public final class AcFenceDotBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private AcFenceDotBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFenceDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it after the
   * detached inflate.
   */
  @NonNull
  public static AcFenceDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_fence_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFenceDotBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup touches rootView before the cast, and
    // casting null does not throw, so a null would otherwise become the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RadioButton.
    return new AcFenceDotBinding((RadioButton) rootView);
  }
}
