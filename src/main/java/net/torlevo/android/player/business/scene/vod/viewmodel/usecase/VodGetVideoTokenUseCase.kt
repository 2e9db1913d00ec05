/*
 * Hands out the play token for the mediator's current media resource and caches it in the
 * mediator, so repeated calls before a start get the same token. getVideoToken reads and writes
 * mediator.currentVideoToken, and the two private fields record whose token it is and whether it
 * was consumed. Callers must call markTokenUsed once a start has consumed the token; otherwise the
 * next call returns the same token again.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO

/**
 * 点播视频 token UseCase
 *
 * A token is good for one start of the player: it is reused until [markTokenUsed], and a new one
 * is requested for the next start or for another video.
 */
internal class VodGetVideoTokenUseCase(
    private val repo: PLVVodMediaPlayerRepo,
    private val mediator: PLVVodMediaPlayerDataMediator
) {
    /**
     * Set by markTokenUsed and cleared whenever a new token is fetched; with tokenVideoId it
     * decides whether the mediator's cached token may be returned again.
     */
    private var tokenUsed = false
    private var tokenVideoId: String? = null

    suspend fun getVideoToken(): PLVVodVideoTokenVO {
        val resource = mediator.currentMediaResource
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN,
                "request video token, but current media resource is null"
            )
        val current = mediator.currentVideoToken
        // Reuse needs all three conditions: a cached token, not yet consumed, fetched for this
        // same videoId. After a switch to another video the ids differ, so a new request is made
        // even if the old token was never used.
        if (current != null && !tokenUsed && tokenVideoId == resource.videoId) {
            return current
        }
        // A null answer from the repo becomes a business exception, and the cached token and both
        // fields are left as they were.
        val token = repo.getVideoToken(resource)
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN,
                "video token is null"
            )
        // All three are updated together, so the next call sees an unused token tied to this
        // video.
        mediator.currentVideoToken = token
        tokenVideoId = resource.videoId
        tokenUsed = false
        return token
    }

    fun markTokenUsed() {
        tokenUsed = true
    }
}
