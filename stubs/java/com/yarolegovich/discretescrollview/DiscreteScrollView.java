// Stand-in for DiscreteScrollView (a RecyclerView that centres one item at a time): a horizontal
// RecyclerView that snaps the nearest item to the centre and reports scroll start, steps and end.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    @SuppressWarnings("rawtypes")
    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private int currentPosition;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyTransform();
    }

    /** true: a fling may pass several items; false: one item per fling. */
    public void setSlideOnFling(boolean slideOnFling) {
        snapHelper.attachToRecyclerView(null);
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        listeners.add(listener);
    }

    /** Centres the item at position at once, without reporting a scroll. */
    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This stub centres the first and last items by setting side padding itself, which
        // replaces any left and right padding the app gives the view; the library centres items in
        // its own layout manager instead.
        if (getChildCount() > 0) {
            // Side padding of half the free width lets the first and last items reach the centre.
            int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (pad != getPaddingLeft()) {
                post(() -> {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                });
            }
        }
        applyTransform();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                for (ScrollStateChangeListener listener : listeners) {
                    listener.onScrollStart(holder, currentPosition);
                }
            }
        } else if (state == SCROLL_STATE_IDLE) {
            View centre = snapHelper.findSnapView(layoutManager);
            if (centre != null) {
                ViewHolder holder = getChildViewHolder(centre);
                currentPosition = holder.getAdapterPosition();
                for (ScrollStateChangeListener listener : listeners) {
                    listener.onScrollEnd(holder, currentPosition);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransform();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            return;
        }
        View centre = snapHelper.findSnapView(layoutManager);
        if (centre == null) {
            return;
        }
        ViewHolder newHolder = getChildViewHolder(centre);
        int newPosition = newHolder.getAdapterPosition();
        float scrollPosition = Math.max(-1f, Math.min(1f, -distanceFromCentre(centre)));
        ViewHolder currentHolder = findViewHolderForAdapterPosition(currentPosition);
        for (ScrollStateChangeListener listener : listeners) {
            listener.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newHolder);
        }
    }

    private float distanceFromCentre(View child) {
        float centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float childCentre = child.getLeft() + child.getWidth() / 2f;
        return child.getWidth() == 0 ? 0 : (childCentre - centre) / child.getWidth();
    }

    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, distanceFromCentre(child));
        }
    }
}
