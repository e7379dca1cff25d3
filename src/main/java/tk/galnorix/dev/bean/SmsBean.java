package tk.galnorix.dev.bean;

/**
 * An SMS received by the watch and relayed to the app (device/get-sms-list).
 */
public class SmsBean {
    private String mobile;
    private String sendTime;
    private String content;

    public String getMobile() {
        return mobile;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }
}
