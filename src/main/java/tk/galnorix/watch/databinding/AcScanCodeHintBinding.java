/*
 * Binds the ac_scan_code_hint layout, a ConstraintLayout root with a Guideline, an ImageView, a
 * RelativeLayout and two TextViews exposed as final fields. inflate builds the tree and passes it
 * to bind. bind resolves the five IDs in order and throws a NullPointerException naming the first
 * one absent, so a returned binding has every field set.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcScanCodeHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view that ConstraintLayout uses only as an anchor for constraints; it draws
   * nothing, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline hintGuide;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked against null.
   */
  private AcScanCodeHintBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline hintGuide,
      @NonNull ImageView ivHint, @NonNull RelativeLayout rlNext, @NonNull TextView tvHint1,
      @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.hintGuide = hintGuide;
    this.ivHint = ivHint;
    this.rlNext = rlNext;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcScanCodeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcScanCodeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root that bind casts; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ac_scan_code_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcScanCodeHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The guideline is checked first, so a layout missing both hint_guide and tv_hint2 reports
      // hint_guide.
      id = R.id.hint_guide;
      Guideline hintGuide = ViewBindings.findChildViewById(rootView, id);
      if (hintGuide == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      // tv_hint1 and tv_hint2 are separate IDs with separate checks, so each must exist on its
      // own.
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

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new AcScanCodeHintBinding((ConstraintLayout) rootView, hintGuide, ivHint, rlNext,
          tvHint1, tvHint2);
    }
    // The message carries the full resource name, such as one ending in id/rl_next, rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
