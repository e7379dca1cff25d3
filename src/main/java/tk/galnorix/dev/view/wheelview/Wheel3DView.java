/*
 * Overrides only drawItem: each row's flat position is bent onto a drum before the plain text
 * drawing runs, and the fade distance passes through unchanged.
 */
package tk.galnorix.dev.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The wheel drawn as a turning drum: rows shrink in height and draw together towards the top and
 * bottom edges.
 */
public class Wheel3DView extends WheelView {

    public Wheel3DView(Context context) {
        super(context);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Wheel3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float x, float y, float distance) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The flat offset is treated as arc length on a circle of radius 3.2·2/π rows. Two rows
        // out gives about 0.98 rad, drawn about 1.69 rows from the centre and squashed to 0.56 of
        // its height.
        double angle = (y - centerY) / (mItemHeight * 3.2f) * (Math.PI / 2);
        float drumY = centerY + (float) (Math.sin(angle) * mItemHeight * 3.2f * 2 / Math.PI);
        canvas.save();
        // Scales around the row's own centre. The 0.1 floor keeps far rows from collapsing
        // completely.
        canvas.scale(1f, (float) Math.max(0.1, Math.cos(angle)), x, drumY);
        super.drawItem(canvas, index, x, drumY, distance);
        canvas.restore();
    }
}
