/*
 * Wraps the ac_test layout, holding its five buttons under a RelativeLayout root. Both inflate
 * paths end in bind, which looks up the buttons in field order and builds the instance only when
 * each is found. The first missing ID stops the search and is thrown as a NullPointerException
 * naming it. The fields are final, so a binding keeps pointing at the views it was built with.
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

import tk.galnorix.watch.R;

public final class AcTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddMarkMe;

  @NonNull
  public final Button btnAddMarkWatch;

  @NonNull
  public final Button btnFence;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final Button btnTack;

  private AcTestBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddMarkMe,
      @NonNull Button btnAddMarkWatch, @NonNull Button btnFence, @NonNull Button btnSwitch,
      @NonNull Button btnTack) {
    this.rootView = rootView;
    this.btnAddMarkMe = btnAddMarkMe;
    this.btnAddMarkWatch = btnAddMarkWatch;
    this.btnFence = btnFence;
    this.btnSwitch = btnSwitch;
    this.btnTack = btnTack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view added is the layout root, so
   * parent gains exactly one child.
   */
  @NonNull
  public static AcTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout root and parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.ac_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout containing these five IDs, whether it came
   * from inflate or from elsewhere.
   */
  @NonNull
  public static AcTestBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID held in id and report it below.
    int id;
    missingId: {
      id = R.id.btn_add_mark_me;
      Button btnAddMarkMe = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMarkMe == null) {
        break missingId;
      }

      id = R.id.btn_add_mark_watch;
      Button btnAddMarkWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMarkWatch == null) {
        break missingId;
      }

      id = R.id.btn_fence;
      Button btnFence = ViewBindings.findChildViewById(rootView, id);
      if (btnFence == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_tack;
      Button btnTack = ViewBindings.findChildViewById(rootView, id);
      if (btnTack == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the RelativeLayout cast is the last check and
      // throws a ClassCastException on another root type.
      return new AcTestBinding((RelativeLayout) rootView, btnAddMarkMe, btnAddMarkWatch, btnFence,
          btnSwitch, btnTack);
    }
    // Example: if btn_fence is absent, id still holds R.id.btn_fence, and the message names that
    // ID even when btn_switch and btn_tack are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
