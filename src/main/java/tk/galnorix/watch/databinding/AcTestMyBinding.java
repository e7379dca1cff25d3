/*
 * Wraps the ac_test_my layout, giving typed access to btnChange and bv under a RelativeLayout
 * root. inflate builds the tree and hands it to bind, which finds btn_change and then bv. bind
 * returns a binding only when both exist; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.BatteryView;
import tk.galnorix.watch.R;

public final class AcTestMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChange;

  /**
   * Typed as BatteryView; a view of another class at this ID makes the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final BatteryView bv;

  private AcTestMyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChange,
      @NonNull BatteryView bv) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.bv = bv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTestMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static AcTestMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_test_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcTestMyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID held in id and report it below.
    int id;
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.bv;
      BatteryView bv = ViewBindings.findChildViewById(rootView, id);
      if (bv == null) {
        break missingId;
      }

      return new AcTestMyBinding((RelativeLayout) rootView, btnChange, bv);
    }
    // Runs only on a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
