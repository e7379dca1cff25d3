// Stand-in for the Agora RTC SDK (a video-call device and remote service): joining a channel succeeds on this machine
// and no media flows; the far end (the watch) is played by a test or the launcher through remoteUserJoined/remoteUserOffline.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler mHandler;
    private String mChannel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        sInstance = new RtcEngine(handler);
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    /** Joins at once; the join is reported on the main thread, as the SDK reports it from its own. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        mChannel = channelName;
        new Handler(Looper.getMainLooper()).post(() -> mHandler.onJoinChannelSuccess(channelName, optionalUid, 0));
        return 0;
    }

    public int leaveChannel() {
        mChannel = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    // ---- the far end, for a test or the launcher ----

    /** The channel the current engine is in, or null. */
    public static synchronized String joinedChannel() {
        return sInstance == null ? null : sInstance.mChannel;
    }

    /** The watch joins the current channel; ignored when no engine is in one. */
    public static synchronized void remoteUserJoined(int uid) {
        if (sInstance != null && sInstance.mChannel != null) {
            IRtcEngineEventHandler handler = sInstance.mHandler;
            new Handler(Looper.getMainLooper()).post(() -> handler.onUserJoined(uid, 0));
        }
    }

    /** The watch leaves the current channel (reason 0: it hung up). */
    public static synchronized void remoteUserOffline(int uid) {
        if (sInstance != null && sInstance.mChannel != null) {
            IRtcEngineEventHandler handler = sInstance.mHandler;
            new Handler(Looper.getMainLooper()).post(() -> handler.onUserOffline(uid, 0));
        }
    }
}
