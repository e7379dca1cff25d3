/*
 * Handles push data messages: it reads the "title" field as a message type and the "body" field as
 * a JSON payload, then turns each type into an EventBus event, a system notification or a direct
 * activity launch. onMessageReceived is the single entry point. It drops every message while the
 * stored login flag is false, gives alert types a sound, vibration, unread-count refresh and brief
 * screen wake, and then dispatches to one handler per type. The handlers share mContext, which is
 * re-read at the start of each message, and most of them end in sendNotification, which checks the
 * stored notification preference first. A new push token clears the login flag, stores the token
 * and posts a sign-out event.
 */
package tk.galnorix.dev.receiver;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.agora.rtc.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.DevMainActivity;
import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.bean.ChatMsgBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.chat.video.VideoCallActivity;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.DeviceDataUtil;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.NormalUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final String END_VIDEO_BROADCAST = "watch.junicare.akq.endVideo";
    /**
     * Set in the constructor and set again at the start of every onMessageReceived, so each
     * handler uses the context read for the current message.
     */
    private Context mContext;
    /**
     * Fetched on the first lightScreen call and reused after that.
     */
    private PowerManager mPowerManager;

    /**
     * These constants are compared against the push "title" field with case-sensitive equals and
     * switch, so they must match the sender's type strings exactly.
     */
    final String MSG_CHAT = "CHAT";//聊天消息

    final String MSG_WAIT_VIDEO = "WAIT_VIDEO";//发起视频

    final String MSG_APPLY_BIND_WATCH = "APPLY_BIND_WATCH";//申请绑定设备

    final String MSG_CHECK_OVER = "EXAMINE_WATCH_BIND";//管理员审核结果
    final String MSG_END_VIDEO = "END_VIDEO";//结束视频

    final String MSG_OUT_FENCE_ALERT = "OUT_FENCE_ALERT";//离开围栏
    final String MSG_IN_FENCE_ALERT = "IN_FENCE_ALERT";//进入围栏
    final String MSG_SOS = "SOS";//SOS
    final String MSG_FACTORY = "FACTORY";//恢复出厂
    final String WIFI_LIST = "WIFI_LIST";//搜索WIFI
    final String FALL_WARN = "FALL_WARN";//摔倒
    final String APP_BATCH = "APP_MESSAGE_BATCH";//批次推送消息

    public static final String MSG_WATCH_LOCATION = "WATCH_LOCATION";//更新定位

    /**
     * The value read here is replaced at the start of every onMessageReceived before any handler
     * uses it.
     */
    public MyFirebaseMessagingService() {
        mContext = getBaseContext();
    }

    @Override
    public void onNewToken(String token) {
        MagicLog.d("onNewToken: " + token);
        // Clearing the login flag makes onMessageReceived ignore every push until something sets
        // the flag again.
        MagicSPUtil.putLoginMainFlag(false);
        MagicSPUtil.putGooglePushToken(token);
        // This is the same sign-out event a FACTORY push posts.
        EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    //点亮屏幕
    public void lightScreen(int mLightScreen) {
        if (mPowerManager == null)
            mPowerManager = (PowerManager) mContext.getSystemService(POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. Acquiring with a
        // timeout releases the lock by itself after mLightScreen milliseconds (2000 from
        // onMessageReceived), so no explicit release is needed.
        PowerManager.WakeLock lock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, MyFirebaseMessagingService.class.getName());
        lock.acquire(mLightScreen);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The context is refreshed here so every handler below sees the one for this message.
        mContext = getBaseContext();
        try {
            Map<String, String> data = remoteMessage.getData();
            // Only the data map is read. The type comes from "title" and the payload from "body",
            // so the notification part of the push is ignored.
            String google_content_type = data.get("title");
            String content = data.get("body");
            MagicLog.e("====google push type:" + google_content_type);
            MagicLog.e("====google push content:" + content);
            // The login gate comes before everything else, so a signed-out user gets no sound,
            // wake, event or notification.
            if (!MagicSPUtil.getLoginMainFlag()) {
                MagicLog.e("====未登录不做任何处理===");
                return;
            }

            // Nine types get the sound or vibration, the screen wake and, when the app is active,
            // an unread-count refresh. END_VIDEO, WATCH_LOCATION, FACTORY and WIFI_LIST stay
            // silent. This block runs before the empty-body check, so alert types still ring with
            // an empty payload.
            if (MSG_CHAT.equals(google_content_type) ||
                    MSG_WAIT_VIDEO.equals(google_content_type) ||
                    MSG_APPLY_BIND_WATCH.equals(google_content_type) ||
                    MSG_CHECK_OVER.equals(google_content_type) ||
                    MSG_IN_FENCE_ALERT.equals(google_content_type) ||
                    MSG_OUT_FENCE_ALERT.equals(google_content_type) ||
                    MSG_SOS.equals(google_content_type) ||
                    FALL_WARN.equals(google_content_type) ||
                    APP_BATCH.equals(google_content_type)

            ) {
                playSoundVibrate();
                // The fence, SOS, fall and batch handlers call getMsgUnreadCount again on their
                // own, whether or not the app is active.
                if (JCApplication.appActive()) {
                    DeviceDataUtil.getInstance().getMsgUnreadCount();
                }
                lightScreen(2 * 1000);
            }
            // An empty body skips dispatch entirely, even though the alert block above may already
            // have run.
            if (!NormalUtil.isEmpty(content)) {
                switch (google_content_type) {
                    case MSG_CHAT:
                        sendChatMsg(content);
                        break;
                    case MSG_WAIT_VIDEO:
                        goWaitVideoCall(content);
                        break;
                    case MSG_APPLY_BIND_WATCH://管理员收到申请，需要审核通知
                        applyBindWatch(content);
                        break;
                    case MSG_CHECK_OVER:
                        adminCheckOver(content);
                        break;
                    case MSG_END_VIDEO:
                        endVideoCall(content);
                        break;
                    case MSG_WATCH_LOCATION:
                        watchLocation();
                        break;
                    case MSG_IN_FENCE_ALERT:
                        // The argument 1 means entering the fence and 2 means leaving it, which
                        // are the only two values sendFenceNotice maps to text.
                        sendFenceNotice(1);
                        break;
                    case MSG_OUT_FENCE_ALERT:
                        sendFenceNotice(2);
                        break;
                    case MSG_SOS:
                        sendSOS();
                        break;
                    case MSG_FACTORY:
                        EventBus.getDefault().post(new NormalEvent(JCConstant.SIGN_OUT));
                        break;
                    case WIFI_LIST:
                        // The raw body string is forwarded unparsed as the event payload.
                        EventBus.getDefault().post(new NormalEvent(JCConstant.REFRESH_WIFI_LIST, content));
                        break;
                    case FALL_WARN://摔倒
                        sendFallWarn(content);
                        break;
                    case APP_BATCH://批次推送消息
                        appMsgBatch(content);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //批次推送
    private void appMsgBatch(String content) {
        try {
            // A missing "content" key leaves the notification text empty. Malformed JSON throws a
            // JSONException, which is caught below, so no notification is posted.
            JSONObject object = new JSONObject(content);
            String noticeContent = "";

            if (object.has("content"))
                noticeContent = object.getString("content");

            Intent intent = new Intent(mContext, DevMainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            // Every handler that builds an intent adds it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification(mContext.getString(R.string.app_name), noticeContent, intent);
            DeviceDataUtil.getInstance().getMsgUnreadCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendFallWarn(String content) {
        try {
            JSONObject object = new JSONObject(content);
            String babyName = "";
            if (object.has("babyName"))
                babyName = object.getString("babyName");

            Intent intent = new Intent(mContext, DevMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The text is babyName, a space, then the fall warning. With no "babyName" key the
            // text starts with a space.
            sendNotification(mContext.getString(R.string.app_name), babyName + " " + mContext.getString(tk.galnorix.watch.R.string.fall_warn), intent);
            DeviceDataUtil.getInstance().getMsgUnreadCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is not read here; the body only has to be non-empty to reach this method.
     */
    private void sendSOS() {
        Intent intent = new Intent(mContext, DevMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendNotification(mContext.getString(R.string.app_name), mContext.getString(tk.galnorix.watch.R.string.sos_alert), intent);
        DeviceDataUtil.getInstance().getMsgUnreadCount();
    }

    private void sendFenceNotice(int state) {
        Intent intent = new Intent(mContext, DevMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any state other than 1 or 2 posts no notification but still refreshes the unread count.
        if (state == 1) {//进入
            sendNotification(mContext.getString(R.string.app_name), mContext.getString(tk.galnorix.watch.R.string.entering_the_electronic_fence), intent);
        } else if (state == 2) {//离开
            sendNotification(mContext.getString(R.string.app_name), mContext.getString(tk.galnorix.watch.R.string.leaving_the_electronic_fence), intent);
        }
        DeviceDataUtil.getInstance().getMsgUnreadCount();
    }

    private void watchLocation() {
        MagicLog.e("谷歌=====push:更新定位");
        EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_WATCH_LOCATION));
    }

    private void sendChatMsg(String content) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject;
            // With fastjson, getString returns null for an absent key and getLongValue returns 0,
            // so missing fields become null or 0 on the bean instead of throwing.
            jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
            String chatType = jsonObject.getString("chatType");
            long pushTimestamp = jsonObject.getLongValue("pushTimestamp");
            String imei = jsonObject.getString("imei");
            String msgType = jsonObject.getString("msgType");
            String nickName = jsonObject.getString("nickName");
            String txtContent = jsonObject.getString("txtContent");

            // The sender defaults to the device IMEI when the payload has no "sender" key.
            String sender = imei;
            if (jsonObject.containsKey("sender"))
                sender = jsonObject.getString("sender");

            String headImg = "";
            // The keys are checked in order and the later key wins. For example, a payload with
            // head "a" and headImg "b" yields "b". In the same way "mediaUrl" overrides "voiceUrl"
            // and "voiceSecond" overrides "mediaLength".
            if (jsonObject.containsKey("head"))
                headImg = jsonObject.getString("head");
            if (jsonObject.containsKey("headImg"))
                headImg = jsonObject.getString("headImg");

            String mediaUrl = "";
            if (jsonObject.containsKey("voiceUrl"))
                mediaUrl = jsonObject.getString("voiceUrl");
            if (jsonObject.containsKey("mediaUrl"))
                mediaUrl = jsonObject.getString("mediaUrl");

            int mediaLength = 0;
            if (jsonObject.containsKey("mediaLength"))
                mediaLength = jsonObject.getIntValue("mediaLength");
            if (jsonObject.containsKey("voiceSecond"))
                mediaLength = jsonObject.getIntValue("voiceSecond");


            ChatMsgBean bean = new ChatMsgBean();
            bean.setImei(imei);
            bean.setChatType(chatType);
            bean.setMsgType(msgType);
            bean.setNickName(nickName);
            bean.setCreateTime(pushTimestamp);
            bean.setTxtContent(txtContent);
            bean.setSender(sender);
            bean.setHeadImg(headImg);
            bean.setMediaUrl(mediaUrl);
            bean.setMediaLength(mediaLength);

            // "operator" is used only when nickName is empty and operator itself is non-empty.
            if (NormalUtil.isEmpty(bean.getNickName())) {
                if (jsonObject.containsKey("operator") && !NormalUtil.isEmpty(jsonObject.getString("operator")))
                    bean.setNickName(jsonObject.getString("operator"));
            }


            // The count-update event is posted whether or not the chat screen is open.
            EventBus.getDefault().post(new NormalEvent(JCConstant.CHAT_UPDATE_COUNT));
            // While the chat screen runs, the bean is delivered by event and no notification is
            // shown. A chat type other than WATCH_TO_APP or FAMILY_CHAT is neither delivered nor
            // notified.
            if (JCApplication.isChatActivityRun()) {
                if (chatType.equals("WATCH_TO_APP"))
                    EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_CHAT_SINGLE, bean));
                else if (chatType.equals("FAMILY_CHAT"))
                    EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_CHAT_FAMILY, bean));
            } else {
                Intent intent = new Intent(mContext, DevMainActivity.class);
                // pushFlag 2 marks a chat launch, and goWaitVideoCall uses 1. chatType lets the
                // main activity know which chat the tap belongs to.
                intent.putExtra("pushFlag", 2);
                intent.putExtra("chatType", chatType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String notifyContent = mContext.getString(tk.galnorix.watch.R.string.receive_chat);
                // Only TXT messages show their text in the notification; every other message type
                // gets the generic chat text.
                if (bean.getMsgType().equals("TXT"))
                    notifyContent = mContext.getString(tk.galnorix.watch.R.string.chat) + "：" + bean.getTxtContent();
                sendNotification(mContext.getString(R.string.app_name), notifyContent, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goWaitVideoCall(String content) {
        // getLong returns a boxed value, so a missing "pushTimestamp" throws on unboxing below and
        // the outer catch in onMessageReceived drops the call.
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
        // 有悬浮窗权限直接打开视频页，否则打开主页
        Intent intent;
        // Overlay permission picks the target. With it, the call screen opens directly; without
        // it, the main activity is opened and the same extras are passed through.
        if (canDrawOverlay(mContext))
            intent = new Intent(mContext, VideoCallActivity.class);
        else
            intent = new Intent(mContext, DevMainActivity.class);

        String babyName = jsonObject.getString("babyName");
        if (NormalUtil.isEmpty(babyName))
            babyName = "";
        String watchOs = jsonObject.getString("watchOs");
        long pushTimestamp = jsonObject.getLong("pushTimestamp");

        long curTime = System.currentTimeMillis();
        MagicLog.e("====推送时间" + NormalUtil.parseNormalTime(pushTimestamp));
        MagicLog.e("====系统时间" + NormalUtil.parseNormalTime(curTime));
        //大于55秒不再处理
        long delayed = curTime - pushTimestamp;
        // For example, a push stamped at 10:00:00 and handled at 10:00:56 gives delayed = 56000,
        // which is more than 55000, so the call is ignored. The same push handled at 10:00:40 goes
        // ahead. Clock skew between the device and the sender shifts this window.
        if (delayed > 55 * 1000) {
            MagicLog.e("====处理延迟===return");
            return;
        }
        intent.putExtra("channelName", jsonObject.getString("channelName"));
        // The payload key "toToken" is passed under the extra name "token".
        intent.putExtra("token", jsonObject.getString("toToken"));
        intent.putExtra("watchOS", watchOs);
        intent.putExtra("uid", jsonObject.getString("uid"));
        intent.putExtra("roomId", jsonObject.getString("roomId"));
        intent.putExtra("babyName", babyName);
        intent.putExtra("isReceive", true);
        intent.putExtra("pushTimestamp", pushTimestamp);
        String imei = jsonObject.getString("imei");
        // The local database is looked up by IMEI, and modelName is added only for a known bound
        // device that has a non-empty version.
        BoundDeviceEntity device = DbManager.getInstance().getDeviceByImei(imei);
        if (device != null && !NormalUtil.isEmpty(device.getVersion()))
            intent.putExtra("modelName", device.getVersion());
        intent.putExtra("imei", imei);
        intent.putExtra("pushFlag", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Without overlay permission, the activity starts directly only when the app is active,
        // the keyguard is unlocked and the app is in the foreground. Every other combination falls
        // back to a notification that opens the same intent when tapped.
        if (canDrawOverlay(mContext)) {
            mContext.startActivity(intent);
        } else {
            KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            boolean isKeyguardLocked = keyguardManager.isKeyguardLocked();
            if (JCApplication.appActive()) {
                if (isKeyguardLocked) {
                    sendNotification(mContext.getString(R.string.app_name), babyName + mContext.getString(tk.galnorix.watch.R.string.notice_start_video), intent);
                } else {
                    if (JCApplication.isForeground()) {
                        mContext.startActivity(intent);
                    } else {
                        sendNotification(mContext.getString(R.string.app_name), babyName + mContext.getString(tk.galnorix.watch.R.string.notice_start_video), intent);
                    }
                }
            } else {
                sendNotification(mContext.getString(R.string.app_name), babyName + mContext.getString(tk.galnorix.watch.R.string.notice_start_video), intent);
            }
        }
    }

    private void applyBindWatch(String content) {
        // When the app is active, the raw payload goes out by event and the unread count is
        // refreshed. Otherwise only a notification is posted and the count is not refreshed.
        if (JCApplication.appActive()) {
            EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_APPLY_BIND, content));
            DeviceDataUtil.getInstance().getMsgUnreadCount();
        } else {
            Intent intent = new Intent(mContext, DevMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification(mContext.getString(R.string.app_name),
                    mContext.getString(tk.galnorix.watch.R.string.apply_to_bind_a_watch), intent);
        }
    }

    private void adminCheckOver(String content) {
        // Unlike applyBindWatch, the active branch does not refresh the unread count.
        if (JCApplication.appActive()) {
            EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_CHECK_OVER, content));
        } else {
            Intent intent = new Intent(mContext, DevMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification(mContext.getString(R.string.app_name),
                    mContext.getString(tk.galnorix.watch.R.string.msg_check_over), intent);
        }
    }

    private void endVideoCall(String content) {
        // The content argument is not used; the event carries no payload.
        EventBus.getDefault().post(new NormalEvent(JCConstant.WATCH_PUSH_END_VIDEO));
    }

    private void playSoundVibrate() {
        try {
            // The vibrate and sound preferences are independent, and a failure while vibrating is
            // caught so that the sound still plays.
            MsgNoticeEntity entity = DbManager.getInstance().getMsgNotice();
            if (entity.isVibrate()) {
                try {
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(VIBRATOR_SERVICE);
                    // The pattern {0, 500} means no delay, then 500 ms of vibration. A repeat
                    // index of -1 plays it once.
                    long[] pattern = {0, 500};
                    vibrator.vibrate(pattern, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!entity.isSound()) return;
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(mContext, notification);
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            int volume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            // When the notification stream volume is zero, the player is released without playing.
            // When it plays, the completion listener releases it.
            if (volume != 0) {
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                player.setLooping(false);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                // prepare() loads the default notification sound synchronously before start().
                player.prepare();
                player.start();
            } else {
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean canDrawOverlay(Context context) {
        // Before Android M, the overlay permission is granted at install, so this returns true on
        // those versions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    private void sendNotification(String title, String content, Intent intent) {
        MsgNoticeEntity entity = DbManager.getInstance().getMsgNotice();
        // With notifications turned off, nothing is posted, including the video-call fallback in
        // goWaitVideoCall.
        if (!entity.isNotify()) {
            MagicLog.e("=======用户关闭了通知");
            return;
        }
        // The id is fixed, so each new notification replaces any earlier one still shown instead
        // of stacking.
        int notify_id = 1;
        String channel_id = "channel";
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_name = "JuniCare";
            int notifyLevel = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel with an id that already exists does not add a second channel.
            // IMPORTANCE_HIGH lets these notifications appear as heads-up alerts.
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, notifyLevel);
            notificationManager.createNotificationChannel(channel);
        }

        // Request code 0 combined with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest intent passed in.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channel_id)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pIntent)
                .setChannelId(channel_id)
                .setSmallIcon(tk.galnorix.watch.R.drawable.china_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), tk.galnorix.watch.R.drawable.china_launcher))
                .setAutoCancel(true);
        notificationManager.notify(notify_id, builder.build());
    }

    private void playSoundAndVibrate() {}
}
