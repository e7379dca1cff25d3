/*
 * Bean for one health reading from a device: four int measurements, each paired with a boolean
 * flag, plus id, imei and a long createTime. The accessors store and return values unchanged.
 * Nothing here derives the flags from the readings, so a flag and its reading agree only if the
 * caller sets both.
 */
package tk.galnorix.dev.bean;

public class HealthBloodBean {

    private String imei;
    /**
     * Readings are primitive ints, so a value that was never set reads 0 rather than null, and
     * nothing rejects negative numbers.
     */
    private int hrate;
    private int hpres;
    private int lpres;
    private int boxy;
    private int id;
    private long createTime;
    /**
     * Because the fields themselves start with is, their accessors are named isIsHrateAbnormal and
     * setIsHrateAbnormal, and likewise for the other three flags.
     */
    private boolean isHrateAbnormal;
    private boolean isHpresAbnormal;
    private boolean isLpresAbnormal;
    private boolean isBoxyAbnormal;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getHrate() {
        return hrate;
    }

    public void setHrate(int hrate) {
        this.hrate = hrate;
    }

    public int getHpres() {
        return hpres;
    }

    public void setHpres(int hpres) {
        this.hpres = hpres;
    }

    public int getLpres() {
        return lpres;
    }

    public void setLpres(int lpres) {
        this.lpres = lpres;
    }

    public int getBoxy() {
        return boxy;
    }

    public void setBoxy(int boxy) {
        this.boxy = boxy;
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

    public boolean isIsHrateAbnormal() {
        return isHrateAbnormal;
    }

    public void setIsHrateAbnormal(boolean isHrateAbnormal) {
        this.isHrateAbnormal = isHrateAbnormal;
    }

    public boolean isIsHpresAbnormal() {
        return isHpresAbnormal;
    }

    public void setIsHpresAbnormal(boolean isHpresAbnormal) {
        this.isHpresAbnormal = isHpresAbnormal;
    }

    public boolean isIsLpresAbnormal() {
        return isLpresAbnormal;
    }

    public void setIsLpresAbnormal(boolean isLpresAbnormal) {
        this.isLpresAbnormal = isLpresAbnormal;
    }

    public boolean isIsBoxyAbnormal() {
        return isBoxyAbnormal;
    }

    public void setIsBoxyAbnormal(boolean isBoxyAbnormal) {
        this.isBoxyAbnormal = isBoxyAbnormal;
    }
}
