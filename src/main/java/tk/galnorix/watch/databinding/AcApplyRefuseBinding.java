/*
 * Binds the ac_apply_refuse layout, a LinearLayout root with an rl_over control and a title child
 * that is wrapped by AddWatchTitleBinding. inflate builds the tree and defers to bind. bind checks
 * rl_over first, then wraps the title view, and throws with the id's resource name if either
 * lookup comes back null.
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

public final class AcApplyRefuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlOver;

  @NonNull
  public final AddWatchTitleBinding title;

  /**
   * Only bind calls this, passing the nested title binding rather than the raw title view.
   */
  private AcApplyRefuseBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlOver,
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
  public static AcApplyRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcApplyRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflation, so the return value is always this layout's root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_apply_refuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcApplyRefuseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rl_over;
      RelativeLayout rlOver = ViewBindings.findChildViewById(rootView, id);
      if (rlOver == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is handed to AddWatchTitleBinding.bind instead of
      // being stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after rl_over was found, so a missing rl_over stops bind before the nested
      // binding is created.
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      // The root must be a LinearLayout for this cast to succeed.
      return new AcApplyRefuseBinding((LinearLayout) rootView, rlOver, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
