/*
 * Room row holding how far a viewer got in a video.
 */
package net.torlevo.android.player.business.scene.vod.model.datasource.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plv_vod_media_play_progress")
data class PLVVodMediaPlayProgress(
    var videoId: String,
    var viewerId: String,
    var progress: Long
) {

    /**
     * Computed once at construction: videoId v1 and viewerId u9 give v1u9. Later edits to either
     * field leave it unchanged.
     */
    @PrimaryKey
    var id: String = videoId + viewerId

    override fun toString(): String {
        return "PLVVodMediaPlayProgress(videoId=$videoId, viewerId=$viewerId, progress=$progress)"
    }

}
