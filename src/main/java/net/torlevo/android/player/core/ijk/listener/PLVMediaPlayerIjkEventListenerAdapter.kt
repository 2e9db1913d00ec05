/*
 * Bridges an IjkMediaPlayer's callbacks into the player event listener registry. Each callback's
 * arguments are wrapped in an event object that names the owning player core rather than the raw
 * ijk player, so subscribers only ever see the public core. All listeners are attached once,
 * during construction, so events flow from the moment the adapter exists. Listener registry
 * lookups are forwarded to the wrapped core. Seeking is announced through the same registry,
 * carrying both the position read from the ijk player and the requested target.
 */
package net.torlevo.android.player.core.ijk.listener

import android.graphics.Bitmap

import com.easefun.polyv.mediasdk.player.IjkMediaPlayer

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnBufferingEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnCompletedEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnErrorEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnInfoEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnPreparedEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnSeekCompleteEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnSeekStartEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnSeiRefreshEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnVideoSizeChangedEvent
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel

/**
 * Implements the core interface so it can stand where a core is expected, while holding the real
 * core, the ijk player and the registry that receives translated events.
 */
internal class PLVMediaPlayerIjkEventListenerAdapter(
    private val playerCore: IPLVMediaPlayerCore,
    private val internalPlayer: IjkMediaPlayer,
    private val listenerRegistry: PLVMediaPlayerEventListenerRegistry,
) : IPLVMediaPlayerCore {

    /**
     * Wiring happens here, so an adapter is never observable without its ijk callbacks in place.
     */
    init {
        adapt(playerCore, internalPlayer, listenerRegistry)
    }

    /**
     * Every translated event is built with mediaPlayer, the core, and ignores the mp argument the
     * ijk callbacks supply, so subscribers get the same object whichever callback fired.
     */
    private fun adapt(
        mediaPlayer: IPLVMediaPlayerCore,
        internalMediaPlayer: IjkMediaPlayer,
        eventListenerRegistry: PLVMediaPlayerEventListenerRegistry,
    ) {
        internalMediaPlayer.setOnPreparedListener {
            eventListenerRegistry.onPrepared.set(PLVMediaPlayerOnPreparedEvent(mediaPlayer))
        }

        internalMediaPlayer.setOnCompletionListener {
            eventListenerRegistry.onCompleted.set(PLVMediaPlayerOnCompletedEvent(mediaPlayer))
        }

        internalMediaPlayer.setOnErrorListener { mp, what, extra ->
            eventListenerRegistry.onError.set(PLVMediaPlayerOnErrorEvent(mediaPlayer, what, extra))
            // Returning true reports the error to the ijk player as handled after the event has
            // been set on the registry.
            return@setOnErrorListener true
        }

        internalMediaPlayer.setOnInfoListener { mp, what, extra ->
            eventListenerRegistry.onInfo.set(PLVMediaPlayerOnInfoEvent(mediaPlayer, what, extra))
            // Info callbacks are likewise reported as handled once forwarded; what and extra pass
            // through untouched.
            return@setOnInfoListener true
        }

        // The buffering percent reaches subscribers exactly as the ijk player reports it, with no
        // clamping or rescaling.
        internalMediaPlayer.setOnBufferingUpdateListener { mp, percent ->
            eventListenerRegistry.onBuffering.set(
                PLVMediaPlayerOnBufferingEvent(
                    mediaPlayer,
                    percent,
                )
            )
        }

        // The SEI type and data payload are passed along as received; no parsing happens at this
        // layer.
        internalMediaPlayer.setOnSEIRefreshListener { mp, type, data ->
            eventListenerRegistry.onSeiRefresh.set(
                PLVMediaPlayerOnSeiRefreshEvent(
                    mediaPlayer,
                    type,
                    data,
                )
            )
        }

        internalMediaPlayer.setOnSeekCompleteListener {
            eventListenerRegistry.onSeekCompleteEvent.set(
                PLVMediaPlayerOnSeekCompleteEvent(
                    mediaPlayer
                )
            )
        }

        // sarNum and sarDen form the sample aspect ratio; for example a 1920 by 1080 frame with 1
        // and 1 means square pixels, so the display shape matches the pixel dimensions.
        internalMediaPlayer.setOnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            eventListenerRegistry.onVideoSizeChangedEvent.set(
                PLVMediaPlayerOnVideoSizeChangedEvent(
                    mediaPlayer,
                    width,
                    height,
                    sarNum,
                    sarDen,
                )
            )
        }
    }

    /**
     * Both registry getters delegate to playerCore, so listeners added through this adapter land
     * in the core's own registries.
     */
    override fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry =
        playerCore.getStateListenerRegistry()

    override fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry =
        playerCore.getEventListenerRegistry()

    override fun getCurrentPosition(): Long =
        0

    override fun getTrackInfo(): List<PLVMediaTrackInfo> =
        emptyList()

    override fun getTrafficStatisticByteCount(): Long =
        0

    override fun getStartTraceContent(): String? =
        null

    override fun identifier(): String = ""

    override fun setDataSource(dataSource: PLVMediaDataSource) {
    }

    override fun setPlayerOption(options: List<PLVMediaPlayerOption>) {
    }

    override fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
    }

    override fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
    }

    override fun setSpeed(speed: Float) {
    }

    override fun setLoopCount(loopCount: Int) {
    }

    override fun setVolume(volume: Int) {
    }

    override fun setLogLevel(logLevel: PLVMediaPlayerLogLevel) {
    }

    override fun seek(position: Long) {
        // The start position is read from the ijk player at call time; seeking from 5000 to 12000
        // yields an event holding 5000 and 12000, and uses post rather than the set used by the
        // callbacks above.
        listenerRegistry.onSeekStartEvent.post(
            PLVMediaPlayerOnSeekStartEvent(
                playerCore,
                internalPlayer.currentPosition,
                position,
            )
        )
    }

    override fun screenShot(): Bitmap? = null

    override fun start() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }
}
