/*
 * mScrollY is the single source of position. Drags, flings through mScroller and taps all pass
 * through scrollToPosition, which clamps it and calls updateIndex, so the listener can fire many
 * times during one gesture. computeScroll advances the OverScroller each frame; once it stops,
 * settle snaps to the nearest entry with a short scroll. Setting entries or the index stops any
 * animation and jumps straight there. onDraw works out which rows to draw from mScrollY alone;
 * subclasses hook in through drawItem and mItemHeight.
 */
package tk.galnorix.dev.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A vertical picker wheel. The selected entry sits in the middle row between two lines; the wheel
 * is dragged, flung or tapped (a tap on a row above or below scrolls it to the middle) and always
 * comes to rest on an entry. The listener hears every change of the selected index.
 */
public class WheelView extends View {
    /**
     * Rows shown at rest. This also sets the measured height and the distance over which rows fade
     * out.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<CharSequence> mEntries = new ArrayList<>();
    private int mCurrentIndex;
    private OnWheelChangedListener mListener;

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height, 2.2 times the 18 sp text size. Every scroll position and offset is a multiple or
     * fraction of it.
     */
    protected final int mItemHeight;

    /** Scroll position in pixels: the entry at index i is in the middle at i * mItemHeight. */
    private float mScrollY;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#FFBDBDBD"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        mItemHeight = (int) (textSize * 2.2f);
        mScroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public void setEntries(CharSequence... entries) {
        mEntries.clear();
        if (entries != null) Collections.addAll(mEntries, entries);
        onItemsChanged();
    }

    public CharSequence getItem(int index) {
        return mEntries.get(index);
    }

    protected int getItemCount() {
        return mEntries.size();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        mScroller.forceFinished(true);
        // The index is clamped, so an out-of-range value picks the first or last entry and an
        // empty list gives 0. The listener hears any change through updateIndex.
        mScrollY = clampIndex(index) * mItemHeight;
        updateIndex();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    /** Keeps the selection inside a changed list, then redraws. */
    protected void onItemsChanged() {
        mScroller.forceFinished(true);
        mScrollY = clampIndex(mCurrentIndex) * mItemHeight;
        updateIndex();
        requestLayout();
        invalidate();
    }

    private int clampIndex(int index) {
        // With no entries the upper bound is -1, and the max with 0 turns that into 0.
        return Math.max(0, Math.min(index, getItemCount() - 1));
    }

    private int maxScroll() {
        // The scroll limit centres the last entry. It is zero for an empty or one-entry list.
        return Math.max(0, getItemCount() - 1) * mItemHeight;
    }

    private void updateIndex() {
        // Rounds to the nearest row: with a row height of 100, a scroll of 149 gives 1 and 150
        // gives 2. The listener fires only when the index actually differs, with the old and new
        // values.
        int index = getItemCount() == 0 ? 0 : clampIndex(Math.round(mScrollY / (float) mItemHeight));
        if (index != mCurrentIndex) {
            int old = mCurrentIndex;
            mCurrentIndex = index;
            if (mListener != null) mListener.onChanged(this, old, index);
        }
    }

    private void scrollToPosition(float y) {
        // Clamping here keeps drags and flings inside the list, so nothing is drawn past either
        // end.
        mScrollY = Math.max(0, Math.min(y, maxScroll()));
        updateIndex();
        invalidate();
    }

    private void smoothScrollTo(int y) {
        mScroller.forceFinished(true);
        // The scroll is truncated to whole pixels for the OverScroller and runs for 250 ms.
        mScroller.startScroll(0, (int) mScrollY, 0, y - (int) mScrollY, 250);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            maxWidth = Math.max(maxWidth, measureItemWidth(i));
        }
        // Width is the widest entry plus one row height of room, plus padding.
        int width = resolveSize((int) maxWidth + mItemHeight + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize(VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    protected float measureItemWidth(int index) {
        return mTextPaint.measureText(String.valueOf(getItem(index)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        float centerY = top + (getHeight() - top - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int count = getItemCount();
        if (count > 0) {
            // half is 3, so the loop covers first-3 through first+4. That includes rows partly
            // visible at either edge while the wheel is between entries.
            int first = (int) Math.floor(mScrollY / (float) mItemHeight);
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int i = first - half; i <= first + half + 1; i++) {
                if (i < 0 || i >= count) continue;
                float offset = i * mItemHeight - mScrollY;
                // Offsets are scaled by 3 rows: a row 2 rows away has distance 0.67, and one 3
                // rows away reaches 1 and is skipped. That leaves 5 rows at rest.
                float distance = Math.abs(offset) / (mItemHeight * (VISIBLE_ITEMS / 2f + 0.5f));
                if (distance >= 1f) continue;
                drawItem(canvas, i, centerX, centerY + offset, distance);
            }
        }
        // The two lines sit half a row above and below the centre, framing the middle row.
        float half = mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mLinePaint);
    }

    /**
     * Draws the entry at index with its middle at (x, y); distance runs from 0 in the middle row
     * to 1 at the edge, and fades the text.
     */
    protected void drawItem(Canvas canvas, int index, float x, float y, float distance) {
        mTextPaint.setColor(index == mCurrentIndex ? Color.BLACK : Color.GRAY);
        // Alpha falls from 255 in the middle to about 76 at distance 1.
        mTextPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent puts the text's vertical middle on
        // y.
        canvas.drawText(String.valueOf(getItem(index)), x, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mDragging = false;
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // mLastY updates on every move, so scrolling starts from where the finger is when
                // the slop is passed, without a jump.
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) mDragging = true;
                // Moving the finger up raises mScrollY and brings later entries to the middle.
                if (mDragging) scrollToPosition(mScrollY + mLastY - event.getY());
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // The velocity is negated because a downward finger scrolls back. The
                        // fling is bounded to 0..maxScroll, and computeScroll settles it on an
                        // entry when it stops.
                        mScroller.fling(0, (int) mScrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap 1.4 rows below the centre rounds to 1 and scrolls the next entry to
                    // the middle. A tap in the middle row rounds to 0 and just re-centres the
                    // current entry.
                    int rows = Math.round((event.getY() - centerY) / mItemHeight);
                    smoothScrollTo(clampIndex(mCurrentIndex + rows) * mItemHeight);
                    // Reports the tap so click listeners and accessibility services see it.
                    performClick();
                }
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never flings; it only snaps to the nearest entry.
                settle();
                releaseTracker();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        // Also clears mDragging so the next gesture starts fresh.
        mDragging = false;
    }

    /** Brings the wheel to rest on the nearest entry. */
    private void settle() {
        // Used after slow releases, cancels and finished flings alike. If the wheel is already
        // exactly on an entry, nothing starts.
        int target = clampIndex(Math.round(mScrollY / (float) mItemHeight)) * mItemHeight;
        if (target != mScrollY) smoothScrollTo(target);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame goes through scrollToPosition, so the index and the listener follow the
            // animation.
            scrollToPosition(mScroller.getCurrY());
            // When the animation ends, settle either starts a final snap or finds nothing to do,
            // which ends the loop.
            if (mScroller.isFinished()) settle();
            else postInvalidateOnAnimation();
        }
    }
}
