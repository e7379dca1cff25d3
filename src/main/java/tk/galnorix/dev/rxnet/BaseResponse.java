package tk.galnorix.dev.rxnet;

/**
 * Server reply envelope, read by Gson.
 */
public class BaseResponse {

    private String code;

    public String getCode() {
        return code;
    }
}
