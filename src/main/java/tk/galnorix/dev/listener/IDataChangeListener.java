/*
 * Callback that receives a long value and three int positions through change().
 */
package tk.galnorix.dev.listener;

public interface IDataChangeListener {
    void change(long forward,int removePos,int oldPos,int newPos);
}
