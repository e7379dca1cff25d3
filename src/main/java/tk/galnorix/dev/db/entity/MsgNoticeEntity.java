/*
 * Room entity for the msg_notice table holding three on/off switches, notify, sound and vibrate,
 * keyed by dataId.
 */
package tk.galnorix.dev.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "msg_notice")
public class MsgNoticeEntity {
    @PrimaryKey
    private long dataId;
    private boolean notify;
    private boolean sound;
    private boolean vibrate;

    /**
     * Room builds loaded rows through this only constructor, matching each parameter name to a
     * field, so renaming a parameter breaks that mapping.
     */
    public MsgNoticeEntity(long dataId, boolean notify, boolean sound, boolean vibrate) {
        this.dataId = dataId;
        this.notify = notify;
        this.sound = sound;
        this.vibrate = vibrate;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }
}
