/*
 * Binds the item_app_detail_time layout. Its LinearLayout root holds a state image, a
 * RelativeLayout name row, a LinearLayout period container and four text views for name, period,
 * start and end time. Both inflate overloads build the view and pass it to bind, and bind can also
 * be called on a view inflated elsewhere. Each of the seven children is found by id in a fixed
 * order, and the first missing one stops binding with an exception naming its id.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemAppDetailTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final LinearLayout rlPeriod;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStartTime;

  private ItemAppDetailTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull RelativeLayout llName, @NonNull LinearLayout rlPeriod,
      @NonNull TextView tvEndTime, @NonNull TextView tvName,
      @NonNull TextView tvPeriod, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.llName = llName;
    this.rlPeriod = rlPeriod;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppDetailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppDetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent contributes only layout parameters; the
    // addView call below attaches when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_detail_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppDetailTimeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is read after the labeled block to build the
    // error message.
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_name;
      // The generic lookup casts to the variable's type, so ll_name has to be a RelativeLayout and
      // rl_period a LinearLayout in the layout.
      RelativeLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rl_period;
      LinearLayout rlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriod == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null views.
      return new ItemAppDetailTimeBinding((LinearLayout) rootView, ivState, llName, rlPeriod,
          tvEndTime, tvName, tvPeriod, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
