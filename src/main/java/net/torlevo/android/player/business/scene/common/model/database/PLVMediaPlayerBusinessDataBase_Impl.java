/*
 * Opens the Room store that holds per-viewer video play progress. createOpenHelper installs a
 * version-1 delegate that creates, drops and validates the single progress table, records a schema
 * identity row, and passes create and open events to any registered callbacks. The invalidation
 * tracker watches that same table. clearAllTables empties it inside a transaction, then
 * checkpoints and vacuums the file. getVodPlayProgressDao lazily builds one DAO bound to this
 * database, which every later caller shares.
 */
package net.torlevo.android.player.business.scene.common.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import net.torlevo.android.player.business.scene.vod.model.datasource.database.dao.PLVVodMediaPlayProgressDAO;
import net.torlevo.android.player.business.scene.vod.model.datasource.database.dao.PLVVodMediaPlayProgressDAO_Impl;

public class PLVMediaPlayerBusinessDataBase_Impl extends PLVMediaPlayerBusinessDataBase {
    /**
     * Volatile so that the unlocked read in getVodPlayProgressDao sees a DAO fully built by
     * another thread.
     */
    public volatile PLVVodMediaPlayProgressDAO progressDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first trailing string must equal the hash written into room_master_table by
        // createAllTables, or Room rejects the opened database.
        SupportSQLiteOpenHelper create = databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the only primary key, and every column is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `plv_vod_media_play_progress` (`id` TEXT NOT NULL, `videoId` TEXT NOT NULL, `viewerId` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity; INSERT OR REPLACE keeps exactly one such row
                // across repeated creation.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7168a3008f45d4dd9422e636728aae65\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the progress table is dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `plv_vod_media_play_progress`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callback was registered; otherwise each callback gets
                // the new database in list order.
                if (PLVMediaPlayerBusinessDataBase_Impl.this.mCallbacks != null) {
                    int size = PLVMediaPlayerBusinessDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PLVMediaPlayerBusinessDataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both see the opened database.
                PLVMediaPlayerBusinessDataBase_Impl.this.mDatabase = db;
                PLVMediaPlayerBusinessDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (PLVMediaPlayerBusinessDataBase_Impl.this.mCallbacks != null) {
                    int size = PLVMediaPlayerBusinessDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) PLVMediaPlayerBusinessDataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // The expected layout marks id as primary key position 1 and the other columns as
                // 0, with no foreign keys or indices (the two empty sets).
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0));
                hashMap.put("viewerId", new TableInfo.Column("viewerId", "TEXT", true, 0));
                hashMap.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
                TableInfo tableInfo = new TableInfo("plv_vod_media_play_progress", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "plv_vod_media_play_progress");
                // A mismatch throws with both layouts in the message, for example progress read
                // back as TEXT after a migration.
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException("Migration didn't properly handle plv_vod_media_play_progress(net.torlevo.android.player.business.scene.vod.model.datasource.database.entity.PLVVodMediaPlayProgress).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
            }
        }, "7168a3008f45d4dd9422e636728aae65", "1c5cade0c4e1ce495bf76192035fa897")).build());
        return create;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only this table is observed, so invalidation fires only on its changes.
        return new InvalidationTracker(this, "plv_vod_media_play_progress");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws when this is called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `plv_vod_media_play_progress`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete threw. The checkpoint flushes the write-ahead log, and
            // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
            // VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PLVVodMediaPlayProgressDAO getVodPlayProgressDao() {
        // Uses double-checked locking: a fast unlocked read first, then a re-check under this
        // monitor, so at most one DAO is ever created.
        PLVVodMediaPlayProgressDAO dao;
        PLVVodMediaPlayProgressDAO current = this.progressDao;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            if (this.progressDao == null) {
                this.progressDao = new PLVVodMediaPlayProgressDAO_Impl(this);
            }
            dao = this.progressDao;
        }
        return dao;
    }
}
