// Stand-in for CountDownTimerSupport (in.xiandan.countdowntimer, a pausable countdown timer): the listener it calls.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
