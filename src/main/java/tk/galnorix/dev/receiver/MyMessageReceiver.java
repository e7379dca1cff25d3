/*
 * Receives push messages and turns each one into local alerts, EventBus events or system
 * notifications. onMessage does nothing while no user is logged in. For alert-type titles it plays
 * sound and vibration and briefly wakes the screen. It then dispatches on the message title to a
 * handler that parses the JSON content. Handlers either post a NormalEvent for open screens or
 * build an Intent and pass it to sendNotification, which honours the stored notify setting. The
 * Context from the latest callback is kept in mContext and the helpers read it, so they only work
 * after onMessage or onNotification has set it.
 */
package tk.galnorix.dev.receiver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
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

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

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

public class MyMessageReceiver extends MessageReceiver {
    private Context mContext;
    public final String END_VIDEO_BROADCAST = "watch.junicare.akq.endVideo";

    /**
     * Each constant is matched against the push message's title, not its content; END_VIDEO,
     * WATCH_LOCATION, FACTORY and WIFI_LIST are dispatched but trigger no sound, vibration or
     * screen wake.
     */
    final String MSG_CHAT = "CHAT";
    final String MSG_WAIT_VIDEO = "WAIT_VIDEO";
    final String MSG_APPLY_BIND_WATCH = "APPLY_BIND_WATCH";
    final String MSG_CHECK_OVER = "EXAMINE_WATCH_BIND";
    final String MSG_END_VIDEO = "END_VIDEO";
    final String MSG_WATCH_LOCATION = "WATCH_LOCATION";
    final String MSG_OUT_FENCE_ALERT = "OUT_FENCE_ALERT";
    final String MSG_IN_FENCE_ALERT = "IN_FENCE_ALERT";
    final String MSG_SOS = "SOS";
    final String MSG_FACTORY = "FACTORY";
    final String WIFI_LIST = "WIFI_LIST";
    final String FALL_WARN = "FALL_WARN";
    final String APP_BATCH = "APP_MESSAGE_BATCH";

    /**
     * 推送通知的回调方法
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only stores the context and logs; notifications shown by the push SDK itself get no
        // further handling here.
        mContext = context;
        MagicLog.e("====onNotification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    /**
     * Created lazily from mContext on the first lightScreen call and reused afterwards.
     */
    private PowerManager mPowerManager;

    public void lightScreen(int timeout) {
        if (mPowerManager == null) {
            mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        }
        // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on, rather than only
        // keeping the CPU awake.
        PowerManager.WakeLock wl = mPowerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                MyMessageReceiver.class.getName());
        // A timed acquire releases itself after timeout milliseconds, so no release call is
        // needed; onMessage passes 2000 for a two-second wake.
        wl.acquire(timeout);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        mContext = context;
        try {
            String type = cPushMessage.getTitle();
            String content = cPushMessage.getContent();
            MagicLog.e("====阿里 push type:" + type);
            MagicLog.e("====阿里 push content length:" + (content == null ? 0 : content.length()));
            // The login gate comes first, so a logged-out device neither alerts nor forwards any
            // message.
            if (!MagicSPUtil.getLoginMainFlag()) {
                MagicLog.e("====未登录不做任何处理===");
                return;
            }
            // Alert titles get sound, vibration, an unread-count refresh when the app is active,
            // and a screen wake, even if the content turns out to be empty below.
            if (MSG_CHAT.equals(type) || MSG_WAIT_VIDEO.equals(type) || MSG_APPLY_BIND_WATCH.equals(type) ||
                    MSG_CHECK_OVER.equals(type) || MSG_IN_FENCE_ALERT.equals(type) || MSG_OUT_FENCE_ALERT.equals(type)
                    || MSG_SOS.equals(type) || FALL_WARN.equals(type) || APP_BATCH.equals(type)) {
                playSoundVibrate();
                if (JCApplication.appActive()) {
                    DeviceDataUtil.getInstance().getMsgUnreadCount();
                }
                lightScreen(2000);
            }
            // Empty content stops here, so handlers that ignore their payload, such as END_VIDEO
            // or SOS, still run only when the payload is non-empty.
            if (NormalUtil.isEmpty(content)) {
                return;
            }
            // Titles matching none of the cases fall through and do nothing.
            switch (type) {
                case MSG_CHAT:
                    sendChatMsg(content);
                    break;
                case MSG_WAIT_VIDEO:
                    goWaitVideoCall(content);
                    break;
                case MSG_APPLY_BIND_WATCH:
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
                    // Fence codes passed on: 1 means entering the fence, 2 means leaving it.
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
                    // The raw content string is forwarded unparsed for the Wi-Fi list screen to
                    // read.
                    EventBus.getDefault().post(new NormalEvent(JCConstant.REFRESH_WIFI_LIST, content));
                    break;
                case FALL_WARN:
                    sendFallWarn(content);
                    break;
                case APP_BATCH:
                    appMsgBatch(content);
                    break;
            }
        } catch (Exception e) {
            // Any exception from a handler is logged and swallowed here, so it never propagates
            // back into the push SDK.
            e.printStackTrace();
        }
    }

    /**
     * Shows a notification whose text is the payload's content field, or empty text if that field
     * is absent, then refreshes the unread count; malformed JSON skips both.
     */
    private void appMsgBatch(String content) {
        try {
            JSONObject object = new JSONObject(content);
            String noticeContent = "";
            if (object.has("content")) {
                noticeContent = object.getString("content");
            }
            Intent intent = new Intent(mContext, DevMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification(mContext.getString(R.string.app_name), noticeContent, intent);
            DeviceDataUtil.getInstance().getMsgUnreadCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The babyName field prefixes the fall warning; when it is absent, the text starts with a
     * single space followed by the warning string.
     */
    private void sendFallWarn(String content) {
        try {
            JSONObject object = new JSONObject(content);
            String childName = "";
            if (object.has("babyName")) {
                childName = object.getString("babyName");
            }
            Intent intent = new Intent(mContext, DevMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification(mContext.getString(R.string.app_name),
                    childName + " " + mContext.getString(tk.galnorix.watch.R.string.fall_warn), intent);
            DeviceDataUtil.getInstance().getMsgUnreadCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is not read; the notification always uses the fixed SOS text.
     */
    private void sendSOS() {
        Intent intent = new Intent(mContext, DevMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendNotification(mContext.getString(R.string.app_name), mContext.getString(tk.galnorix.watch.R.string.sos_alert), intent);
        DeviceDataUtil.getInstance().getMsgUnreadCount();
    }

    private void sendFenceNotice(int type) {
        Intent intent = new Intent(mContext, DevMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A code other than 1 or 2 shows no notification, but the unread count is still refreshed
        // below.
        if (type == 1) {
            sendNotification(mContext.getString(R.string.app_name),
                    mContext.getString(tk.galnorix.watch.R.string.entering_the_electronic_fence), intent);
        } else if (type == 2) {
            sendNotification(mContext.getString(R.string.app_name),
                    mContext.getString(tk.galnorix.watch.R.string.leaving_the_electronic_fence), intent);
        }
        DeviceDataUtil.getInstance().getMsgUnreadCount();
    }

    private void watchLocation() {
        MagicLog.e("阿里云=====push:更新定位");
        EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_WATCH_LOCATION));
    }

    /**
     * Copies the chat payload into a ChatMsgBean, posts a count update, then either notifies the
     * user or hands the bean to an open chat screen.
     */
    private void sendChatMsg(String content) {
        try {
            // For missing keys, fastjson's getString returns null and getLongValue or getIntValue
            // return 0, so absent fields become null or 0 rather than throwing.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
            String chatType = jsonObject.getString("chatType");
            ChatMsgBean bean = new ChatMsgBean();
            bean.setImei(jsonObject.getString("imei"));
            bean.setChatType(chatType);
            bean.setMsgType(jsonObject.getString("msgType"));
            bean.setNickName(jsonObject.getString("nickName"));
            bean.setCreateTime(jsonObject.getLongValue("pushTimestamp"));
            bean.setTxtContent(jsonObject.getString("txtContent"));

            String head = jsonObject.containsKey("head") ? jsonObject.getString("head") : "";
            // Sender falls back to the imei. The head image falls back to the head field, then to
            // an empty string. The media URL falls back to voiceUrl.
            bean.setSender(jsonObject.containsKey("sender") ? jsonObject.getString("sender") : jsonObject.getString("imei"));
            bean.setHeadImg(jsonObject.containsKey("headImg") ? jsonObject.getString("headImg") : head);

            String voiceUrl = jsonObject.containsKey("voiceUrl") ? jsonObject.getString("voiceUrl") : "";
            bean.setMediaUrl(jsonObject.containsKey("mediaUrl") ? jsonObject.getString("mediaUrl") : voiceUrl);

            // Both keys can carry the length, and voiceSecond wins: {mediaLength:5} gives 5,
            // {mediaLength:5, voiceSecond:3} gives 3, and neither key gives 0.
            int voiceSecond = jsonObject.containsKey("mediaLength") ? jsonObject.getIntValue("mediaLength") : 0;
            bean.setMediaLength(jsonObject.containsKey("voiceSecond") ? jsonObject.getIntValue("voiceSecond") : voiceSecond);

            // The operator field replaces the nickname only when nickName is empty and operator is
            // non-empty.
            if (NormalUtil.isEmpty(bean.getNickName()) && jsonObject.containsKey("operator")) {
                if (!NormalUtil.isEmpty(jsonObject.getString("operator"))) {
                    bean.setNickName(jsonObject.getString("operator"));
                }
            }
            // The count update is posted for every chat message, whichever branch follows.
            EventBus.getDefault().post(new NormalEvent(JCConstant.CHAT_UPDATE_COUNT));
            // When no chat screen is running, the user gets a notification instead; pushFlag 2 and
            // chatType are the extras PushJumpUtil.jump reads to open the group or single chat.
            if (!JCApplication.isChatActivityRun()) {
                Intent intent = new Intent(mContext, DevMainActivity.class);
                intent.putExtra("pushFlag", 2);
                intent.putExtra("chatType", chatType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String pushContent = mContext.getString(tk.galnorix.watch.R.string.receive_chat);
                // Only TXT messages show their text in the notification; other message types show
                // the generic receive_chat string.
                if (bean.getMsgType().equals("TXT")) {
                    pushContent = mContext.getString(tk.galnorix.watch.R.string.chat) + "：" + bean.getTxtContent();
                }
                sendNotification(mContext.getString(R.string.app_name), pushContent, intent);
            } else if (chatType.equals("WATCH_TO_APP")) {
                EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_CHAT_SINGLE, bean));
            } else if (chatType.equals("FAMILY_CHAT")) {
                EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_CHAT_FAMILY, bean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an incoming video call: it builds a call intent from the payload, drops stale calls,
     * then opens the call screen directly or posts a notification.
     */
    private void goWaitVideoCall(String content) {
        Intent intent;
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(content);
        // With overlay permission the call screen opens directly; otherwise the intent targets
        // DevMainActivity, carrying the call data for later navigation.
        if (canDrawOverlay(mContext)) {
            intent = new Intent(mContext, VideoCallActivity.class);
        } else {
            intent = new Intent(mContext, DevMainActivity.class);
        }

        String babyName = jsonObject.getString("babyName");
        if (NormalUtil.isEmpty(babyName)) {
            babyName = "";
        }
        // The payload key is watchOs, but it is stored under the extra name watchOS, which
        // VideoCallActivity and PushJumpUtil read.
        String watchOS = jsonObject.getString("watchOs");
        final long pushTimestamp = jsonObject.getLong("pushTimestamp");
        final long systemTimeMillis = System.currentTimeMillis();
        MagicLog.e("====推送时间" + NormalUtil.parseNormalTime(pushTimestamp));
        MagicLog.e("====系统时间" + NormalUtil.parseNormalTime(systemTimeMillis));
        // Calls older than 55 seconds are dropped, comparing the payload's timestamp with the
        // device clock: a push stamped 60000 ms ago gives 60000 > 55000 and returns, while one
        // stamped 30000 ms ago proceeds.
        if (systemTimeMillis - pushTimestamp > 55 * 1000) {
            MagicLog.e("====处理延迟===return");
            return;
        }
        intent.putExtra("channelName", jsonObject.getString("channelName"));
        // The payload's toToken is passed on under the extra name token.
        intent.putExtra("token", jsonObject.getString("toToken"));
        intent.putExtra("watchOS", watchOS);
        intent.putExtra("uid", jsonObject.getString("uid"));
        intent.putExtra("roomId", jsonObject.getString("roomId"));
        intent.putExtra("babyName", babyName);

        intent.putExtra("isReceive", true);
        // The timestamp travels with the intent so PushJumpUtil.jump can apply the same 55-second
        // cutoff when the notification is tapped.
        intent.putExtra("pushTimestamp", pushTimestamp);
        String imei = jsonObject.getString("imei");
        // modelName comes from the locally stored bound device and stays unset when no device
        // matches or its version is empty.
        BoundDeviceEntity deviceEntity = DbManager.getInstance().getDeviceByImei(imei);
        if (deviceEntity != null && !NormalUtil.isEmpty(deviceEntity.getVersion())) {
            intent.putExtra("modelName", deviceEntity.getVersion());
        }
        intent.putExtra("imei", imei);
        // pushFlag 1 is the value PushJumpUtil.jump treats as a video call.
        intent.putExtra("pushFlag", 1);
        // Starting an activity from a receiver's context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canDrawOverlay(mContext)) {
            mContext.startActivity(intent);
        } else {
            // Without overlay permission, the call screen opens only when the app is active, the
            // keyguard is unlocked and the app is in the foreground; every other combination posts
            // a notification carrying the same intent.
            KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            boolean isLocked = keyguardManager.isKeyguardLocked();
            if (JCApplication.appActive()) {
                if (isLocked) {
                    sendNotification(mContext.getString(R.string.app_name),
                            babyName + mContext.getString(tk.galnorix.watch.R.string.notice_start_video), intent);
                } else {
                    if (JCApplication.isForeground()) {
                        mContext.startActivity(intent);
                    } else {
                        sendNotification(mContext.getString(R.string.app_name),
                                babyName + mContext.getString(tk.galnorix.watch.R.string.notice_start_video), intent);
                    }
                }
            } else {
                sendNotification(mContext.getString(R.string.app_name),
                        babyName + mContext.getString(tk.galnorix.watch.R.string.notice_start_video), intent);
            }
        }
    }

    /**
     * While the app is active, the raw payload goes to open screens and the unread count is
     * refreshed; otherwise only a notification is shown, with no refresh.
     */
    private void applyBindWatch(String content) {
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

    /**
     * Same split as applyBindWatch, but neither branch refreshes the unread count.
     */
    private void adminCheckOver(String content) {
        if (JCApplication.appActive()) {
            EventBus.getDefault().post(new NormalEvent(JCConstant.PUSH_CHECK_OVER, content));
        } else {
            Intent intent = new Intent(mContext, DevMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendNotification(mContext.getString(R.string.app_name),
                    mContext.getString(tk.galnorix.watch.R.string.msg_check_over), intent);
        }
    }

    /**
     * The payload is ignored; only the end-of-call event is posted.
     */
    private void endVideoCall(String content) {
        EventBus.getDefault().post(new NormalEvent(JCConstant.WATCH_PUSH_END_VIDEO));
    }

    /**
     * 声音和震动
     */
    @SuppressLint("ServiceCast")
    private void playSoundVibrate() {
        MediaPlayer mp = null;
        try {
            // Vibration and sound are gated separately by the stored notice settings, and
            // vibration errors are caught on their own so they cannot prevent the sound.
            MsgNoticeEntity msgNoticeEntity = DbManager.getInstance().getMsgNotice();
            if (msgNoticeEntity.isVibrate()) {
                try {
                    Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                    // Pattern {0, 500} starts at once and vibrates for 500 ms; repeat index -1
                    // plays it only once.
                    vib.vibrate(new long[]{0, 500}, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!msgNoticeEntity.isSound()) {
                return;
            }
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mp = new MediaPlayer();
            mp.setDataSource(mContext, notification);
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // If the notification stream volume is zero the player is never started, so mp stays
            // set and the finally block releases it.
            if (audioManager.getStreamVolume(android.media.AudioManager.STREAM_NOTIFICATION) != 0) {
                mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mp.setLooping(false);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.prepare();
                mp.start();
                // The completion listener now releases the player.
                mp = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also releases the player when setDataSource or prepare throws before ownership has
            // passed to the completion listener.
            if (mp != null) {
                mp.release();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean canDrawOverlay(Context context) {
        // Below API 23 there is no runtime overlay permission to check, so drawing is treated as
        // allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * 发送通知
     *
     * @param title
     * @param content
     * @param intent
     */
    private void sendNotification(String title, String content, Intent intent) {
        // The user's stored notify setting is checked first; when it is off, nothing is shown,
        // though callers still refresh counts themselves.
        MsgNoticeEntity msgNoticeEntity = DbManager.getInstance().getMsgNotice();
        if (!msgNoticeEntity.isNotify()) {
            MagicLog.e("=======用户关闭了通知");
            return;
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the existing channel and can only
            // update its name, so this runs on every notification without resetting user changes.
            NotificationChannel channel = new NotificationChannel("channel", "JuniCare", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification aimed at the same
        // activity overwrites the extras of the earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Notification n = new NotificationCompat.Builder(mContext, "channel")
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setChannelId("channel")
                .setSmallIcon(tk.galnorix.watch.R.drawable.china_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), tk.galnorix.watch.R.drawable.china_launcher))
                .setAutoCancel(true)
                .build();
        // The fixed id 1 makes each new notification replace the previous one, so only the latest
        // is visible.
        nm.notify(1, n);
    }

    /**
     * 应用在前台的通知接收
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    /**
     * 通知被清除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * 无动作通知点击回调。无动作通知是指Android通知中，点击之后不会执行任何动作的通知。点击通知一般会有打开APP/打开URL/打开Activity，或者无反应。
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /**
     * Taps on SDK-shown notifications get no handling in this receiver.
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    private void playSoundAndVibrate() {
    }
}
