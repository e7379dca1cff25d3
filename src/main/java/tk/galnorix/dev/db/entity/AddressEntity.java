/*
 * Room row of the address table that caches one geocoded result, with latitude and longitude
 * holding the pair the address was found for and dataId generated by Room on insert.
 */
package tk.galnorix.dev.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reverse-geocoded address, looked up by its exact coordinate pair.
 */
@Entity(tableName = "address")
public class AddressEntity {
    @PrimaryKey(autoGenerate = true)
    private long dataId;
    private double latitude;
    private double longitude;
    private String address;
    private String city;
    private String detail;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The zone is the city part saved with the address.
     */
    public String getZone() {
        return city;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
