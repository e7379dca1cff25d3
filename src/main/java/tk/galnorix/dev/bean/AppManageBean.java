/*
 * Holds one app entry for a device as a plain mutable bean, with one private field per value and a
 * getter and setter pair for each. No method checks or transforms what it stores, so every getter
 * returns exactly the last value set, or the field's default.
 */
package tk.galnorix.dev.bean;

public class AppManageBean {
    private int deviceAppId;
    private String appName;
    /**
     * Kept as a String although deviceAppId is an int, so callers comparing it with numbers must
     * parse it first.
     */
    private String appStatusId;
    private String icon;
    private int deviceAppType;
    private String codeValue;
    private boolean enable;

    public String getAppStatusId() {
        return appStatusId;
    }

    public void setAppStatusId(String appStatusId) {
        this.appStatusId = appStatusId;
    }

    public int getDeviceAppId() {
        return deviceAppId;
    }

    public void setDeviceAppId(int deviceAppId) {
        this.deviceAppId = deviceAppId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDeviceAppType() {
        return deviceAppType;
    }

    public void setDeviceAppType(int deviceAppType) {
        this.deviceAppType = deviceAppType;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }


    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
