/*
 * Holds one skipping-rope entry, all as strings: a date, count, seconds and calorie figure; a
 * target count and seconds (hopeNum, hopeSecond); the actual count, seconds and time; an actual
 * date-time; and a display title. No field is parsed or checked, so callers convert numbers
 * themselves and must expect any field to be null.
 */
package tk.galnorix.dev.bean;

/**
 * 跳绳
 */
public class RopeBean {
    private String ropeDate;
    private String ropeNum;
    private String ropeSecond;
    private String calorie;
    private String hopeNum;
    private String hopeSecond;
    private String actualNum;
    private String actualSecond;
    private String actualTime;
    private String actualDateTime;

    /**
     * title sits apart from the rope figures and is reached only through getTitle and setTitle.
     */
    private String title;


    /**
     * Leaves all eleven fields null; setters fill them one by one.
     */
    public RopeBean() {
    }

    /**
     * Fills only the actual count, seconds and time, leaving the date, targets, rope figures,
     * calorie and title null. actualTime and actualDateTime are separate fields, so this does not
     * set actualDateTime.
     */
    public RopeBean(String actualNum, String actualSecond, String actualTime) {
        this.actualNum = actualNum;
        this.actualSecond = actualSecond;
        this.actualTime = actualTime;
    }

    /**
     * 获取实际跳绳的时间
     */
    public String getActualDateTime() {
        return actualDateTime;
    }

    public void setActualDateTime(String actualDateTime) {
        this.actualDateTime = actualDateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHopeNum() {
        return hopeNum;
    }

    public void setHopeNum(String hopeNum) {
        this.hopeNum = hopeNum;
    }

    public String getHopeSecond() {
        return hopeSecond;
    }

    public void setHopeSecond(String hopeSecond) {
        this.hopeSecond = hopeSecond;
    }

    /**
     * 实际跳绳的数量
     */
    public String getActualNum() {
        return actualNum;
    }

    public void setActualNum(String actualNum) {
        this.actualNum = actualNum;
    }

    /**
     * 实际跳绳的秒数
     */
    public String getActualSecond() {
        return actualSecond;
    }

    public void setActualSecond(String actualSecond) {
        this.actualSecond = actualSecond;
    }

    /**
     * 实际跳绳的时间
     */
    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getRopeDate() {
        return ropeDate;
    }

    public void setRopeDate(String ropeDate) {
        this.ropeDate = ropeDate;
    }

    public String getRopeNum() {
        return ropeNum;
    }

    public void setRopeNum(String ropeNum) {
        this.ropeNum = ropeNum;
    }

    public String getRopeSecond() {
        return ropeSecond;
    }

    public void setRopeSecond(String ropeSecond) {
        this.ropeSecond = ropeSecond;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    /**
     * Prints nine fields and leaves out title and actualDateTime, so two beans that differ only in
     * those fields print the same text.
     */
    @Override
    public String toString() {
        return "RopeBean{" +
                "ropeDate='" + ropeDate + '\'' +
                ", ropeNum='" + ropeNum + '\'' +
                ", ropeSecond='" + ropeSecond + '\'' +
                ", calorie='" + calorie + '\'' +
                ", hopeNum='" + hopeNum + '\'' +
                ", hopeSecond='" + hopeSecond + '\'' +
                ", actualNum='" + actualNum + '\'' +
                ", actualSecond='" + actualSecond + '\'' +
                ", actualTime='" + actualTime + '\'' +
                '}';
    }
}
