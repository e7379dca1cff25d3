/*
 * Collects the views of the fragment_dev_watch layout under one object with a RelativeLayout root.
 * It holds thirty-three children: two ImageViews, twenty-four LinearLayout entries, a
 * RelativeLayout, a plain View, a SmartRefreshLayout and four TextViews. The inflate methods
 * create the hierarchy and pass its root to bind. bind searches for each child in the order the
 * fields are declared and stops at the first one it cannot find, throwing an exception that names
 * it. Only a root that contains all thirty-three IDs yields an instance, and after that every
 * field points at the same views for the object's lifetime.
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

import tk.galnorix.watch.R;

/**
 * A view binding of <code>fragment_dev_watch.xml</code> layout.
 */
public final class FragmentDevWatchBinding implements ViewBinding {
  /**
   * The top-level view, exposed through getRoot. Its type is RelativeLayout here, unlike the
   * LinearLayout roots of the smaller bindings, so the fragment_dev_watch layout must start with a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imgHead and ivDialBoard are the two ImageViews, and bind looks them up first. A layout missing
   * both reports img_head.
   */
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView ivDialBoard;

  /**
   * The twenty-four LinearLayout fields from llAlarmClock to llTimeSwitcher are each required.
   * bind checks them one by one in this same order, so a missing one later in the list is reported
   * only if all earlier ones exist.
   */
  @NonNull
  public final LinearLayout llAlarmClock;

  @NonNull
  public final LinearLayout llAppHealth;

  @NonNull
  public final LinearLayout llAppManage;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final LinearLayout llBindFamilyMember;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llClassDisable;

  @NonNull
  public final LinearLayout llConnectWifi;

  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final LinearLayout llEmergencyPower;

  @NonNull
  public final LinearLayout llEsim;

  @NonNull
  public final LinearLayout llFence;

  @NonNull
  public final LinearLayout llHealthStep;

  @NonNull
  public final LinearLayout llHistoryTrack;

  @NonNull
  public final LinearLayout llLocateFrequency;

  @NonNull
  public final LinearLayout llMigWatch;

  @NonNull
  public final LinearLayout llReboot;

  @NonNull
  public final LinearLayout llRefuseStranger;

  @NonNull
  public final LinearLayout llRemoteMonitor;

  @NonNull
  public final LinearLayout llRemoteShutDown;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final LinearLayout llSos;

  @NonNull
  public final LinearLayout llTimeSwitcher;

  /**
   * The only RelativeLayout child; it is looked up right after the last LinearLayout.
   */
  @NonNull
  public final RelativeLayout rlBabyInfo;

  /**
   * Typed as plain View, so only View methods are available through it. The lookup accepts any
   * view type for this ID.
   */
  @NonNull
  public final View rlGradient;

  /**
   * A refresh container from the scwang SmartRefreshLayout library. The lookup's result is
   * assigned to this type, so a view of another type with ID srl fails with ClassCastException,
   * not with the missing-view exception.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * The four TextViews come last in bind's search order. tv_phone is therefore reported only when
   * every other child is present.
   */
  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private and reached only from bind. Its thirty-four parameters are positional, so adding or
   * removing a field means changing this signature, the assignments and the call in bind together.
   */
  private FragmentDevWatchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgHead,
      @NonNull ImageView ivDialBoard, @NonNull LinearLayout llAlarmClock,
      @NonNull LinearLayout llAppHealth, @NonNull LinearLayout llAppManage,
      @NonNull LinearLayout llBind, @NonNull LinearLayout llBindFamilyMember,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llClassDisable,
      @NonNull LinearLayout llConnectWifi, @NonNull LinearLayout llContacts,
      @NonNull LinearLayout llEmergencyPower, @NonNull LinearLayout llEsim,
      @NonNull LinearLayout llFence, @NonNull LinearLayout llHealthStep,
      @NonNull LinearLayout llHistoryTrack, @NonNull LinearLayout llLocateFrequency,
      @NonNull LinearLayout llMigWatch, @NonNull LinearLayout llReboot,
      @NonNull LinearLayout llRefuseStranger, @NonNull LinearLayout llRemoteMonitor,
      @NonNull LinearLayout llRemoteShutDown, @NonNull LinearLayout llReset,
      @NonNull LinearLayout llSms, @NonNull LinearLayout llSos,
      @NonNull LinearLayout llTimeSwitcher, @NonNull RelativeLayout rlBabyInfo,
      @NonNull View rlGradient, @NonNull SmartRefreshLayout srl, @NonNull TextView tvImei,
      @NonNull TextView tvModelName, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.ivDialBoard = ivDialBoard;
    this.llAlarmClock = llAlarmClock;
    this.llAppHealth = llAppHealth;
    this.llAppManage = llAppManage;
    this.llBind = llBind;
    this.llBindFamilyMember = llBindFamilyMember;
    this.llCamera = llCamera;
    this.llClassDisable = llClassDisable;
    this.llConnectWifi = llConnectWifi;
    this.llContacts = llContacts;
    this.llEmergencyPower = llEmergencyPower;
    this.llEsim = llEsim;
    this.llFence = llFence;
    this.llHealthStep = llHealthStep;
    this.llHistoryTrack = llHistoryTrack;
    this.llLocateFrequency = llLocateFrequency;
    this.llMigWatch = llMigWatch;
    this.llReboot = llReboot;
    this.llRefuseStranger = llRefuseStranger;
    this.llRemoteMonitor = llRemoteMonitor;
    this.llRemoteShutDown = llRemoteShutDown;
    this.llReset = llReset;
    this.llSms = llSms;
    this.llSos = llSos;
    this.llTimeSwitcher = llTimeSwitcher;
    this.rlBabyInfo = rlBabyInfo;
    this.rlGradient = rlGradient;
    this.srl = srl;
    this.tvImei = tvImei;
    this.tvModelName = tvModelName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The addView branch of the overload is never
    // reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own top view, which bind then
    // casts to RelativeLayout. Returning the parent instead would break that cast.
    View root = inflater.inflate(R.layout.fragment_dev_watch, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevWatchBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all thirty-three lookups. Assigning id before each search is what
    // lets the single error path after the block name the right view.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_dial_board;
      ImageView ivDialBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivDialBoard == null) {
        break missingId;
      }

      id = R.id.ll_alarm_clock;
      LinearLayout llAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmClock == null) {
        break missingId;
      }

      id = R.id.ll_app_health;
      LinearLayout llAppHealth = ViewBindings.findChildViewById(rootView, id);
      if (llAppHealth == null) {
        break missingId;
      }

      id = R.id.ll_app_manage;
      LinearLayout llAppManage = ViewBindings.findChildViewById(rootView, id);
      if (llAppManage == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_bind_family_member;
      LinearLayout llBindFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (llBindFamilyMember == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_class_disable;
      LinearLayout llClassDisable = ViewBindings.findChildViewById(rootView, id);
      if (llClassDisable == null) {
        break missingId;
      }

      id = R.id.ll_connect_wifi;
      LinearLayout llConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (llConnectWifi == null) {
        break missingId;
      }

      id = R.id.ll_contacts;
      LinearLayout llContacts = ViewBindings.findChildViewById(rootView, id);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.ll_emergency_power;
      LinearLayout llEmergencyPower = ViewBindings.findChildViewById(rootView, id);
      if (llEmergencyPower == null) {
        break missingId;
      }

      id = R.id.ll_esim;
      LinearLayout llEsim = ViewBindings.findChildViewById(rootView, id);
      if (llEsim == null) {
        break missingId;
      }

      id = R.id.ll_fence;
      LinearLayout llFence = ViewBindings.findChildViewById(rootView, id);
      if (llFence == null) {
        break missingId;
      }

      id = R.id.ll_health_step;
      LinearLayout llHealthStep = ViewBindings.findChildViewById(rootView, id);
      if (llHealthStep == null) {
        break missingId;
      }

      id = R.id.ll_history_track;
      LinearLayout llHistoryTrack = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryTrack == null) {
        break missingId;
      }

      id = R.id.ll_locate_frequency;
      LinearLayout llLocateFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llLocateFrequency == null) {
        break missingId;
      }

      id = R.id.ll_mig_watch;
      LinearLayout llMigWatch = ViewBindings.findChildViewById(rootView, id);
      if (llMigWatch == null) {
        break missingId;
      }

      id = R.id.ll_reboot;
      LinearLayout llReboot = ViewBindings.findChildViewById(rootView, id);
      if (llReboot == null) {
        break missingId;
      }

      id = R.id.ll_refuse_stranger;
      LinearLayout llRefuseStranger = ViewBindings.findChildViewById(rootView, id);
      if (llRefuseStranger == null) {
        break missingId;
      }

      id = R.id.ll_remote_monitor;
      LinearLayout llRemoteMonitor = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteMonitor == null) {
        break missingId;
      }

      id = R.id.ll_remote_shut_down;
      LinearLayout llRemoteShutDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteShutDown == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.ll_sos;
      LinearLayout llSos = ViewBindings.findChildViewById(rootView, id);
      if (llSos == null) {
        break missingId;
      }

      id = R.id.ll_time_switcher;
      LinearLayout llTimeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSwitcher == null) {
        break missingId;
      }

      id = R.id.rl_baby_info;
      RelativeLayout rlBabyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBabyInfo == null) {
        break missingId;
      }

      // Looked up without a type narrower than View, so any view with this ID satisfies the check.
      id = R.id.rl_gradient;
      View rlGradient = ViewBindings.findChildViewById(rootView, id);
      if (rlGradient == null) {
        break missingId;
      }

      // SmartRefreshLayout comes after rl_gradient and before the TextViews. If the layout lacks
      // it, the exception names srl.
      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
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

      // Reached only after every lookup has succeeded. The argument order must match the
      // constructor's parameter list exactly, and the cast fails if rootView is not a
      // RelativeLayout.
      return new FragmentDevWatchBinding((RelativeLayout) rootView, imgHead, ivDialBoard,
          llAlarmClock, llAppHealth, llAppManage, llBind, llBindFamilyMember, llCamera,
          llClassDisable, llConnectWifi, llContacts, llEmergencyPower, llEsim, llFence,
          llHealthStep, llHistoryTrack, llLocateFrequency, llMigWatch, llReboot, llRefuseStranger,
          llRemoteMonitor, llRemoteShutDown, llReset, llSms, llSos, llTimeSwitcher, rlBabyInfo,
          rlGradient, srl, tvImei, tvModelName, tvName, tvPhone);
    }
    // For example, with every view present except ll_reset, id holds R.id.ll_reset at the break,
    // and the thrown message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
