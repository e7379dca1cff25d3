package tk.galnorix.dev.view.wheelview;

/**
 * Told whenever the selected index of a {@link WheelView} changes, by scrolling, flinging, a tap
 * or {@link WheelView#setCurrentIndex(int)}.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView view, int oldIndex, int newIndex);
}
