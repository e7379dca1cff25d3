/*
 * Binds the item_test_mine layout, whose ConstraintLayout root holds a SwipeMenuView and two
 * TextViews. Instances come only from bind, reached directly or through either inflate overload,
 * and bind throws a NullPointerException naming the first id it cannot find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.SwipeMenuView;
import tk.galnorix.watch.R;

public final class ItemTestMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeMenuView itemSwipeMenu;

  @NonNull
  public final TextView itemTvDelete;

  @NonNull
  public final TextView itemTvDelete2;

  private ItemTestMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeMenuView itemSwipeMenu, @NonNull TextView itemTvDelete,
      @NonNull TextView itemTvDelete2) {
    this.rootView = rootView;
    this.itemSwipeMenu = itemSwipeMenu;
    this.itemTvDelete = itemTvDelete;
    this.itemTvDelete2 = itemTvDelete2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test_mine, parent, false);
    // Adding the root by hand keeps root as the item view itself, which bind needs; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestMineBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    // Lookups go item_swipe_menu, item_tv_delete, item_tv_delete2; with only item_tv_delete2
    // missing, id is R.id.item_tv_delete2 when the break lands below.
    missingId: {
      id = R.id.item_swipe_menu;
      SwipeMenuView itemSwipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeMenu == null) {
        break missingId;
      }

      id = R.id.item_tv_delete;
      TextView itemTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDelete == null) {
        break missingId;
      }

      id = R.id.item_tv_delete2;
      TextView itemTvDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDelete2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemTestMineBinding((ConstraintLayout) rootView, itemSwipeMenu, itemTvDelete,
          itemTvDelete2);
    }
    // Reached only through a break, so id always names a view that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
