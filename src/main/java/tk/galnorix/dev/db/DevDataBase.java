/*
 * Defines the Room database for six entity tables, each reached through its own DAO accessor, and
 * builds it lazily as a process-wide singleton. The file is devDb.db in the app's external
 * "database" files directory. The builder allows destructive fallback, so a version change with no
 * migration given to the builder drops and recreates the tables. Main-thread queries are allowed,
 * which lets DbManager run every call synchronously on whatever thread calls it.
 */
package tk.galnorix.dev.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.bean.LastLocationBean;
import tk.galnorix.dev.db.entity.AddressEntity;
import tk.galnorix.dev.db.entity.BoundDeviceEntity;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.db.entity.MsgNoticeEntity;
import tk.galnorix.dev.db.entity.ShortcutEntity;

/**
 * Schema version 27. exportSchema is false, so Room writes no schema JSON for past versions.
 */
@Database(entities = {BoundDeviceEntity.class, MsgNoticeEntity.class, ShortcutEntity.class, AddressEntity.class,
        CacheDataEntity.class, LastLocationBean.class}, version = 27, exportSchema = false)
public abstract class DevDataBase extends RoomDatabase {
    // volatile so that a thread passing the unlocked null check in getInstance sees a fully built
    // database.
    private static volatile DevDataBase mInstance;
    public abstract ShortcutDao shortcutDao();
    public abstract AddressDao addressDao();
    public abstract MsgNoticeDao msgNoticeDao();
    public abstract BoundDeviceDao boundDeviceDao();
    public abstract LastLocationDao locationDao();
    public abstract CacheDataDao cacheDataDao();


    public static DevDataBase getInstance() {
        if (mInstance == null) {
            synchronized (DevDataBase.class) {
                if (mInstance == null) {
                    mInstance = Room.databaseBuilder(JCApplication.getContext(), DevDataBase.class,
                            String.valueOf(JCApplication.getContext().getExternalFilesDir("database")) + File.separator + "devDb.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return mInstance;
    }

    // Upgrade from version 26 to 27 that adds four nullable TEXT columns to bound_device; existing
    // rows get null in each of them.
    static Migration testEntityMigration1 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE bound_device ADD COLUMN app_icon TEXT");
            database.execSQL("ALTER TABLE bound_device ADD COLUMN app_name TEXT");
            database.execSQL("ALTER TABLE bound_device ADD COLUMN app_theme TEXT");
            database.execSQL("ALTER TABLE bound_device ADD COLUMN app_type TEXT");
        }
    };

    // Empties every table but keeps the schema. It does nothing if getInstance has never built the
    // database.
    public void clearAllData() {
        if (mInstance != null) {
            mInstance.clearAllTables();
        }
    }

}
