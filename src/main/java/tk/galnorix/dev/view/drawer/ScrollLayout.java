/*
 * The card's position is the view's vertical scroll, negated: scrolling to -offset moves the
 * children down by offset, and currentOffset reads it back. jumpTo moves at once, while settleTo
 * animates with the Scroller and computeScroll steps each frame. status is set to the target when
 * a move starts, before the card arrives. The offsets all start at 0, so they must be set before
 * setToOpen or any move. The listener is called only when a settle begun by releasing a drag
 * finishes; the public setTo and scrollTo methods never call it.
 */
package tk.galnorix.dev.view.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A card that slides up and down over the map. Its content sits minOffset px below the top when
 * OPENED, maxOffset px when CLOSED and exitOffset px when EXIT (only while exit is supported).
 * A vertical drag on the card moves it; on release it settles on the nearest of those positions
 * and the ActionGestureListener hears where it came to rest. Touches above the card reach the
 * views below it.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface ActionGestureListener {
        void actionOver(Status currentStatus);
    }

    /**
     * Duration in ms of every animated settle.
     */
    private static final int SETTLE_MS = 300;
    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean allowHorizontalScroll;
    /**
     * Starts as CLOSED, but the view is not actually scrolled there until jumpTo or settleTo runs.
     */
    private Status status = Status.CLOSED;
    private ActionGestureListener actionGestureListener;
    private boolean dragging;
    /**
     * True from a drag release until that settle ends. A new drag clears it, so an interrupted
     * settle reports nothing.
     */
    private boolean settlingFromGesture;
    private float downX, downY, lastY;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /** When true, a mostly horizontal drag is left to the card's children (e.g. a card pager). */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setActionGestureListener(ActionGestureListener listener) {
        this.actionGestureListener = listener;
    }

    public void setToOpen() {
        jumpTo(Status.OPENED);
    }

    public void setToExit() {
        jumpTo(Status.EXIT);
    }

    public void scrollToOpen() {
        settleTo(Status.OPENED);
    }

    public void scrollToExit() {
        settleTo(Status.EXIT);
    }

    private int offsetOf(Status target) {
        switch (target) {
            case OPENED:
                return minOffset;
            case EXIT:
                return exitOffset;
            default:
                // CLOSED, and anything not listed above, maps to maxOffset.
                return maxOffset;
        }
    }

    /** How far below the top the card's content is now. */
    private int currentOffset() {
        return -getScrollY();
    }

    private void jumpTo(Status target) {
        scroller.abortAnimation();
        status = target;
        scrollTo(0, -offsetOf(target));
    }

    private void settleTo(Status target) {
        status = target;
        scroller.abortAnimation();
        int from = currentOffset();
        // startScroll works in scroll coordinates. Settling from 600 to OPENED at 100 starts at
        // scrollY -600 with dy 500 and ends at -100.
        scroller.startScroll(0, -from, 0, from - offsetOf(target), SETTLE_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (settlingFromGesture) {
            settlingFromGesture = false;
            // The flag is cleared before the call, so each settle reports exactly once.
            if (actionGestureListener != null) actionGestureListener.actionOver(status);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A touch that began above the card is never taken, so the views below keep the
                // whole gesture.
                if (downY < currentOffset()) return false;
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // This is checked on every move, so a gesture that is mostly sideways stays with
                // the children for as long as it stays that way.
                if (allowHorizontalScroll && dx > dy) return false;
                if (dy > touchSlop) {
                    dragging = true;
                    scroller.abortAnimation();
                    // lastY is reset here so the card moves from this point on, without jumping by
                    // the slop distance.
                    lastY = ev.getY();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the card itself is taken; above it the views below get it.
                lastY = event.getY();
                // Returning false here means the rest of the gesture is not sent to this view.
                return event.getY() >= currentOffset();
            case MotionEvent.ACTION_MOVE:
                // EXIT can be reached by dragging only while exit is supported.
                int lowest = isSupportExit ? exitOffset : maxOffset;
                // The new offset is clamped. With min 100 and max 600, a card at 500 dragged 150
                // down stops at 600.
                int offset = (int) Math.max(minOffset, Math.min(lowest, currentOffset() + event.getY() - lastY));
                lastY = event.getY();
                dragging = true;
                scroller.abortAnimation();
                // Stops any settle in progress and its pending report.
                settlingFromGesture = false;
                scrollTo(0, -offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that never moved leaves the card where it is and reports nothing.
                if (dragging) {
                    dragging = false;
                    settlingFromGesture = true;
                    settleTo(nearest());
                }
                return true;
            default:
                return true;
        }
    }

    private Status nearest() {
        int offset = currentOffset();
        Status best = Status.OPENED;
        // On ties, the strict comparison keeps the earlier candidate. With min 100 and max 600,
        // offset 350 goes to OPENED and 351 goes to CLOSED.
        Status[] candidates = isSupportExit ? new Status[]{Status.OPENED, Status.CLOSED, Status.EXIT} : new Status[]{Status.OPENED, Status.CLOSED};
        for (Status candidate : candidates) {
            if (Math.abs(offsetOf(candidate) - offset) < Math.abs(offsetOf(best) - offset)) best = candidate;
        }
        return best;
    }
}
