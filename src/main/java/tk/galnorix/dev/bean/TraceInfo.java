/*
 * One history-track point as public fields: coordinates as doubles, with time and battery kept as
 * strings.
 */
package tk.galnorix.dev.bean;

/**
 * 历史轨迹
 */
public class TraceInfo {
    public int id;
    public String imei;
    public double lat;
    public double lng;
    public String address;
    public String createTime;
    public String bat;
    public int locationType;//定位类型
    public String locationSource;//定位来源
    public String locationApiType;//定位接口类型
}
