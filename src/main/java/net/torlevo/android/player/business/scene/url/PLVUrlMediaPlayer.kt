/*
 * Plays a plain URL resource by wrapping a base delegate, which receives every player call except
 * setMediaResource and restart. Setting a URL resource stores it and publishes it to the business
 * listener registry. It then builds a data source from the URL and headers, swaps the delegate's
 * core player only if the factory hands back a different one, and loads the source. restart
 * replays that path with the stored resource.
 */
package net.torlevo.android.player.business.scene.url

import com.pelrinex.foundationsdk.component.livedata.asMutable
import android.graphics.Bitmap

import androidx.annotation.IntRange


import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.model.vo.PLVUrlMediaResource
import net.torlevo.android.player.business.scene.common.player.IPLVMediaPlayer
import net.torlevo.android.player.business.scene.common.player.PLVBaseMediaPlayerDelegate
import net.torlevo.android.player.business.scene.common.player.listener.IPLVMediaPlayerBusinessListenerRegistry
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.PLVMediaPlayerFactory
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel
import net.torlevo.android.player.core.api.vo.PLVUrlMediaDataSource

/**
 * 纯 URL 播放播放器
 */
internal class PLVUrlMediaPlayer(
    private val delegate: PLVBaseMediaPlayerDelegate = PLVBaseMediaPlayerDelegate(),
) : IPLVMediaPlayer by delegate {
    /**
     * Last accepted URL resource; only restart reads it, and it stays null until one is set.
     */
    private var mediaResource: PLVMediaResource? = null

    /**
     * Reads and writes go straight to the delegate, so both see one core player.
     */
    private var internalPlayer: IPLVMediaPlayerCore?
        get() = delegate.internalPlayer
        set(value) {
            delegate.internalPlayer = value
        }

    override fun setMediaResource(mediaResource: PLVMediaResource) {
        // Other resource types fall through the else branch, keeping the previous resource and
        // player.
        when (mediaResource) {
            is PLVUrlMediaResource -> {
                this.mediaResource = mediaResource
                (delegate.businessListenerRegistry.currentMediaResource).asMutable()
                    .postValue(mediaResource)
                // 生成数据源，按需替换内部播放器
                val dataSource = PLVUrlMediaDataSource(mediaResource.url, mediaResource.headers)
                val targetInternalPlayer = PLVMediaPlayerFactory.create(
                    dataSource = dataSource,
                    oldPlayerCore = delegate.internalPlayer,
                )
                // The old core is passed to the factory, so it may come back unchanged. Destroying
                // it only when it is replaced keeps a reused core alive, and the old core is
                // destroyed before the new one takes its place.
                if (delegate.internalPlayer != targetInternalPlayer) {
                    delegate.internalPlayer?.destroy()
                    delegate.internalPlayer = targetInternalPlayer
                }
                // Runs on every call, whether the core was reused or newly created.
                delegate.internalPlayer?.setDataSource(dataSource)
            }
            else -> {}
        }
    }

    override fun restart() {
        // Does nothing if no URL resource was ever set; otherwise rebuilds the data source from
        // the stored resource.
        mediaResource?.let(::setMediaResource)
    }
}
