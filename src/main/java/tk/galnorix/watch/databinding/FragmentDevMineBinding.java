/*
 * Exposes the 28 views of the dev mine layout as final public fields, so calling code can set
 * text, images and listeners without its own lookups. Every binding is made by bind. The inflate
 * overloads build the hierarchy from the layout resource and hand its root over, while bind alone
 * serves a hierarchy that already exists. bind checks each required id in turn and calls the
 * constructor only when all are present.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import tk.galnorix.dev.view.YLCircleImageView;
import tk.galnorix.watch.R;

public final class FragmentDevMineBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns, typed as RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelAccount;

  /**
   * Typed as YLCircleImageView, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final YLCircleImageView ivHead;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivThemeColor;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llChangePwd;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDelAccount;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llMsgNotification;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llSingOut;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final LinearLayout llTestGoogleMap;

  @NonNull
  public final LinearLayout llThemeColor;

  /**
   * Held as the SmartRefreshLayout type, so its own methods can be called without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlGradient;

  @NonNull
  public final RelativeLayout rlHeadFlag;

  @NonNull
  public final RelativeLayout rlProtectorInfo;

  /**
   * Bound as an ImageView, so the layout must declare an ImageView or a subclass under textShort.
   */
  @NonNull
  public final ImageView textShort;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Declared as a plain View, so any widget type with this id passes bind, and callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View viewFlag;

  /**
   * Stores each argument unchanged. Many parameters share a type: seven ImageViews, eleven
   * LinearLayouts and four TextViews. Two swapped arguments would still compile but would bind the
   * wrong views.
   */
  private FragmentDevMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivClear, @NonNull ImageView ivDelAccount,
      @NonNull YLCircleImageView ivHead, @NonNull ImageView ivNotify, @NonNull ImageView ivPwd,
      @NonNull ImageView ivThemeColor, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llChangePwd, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llDelAccount, @NonNull LinearLayout llHelp,
      @NonNull LinearLayout llMsgNotification, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llSingOut, @NonNull LinearLayout llTest,
      @NonNull LinearLayout llTestGoogleMap, @NonNull LinearLayout llThemeColor,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlGradient,
      @NonNull RelativeLayout rlHeadFlag, @NonNull RelativeLayout rlProtectorInfo,
      @NonNull ImageView textShort, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull View viewFlag) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivClear = ivClear;
    this.ivDelAccount = ivDelAccount;
    this.ivHead = ivHead;
    this.ivNotify = ivNotify;
    this.ivPwd = ivPwd;
    this.ivThemeColor = ivThemeColor;
    this.llAbout = llAbout;
    this.llChangePwd = llChangePwd;
    this.llClear = llClear;
    this.llDelAccount = llDelAccount;
    this.llHelp = llHelp;
    this.llMsgNotification = llMsgNotification;
    this.llReport = llReport;
    this.llSingOut = llSingOut;
    this.llTest = llTest;
    this.llTestGoogleMap = llTestGoogleMap;
    this.llThemeColor = llThemeColor;
    this.refreshLayout = refreshLayout;
    this.rlGradient = rlGradient;
    this.rlHeadFlag = rlHeadFlag;
    this.rlProtectorInfo = rlProtectorInfo;
    this.textShort = textShort;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the root is fully built before it
    // joins parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dev_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevMineBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block straight to the error path, leaving id at
    // the failing view's id. Reaching the return inside means all 28 views were found.
    missingId: {
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_del_account;
      ImageView ivDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivDelAccount == null) {
        break missingId;
      }

      // A view with this id that is not a YLCircleImageView throws ClassCastException on this
      // assignment, not NullPointerException, because the generic result is cast to the local's
      // type.
      id = R.id.iv_head;
      YLCircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.iv_theme_color;
      ImageView ivThemeColor = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeColor == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_change_pwd;
      LinearLayout llChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (llChangePwd == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_del_account;
      LinearLayout llDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDelAccount == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_msg_notification;
      LinearLayout llMsgNotification = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNotification == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_sing_out;
      LinearLayout llSingOut = ViewBindings.findChildViewById(rootView, id);
      if (llSingOut == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.ll_test_google_map;
      LinearLayout llTestGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (llTestGoogleMap == null) {
        break missingId;
      }

      id = R.id.ll_theme_color;
      LinearLayout llThemeColor = ViewBindings.findChildViewById(rootView, id);
      if (llThemeColor == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_gradient;
      RelativeLayout rlGradient = ViewBindings.findChildViewById(rootView, id);
      if (rlGradient == null) {
        break missingId;
      }

      id = R.id.rl_head_flag;
      RelativeLayout rlHeadFlag = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadFlag == null) {
        break missingId;
      }

      id = R.id.rl_protector_info;
      RelativeLayout rlProtectorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlProtectorInfo == null) {
        break missingId;
      }

      id = R.id.textShort;
      ImageView textShort = ViewBindings.findChildViewById(rootView, id);
      if (textShort == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.view_flag;
      // The last and loosest check: the plain View type accepts any widget, so only a missing view
      // fails here.
      View viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast needs the inflated root to be
      // a RelativeLayout.
      return new FragmentDevMineBinding((RelativeLayout) rootView, ivAbout, ivClear, ivDelAccount,
          ivHead, ivNotify, ivPwd, ivThemeColor, llAbout, llChangePwd, llClear, llDelAccount,
          llHelp, llMsgNotification, llReport, llSingOut, llTest, llTestGoogleMap, llThemeColor,
          refreshLayout, rlGradient, rlHeadFlag, rlProtectorInfo, textShort, tvName, tvPhone,
          tvTip1, tvTip2, viewFlag);
    }
    // Lookups run in the order written, so the reported id is the first missing one. If both
    // iv_pwd and tv_name are absent, the message names iv_pwd and the later checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
