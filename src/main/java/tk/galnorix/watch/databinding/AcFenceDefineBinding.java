/*
 * Binds ac_fence_define, a RelativeLayout screen with clear, next and save buttons, a CustomView,
 * a left icon, two LinearLayout step sections and a title bar. inflate creates the tree and always
 * ends in bind. bind fetches the nine children one at a time and stops at the first absent id,
 * throwing a NullPointerException that names it. A holder is built only after every lookup
 * succeeds, so callers can use all the fields without null checks.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.dev.view.CustomView;
import tk.galnorix.watch.R;

public final class AcFenceDefineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as the project's CustomView. The generic lookup result is checked against this type on
   * assignment, so a layout entry of another class under cv throws ClassCastException inside bind.
   */
  @NonNull
  public final CustomView cv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind after all nine lookups pass.
   */
  private AcFenceDefineBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnNext, @NonNull Button btnSave, @NonNull CustomView cv,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llStep1, @NonNull LinearLayout llStep2,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.cv = cv;
    this.ivLeft = ivLeft;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFenceDefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is read by the inflater only for layout params. Attaching is done by addView, so the
   * value passed to bind is always the inflated root and never parent. Passing attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static AcFenceDefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_fence_define, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFenceDefineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the constructor call and jumps to the throw, with id still set to the lookup
    // that failed. For example, if only ll_step_2 is absent, the first six lookups pass, the
    // seventh breaks, and rl_title and tv_title are never tested.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cv;
      CustomView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_step_1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.ll_step_2;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new AcFenceDefineBinding((RelativeLayout) rootView, btnClear, btnNext, btnSave, cv,
          ivLeft, llStep1, llStep2, rlTitle, tvTitle);
    }
    // The id is turned into a name through rootView's own resources, so the message shows the
    // entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
