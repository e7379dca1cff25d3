package tk.galnorix.dev.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One of the watch page's shortcut slots: its label, icon and function type (-10 is an empty
 * slot). select only marks the entry on the edit screen and is not stored.
 */
@Entity(tableName = "shortcut")
public class ShortcutEntity {
    @PrimaryKey(autoGenerate = true)
    private long dataId;
    private String name;
    private int iconId;
    private int type;
    @Ignore
    private boolean select;

    public ShortcutEntity(String name, int iconId, int type) {
        this.name = name;
        this.iconId = iconId;
        this.type = type;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
