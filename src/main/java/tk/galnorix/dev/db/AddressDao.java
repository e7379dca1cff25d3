/*
 * Caches resolved addresses keyed by exact coordinates; getAddress matches doubles by equality and
 * returns null on a miss.
 */
package tk.galnorix.dev.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import tk.galnorix.dev.db.entity.AddressEntity;

@Dao
public interface AddressDao {
    @Query("SELECT * FROM address WHERE latitude = :lat AND longitude = :lng LIMIT 1")
    AddressEntity getAddress(double lat, double lng);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertReplace(AddressEntity addressEntity);
}
