package tk.galnorix.dev.bean;

/**
 * Push payload of event 9019: someone applied to bind the watch.
 */
public class PushApplyBean {
    private int relation;
    private String name;
    private String accountId;

    public int getRelation() {
        return relation;
    }

    public String getName() {
        return name;
    }

    public String getAccountId() {
        return accountId;
    }
}
