/*
 * Gives typed access to the two images and the relation label of the item_select_relation layout,
 * whose root is a LinearLayout. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up the three children in order and fails with the resource name of the first
 * one absent.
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

public final class ItemSelectRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView srIvIcon;

  @NonNull
  public final ImageView srIvSelectBg;

  @NonNull
  public final TextView srTvRelation;

  private ItemSelectRelationBinding(@NonNull LinearLayout rootView, @NonNull ImageView srIvIcon,
      @NonNull ImageView srIvSelectBg, @NonNull TextView srTvRelation) {
    this.rootView = rootView;
    this.srIvIcon = srIvIcon;
    this.srIvSelectBg = srIvSelectBg;
    this.srTvRelation = srTvRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching is done
    // afterwards by hand, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRelationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.sr_iv_icon;
      // findChildViewById searches only beneath rootView, so the same ID in another row cannot be
      // picked up. A view of a different type under this ID would fail the cast on assignment
      // instead of returning null.
      ImageView srIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (srIvIcon == null) {
        break missingId;
      }

      id = R.id.sr_iv_select_bg;
      ImageView srIvSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (srIvSelectBg == null) {
        break missingId;
      }

      id = R.id.sr_tv_relation;
      TextView srTvRelation = ViewBindings.findChildViewById(rootView, id);
      if (srTvRelation == null) {
        break missingId;
      }

      return new ItemSelectRelationBinding((LinearLayout) rootView, srIvIcon, srIvSelectBg,
          srTvRelation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
