package tk.galnorix.dev.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import tk.galnorix.dev.db.entity.MsgNoticeEntity;

@Dao
public interface MsgNoticeDao {
    @Query("SELECT * FROM msg_notice WHERE dataId = :id")
    MsgNoticeEntity getMsgNotice(long id);

    /**
     * The settings live in one row (dataId 1), so a new save replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MsgNoticeEntity msgNoticeEntity);
}
