/*
 * Serializable bean holding one device's imei, model, nickname, avatar, an admin flag and two
 * counts, with plain accessors that store values unchanged. Its fields are only Strings, ints and
 * a boolean, all of which Java serialization handles.
 */
package tk.galnorix.dev.bean;

import java.io.Serializable;

public class MigrateWatchBean implements Serializable {

    private String imei;
    /**
     * Counts are plain ints with no lower bound, so negative values are stored as given, and
     * counts that were never set read 0.
     */
    private int friendCount;
    private int contactCount;
    private String nickName;
    private boolean isAdmin;
    private String modelName;
    private String avatar;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getContactCount() {
        return contactCount;
    }

    public void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The field name starts with is, so under the usual getter and setter pattern the accessors
     * become isIsAdmin and setIsAdmin.
     */
    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
