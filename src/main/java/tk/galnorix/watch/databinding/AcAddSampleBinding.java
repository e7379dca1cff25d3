/*
 * Wraps the ac_add_sample layout so callers reach its views through typed final fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child, wraps the add_title child with AddWatchTitleBinding, and either
 * returns a filled instance or throws an exception that names the first id it could not find.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcAddSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddWatchTitleBinding addTitle;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvText1;

  /**
   * Private, so an instance can only come from bind, which guarantees every argument was found in
   * the tree.
   */
  private AcAddSampleBinding(@NonNull LinearLayout rootView, @NonNull AddWatchTitleBinding addTitle,
      @NonNull RelativeLayout rlStart, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.rlStart = rlStart;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcAddSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the addView branch below never runs, so this
    // overload needs no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcAddSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand, so the parent can still
    // supply layout params. Passing attachToParent true requires a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.ac_add_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcAddSampleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.add_title;
      View addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }
      // The found view is wrapped by AddWatchTitleBinding.bind before the later ids are checked,
      // so this nested bind runs even when rl_start or tv_text1 turns out to be missing.
      AddWatchTitleBinding binding_addTitle = AddWatchTitleBinding.bind(addTitle);

      id = R.id.rl_start;
      RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new AcAddSampleBinding((LinearLayout) rootView, binding_addTitle, rlStart, tvText1);
    }
    // id still holds the lookup that failed. For example, if rl_start is absent, the message
    // carries its full resource name rather than add_title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
