/*
 * Moves PLVVodMediaPlayProgress values to and from the plv_vod_media_play_progress table of the
 * RoomDatabase passed in. The constructor prepares an insert-or-replace adapter that binds all
 * four columns and a delete adapter that binds only id. getProgress looks a row up by video and
 * viewer and turns the first match into an object through the cursor converter. insertOrUpdate and
 * delete each wrap their single adapter call in a transaction.
 */
package net.torlevo.android.player.business.scene.vod.model.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torlevo.android.player.business.scene.vod.model.datasource.database.entity.PLVVodMediaPlayProgress;

public class PLVVodMediaPlayProgressDAO_Impl implements PLVVodMediaPlayProgressDAO {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<PLVVodMediaPlayProgress> deleteAdapter;
    public final EntityInsertionAdapter<PLVVodMediaPlayProgress> insertAdapter;

    public PLVVodMediaPlayProgressDAO_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Placeholders 1 to 4 follow the column order in createQuery, and a null string field is
        // bound as SQL NULL.
        this.insertAdapter = new EntityInsertionAdapter<PLVVodMediaPlayProgress>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, PLVVodMediaPlayProgress value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getVideoId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getVideoId());
                }
                if (value.getViewerId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getViewerId());
                }
                // progress is a primitive long, so it has no null case.
                statement.bindLong(4, value.getProgress());
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets a later save with the same id overwrite the earlier row, so
                // saving twice updates in place.
                return "INSERT OR REPLACE INTO `plv_vod_media_play_progress`(`id`,`videoId`,`viewerId`,`progress`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PLVVodMediaPlayProgress>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, PLVVodMediaPlayProgress value) {
                // Matching is on id alone; the object's other fields play no part in the delete.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `plv_vod_media_play_progress` WHERE `id` = ?";
            }
        };
    }

    /**
     * Columns are found by name. A missing column (index -1) gives null for a string, 0 for
     * progress, and leaves id unset. id is applied through its setter because the constructor
     * takes only the other three values.
     */
    public final PLVVodMediaPlayProgress __entityCursorConverter_netTorlevoAndroidPlayerBusinessSceneVodModelDatasourceDatabaseEntityPLVVodMediaPlayProgress(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int videoIdIndex = cursor.getColumnIndex("videoId");
        int viewerIdIndex = cursor.getColumnIndex("viewerId");
        int progressIndex = cursor.getColumnIndex("progress");
        PLVVodMediaPlayProgress progress = new PLVVodMediaPlayProgress(videoIdIndex == -1 ? null : cursor.getString(videoIdIndex), viewerIdIndex != -1 ? cursor.getString(viewerIdIndex) : null, progressIndex == -1 ? 0L : cursor.getLong(progressIndex));
        if (idIndex != -1) {
            progress.setId(cursor.getString(idIndex));
        }
        return progress;
    }

    @Override
    public PLVVodMediaPlayProgress getProgress(String videoId, String viewerId) {
        PLVVodMediaPlayProgress progress;
        // Takes a pooled query with two arguments. LIMIT 1 returns one row even if several rows
        // share the pair.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM plv_vod_media_play_progress WHERE videoId = ? AND viewerId = ? LIMIT 1", 2);
        // A null argument binds NULL, and in SQL "videoId = NULL" matches nothing, so such a
        // lookup returns null.
        if (videoId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, videoId);
        }
        if (viewerId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, viewerId);
        }
        Cursor query = this.database.query(acquire);
        try {
            // An empty result yields null rather than an exception.
            if (query.moveToFirst()) {
                progress = __entityCursorConverter_netTorlevoAndroidPlayerBusinessSceneVodModelDatasourceDatabaseEntityPLVVodMediaPlayProgress(query);
            } else {
                progress = null;
            }
            return progress;
        } finally {
            // Closes the cursor and returns the query to the pool even if conversion throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertOrUpdate(PLVVodMediaPlayProgress progress) {
        // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back, leaving the table unchanged.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(progress);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(PLVVodMediaPlayProgress progress) {
        this.database.beginTransaction();
        try {
            // Removes the row whose id matches; finding no such row is not treated as an error.
            this.deleteAdapter.handle(progress);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
