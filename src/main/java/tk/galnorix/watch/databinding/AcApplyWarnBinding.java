/*
 * Gives callers typed access to the views of the ac_apply_warn layout, so they need no repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id, wraps the included title view in its own binding, and throws if any
 * child is absent.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcApplyWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlOver;

  /**
   * Holds a nested binding built from the included title view, not the raw view.
   */
  @NonNull
  public final AddWatchTitleBinding title;

  private AcApplyWarnBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlOver,
      @NonNull AddWatchTitleBinding title) {
    this.rootView = rootView;
    this.rlOver = rlOver;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcApplyWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcApplyWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand still applies the parent's layout
    // params and returns the inflated root itself; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ac_apply_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcApplyWarnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name the first view
    // that was missing.
    int id;
    missingId: {
      id = R.id.rl_over;
      RelativeLayout rlOver = ViewBindings.findChildViewById(rootView, id);
      if (rlOver == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      return new AcApplyWarnBinding((LinearLayout) rootView, rlOver, binding_title);
    }
    // Reached only through a break: if rl_over is found but title is not, id still holds
    // R.id.title, and the message ends in that name, in the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
