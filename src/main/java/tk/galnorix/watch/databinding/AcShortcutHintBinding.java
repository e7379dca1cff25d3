/*
 * Gives typed access to the seven views of the ac_shortcut_hint layout, whose root is a
 * RelativeLayout: three ImageViews, two RelativeLayouts and two TextViews, none of them an
 * include. Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * every view by id and either builds the instance or throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tk.galnorix.watch.R;

public final class AcShortcutHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final RelativeLayout rlGo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvCustom2;

  private AcShortcutHintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull RelativeLayout rlGo,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCustom, @NonNull TextView tvCustom2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.rlGo = rlGo;
    this.rlTitle = rlTitle;
    this.tvCustom = tvCustom;
    this.tvCustom2 = tvCustom2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShortcutHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShortcutHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachToParent is applied by hand below.
    // With the single-argument overload, the root is therefore returned detached.
    View root = inflater.inflate(R.layout.ac_shortcut_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShortcutHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.rl_go;
      RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
      if (rlGo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_custom2;
      TextView tvCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom2 == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root, so binding a view of another type
      // throws ClassCastException here even when every child was found.
      return new AcShortcutHintBinding((RelativeLayout) rootView, ivBack, ivIcon1, ivIcon2, rlGo,
          rlTitle, tvCustom, tvCustom2);
    }
    // For example, if iv_back and iv_icon1 are found but iv_icon2 is not, id is R.id.iv_icon2 and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
