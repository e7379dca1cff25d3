/*
 * Public-field record for one child's profile; there are no accessors, so callers read and write
 * the fields directly.
 */
package tk.galnorix.dev.bean;

public class BabyInfo {
    public int id;
    public String cardNo;
    public String name;
    public long createTime;
    public int sex;
    public String gradeName;
    public String className;
    public String schoolName;
    public String avatar;
    public String familyLat;
    public String familyLng;
    public String schoolLat;
    public String schoolLng;
    /**
     * Starts as an empty string, unlike the other String fields, which start null.
     */
    public String birday = "";
    public String mobile;
    public String remark;
    public String schoolInfo;
    public String homeInfo;
}
