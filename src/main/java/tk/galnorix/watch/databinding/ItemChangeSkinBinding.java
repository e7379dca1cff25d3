/*
 * Binds the views of the item_change_skin layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id. bind then either returns a
 * binding that holds all of them or throws, naming the first child it could not find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class ItemChangeSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkin;

  @NonNull
  public final View viewSelectCircle;

  @NonNull
  public final View viewSkin;

  private ItemChangeSkinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSkin,
      @NonNull View viewSelectCircle, @NonNull View viewSkin) {
    this.rootView = rootView;
    this.tvSkin = tvSkin;
    this.viewSelectCircle = viewSelectCircle;
    this.viewSkin = viewSkin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout_ attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ItemChangeSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, and bind
    // needs the root; a given parent still supplies the layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_change_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeSkinBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first is
    // reported; missing both view_select_circle and view_skin gives a message naming
    // view_select_circle.
    missingId: {
      id = R.id.tv_skin;
      TextView tvSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkin == null) {
        break missingId;
      }

      id = R.id.view_select_circle;
      View viewSelectCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCircle == null) {
        break missingId;
      }

      id = R.id.view_skin;
      View viewSkin = ViewBindings.findChildViewById(rootView, id);
      if (viewSkin == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout, even when all three
      // children were found.
      return new ItemChangeSkinBinding((LinearLayout) rootView, tvSkin, viewSelectCircle, viewSkin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
