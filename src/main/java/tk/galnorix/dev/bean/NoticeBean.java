/*
 * Mutable record of one set of push-notification switches tied to a parentId. It keeps separate
 * booleans for watch settings, low battery, fence reminders, SOS reminders and the phone book,
 * plus an id and a long creation time.
 */
package tk.galnorix.dev.bean;

/**
 * 推送通知设置实体类
 */
public class NoticeBean {
    /**
     * id and parentId read as 0 when never set.
     */
    private int id;
    private int parentId;
    /**
     * Every switch is a primitive boolean, so a new bean has all five off until setters turn them
     * on. There is no null state to tell an unset switch from one that was turned off.
     */
    private boolean watchSetStatus;
    private boolean lowBatStatus;
    private boolean fenceRemindStatus;
    private boolean sosRemindStatus;
    private boolean phoneBookStatus;
    private long createTime;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isWatchSetStatus() {
        return watchSetStatus;
    }

    public void setWatchSetStatus(boolean watchSetStatus) {
        this.watchSetStatus = watchSetStatus;
    }

    public boolean isLowBatStatus() {
        return lowBatStatus;
    }

    public void setLowBatStatus(boolean lowBatStatus) {
        this.lowBatStatus = lowBatStatus;
    }

    public boolean isFenceRemindStatus() {
        return fenceRemindStatus;
    }

    public void setFenceRemindStatus(boolean fenceRemindStatus) {
        this.fenceRemindStatus = fenceRemindStatus;
    }

    public boolean isSosRemindStatus() {
        return sosRemindStatus;
    }

    public void setSosRemindStatus(boolean sosRemindStatus) {
        this.sosRemindStatus = sosRemindStatus;
    }

    public boolean isPhoneBookStatus() {
        return phoneBookStatus;
    }

    public void setPhoneBookStatus(boolean phoneBookStatus) {
        this.phoneBookStatus = phoneBookStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
