/*
 * Room DAO for the shortcut slot rows: deleteAll empties the table, insertList adds a batch in one
 * transaction, and getAll reads the rows back sorted by dataId.
 */
package tk.galnorix.dev.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import tk.galnorix.dev.db.entity.ShortcutEntity;

@Dao
public interface ShortcutDao {
    @Query("DELETE FROM shortcut")
    void deleteAll();

    @Insert
    void insertList(List<ShortcutEntity> list);

    /**
     * In the order the slots were saved.
     */
    @Query("SELECT * FROM shortcut ORDER BY dataId")
    List<ShortcutEntity> getAll();
}
