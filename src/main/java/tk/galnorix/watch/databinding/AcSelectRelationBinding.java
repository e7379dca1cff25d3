/*
 * Gives typed access to the views of the ac_select_relation layout, whose root is a LinearLayout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind finds the
 * RecyclerView, the RelativeLayout and the title include by id, then builds the instance. bind can
 * also be used on a root inflated elsewhere, and every field is set once in the constructor.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcSelectRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlNext;

  /**
   * Wraps the view found under R.id.title in its own binding rather than holding the raw included
   * view.
   */
  @NonNull
  public final AddWatchTitleBinding title;

  private AcSelectRelationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlNext,
      @NonNull AddWatchTitleBinding title) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rlNext = rlNext;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSelectRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSelectRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToParent is never passed to the
    // inflater. Attaching happens by hand below, so a true flag needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.ac_select_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSelectRelationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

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
      AddWatchTitleBinding binding_title = AddWatchTitleBinding.bind(title);

      // The cast needs the layout root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new AcSelectRelationBinding((LinearLayout) rootView, recyclerview, rlNext,
          binding_title);
    }
    // id still holds the last id tried, so the message names the first view not found. For
    // example, if recyclerview is found but rl_next is absent, rl_next's resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
