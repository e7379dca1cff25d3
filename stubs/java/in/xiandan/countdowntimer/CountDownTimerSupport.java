// Stand-in for CountDownTimerSupport (in.xiandan.countdowntimer, a pausable countdown timer): counts down on
// the main looper in fixed steps, ticking once at start with the full time, and can pause, resume, reset and stop.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimerSupport {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private long mMillisUntilFinished;
    private boolean mRunning;
    private boolean mPaused;
    private OnCountDownTimerListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mMillisUntilFinished -= mCountDownInterval;
            if (mMillisUntilFinished <= 0) {
                mMillisUntilFinished = 0;
                mRunning = false;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(mMillisUntilFinished);
            }
            mHandler.postDelayed(this, mCountDownInterval);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /** Starts from the time left (the full time after reset or stop) and ticks at once. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        if (mListener != null) {
            mListener.onTick(mMillisUntilFinished);
        }
        mHandler.postDelayed(mTick, mCountDownInterval);
    }

    public void pause() {
        if (mRunning) {
            mRunning = false;
            mPaused = true;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            mRunning = true;
            mHandler.postDelayed(mTick, mCountDownInterval);
        }
    }

    public void reset() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mPaused = false;
        mMillisUntilFinished = mMillisInFuture;
    }

    public void stop() {
        boolean wasRunning = mRunning || mPaused;
        reset();
        if (wasRunning && mListener != null) {
            mListener.onCancel();
        }
    }
}
