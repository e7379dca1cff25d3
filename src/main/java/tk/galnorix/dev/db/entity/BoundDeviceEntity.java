/*
 * Room entity for the bound_device table, holding a device record's identifiers, location text,
 * tenant and child profile fields, app branding values and video stream settings. Fields without
 * @ColumnInfo are stored under their own field names, while annotated ones map to snake_case
 * columns. Two fields, locateData and function, are marked @Ignore and live only on the in-memory
 * object. Room reads and writes each private field through its getter and setter, so every stored
 * column needs both.
 */
package tk.galnorix.dev.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

import tk.galnorix.dev.bean.LocateData;

@Entity(tableName = "bound_device")
public class BoundDeviceEntity {
    /**
     * Room fills this key on insert when it is 0, so a new record should leave it unset; id below
     * is a separate value and does not identify the row.
     */
    @PrimaryKey(autoGenerate = true)
    private long dataId;
    private int id;
    private String name;
    private String imei;

    /**
     * Coordinates are stored as text columns, not numbers, so a missing value is null rather than
     * 0 and any arithmetic needs a parse first.
     */
    private String lat;
    private String lng;

    private String relation;
    /**
     * tenantId is a primitive int, so an absent tenant reads as 0, never null.
     */
    @ColumnInfo(name = "tenant_id")
    private int tenantId;
    @ColumnInfo(name = "student_id")
    private String studentId;
    private String token;
    /**
     * Room stores this boolean as an integer column, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "tenant_status")
    private boolean tenantStatus;

    private String func;
    @ColumnInfo(name = "baby_name")
    private String babyName;
    @ColumnInfo(name = "baby_head")
    private String babyHead;

    @ColumnInfo(name = "app_icon")
    private String appIcon;
    @ColumnInfo(name = "app_name")
    private String appName;
    @ColumnInfo(name = "app_theme")
    private String appTheme;
    @ColumnInfo(name = "app_type")
    private String appType;
    @ColumnInfo(name = "start_logo")
    private String startUpLogo;
    @ColumnInfo(name = "start_color")
    private String startUpBgColor;
    @ColumnInfo(name = "model_name")
    private String deviceModelName;
    private String version;
    /**
     * Ignored by Room: it is never written to the table, and objects loaded from the database
     * carry null here until code sets it.
     */
    @Ignore
    private LocateData locateData;
    @ColumnInfo(name = "reg_code")
    private String regcode;
    @ColumnInfo(name = "baby_phone")
    private String babyPhone;
    private String parentId;

    /**
     * Also ignored, unlike the stored func string above; a loaded row has this list null until
     * code fills it.
     */
    @Ignore
    private List<Integer> function;

    @ColumnInfo(name = "webrtc_url")
    private String webrtcUrl;//视频流
    @ColumnInfo(name = "video_type")
    private String videoType;//视频类型

    /**
     * Room uses this pair for the key; setting a nonzero value before insert makes Room store that
     * value instead of generating one.
     */
    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Only the in-memory copy: a value set here is lost when the object is stored and reloaded.
     */
    public LocateData getLocateData() {
        return locateData;
    }

    public void setLocateData(LocateData locateData) {
        this.locateData = locateData;
    }

    public String getRegcode() {
        return regcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }

    public String getBabyPhone() {
        return babyPhone;
    }

    public void setBabyPhone(String babyPhone) {
        this.babyPhone = babyPhone;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyHead() {
        return babyHead;
    }

    public void setBabyHead(String babyHead) {
        this.babyHead = babyHead;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public List<Integer> getFunction() {
        return function;
    }

    public void setFunction(List<Integer> function) {
        this.function = function;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isTenantStatus() {
        return tenantStatus;
    }

    public void setTenantStatus(boolean tenantStatus) {
        this.tenantStatus = tenantStatus;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Prints identity, tenant and child profile fields only; location, app branding, version and
     * video fields are left out, so the output is not a full view of the row.
     */
    @Override
    public String toString() {
        return "BoundDeviceEntity{" +
                "dataId=" + dataId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", imei='" + imei + '\'' +
                ", relation='" + relation + '\'' +
                ", tenantId=" + tenantId +
                ", studentId='" + studentId + '\'' +
                ", token='" + token + '\'' +
                ", tenantStatus=" + tenantStatus +
                ", func='" + func + '\'' +
                ", babyName='" + babyName + '\'' +
                ", babyHead='" + babyHead + '\'' +
                ", babyPhone='" + babyPhone + '\'' +
                '}';
    }
}
