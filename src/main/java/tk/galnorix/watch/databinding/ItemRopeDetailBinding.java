/*
 * Holds direct references to the views of the item_rope_detail layout so callers can fill them
 * without repeated lookups. Both inflate paths create the layout's root and hand it to bind. bind
 * resolves the ten required children by ID in a fixed order and builds the instance through the
 * private constructor, or throws naming the first child it cannot find. Every field is final and
 * set once, so a binding stays tied to the one view tree it was built from.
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

public final class ItemRopeDetailBinding implements ViewBinding {
  /**
   * Callers reach this only through getRoot, which returns it typed as RelativeLayout rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGe;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvRope2;

  @NonNull
  public final TextView tvRope3;

  @NonNull
  public final TextView tvRopeTitle;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists in the same tree.
   */
  private ItemRopeDetailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvCount, @NonNull TextView tvGe, @NonNull TextView tvHourUnit,
      @NonNull TextView tvMinute, @NonNull TextView tvRope2, @NonNull TextView tvRope3,
      @NonNull TextView tvRopeTitle, @NonNull TextView tvSecond, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.rlTime = rlTime;
    this.tvCount = tvCount;
    this.tvGe = tvGe;
    this.tvHourUnit = tvHourUnit;
    this.tvMinute = tvMinute;
    this.tvRope2 = tvRope2;
    this.tvRope3 = tvRope3;
    this.tvRopeTitle = tvRopeTitle;
    this.tvSecond = tvSecond;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRopeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRopeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns this layout's root rather than
    // parent, which is what bind needs. The parent is still used to create matching layout params,
    // and attaching is done by hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rope_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRopeDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss. If rl_time and tv_count exist but tv_ge does not, id holds
      // R.id.tv_ge at the break and the message ends in a name of the form package:id/tv_ge.
      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_ge;
      TextView tvGe = ViewBindings.findChildViewById(rootView, id);
      if (tvGe == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_rope_2;
      TextView tvRope2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRope2 == null) {
        break missingId;
      }

      id = R.id.tv_rope_3;
      TextView tvRope3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRope3 == null) {
        break missingId;
      }

      id = R.id.tv_rope_title;
      TextView tvRopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRopeTitle == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout root; it runs only after all ten
      // lookups have succeeded.
      return new ItemRopeDetailBinding((RelativeLayout) rootView, rlTime, tvCount, tvGe,
          tvHourUnit, tvMinute, tvRope2, tvRope3, tvRopeTitle, tvSecond, tvUpdateTime);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name, so the error
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
