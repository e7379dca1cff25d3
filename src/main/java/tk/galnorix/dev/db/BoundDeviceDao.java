/*
 * Reads and writes rows of the bound_device table; the lookups return one row or null.
 */
package tk.galnorix.dev.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import tk.galnorix.dev.db.entity.BoundDeviceEntity;

/**
 * The bound watches. Its Room implementation is the hand-kept BoundDeviceDao_Impl.
 */
@Dao
public interface BoundDeviceDao {
    /**
     * REPLACE conflicts on the primary key dataId, so a matching row is overwritten as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BoundDeviceEntity> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReplace(BoundDeviceEntity device);

    /**
     * Matches the row by primary key; if no row matches, nothing changes.
     */
    @Update
    void update(BoundDeviceEntity device);

    @Query("DELETE FROM bound_device")
    void deleteAll();

    @Query("DELETE FROM bound_device WHERE imei=:deviceImei")
    void deleteByImei(String deviceImei);

    @Query("SELECT * FROM bound_device")
    List<BoundDeviceEntity> getAll();

    /**
     * Returns the first matching row, or null when no row has this imei.
     */
    @Query("SELECT * FROM bound_device WHERE imei=:deviceImei limit 1")
    BoundDeviceEntity queryDeviceByImei(String deviceImei);

    /**
     * Same rule as the imei lookup: one row, or null.
     */
    @Query("SELECT * FROM bound_device WHERE reg_code=:regCode limit 1")
    BoundDeviceEntity queryDeviceByRegCode(String regCode);
}
