/*
 * Binds the ac_step layout by inflating it and handing the root to bind, which finds an ImageView,
 * a LinearLayout and three TextViews beneath it and passes them to the private constructor. Every
 * field of a returned binding is non-null, since bind throws on the first id it cannot find. The
 * root must be a RelativeLayout.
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

public final class AcStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRun;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final TextView tvBurnCalories;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvStep;

  /**
   * Reached only from bind once all five lookups succeed; the arguments follow that lookup order.
   */
  private AcStepBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRun,
      @NonNull LinearLayout llStep, @NonNull TextView tvBurnCalories, @NonNull TextView tvDiscount,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.ivRun = ivRun;
    this.llStep = llStep;
    this.tvBurnCalories = tvBurnCalories;
    this.tvDiscount = tvDiscount;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout's root; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.ac_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcStepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The lookups run iv_run, ll_step, tv_burn_calories, tv_discount, tv_step; a view missing
      // early hides any later gaps until it is restored.
      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.tv_burn_calories;
      TextView tvBurnCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnCalories == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new AcStepBinding((RelativeLayout) rootView, ivRun, llStep, tvBurnCalories, tvDiscount,
          tvStep);
    }
    // For example, a layout without tv_discount passes three lookups and breaks on the fourth, and
    // the message names tv_discount's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
