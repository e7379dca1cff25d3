/*
 * Callback pair that callAppData uses to report a raw success body or a failure message.
 */
package tk.galnorix.dev.rxnet;

public interface NetListener {

    void onSuccess(String dataValue);

    void onFailed(String errorMsg);
}
