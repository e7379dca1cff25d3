/*
 * Adds a band above the track by enlarging the top padding once, at construction. After the normal
 * bar is drawn, the percentage is written into that band.
 */
package tk.galnorix.dev.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that writes its progress as a percentage above the thumb.
 */
public class TextSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textSpace;

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The band is one and a half text heights. It is added on top of whatever top padding the
        // attributes already set.
        textSpace = (int) (textPaint.getTextSize() * 1.5f);
        setPadding(getPaddingLeft(), getPaddingTop() + textSpace, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less shows 0%. For example, progress 30 of 200 gives 0.15, drawn as
        // "15%" at 15% of the width between the side paddings.
        float fraction = getMax() <= 0 ? 0f : getProgress() / (float) getMax();
        float x = getPaddingLeft() + fraction * (getWidth() - getPaddingLeft() - getPaddingRight());
        // The baseline sits a third of the band above the padded top, so the text stays inside the
        // added band.
        canvas.drawText(Math.round(fraction * 100) + "%", x, getPaddingTop() - textSpace / 3f, textPaint);
    }
}
