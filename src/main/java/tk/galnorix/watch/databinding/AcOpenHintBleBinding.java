/*
 * Binds the ac_open_hint_ble layout, a LinearLayout root with an ImageView, a RelativeLayout and
 * two TextViews. Callers inflate it, optionally into a parent, or bind a tree they already have;
 * in both cases bind checks that each of the four views exists before building the object. A
 * missing view ends in a NullPointerException that names it.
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

public final class AcOpenHintBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  private AcOpenHintBleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHint,
      @NonNull RelativeLayout rlNext, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.rlNext = rlNext;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcOpenHintBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOpenHintBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies parent's layout params to the root without attaching it;
    // attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.ac_open_hint_ble, parent, false);
    // attachToParent true with a null parent would fail at addView, so the two arguments must be
    // given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOpenHintBleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id pointing at the view that was not found, so the error
    // reports the first gap in lookup order.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      // rl_next is only typed as a RelativeLayout here; a view with this id but of another class
      // would fail the generic assignment with ClassCastException.
      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires a LinearLayout root.
      return new AcOpenHintBleBinding((LinearLayout) rootView, ivHint, rlNext, tvHint1, tvHint2);
    }
    // Example: if iv_hint and rl_next exist but tv_hint1 does not, tv_hint2 is never checked and
    // the message ends with package:id/tv_hint1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
