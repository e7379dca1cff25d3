/*
 * Stores a device's last known location as a row of a database table named last_location through
 * the Room persistence library. Room maps each private field to a column and reaches it through
 * its getter and setter pair, so every field here needs both. The stored values are plain:
 * coordinates and battery as text, time as a long.
 */
package tk.galnorix.dev.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "last_location")
public class LastLocationBean {
    /**
     * Stored as a column like the other fields, even though toString leaves it out.
     */
    private String babyHead;
    /**
     * Room generates this key on insert when the value is 0, the default, so new rows get fresh
     * keys; it is separate from id, which Room stores as an ordinary column.
     */
    @PrimaryKey(autoGenerate = true)
    private long dataId;
    /**
     * Plain column, not the key; several rows may share one id or imei, because only dataId must
     * be unique.
     */
    private int id;
    private String imei;
    private int locationType;
    private String lat;
    private String lng;
    private String bat;
    private String locationApiType;
    private String locationSource;
    private String detailAddress;
    private long createTime;

    public String getBabyHead() {
        return babyHead;
    }

    public void setBabyHead(String babyHead) {
        this.babyHead = babyHead;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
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

    public String getBat() {
        return bat;
    }

    public void setBat(String bat) {
        this.bat = bat;
    }

    public String getLocationApiType() {
        return locationApiType;
    }

    public void setLocationApiType(String locationApiType) {
        this.locationApiType = locationApiType;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Lists every field except babyHead, so log output built with it does not show that value.
        return "LastLocationBean{" +
                "dataId=" + dataId +
                ", id=" + id +
                ", imei='" + imei + '\'' +
                ", locationType=" + locationType +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", bat='" + bat + '\'' +
                ", locationApiType='" + locationApiType + '\'' +
                ", locationSource='" + locationSource + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
