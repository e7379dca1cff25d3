/*
 * Stores JSON strings keyed by imei and an integer type. insertReplace replaces only on the same
 * dataId, and dataId 0 is bound as NULL, so a new row id is assigned.
 */
package tk.galnorix.dev.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import tk.galnorix.dev.db.entity.CacheDataEntity;

@Dao
public interface CacheDataDao {
    @Query("SELECT * FROM cache_data WHERE imei = :imei AND type = :type LIMIT 1")
    CacheDataEntity getDataByImei(String imei, int type);

    /**
     * Ignores imei and returns any one row of that type, or null.
     */
    @Query("SELECT * FROM cache_data WHERE type = :type LIMIT 1")
    CacheDataEntity getDataByType(int type);

    @Update
    void update(CacheDataEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReplace(CacheDataEntity entity);

    @Query("DELETE FROM cache_data WHERE imei = :imei AND type = :type")
    void deleteDataByImei(String imei, int type);
}
