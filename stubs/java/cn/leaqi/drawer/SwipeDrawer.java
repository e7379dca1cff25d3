// Stand-in for the SwipeDrawer library (cn.leaqi, not served): a FrameLayout whose last child is a
// drawer at the bottom edge. It starts shown; a downward drag on it (once its scrolling content is at
// the top) or closeDrawer() slides it out, an upward swipe from the bottom edge slides it back. The
// listener hears STATE_ANIM_OVER when a slide has ended.
package cn.leaqi.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeDrawer extends FrameLayout {
    public static final int DIRECTION_BOTTOM = 4;
    public static final int STATE_ANIM_OVER = 4;
    private static final int EDGE_DP = 24;

    public interface OnDrawerChange {
        void onChange(SwipeDrawer drawer, int state, float progress);
    }

    private final int touchSlop;
    private OnDrawerChange onDrawerChange;
    private boolean show = true;
    private float downX, downY;

    public SwipeDrawer(Context context) {
        this(context, null);
    }

    public SwipeDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawerChange(OnDrawerChange onDrawerChange) {
        this.onDrawerChange = onDrawerChange;
    }

    public int getDirection() {
        return DIRECTION_BOTTOM;
    }

    public boolean getShow() {
        return show;
    }

    public void closeDrawer() {
        slide(false);
    }

    private View drawer() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void slide(boolean toShow) {
        View drawer = drawer();
        if (drawer == null) return;
        show = toShow;
        drawer.animate().translationY(toShow ? 0 : drawer.getHeight()).setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onDrawerChange != null) onDrawerChange.onChange(SwipeDrawer.this, STATE_ANIM_OVER, show ? 1f : 0f);
                    }
                }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = drawer();
        if (drawer == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) return false;
        if (show) {
            boolean onDrawer = downY >= drawer.getTop() + drawer.getTranslationY();
            return dy > 0 && onDrawer && !canScrollUp(drawer, downX, downY);
        }
        return dy < 0 && downY >= getHeight() - EDGE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            slide(!show);
        }
        return action != MotionEvent.ACTION_DOWN;
    }

    /** Whether a view under (x, y) (this layout's coordinates) can still scroll its content down. */
    private boolean canScrollUp(View view, float x, float y) {
        float left = view.getLeft() + view.getTranslationX();
        float top = view.getTop() + view.getTranslationY();
        if (x < left || x >= left + view.getWidth() || y < top || y >= top + view.getHeight()) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i), x - left + group.getScrollX(), y - top + group.getScrollY())) return true;
            }
        }
        return false;
    }
}
