/*
 * Profile of the signed-in parent. Only the nickname and head image have setters, so those can
 * change locally while the id, register day and mobile stay as parsed.
 */
package tk.galnorix.dev.bean;

/**
 * The signed-in parent's profile (user/get-parent-info).
 */
public class ProtectorBean {
    /**
     * A long, unlike the int ids of the other beans.
     */
    private long id;
    private int registerDay;
    private String nickName;
    private String mobile;
    private String headImg;

    public long getId() {
        return id;
    }

    public int getRegisterDay() {
        return registerDay;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
