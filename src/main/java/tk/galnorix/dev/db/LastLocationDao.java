/*
 * Room queries that read, replace-insert, update and delete rows of the last_location table, keyed
 * by IMEI for lookup and deletion.
 */
package tk.galnorix.dev.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import tk.galnorix.dev.bean.LastLocationBean;

/**
 * The last known position of each watch, one row per IMEI.
 */
@Dao
public interface LastLocationDao {
    /**
     * Returns null when no row has this IMEI.
     */
    @Query("SELECT * FROM last_location WHERE imei = :imei LIMIT 1")
    LastLocationBean getDataByImei(String imei);

    /**
     * Matches the stored row by dataId, so a bean with no matching row changes nothing.
     */
    @Update
    void update(LastLocationBean bean);

    /**
     * A dataId of 0 is written as NULL, so a new key is generated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReplace(LastLocationBean bean);

    @Query("DELETE FROM last_location WHERE imei = :imei")
    void deleteLocationByImei(String imei);
}
