/*
 * Plays call and message alerts from one shared instance. startPlaySound starts a looping ringtone
 * and, when it is asked for and enabled in the stored notice settings, a repeating vibration.
 * stopPlay ends both and frees the player, so the next start builds a fresh one. sendNotification
 * gives a one-shot vibration and notification sound according to the same settings, then posts a
 * notification that opens the given intent.
 */
package tk.galnorix.dev.chat.video;

import android.app.Activity;
import android.app.Notification;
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
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;
import tk.galnorix.watch.R;

public class PlayRingUtil {

    /**
     * Created lazily by getInstance, using double-checked locking on the class.
     */
    private static PlayRingUtil mInstance;

    /**
     * Held between startPlaySound and stopPlay; null means no ring is loaded.
     */
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    private PlayRingUtil() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static PlayRingUtil getInstance() {
        if (mInstance == null) {
            synchronized (PlayRingUtil.class) {
                if (mInstance == null) {
                    mInstance = new PlayRingUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 播放提示音铃声
     *
     * @param activity
     * @param isVibrate 是否震动
     */
    public void startPlaySound(Activity activity, boolean isVibrate) {
        try {
            if (isVibrate && DbManager.getInstance().getMsgNotice().isVibrate()) {
                mVibrator = (Vibrator) JCApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // A 0 ms delay then 500 ms on; repeat index 0 loops this until stopPlay cancels
                // the vibrator.
                long[] pattern = {0, 500}; // 停止 开启
                mVibrator.vibrate(pattern, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try so that a failure in the vibration step does not stop the ring.
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(activity, R.raw.call);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            } else {
                // A repeated call while ringing does nothing, and a loaded player that is not
                // playing is started again.
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止播放铃声
     */
    public void stopPlay() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                // Releasing and nulling the player makes startPlaySound create a new one, since a
                // stopped MediaPlayer would need preparing again.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mVibrator != null) {
                mVibrator.cancel();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息并播放系统声音
     *
     * @param context
     * @param title
     * @param content
     * @param intent
     */
    public void sendNotification(Context context, String title, String content, Intent intent) {
        playSoundVibrate(context);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating the "channel" id again on each call does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "JuniCare";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("channel", name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with those of the newest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "channel")
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setChannelId("channel")
                .setSmallIcon(R.mipmap.app_launcher_s)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher_s))
                .setAutoCancel(true)
                .build();
        // The fixed id 2 makes each new message replace the previous notification.
        mNotificationManager.notify(2, notification);

    }

    private void playSoundVibrate(Context context) {
        try {
            MsgNoticeEntity entity = DbManager.getInstance().getMsgNotice();
            if (entity.isVibrate()) {
                try {
                    // 获取系统震动服务
                    Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    long[] pattern = {0, 500}; // 停止 开启
                    vib.vibrate(pattern, -1); // -1为不重复
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The vibration setting is applied first, and the sound is skipped entirely when it is
            // disabled.
            if (!entity.isSound()) {
                return;
            }
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            MediaPlayer mPlayer = new MediaPlayer();
            mPlayer.setDataSource(context, notification);
            AudioManager meAudioManager = (AudioManager) context.getSystemService(Activity.AUDIO_SERVICE);

            // At zero notification volume the player is released without playing; otherwise it
            // plays once and releases itself on completion.
            if (meAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                mPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);//注意音量
                mPlayer.setLooping(false);// 不循环播放
                mPlayer.prepare();
                mPlayer.setOnCompletionListener(mp -> mp.release());
                mPlayer.start();
            } else {
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
