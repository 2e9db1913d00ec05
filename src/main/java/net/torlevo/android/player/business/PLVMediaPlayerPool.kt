/*
 * Chooses a media player for a media resource, reusing an existing player when its type matches
 * the resource kind and creating a new one otherwise. isPlayerCompatible makes the reuse decision:
 * URL resources need PLVUrlMediaPlayer, VOD resources need PLVVodMediaPlayer, and live stream or
 * live playback resources never match. acquireMediaPlayer throws NotImplementedError for both live
 * kinds. The init block registers the common and VOD dependency modules the first time the object
 * is used, before any player is created through it. releaseMediaPlayer only destroys the player;
 * nothing is kept for later reuse.
 */
package net.torlevo.android.player.business

import com.pelrinex.foundationsdk.component.di.PLVDependManager
import net.torlevo.android.player.business.scene.common.di.commonMediaPlayerModule
import net.torlevo.android.player.business.scene.common.model.vo.PLVLivePlaybackMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVLiveStreamMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVUrlMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.IPLVMediaPlayer
import net.torlevo.android.player.business.scene.url.PLVUrlMediaPlayer
import net.torlevo.android.player.business.scene.vod.di.vodMediaPlayerModule
import net.torlevo.android.player.business.scene.vod.player.PLVVodMediaPlayer

/**
 * mediaPlayer 缓存池
 */
public object PLVMediaPlayerPool {

    fun isPlayerCompatible(player: IPLVMediaPlayer, mediaResource: PLVMediaResource): Boolean {
        // The when has no else branch, so adding a new resource subtype stops compiling until it
        // is handled here and in acquireMediaPlayer.
        return when (mediaResource) {
            is PLVLiveStreamMediaResource -> false
            is PLVLivePlaybackMediaResource -> false
            is PLVUrlMediaResource -> {
                player is PLVUrlMediaPlayer
            }

            is PLVVodMediaResource -> {
                player is PLVVodMediaPlayer
            }
        }
    }

    fun acquireMediaPlayer(mediaResource: PLVMediaResource, oldPlayer: IPLVMediaPlayer? = null): IPLVMediaPlayer {
        // Example: an old PLVVodMediaPlayer given a PLVUrlMediaResource fails this check, and a
        // new PLVUrlMediaPlayer is returned. The old player is not destroyed here, so the caller
        // must release it.
        if (oldPlayer != null && isPlayerCompatible(oldPlayer, mediaResource)) {
            return oldPlayer
        }
        return when (mediaResource) {
            is PLVLiveStreamMediaResource -> {
                throw NotImplementedError("mp not implement")
            }
            is PLVLivePlaybackMediaResource -> {
                throw NotImplementedError("mp not implement")
            }
            is PLVUrlMediaResource -> PLVUrlMediaPlayer()
            is PLVVodMediaResource -> PLVVodMediaPlayer()
        }
    }

    fun releaseMediaPlayer(mediaPlayer: IPLVMediaPlayer) {
        mediaPlayer.destroy()
    }

    /**
     * Runs once, on first access to the object, so the dependency modules are registered before
     * either player type is constructed.
     */
    init {
        PLVDependManager.addModule(commonMediaPlayerModule)
        PLVDependManager.addModule(vodMediaPlayerModule)
    }
}
