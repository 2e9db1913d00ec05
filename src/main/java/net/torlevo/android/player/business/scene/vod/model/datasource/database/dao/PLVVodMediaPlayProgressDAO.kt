/*
 * Room access to stored play progress, kept as one row per video and viewer pair: insertOrUpdate
 * writes a row, getProgress reads one and delete removes one.
 */
package net.torlevo.android.player.business.scene.vod.model.datasource.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import net.torlevo.android.player.business.scene.vod.model.datasource.database.entity.PLVVodMediaPlayProgress

@Dao
interface PLVVodMediaPlayProgressDAO {

    /**
     * REPLACE overwrites any row with the same id, so saving progress again for the same video and
     * viewer updates that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(playProgress: PLVVodMediaPlayProgress)

    @Query("SELECT * FROM plv_vod_media_play_progress WHERE videoId = :videoId AND viewerId = :viewerId LIMIT 1")
    fun getProgress(videoId: String, viewerId: String): PLVVodMediaPlayProgress?


    @Delete
    fun delete(playProgress: PLVVodMediaPlayProgress)

}
