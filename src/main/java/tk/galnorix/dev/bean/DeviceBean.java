/*
 * Mutable bean describing one device as a caller sees it: identity, the student it belongs to,
 * last position, online state and app presentation values. Every field is private and reached
 * through a plain getter and setter pair that stores or returns the value unchanged. Coordinates
 * and battery are kept as Strings, so numeric use needs parsing by the caller. The online flag is
 * the one field with two accessor pairs.
 */
package tk.galnorix.dev.bean;

public class DeviceBean {
    private String imei;
    private String studentName;
    private String studentMobile;
    /**
     * Latitude as text, paired with lng below; neither is range-checked, so an empty or malformed
     * value passes through unchanged.
     */
    private String lat;
    private String lng;
    /**
     * Read and written by both isOnline/setOnline and isIsOnline/setIsOnline; the two pairs share
     * this one field, so a value set through either pair is returned by both getters.
     */
    private boolean isOnline;
    /**
     * Stored as a long; this class does not fix its unit or epoch and only holds what the caller
     * sets.
     */
    private long lastOnlineDate;
    private String headImg;
    private String deviceModelName;
    private String webrtcUrl;
    private String appType;
    private String videoType;
    private String version;
    private String appTheme;
    private String startUpLogo;
    private String startUpBgColor;
    /**
     * Battery value as text, stored without parsing or range checks.
     */
    private String bat;
    private String regcode;
    private String appIcon;
    private String appName;

    /**
     * Under JavaBeans naming this pair exposes a property called online, while
     * isIsOnline/setIsOnline expose one called isOnline, both backed by the same field.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(String appTheme) {
        this.appTheme = appTheme;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getStartUpLogo() {
        return startUpLogo;
    }

    public void setStartUpLogo(String startUpLogo) {
        this.startUpLogo = startUpLogo;
    }

    public String getStartUpBgColor() {
        return startUpBgColor;
    }

    public void setStartUpBgColor(String startUpBgColor) {
        this.startUpBgColor = startUpBgColor;
    }

    public String getWebrtcUrl() {
        return webrtcUrl;
    }

    public void setWebrtcUrl(String webrtcUrl) {
        this.webrtcUrl = webrtcUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRegcode() {
        return regcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }

    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getBat() {
        return bat;
    }

    public void setBat(String bat) {
        this.bat = bat;
    }

    public long getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public void setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
