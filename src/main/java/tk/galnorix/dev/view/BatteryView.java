/*
 * Draws a battery level; setPower stores a clamped percentage and redraws, and onDraw derives
 * every size from the view's current width and height.
 */
package tk.galnorix.dev.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery drawn as an outline with a cap, filled to the power level: green above 20 %, red at
 * 20 % or less.
 */
public class BatteryView extends View {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int power;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.DKGRAY);
        outlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
    }

    /** power in percent, 0 to 100. */
    public void setPower(int power) {
        // 150 draws as 100 and -5 as 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 26×13 dp; resolveSize keeps it unless the parent demands an exact
        // size or a smaller limit.
        setMeasuredDimension(resolveSize((int) (26 * d), widthMeasureSpec), resolveSize((int) (13 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = outlinePaint.getStrokeWidth();
        float h = getHeight();
        // The body height is the view height, or half the width if that is smaller, so body plus
        // cap is twice as wide as tall: at 52×26 px the body is 26 high and 46.8 wide, and the cap
        // runs from 46.8 to 52.
        float bodyH = Math.min(h, getWidth() / 2f);
        float bodyW = bodyH * 2 - bodyH / 5;
        float top = (h - bodyH) / 2;
        rect.set(stroke / 2, top + stroke / 2, bodyW - stroke / 2, top + bodyH - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, outlinePaint);
        fillPaint.setColor(Color.DKGRAY);
        canvas.drawRect(bodyW, top + bodyH / 3, bodyW + bodyH / 5, top + bodyH * 2 / 3, fillPaint);
        fillPaint.setColor(power > 20 ? Color.rgb(0x2E, 0xB8, 0x4B) : Color.RED);
        float inner = stroke * 1.5f;
        float fullW = bodyW - 2 * inner;
        // The fill sits 1.5 strokes inside the outline; with a 3 px stroke, fullW is 46.8 − 9 =
        // 37.8, and a level of 50 ends the fill at 4.5 + 18.9 = 23.4.
        canvas.drawRect(inner, top + inner, inner + fullW * power / 100f, top + bodyH - inner, fillPaint);
    }
}
