/*
 * Draws a circular 24-hour dial with a colored band running clockwise from startAngle to
 * targetAngle, and an icon at each end. onMeasure derives every radius from the measured width,
 * and onDraw paints concentric layers in a fixed order. The layers are an outer background disc, a
 * white ring, and a pie-shaped progress sector. A background disc and a white inner disc then
 * cover the sector's middle so only a band shows, and the hour labels and icons go on top.
 * setValue stores the two angles and animates targetAngle over three seconds, redrawing on each
 * frame. Angles are degrees clockwise from twelve o'clock, and every 30 degrees is two hours.
 */
package tk.galnorix.dev.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import tk.galnorix.watch.R;

public class ClockView extends View {
    public static final String TAG = "ClockView";

    private int maxRadius;//最大半径
    private int progressRadius;//进度的半径
    private int borderWidth;//空心圈的宽度
    private int viewWidth;
    private int viewHeight;
    private Paint paint;

    private float borderRatio = .1f;//边框空心圈所占百分比
    private float progressWidthRatio = .2f;//进度所占百分比
    private int progressWidth = 80;//进度的宽度
    int startAngle = 0;//起始角度
    float targetAngle = 0;//目标角度
    private int centerX;
    private int centerY;
    String bgColor = "#F1F3FE"; //背景颜色
    String progressColor = "#6D7AF3";//进度颜色
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private boolean isResize;///是否已经变化


    public ClockView(Context context) {
        super(context);
        initView();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Bitmaps are decoded at resource size here and scaled to the band width in the first
     * onMeasure.
     */
    private void initView() {
        startBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sleep);
        endBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.run);
        paint = new Paint();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // The screen stays on for as long as this view is attached and visible.
        this.setKeepScreenOn(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Only the width sets the radius. For width 400: maxRadius 200, progressWidth 40,
        // borderWidth 20, progressRadius 180.
        maxRadius = viewWidth / 2;
        progressWidth = (int) (maxRadius * progressWidthRatio);
        borderWidth = (int) (maxRadius * borderRatio);
        progressRadius = maxRadius - borderWidth;
        // Scaling happens once; later measure passes keep the first size, even if the view is
        // resized.
        if (!isResize) {
            startBitmap = Bitmap.createScaledBitmap(startBitmap, progressWidth, progressWidth, true);
            endBitmap = Bitmap.createScaledBitmap(endBitmap, progressWidth, progressWidth, true);
            isResize = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            paint.setColor(Color.parseColor(bgColor));
            canvas.drawCircle(centerX, centerY, maxRadius, paint);
            paint.setColor(getResources().getColor(com.pellara.agora.R.color.white));
            canvas.drawCircle(centerX, centerY, progressRadius, paint);
            paint.setColor(Color.parseColor(progressColor));
            // This rectangle uses viewHeight, so a view taller or shorter than it is wide draws an
            // oval sector inside a round dial.
            RectF rectF = new RectF(borderWidth, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth);
            // Canvas arcs start at three o'clock, hence the -90 shift to twelve; useCenter true
            // draws a pie wedge whose sweep is targetAngle - startAngle.
            canvas.drawArc(rectF, startAngle - 90, targetAngle - startAngle, true, paint);
            paint.setColor(Color.parseColor(bgColor));
            // With width 400 this disc has radius 140, covering the pie inside the band that runs
            // from radius 140 to 180.
            canvas.drawCircle(centerX, centerY, maxRadius - borderWidth - progressWidth, paint);
            paint.setColor(getResources().getColor(com.pellara.agora.R.color.white));
            // For width 400, clockRadius is 200 - 20 - 80 = 100, leaving a ring one band wide
            // between the band and the labels.
            int clockRadius = maxRadius - borderWidth - progressWidth * 2;
            canvas.drawCircle(centerX, centerY, clockRadius, paint);
            drawText(canvas, clockRadius);

            // The icon centre sits on radius progressRadius - progressWidth/2 (160 for width 400),
            // mid-band. Subtracting half the icon size turns it into the top-left corner; sin
            // gives x and -cos gives y, so 0 degrees is straight up.
            int l1 = (int) (centerX + (progressRadius - progressWidth / 2) * Math.sin(Math.toRadians(startAngle)) - progressWidth / 2);
            int t1 = (int) (centerY - (progressRadius - progressWidth / 2) * Math.cos(Math.toRadians(startAngle)) - progressWidth / 2);
            canvas.drawBitmap(startBitmap, l1, t1, paint);

            int l = (int) (centerX + (progressRadius - progressWidth / 2) * Math.sin(Math.toRadians(targetAngle)) - progressWidth / 2);
            int t = (int) (centerY - (progressRadius - progressWidth / 2) * Math.cos(Math.toRadians(targetAngle)) - progressWidth / 2);
            canvas.drawBitmap(endBitmap, l, t, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void drawText(Canvas canvas, int clockRadius) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        // Text size and offsets are fixed pixels and do not scale with the view; labels sit at 12
        // AM top, 6 AM right, 12PM bottom and 6 PM left.
        canvas.drawText("12 AM", centerX - 30, centerY - clockRadius + 20, paint);
        canvas.drawText("2", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(30))), (float) (centerY - clockRadius * Math.cos(Math.toRadians(30)) + 20), paint);
        canvas.drawText("4", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(60))), (float) (centerY - clockRadius * Math.cos(Math.toRadians(60)) + 20), paint);
        canvas.drawText("6 AM", centerX + clockRadius - 30 - 20, centerY, paint);
        canvas.drawText("8", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(120))), (float) (centerY - clockRadius * Math.cos(Math.toRadians(120)) - 20), paint);
        canvas.drawText("10", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(150))), (float) (centerY - clockRadius * Math.cos(Math.toRadians(150)) - 20), paint);

        canvas.drawText("12PM", centerX - 30, centerY + clockRadius - 20, paint);
        canvas.drawText("2", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(210)) + 15), (float) (centerY - clockRadius * Math.cos(Math.toRadians(210)) - 20), paint);
        canvas.drawText("4", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(240)) + 15), (float) (centerY - clockRadius * Math.cos(Math.toRadians(240)) - 20), paint);
        canvas.drawText("6 PM", centerX - clockRadius + 10, centerY, paint);
        canvas.drawText("8", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(300)) + 15), (float) (centerY - clockRadius * Math.cos(Math.toRadians(300)) + 20), paint);
        canvas.drawText("10", (float) (centerX - 15 + clockRadius * Math.sin(Math.toRadians(330)) + 15), (float) (centerY - clockRadius * Math.cos(Math.toRadians(330)) + 20), paint);

    }

    private void startAnimation(float start, float angle, int time) {
        // Animates linearly from start to start + angle; each frame writes targetAngle, so the
        // wedge grows from zero width.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, start + angle);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                targetAngle = (float) animation.getAnimatedValue();
                targetAngle = (float) animation.getAnimatedValue();
                // postInvalidate can be called from any thread and triggers onDraw for the frame.
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * The values are used directly as degrees. For setValue(300, 60), 300 > 60 lifts end to 420
     * and the animation runs 300 to 420, a 120-degree wedge across twelve o'clock.
     */
    public void setValue(int start_time, int end_time) {
        startAngle = start_time;
        // This value is overwritten by the animation's first frames, which start at start_time.
        targetAngle = end_time;
        // 360 counts as 0 for both the animation and the startAngle field.
        if (start_time == 360)
            start_time = startAngle = 0;
        // Wrapping the end past 360 keeps the sweep positive; equal values give a zero sweep and
        // no visible wedge.
        if (start_time > end_time)
            end_time += 360;
        startAnimation(start_time, end_time - start_time, 3000);
        postInvalidate();

    }

    /**
     * Parses "H:M" into minutes, so "7:30" gives 450. A string without ':' or with non-numeric
     * parts throws.
     */
    private int timeToMinute(String time) {
        String[] s = time.split(":");
        return Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
    }
}
