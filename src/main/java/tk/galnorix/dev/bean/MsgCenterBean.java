/*
 * Mutable holder for one message-center entry: an int id, the imei it concerns, string message and
 * operation types, the message text and a long creation time. Each field is reached through its
 * paired getter and setter. If a field is never set, id and createTime read as 0 and the strings
 * read as null.
 */
package tk.galnorix.dev.bean;

/**
 * 消息中心消息实体类
 */
public class MsgCenterBean {
    private int id;
    private String imei;
    private String msgType;
    private String operateType;
    private String msgInfo;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
