/*
 * Callback with no arguments, invoked through its single change() method.
 */
package tk.galnorix.dev.listener;

public interface IEventChangeListener {
    void change();
}
