/*
 * Mutable holder for one track point: coordinates default to 0.0 and the strings to null until
 * their setters run. Latitude, longitude and time can be read back here, while locationType and
 * updateTime are only set.
 */
package tk.galnorix.gat.model;

/**
 * One point of a replayed track: where the watch was, how it was located and when.
 */
public class HistoryPointModel {
    /**
     * Stays 0.0 until setLatitude is called, so a point whose setters never ran reads as 0,0.
     */
    private double latitude;
    private double longitude;
    private String locationType;
    private String time;
    private String updateTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
