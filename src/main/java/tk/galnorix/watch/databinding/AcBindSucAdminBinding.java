/*
 * Binds the ac_bind_suc_admin layout, a LinearLayout root with a clickable container and an
 * included title. inflate creates the tree and passes its root to bind. bind resolves both
 * children, wraps the title include in its own binding, and throws a NullPointerException naming
 * whichever id is missing first.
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

public final class AcBindSucAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNext;

  /**
   * Holds a binding built over the included title view, not the view itself.
   */
  @NonNull
  public final AddWatchTitleBinding title;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private AcBindSucAdminBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlNext,
      @NonNull AddWatchTitleBinding title) {
    this.rootView = rootView;
    this.rlNext = rlNext;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBindSucAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBindSucAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view by hand when asked; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.ac_bind_suc_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBindSucAdminBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message after the labelled block.
    int id;
    missingId: {
      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs only after the include view itself has been found under rootView.
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      return new AcBindSucAdminBinding((LinearLayout) rootView, rlNext, binding_title);
    }
    // If rl_next is missing, the title lookup never runs and the message names rl_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
