/*
 * Turns a text view into a press-and-hold voice recorder. Pressing shows a full-screen dialog,
 * starts a 14-second countdown and starts the AudioRecorder; releasing stops it and reports the
 * file path and length through OnFinish. Dragging more than 160dp vertically switches to a cancel
 * state that pauses both the recorder and the countdown, and dragging back resumes them.
 * setActivity, setAudioRecord and setOnFinish are needed before the first touch, since the dialog
 * is inflated from the activity and the recorder and callback are used on release.
 */
package tk.galnorix.dev.chat.record;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.util.NormalUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;

/**
 * 长按说话功能
 */
public class RecordTextView extends AppCompatTextView {

    /**
     * Makes a second DOWN during a recording do nothing, and makes UP and CANCEL act only while a
     * recording runs; the recorder's over callback also resets it.
     */
    private int recordState = RECORD_OFF;
    /**
     * Y position of the last ACTION_DOWN, the reference point for the cancel-drag distance.
     */
    private float downY;

    private static final int RECORD_OFF = 0; // 不在录音
    private static final int RECORD_ON = 1; // 正在录音
    private static final int MIN_RECORD_TIME = 1; // 最短录音时间，单位秒
    private AudioRecorder mAudioRecorder;

    private Dialog mRecordDialog;
    private ImageView ivDialogAmp;
    private TextView tvDialogDesc, tvCountDown;
    private Activity activity;
    /**
     * Remaining whole seconds from the latest countdown tick, not elapsed time; for example, 14300
     * ms left gives 14.
     */
    private long voiceTime;
    private AnimationDrawable mAnimationDrawable;

    private Context mContext;
    private OnFinish mOnFinish;

    /**
     * Set while the finger is beyond the cancel distance; on release it chooses between deleting
     * the file and reporting it, then it is cleared.
     */
    private boolean isCanceled = false;
    /**
     * True while the recorder and countdown are paused by the cancel state, so pauseRD and
     * resumeRD each act only once per switch.
     */
    private boolean pauseRD;

    private CountDownTimerSupport mCountDownTimer;
    private startRecordListener mStartRecordListener;

    public RecordTextView(Context context) {
        super(context);
        init(context);
    }

    public RecordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * 拿到Activity
     *
     * @param activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers the over callback, which closes the dialog and reports the file with a fixed
     * 15-second length. It is called again after a too-short recording so that the new recorder is
     * wired the same way.
     */
    public void setAudioRecord(AudioRecorder record) {
        mAudioRecorder = record;
        mAudioRecorder.setRecordOverListener(new AudioRecorder.RecordOver() {
            @Override
            public void over() {
                MagicLog.e("====over");
                if (null != mRecordDialog) {
                    mRecordDialog.dismiss();
                }
                mOnFinish.Finish(mAudioRecorder.getPath(), 15f);
                // Clears the state so a later ACTION_UP does not stop or report the same recording
                // again.
                recordState = RECORD_OFF;
            }
        });
    }

    // 录音完成后的回调
    public void setOnFinish(OnFinish callBack) {
        mOnFinish = callBack;
    }

    /**
     * 按住说话layout
     *
     * @param state
     */
    private void showVoiceDialog(int state) {
        //1 是取消状态
        if (mRecordDialog == null) {
            // The dialog, its views, the animation and the countdown are built once, on first use;
            // later calls only switch the text and pause or resume. Because mCountDownTimer is
            // created here, ACTION_DOWN calls this before touching the timer.
            View mView = View.inflate(activity, R.layout.dialog_chat_record, null);
            mRecordDialog = new Dialog(activity, R.style.detail_dialog);
            mRecordDialog.setContentView(mView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            tvDialogDesc = (TextView) mView.findViewById(R.id.tv_desc);
            ivDialogAmp = (ImageView) mView.findViewById(R.id.iv_amp);
            tvCountDown = (TextView) mView.findViewById(R.id.tv_time);

            mAnimationDrawable = (AnimationDrawable) ivDialogAmp.getBackground();
            mAnimationDrawable.start();

            Window dialogWindow = mRecordDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            activity.getWindowManager().getDefaultDisplay();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            // Counts down 14 seconds in 1-second steps.
            mCountDownTimer = new CountDownTimerSupport(14 * 1000, 1000);
            mCountDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    voiceTime = millisUntilFinished / 1000;
                    tvCountDown.setText(String.valueOf(voiceTime));
                }

                @Override
                public void onFinish() {
                    tvCountDown.setText("0");
                }

                @Override
                public void onCancel() {

                }
            });
        }

        // State 1 is the cancel state: the prompt changes, the animation stops and recording
        // pauses. Any other value restores the recording prompt and resumes.
        if (state == 1) {
            tvDialogDesc.setText(getResources().getString(R.string.cancel_send_voice));
            mAnimationDrawable.stop();

            pauseRD();
        } else {
            tvDialogDesc.setText(getResources().getString(R.string.up_cancel_send));
            mAnimationDrawable.start();

            resumeRD();
        }
        mRecordDialog.show();
    }

    private void pauseRD() {
        // The flag makes repeated MOVE events inside the cancel zone pause only once, and keeps
        // the countdown and recorder paused together.
        if (!pauseRD) {
            pauseRD = true;
            mCountDownTimer.pause();
            mAudioRecorder.pauseRecord();
        }
    }

    private void resumeRD() {
        // Does nothing unless a pause is in effect, so a plain showVoiceDialog(0) leaves a running
        // timer and recorder alone.
        if (pauseRD) {
            pauseRD = false;
            mCountDownTimer.resume();
            mAudioRecorder.resumeRecord();
        }
    }

    /**
     * 显示提示消息
     *
     * @param toastText
     */
    private void showWarnToast(String toastText) {
        ToastUtil.showToast(toastText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MagicLog.e("=======MotionEvent.ACTION_DOWN");
                //按下回调录音开始时间
                if (mStartRecordListener != null) {
                    mStartRecordListener.start();
                }
                downY = event.getY();

                // Resetting before start makes every new press count down from the full 14
                // seconds.
                if (recordState != RECORD_ON) {
                    showVoiceDialog(0);
                    mCountDownTimer.reset();
                    mCountDownTimer.start();
                    // Without a recorder the dialog and countdown still appear, but recordState
                    // stays off, so the release does nothing.
                    if (null != mAudioRecorder) {
                        mAudioRecorder.ready();
                        recordState = RECORD_ON;
                        mAudioRecorder.start();
                    }
                }

                break;
            case MotionEvent.ACTION_UP: // 松开
                if (recordState == RECORD_ON) {
                    recordState = RECORD_OFF;
                    if (mRecordDialog.isShowing()) {
                        mRecordDialog.dismiss();
                    }
                    // The recording is stopped before any branch, so the file is complete when it
                    // is deleted or measured.
                    mAudioRecorder.stop();
                    if (isCanceled) {
                        mAudioRecorder.deleteOldFile();
                    } else if (voiceTime >= 14) {// 录音时间过短
                        showWarnToast(activity.getResources().getString(R.string.record_too_short));
                        mAudioRecorder.deleteOldFile();
                        setAudioRecord(new AudioRecorder());
                    } else {
                        // The reported length is read from the file, so a duration of "3500" ms
                        // becomes 3.5 seconds. If the metadata is missing or unreadable, the
                        // exception is caught and OnFinish is not called.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(mAudioRecorder.getPath());
                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            MagicLog.e("=========duration:" + duration);
                            mOnFinish.Finish(mAudioRecorder.getPath(), Float.parseFloat(duration) / 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                mmr.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    isCanceled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // Going beyond 160dp up or down enters the cancel state, and coming back within it
                // returns to recording. A distance of exactly 160dp matches neither test and keeps
                // the current state.
                if (Math.abs(downY - moveY) > NormalUtil.dpToPixel(160)) {//取消状态
                    isCanceled = true;
                    if (recordState == RECORD_ON) {
                        showVoiceDialog(1);
                    }
                }

                if (Math.abs(downY - moveY) < NormalUtil.dpToPixel(160)) {//录音状态
                    isCanceled = false;
                    if (recordState == RECORD_ON) {
                        showVoiceDialog(0);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A system-cancelled gesture always discards the recording, without calling
                // OnFinish.
                System.out.println("MotionEvent.ACTION_CANCEL");
                if (recordState == RECORD_ON) {
                    recordState = RECORD_OFF;
                    if (mRecordDialog.isShowing()) {
                        mRecordDialog.dismiss();
                    }
                    mAudioRecorder.stop();
                    mAudioRecorder.deleteOldFile();
                    isCanceled = false;
                }
                break;


            case MotionEvent.ACTION_MASK:
                System.out.println("MotionEvent.ACTION_MASK");
                break;
            case MotionEvent.ACTION_OUTSIDE:
                System.out.println("MotionEvent.ACTION_OUTSIDE");
                break;
        }
        // Returning true for every action keeps the gesture on this view, so MOVE and UP events
        // follow the DOWN.
        return true;
    }

    /**
     * 销毁资源
     */
    public void releaseData() {
        // The timer exists only after the dialog has been shown once, hence the null check.
        if (null != mCountDownTimer) {
            mCountDownTimer.stop();
        }
    }

    /**
     * Receives the file path and its length in seconds, either measured from the file or the fixed
     * 15 from the over callback.
     */
    public interface OnFinish {
        public void Finish(String filePath, float sec);
    }

    public void setStartRecordListener(startRecordListener startRecordListener) {
        mStartRecordListener = startRecordListener;
    }

    /**
     * Called on every ACTION_DOWN, before the recording state is checked.
     */
    public interface startRecordListener {
        void start();
    }

}
