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

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
