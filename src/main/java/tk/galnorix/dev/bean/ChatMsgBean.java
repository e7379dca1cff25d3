/*
 * Holds one chat message. Every field except id has a setter, so a message can be filled in field
 * by field as well as parsed. ChatFragment reads chatType to pick a row and msgType to choose
 * between mediaLength and txtContent.
 */
package tk.galnorix.dev.bean;

/**
 * One chat message between the app and the watch (chat records, pushes, the chat cache).
 */
public class ChatMsgBean {
    private int id;
    private String imei;
    /**
     * ChatFragment puts a message with "FAMILY_CHAT" into the family row and a message with any
     * other value, including null, into the watch row.
     */
    private String chatType;
    /**
     * For "VOICE" the chat list shows mediaLength with a ″ mark (5 gives "5″") instead of
     * txtContent.
     */
    private String msgType;
    private String nickName;
    /**
     * A long that ChatFragment passes to NormalUtil.parseTime for the row's time text.
     */
    private long createTime;
    private String txtContent;
    private String sender;
    private String headImg;
    private String mediaUrl;
    private int mediaLength;

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }
}
