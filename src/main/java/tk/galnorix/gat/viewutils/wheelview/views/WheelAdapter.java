package tk.galnorix.gat.viewutils.wheelview.views;

/**
 * Wheel view simple adapter interface.
 */
@Deprecated
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by its index
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Gets maximum item length.It is used to determine the wheel width.
     */
    int getMaximumLength();
}
