/*
 * Connects a WheelViewAdapter to the dev picker. The parent asks per index for the item count,
 * widths and drawing, and this class answers by taking each row view from the adapter, measuring
 * and laying it out off-screen, then drawing it onto the canvas faded by its distance from the
 * center. Changes the parent reports are passed to each listener added with addChangingListener.
 */
package tk.galnorix.gat.viewutils.wheelview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tk.galnorix.gat.viewutils.wheelview.adapters.WheelViewAdapter;

/**
 * The picker wheel whose rows are views made by a {@link WheelViewAdapter}. Scrolling, flinging,
 * tapping and the resting position are those of the dev picker it extends.
 */
public class WheelView extends tk.galnorix.dev.view.wheelview.WheelView {
    private WheelViewAdapter viewAdapter;
    /**
     * Listeners run in the order they were added, and none can be removed.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Row views by index, handed back to the adapter as convertView so a row is not inflated again
     * on each draw.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The parent holds one listener, so this one relays each change to all added listeners
        // with this wheel as the source.
        setOnWheelChangedListener((view, oldIndex, newIndex) -> {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldIndex, newIndex);
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Clears the row cache and makes the parent read the new count.
        onItemsChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        setCurrentIndex(index);
    }

    @Override
    protected void onItemsChanged() {
        // Cleared before super so any remeasure the parent does takes rows from the current
        // adapter, not cached views of the old one.
        itemViews.clear();
        super.onItemsChanged();
    }

    @Override
    protected int getItemCount() {
        // 0 rows while no adapter is set, so measuring and drawing never reach a null adapter.
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View itemView(int index) {
        View view = viewAdapter.getItem(index, itemViews.get(index), null);
        itemViews.put(index, view);
        // Measured with no size limits so the row takes its natural size; the layout at 0,0 then
        // gives it that size so it can be drawn outside any parent.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected float measureItemWidth(int index) {
        return itemView(index).getMeasuredWidth();
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float x, float y, float distance) {
        View view = itemView(index);
        canvas.save();
        // Moves the origin so the row's center lands on x, y.
        canvas.translate(x - view.getWidth() / 2f, y - view.getHeight() / 2f);
        // Opacity falls with distance: 0 gives 255, 1 gives 76, because (int)(255 * 0.3) is 76.
        canvas.saveLayerAlpha(0, 0, view.getWidth(), view.getHeight(), (int) (255 * (1f - distance * 0.7f)));
        view.draw(canvas);
        // Two restores, one for the alpha layer and one for the translate saved before it.
        canvas.restore();
        canvas.restore();
    }
}
