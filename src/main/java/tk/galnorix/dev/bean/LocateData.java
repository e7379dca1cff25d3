/*
 * Mutable holder that the locate tab fills through setters and then shows; it has no constructor
 * arguments, and unset fields stay null or 0.
 */
package tk.galnorix.dev.bean;

/**
 * What the locate tab shows for the current watch: address, battery, distance, time and locate
 * type.
 */
public class LocateData {
    private String address;
    /**
     * The battery text and batteryNumber are set separately, so they agree only if both are set
     * from the same reading.
     */
    private String battery;
    private int batteryNumber;
    private String distance;
    private String locateTime;
    /**
     * Holds an int icon id rather than the locate type itself; it is 0 until set.
     */
    private int locateTypeIconId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public int getBatteryNumber() {
        return batteryNumber;
    }

    public void setBatteryNumber(int batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocateTime() {
        return locateTime;
    }

    public void setLocateTime(String locateTime) {
        this.locateTime = locateTime;
    }

    public int getLocateTypeIconId() {
        return locateTypeIconId;
    }

    public void setLocateTypeIconId(int locateTypeIconId) {
        this.locateTypeIconId = locateTypeIconId;
    }
}
