/*
 * Room row of cache_data whose dataId is generated on insert, while type and imei are plain
 * columns with no uniqueness constraint here, so the same pair can be stored in several rows.
 */
package tk.galnorix.dev.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached server reply, kept as JSON text per watch IMEI and cache type (see DbManager).
 */
@Entity(tableName = "cache_data")
public class CacheDataEntity {
    @PrimaryKey(autoGenerate = true)
    private long dataId;
    private int type;
    private String imei;
    /**
     * Kept as text; nothing in this class parses or checks it.
     */
    private String json;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
