// Stand-in for MPAndroidChart (Android charting library): a chart on x and y axes; it lays out the
// plot, draws the x labels and grid, and maps values to pixels for the bars or lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Unlike the library, no y-axis labels are drawn, and only axisLeft's minimum and maximum set the
 * y scale; the right axis adds grid lines only and never a range of its own.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF plot = new RectF();
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The pixel column of x value x. */
    protected float px(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    /** The pixel row of y value y, held inside the plot. */
    protected float py(float y) {
        float clamped = Math.max(yMin, Math.min(y, yMax));
        return plot.bottom - (clamped - yMin) / (yMax - yMin) * plot.height();
    }

    /** The row of the value 0, or of the nearest end of the y range. */
    protected float baseline() {
        return py(0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        float[] extent = data == null ? null : data.getExtent();
        if (extent == null) return;
        xMin = extent[0] - 0.5f;
        xMax = extent[1] + 0.5f;
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0f, extent[2]) : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? extent[3] : axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = Math.max(extent[3], yMin + 1f);

        XAxis xAxis = getXAxis();
        float valueSpace = 0f;
        for (IDataSet set : data.getDataSets()) valueSpace = Math.max(valueSpace, dp(set.getValueTextSize()) * 1.5f);
        float labelSpace = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + dp(xAxis.getYOffset()) * 2 : 0f;
        boolean labelsBelow = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        plot.set(getPaddingLeft() + dp(4), getPaddingTop() + valueSpace + (labelsBelow ? 0 : labelSpace),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - (labelsBelow ? labelSpace : 0));
        if (plot.width() <= 0 || plot.height() <= 0) return;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(Color.LTGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            // Grid lines here fall on every whole x value in the data's range, not at positions
            // chosen from the axis label count as in the library.
            for (int i = (int) Math.ceil(extent[0]); i <= extent[1]; i++) canvas.drawLine(px(i), plot.top, px(i), plot.bottom, paint);
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            // Always five evenly spaced horizontal lines here, whatever label count the axis was
            // given.
            for (int i = 0; i <= 4; i++) {
                float y = plot.bottom - plot.height() * i / 4f;
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
        }

        drawData(canvas, data);

        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = labelsBelow ? plot.bottom + dp(xAxis.getYOffset()) + dp(xAxis.getTextSize())
                    : plot.top - valueSpace - dp(xAxis.getYOffset());
            ValueFormatter formatter = xAxis.getValueFormatter();
            for (int i = (int) Math.ceil(extent[0]); i <= extent[1]; i++) {
                canvas.drawText(formatter == null ? String.valueOf(i) : formatter.getFormattedValue(i), px(i), y, paint);
            }
        }
    }

    /** Draws the value of a point as its label, just above (x, top). */
    protected void drawValue(Canvas canvas, IDataSet set, float value, float x, float top) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(value), x, top - dp(3), paint);
    }

    protected abstract void drawData(Canvas canvas, T data);
}
