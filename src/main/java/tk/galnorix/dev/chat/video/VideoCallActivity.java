/*
 * Drives one call from the intent extras through the Agora engine. onCreate reads the extras,
 * falls back to the bound device's name from the database, creates a video-enabled engine and
 * starts the ring. It then joins at once or waits for answer(). Engine callbacks and the EventBus
 * subscriber only show the remote video or finish(). onDestroy does all the teardown, so every
 * exit path, including a failed engine creation or a declined permission, leaves the channel and
 * posts the end event the same way.
 */
package tk.galnorix.dev.chat.video;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.pellara.VideoEvent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tk.galnorix.dev.base.DevBaseCompatActivity;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.PermissionUtils;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.ActivityVideoCallBinding;

/**
 * Video call with a watch. Incoming (extra isReceive) it rings until answered (btnStartcall) or
 * declined (btnEndCall); outgoing it joins the channel at once and rings until the watch joins.
 * The call ends with btnCall/btnEndCall, back, the watch leaving the channel or the watch's
 * hang-up push (9047); whenever the screen closes, VideoEvent 9012 (roomId, imei) tells the
 * server the call is over.
 */
public class VideoCallActivity extends DevBaseCompatActivity {

    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";

    private ActivityVideoCallBinding binding;
    private RtcEngine mRtcEngine;
    private String channelName;
    private String token;
    private String roomId;
    private String imei;
    private int uid;
    private boolean isReceive;
    /**
     * Flipped by btnMute; the button's selected state mirrors it.
     */
    private boolean muted;

    /**
     * Each callback posts its UI work through runOnUiThread so that views and finish() are touched
     * only on the main thread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            MagicLog.e("====video join success: " + channel);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // Runs each time a remote user joins. After answer() showInCall has already run, and
            // running it again leaves the same buttons.
            runOnUiThread(() -> {
                PlayRingUtil.getInstance().stopPlay();
                showInCall();
                setupRemoteVideo(uid);
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // Any remote user dropping out closes the screen; the engine is left and destroyed
            // later in onDestroy.
            runOnUiThread(() -> finish());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered first, so the unregister in onDestroy always pairs with it, even when engine
        // creation fails below.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        channelName = intent.getStringExtra("channelName");
        token = intent.getStringExtra("token");
        roomId = intent.getStringExtra("roomId");
        imei = intent.getStringExtra("imei");
        isReceive = intent.getBooleanExtra("isReceive", false);
        String uidText = intent.getStringExtra("uid");
        // Agora uids are unsigned 32-bit numbers.
        uid = NormalUtil.isEmpty(uidText) ? 0 : (int) Long.parseLong(uidText);
        String babyName = intent.getStringExtra("babyName");
        // Reached when the caller sent no name; if no bound device matches imei either, the label
        // is set to null.
        if (NormalUtil.isEmpty(babyName)) {
            BoundDeviceEntity device = DbManager.getInstance().getDeviceByImei(imei);
            if (device != null) {
                babyName = device.getBabyName();
            }
        }
        binding.tvNickname.setText(babyName);

        // Buttons are set up before the engine is created, so their listeners exist whatever
        // happens below.
        initView();
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), AGORA_APP_ID, mRtcEventHandler);
            mRtcEngine.enableVideo();
        } catch (Exception e) {
            e.printStackTrace();
            // mRtcEngine stays null here, so onDestroy skips leaveChannel and destroy but still
            // stops the ring and posts the end event.
            finish();
            return;
        }
        // An incoming call also vibrates; an outgoing one only rings back.
        PlayRingUtil.getInstance().startPlaySound(this, isReceive);
        // An incoming call joins only from answer(), after the permissions are granted.
        if (!isReceive) {
            joinChannel();
        }
    }

    protected void initView() {
        binding.btnStartcall.setVisibility(isReceive ? View.VISIBLE : View.GONE);
        binding.btnEndCall.setVisibility(View.VISIBLE);
        binding.btnCall.setVisibility(View.GONE);
        binding.btnMute.setVisibility(View.GONE);
        binding.btnSwitchCamera.setVisibility(View.GONE);

        binding.btnStartcall.setOnClickListener(v -> answer());
        // Both end buttons only finish(); leaving the channel and notifying the server happen in
        // onDestroy.
        binding.btnEndCall.setOnClickListener(v -> finish());
        binding.btnCall.setOnClickListener(v -> finish());
        binding.btnMute.setOnClickListener(v -> {
            muted = !muted;
            binding.btnMute.setSelected(muted);
            // Mutes only the local microphone stream; local video keeps sending.
            mRtcEngine.muteLocalAudioStream(muted);
        });
        binding.btnSwitchCamera.setOnClickListener(v -> mRtcEngine.switchCamera());
    }

    private void answer() {
        String message = getString(R.string.permission_video_tips) + "\n" + getString(R.string.permission_allow_tips);
        // The call joins only if microphone and camera are granted; a denial shows a toast and
        // closes the screen, which still sends the end event.
        PermissionUtils.requestPermission(this, message, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                PlayRingUtil.getInstance().stopPlay();
                showInCall();
                joinChannel();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                ToastUtil.showToast(getString(R.string.refuse_call_video));
                finish();
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    private void joinChannel() {
        SurfaceView localView = RtcEngine.CreateRendererView(getBaseContext());
        // Lets the local preview SurfaceView draw above the remote SurfaceView.
        localView.setZOrderMediaOverlay(true);
        binding.localVideoViewContainer.addView(localView);
        // Uid 0 in the canvas marks the local user's own video.
        mRtcEngine.setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        mRtcEngine.joinChannel(token, channelName, "", uid);
    }

    private void setupRemoteVideo(int remoteUid) {
        SurfaceView remoteView = RtcEngine.CreateRendererView(getBaseContext());
        // Clears the container first, so a repeated onUserJoined leaves a single remote view.
        binding.remoteVideoViewContainer.removeAllViews();
        binding.remoteVideoViewContainer.addView(remoteView);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
    }

    private void showInCall() {
        binding.btnStartcall.setVisibility(View.GONE);
        binding.btnEndCall.setVisibility(View.GONE);
        binding.btnCall.setVisibility(View.VISIBLE);
        binding.btnMute.setVisibility(View.VISIBLE);
        binding.btnSwitchCamera.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        // The watch hung up.
        if (JCConstant.WATCH_PUSH_END_VIDEO == event.getFrom()) {
            // EventBus delivers this on the main thread, so finish() is called directly.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        PlayRingUtil.getInstance().stopPlay();
        // Leaves the channel before destroy() releases the shared engine.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        EventBus.getDefault().unregister(this);
        // Sent on every close, including a decline or an engine failure; roomId and imei are null
        // if the intent lacked them.
        EventBus.getDefault().post(new VideoEvent(JCConstant.END_VIDEO_CALL, roomId, imei));
        super.onDestroy();
    }
}
