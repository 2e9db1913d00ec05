/*
 * Fetches a video's JSON and caches it, with its resource, in the shared mediator.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import kotlinx.coroutines.coroutineScope
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator

internal class VodGetVideoJsonUseCase(
    private val repo: PLVVodMediaPlayerRepo,
    private val mediator: PLVVodMediaPlayerDataMediator
) {
    suspend fun getVideoJson(resource: PLVVodMediaResource): PLVVodVideoJsonVO {
        return coroutineScope {
            // Reuses the cache only when the video id matches and JSON is loaded, so asking twice
            // for one id calls the repo once.
            if (resource.videoId == mediator.currentMediaResource?.videoId && mediator.currentVideoJson != null) {
                return@coroutineScope mediator.currentVideoJson!!
            }
            // Clearing first means a failed fetch leaves no stale JSON, and a retry with the same
            // id refetches.
            mediator.currentVideoJson = null
            mediator.currentMediaResource = resource
            val vo = repo.getVideoJson(resource.videoId)
                ?: throw PLVMediaPlayerBusinessException(
                    PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                    "video json is null"
                )
            mediator.currentVideoJson = vo
            return@coroutineScope mediator.currentVideoJson!!
        }
    }
}
