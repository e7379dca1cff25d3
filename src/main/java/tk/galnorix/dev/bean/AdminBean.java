package tk.galnorix.dev.bean;

/**
 * Admin of a watch, as get-bind-apply-admin-info returns it.
 */
public class AdminBean {
    private String imei;
    private String accountId;

    public String getImei() {
        return imei;
    }

    public String getAccountId() {
        return accountId;
    }
}
