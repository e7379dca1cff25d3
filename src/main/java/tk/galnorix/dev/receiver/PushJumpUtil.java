/*
 * Turns a tapped push notification's intent back into navigation, or opens the video call screen
 * from a JSON object. jump reads the pushFlag extra that MyMessageReceiver writes. With flag 1, it
 * re-checks the 55-second cutoff and rebuilds a VideoCallActivity intent from the stored call
 * extras. With flag 2, it opens the group or single chat screen according to chatType. A single
 * lazily created instance is shared through getInstance and holds no other state.
 */
package tk.galnorix.dev.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.chat.msg.GroupChatActivity;
import tk.galnorix.dev.chat.msg.SingleChatActivity;
import tk.galnorix.dev.chat.video.VideoCallActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.NormalUtil;

public class PushJumpUtil {
    private static PushJumpUtil mInstance;

    /**
     * Double-checked creation: the second null check inside the lock stops two racing threads from
     * each creating an instance.
     */
    public static PushJumpUtil getInstance() {
        if (mInstance == null) {
            synchronized (PushJumpUtil.class) {
                if (mInstance == null) {
                    mInstance = new PushJumpUtil();
                }
            }
        }
        return mInstance;
    }

    private PushJumpUtil() {
    }

    /**
     * 点击通知
     *
     * @param activity
     * @param intent
     */
    public void jump(Activity activity, Intent intent) {
        if (intent != null) {
            // Intents without the flag read as 0 and cause no navigation.
            int pushFlag = intent.getIntExtra("pushFlag", 0);
            MagicLog.e("===========pushFlag：" + pushFlag);
            if (pushFlag == 1) {
                String watchOS = intent.getStringExtra("watchOS");

                // A missing timestamp reads as 0, which puts the difference far above 55000, so
                // the jump is skipped; a tap 40 seconds after the push gives 40000 and proceeds.
                final long pushTimestamp = intent.getLongExtra("pushTimestamp", 0);
                final long systemTimeMillis = System.currentTimeMillis();
                MagicLog.e("====推送时间" + NormalUtil.parseNormalTime(pushTimestamp));
                MagicLog.e("====系统时间" + NormalUtil.parseNormalTime(systemTimeMillis));
                if (systemTimeMillis - pushTimestamp > 55 * 1000) {
                    MagicLog.e("====jump延迟===return");
                    return;
                }

                // The extras are copied from the notification intent except pushTimestamp and
                // pushFlag; no NEW_TASK flag is added because an Activity starts it.
                Intent intentCall = new Intent(activity, VideoCallActivity.class);
                intentCall.putExtra("channelName", intent.getStringExtra("channelName"));
                intentCall.putExtra("token", intent.getStringExtra("token"));
                intentCall.putExtra("watchOS", watchOS);
                intentCall.putExtra("uid", intent.getStringExtra("uid"));
                intentCall.putExtra("roomId", intent.getStringExtra("roomId"));
                intentCall.putExtra("babyName", intent.getStringExtra("babyName"));

                intentCall.putExtra("isReceive", true);
                intentCall.putExtra("modelName", intent.getStringExtra("modelName"));
                intentCall.putExtra("imei", intent.getStringExtra("imei"));
                activity.startActivity(intentCall);
                MagicLog.e("===========jump video call");
            } else if (pushFlag == 2) {
                String chatType = intent.getStringExtra("chatType");
                // This is an exact match, so a missing, empty or partial chatType opens nothing.
                if ("FAMILY_CHAT".equals(chatType)) {
                    Intent family = new Intent(activity, GroupChatActivity.class);
                    activity.startActivity(family);
                } else if ("WATCH_TO_APP".equals(chatType)) {
                    Intent watch = new Intent(activity, SingleChatActivity.class);
                    activity.startActivity(watch);
                }
            }
        } else {
            MagicLog.e("===========intent null");
        }
    }

    /**
     * Reads the fromToken, fromUid and deviceOs keys and sets no isReceive extra; any missing
     * required key throws JSONException, which is logged, and no activity starts.
     */
    public void jumpVideoCall(Context context, JSONObject jsonObject) {
        try {
            Intent intent = new Intent(context, VideoCallActivity.class);
            String imei = jsonObject.getString("imei");
            BoundDeviceEntity deviceEntity = DbManager.getInstance().getDeviceByImei(imei);
            if (deviceEntity != null && !NormalUtil.isEmpty(deviceEntity.getVersion())) {
                intent.putExtra("modelName", deviceEntity.getVersion());
            }
            intent.putExtra("imei", imei);
            intent.putExtra("channelName", jsonObject.getString("channelName"));
            intent.putExtra("token", jsonObject.getString("fromToken"));
            intent.putExtra("watchOS", jsonObject.getString("deviceOs"));
            intent.putExtra("uid", jsonObject.getString("fromUid"));
            intent.putExtra("roomId", jsonObject.getString("roomId"));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
