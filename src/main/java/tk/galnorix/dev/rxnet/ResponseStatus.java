package tk.galnorix.dev.rxnet;

/**
 * Error reply body, read by Gson.
 */
public class ResponseStatus {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
