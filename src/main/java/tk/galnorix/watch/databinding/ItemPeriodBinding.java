/*
 * Binds the item_period layout, whose RelativeLayout root is exposed twice, as getRoot's result
 * and as rlItem. inflate builds the tree and hands it to bind, which needs only one child lookup,
 * tv_period, and throws naming that id if it is absent.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvPeriod;

  private ItemPeriodBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The root view itself is the item layout.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      return new ItemPeriodBinding((RelativeLayout) rootView, rlItem, tvPeriod);
    }
    // Only tv_period can reach this point, since it is the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
