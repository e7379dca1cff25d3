/*
 * Holds typed references to the twelve child views of the activity_video_call layout, under a
 * ConstraintLayout root. The inflate methods inflate that layout and pass its root to bind. bind
 * finds each child by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. Every field of a returned binding is therefore non-null.
 */
package tk.galnorix.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView btnStartcall;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final FrameLayout frameLayoutMap;

  /**
   * Typed as RelativeLayout. The view under ll_control_panel must be a RelativeLayout or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llControlPanel;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final RelativeLayout remoteVideoViewContainer;

  @NonNull
  public final RelativeLayout rlControlPanel;

  @NonNull
  public final TextView tvNickname;

  /**
   * A Guideline is itself a View, so it is found and bound like the other children even though it
   * draws nothing.
   */
  @NonNull
  public final Guideline videoGuide;

  /**
   * Private so that only bind, after its null checks, creates instances. It only stores each
   * argument.
   */
  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull ImageView btnEndCall, @NonNull ImageView btnMute, @NonNull ImageView btnStartcall,
      @NonNull ImageView btnSwitchCamera, @NonNull FrameLayout frameLayoutMap,
      @NonNull RelativeLayout llControlPanel, @NonNull FrameLayout localVideoViewContainer,
      @NonNull RelativeLayout remoteVideoViewContainer, @NonNull RelativeLayout rlControlPanel,
      @NonNull TextView tvNickname, @NonNull Guideline videoGuide) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnEndCall = btnEndCall;
    this.btnMute = btnMute;
    this.btnStartcall = btnStartcall;
    this.btnSwitchCamera = btnSwitchCamera;
    this.frameLayoutMap = frameLayoutMap;
    this.llControlPanel = llControlPanel;
    this.localVideoViewContainer = localVideoViewContainer;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.rlControlPanel = rlControlPanel;
    this.tvNickname = tvNickname;
    this.videoGuide = videoGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so bind receives the layout's own root and not the parent. A given
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if btn_call and btn_end_call are found but btn_mute is not, id holds btn_mute's
   * id at the break. The message names that resource, and btn_startcall and every later id are
   * never searched. The order of these lookups therefore decides which view gets reported.
   */
  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_call;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_end_call;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_startcall;
      ImageView btnStartcall = ViewBindings.findChildViewById(rootView, id);
      if (btnStartcall == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.frame_layout_map;
      FrameLayout frameLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMap == null) {
        break missingId;
      }

      id = R.id.ll_control_panel;
      RelativeLayout llControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (llControlPanel == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      RelativeLayout remoteVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.rl_control_panel;
      RelativeLayout rlControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlControlPanel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.video_guide;
      // The generic lookup takes its type from this local declaration. A different view class
      // under video_guide throws ClassCastException rather than the NullPointerException below.
      Guideline videoGuide = ViewBindings.findChildViewById(rootView, id);
      if (videoGuide == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all twelve lookups succeeded.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, btnCall, btnEndCall, btnMute,
          btnStartcall, btnSwitchCamera, frameLayoutMap, llControlPanel, localVideoViewContainer,
          remoteVideoViewContainer, rlControlPanel, tvNickname, videoGuide);
    }
    // getResourceName gives the qualified package:type/entry name of the id that broke out of the
    // block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
