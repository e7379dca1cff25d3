/*
 * Public-field record of one device report: position, battery, location type and source, and
 * creation time as text.
 */
package tk.galnorix.dev.bean;

public class HeartInfo {
    public long id;
    public String imei;
    public String lat;
    public String lng;
    public String bat;
    public int locationType;
    public String locationSource;
    public String locationApiType;
    public String createTime;
}
