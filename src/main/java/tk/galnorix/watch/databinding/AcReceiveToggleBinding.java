/*
 * Exposes the seven named views of the ac_receive_toggle layout, an ImageView, a LinearLayout and
 * five TextViews, through final fields. inflate inflates the layout and calls bind. bind checks
 * each id in declaration order and either constructs the binding or throws, naming the first
 * missing id. The LinearLayout root is kept private and reached through getRoot.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcReceiveToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * A nested LinearLayout distinct from the root; bind finds it by the id ll_desc, not by its
   * position in the tree.
   */
  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvContactAdmin;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenHint;

  @NonNull
  public final TextView tvOpenState;

  @NonNull
  public final TextView tvStatus;

  private AcReceiveToggleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llDesc, @NonNull TextView tvContactAdmin, @NonNull TextView tvOpen,
      @NonNull TextView tvOpenHint, @NonNull TextView tvOpenState, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llDesc = llDesc;
    this.tvContactAdmin = tvContactAdmin;
    this.tvOpen = tvOpen;
    this.tvOpenHint = tvOpenHint;
    this.tvOpenState = tvOpenState;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcReceiveToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcReceiveToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_receive_toggle, parent, false);
    // Adding after inflation, instead of letting the inflater attach, keeps root pointing at the
    // layout's own top view. With attachToParent false, the caller must add it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcReceiveToggleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If tv_open_hint is missing, the first four lookups succeed and id is left as
    // R.id.tv_open_hint. The break then skips tv_open_state and tv_status, so only tv_open_hint is
    // reported.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_admin;
      TextView tvContactAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAdmin == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_hint;
      TextView tvOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHint == null) {
        break missingId;
      }

      id = R.id.tv_open_state;
      TextView tvOpenState = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenState == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Seven children in constructor order; five are TextViews, so a swapped argument would still
      // compile.
      return new AcReceiveToggleBinding((LinearLayout) rootView, ivStatus, llDesc, tvContactAdmin,
          tvOpen, tvOpenHint, tvOpenState, tvStatus);
    }
    // Runs only after a break; getResourceName converts the stored id so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
