/*
 * Read-only holder of one phone-book entry. It is Serializable so it can travel as an Intent
 * extra, and every field is an int or a String, so it serializes without extra work. It has no
 * setters, so a screen that gets it can read the entry but cannot change it.
 */
package tk.galnorix.dev.bean;

import java.io.Serializable;

/**
 * One entry of the watch's phone book (phone-book/get-phone-book-list); handed between screens
 * as an extra.
 */
public class ContactBean implements Serializable {
    private int id;
    private int type;
    private String relation;
    private String relationName;
    private String studentName;
    private String otherNickName;
    private String headImg;
    private String avatar;
    private String mobile;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }
}
