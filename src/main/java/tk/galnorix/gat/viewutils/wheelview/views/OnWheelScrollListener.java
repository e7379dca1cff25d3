package tk.galnorix.gat.viewutils.wheelview.views;

/**
 * Wheel scrolled listener interface.
 * <p>
 *     When scrolling starts, onScrollingStarted() will be called.
 *     When scrolling stops, onScrollingFinished() will be called.
 * </p>
 */
public interface OnWheelScrollListener {
    /**
     * Callback method be invoked when scrolling starts
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method be invoked when scrolling ends
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
