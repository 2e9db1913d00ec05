/*
 * Saves, reads and deletes a viewer's playback position for an on-demand video in the shared
 * business database. Each record is keyed by the resource's video id and viewer id.
 */
package net.torlevo.android.player.business.scene.vod.model.datasource

import net.torlevo.android.player.business.scene.common.model.database.PLVMediaPlayerBusinessDataBase
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.vod.model.datasource.database.entity.PLVVodMediaPlayProgress

class PLVVodMediaLocalDataSource {
    /**
     * The record passed for deletion carries a progress of 0; only its video and viewer ids come
     * from the resource.
     */
    suspend fun deletePlayProgress(mediaResource: PLVVodMediaResource) {
        PLVMediaPlayerBusinessDataBase.INSTANCE.getVodPlayProgressDao().delete(
            PLVVodMediaPlayProgress(
                mediaResource.videoId,
                mediaResource.viewerParam.viewerId,
                0
            )
        )
    }

    /**
     * A missing record yields 0L, the same as a saved position of 0.
     */
    suspend fun getPlayProgress(mediaResource: PLVVodMediaResource): Long =
        PLVMediaPlayerBusinessDataBase.INSTANCE.getVodPlayProgressDao().getProgress(
            mediaResource.videoId, mediaResource.viewerParam.viewerId
        )?.progress ?: 0L

    /**
     * insertOrUpdate handles both a first save and later saves for the same video and viewer.
     */
    suspend fun updatePlayProgress(mediaResource: PLVVodMediaResource, progress: Long) {
        PLVMediaPlayerBusinessDataBase.INSTANCE.getVodPlayProgressDao().insertOrUpdate(
            PLVVodMediaPlayProgress(mediaResource.videoId, mediaResource.viewerParam.viewerId, progress)
        )
    }
}
