/*
 * Implements the player core on one IjkMediaPlayer and keeps every setting in a config storage so
 * it can be replayed onto the engine. Setters record a value and also push it to the engine at
 * once. setDataSource resets the engine, replays options, volume, speed, loop count and render
 * view, then sets the source and prepares it asynchronously. The listener registries are shared
 * with two adapters that the provider also exposes, and rendering goes through a helper bound to
 * the same engine.
 */
package net.torlevo.android.player.core.ijk.impl

import android.graphics.Bitmap
import com.easefun.polyv.mediasdk.player.IjkMediaPlayer
import com.easefun.polyv.mediasdk.player.misc.IjkTrackInfo
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.config.PLVMediaPlayerConfigStorage
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.media.PLVMediaTrackType
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel
import net.torlevo.android.player.core.api.vo.PLVUrlMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVVodMediaDataSource
import net.torlevo.android.player.core.ijk.listener.PLVMediaPlayerIjkEventListenerAdapter
import net.torlevo.android.player.core.ijk.listener.PLVMediaPlayerIjkStateListenerAdapter
import net.torlevo.android.player.core.ijk.option.setupDefaultOption
import net.torlevo.android.player.core.ijk.render.PLVMediaPlayerIjkRenderHelper

/**
 * 使用 IjkMediaPlayer 实现 IPLVMediaPlayerCore
 *
 * @property mediaPlayer 播放引擎
 */
class PLVMediaPlayerCoreIjkImpl : IPLVMediaPlayerCore {

    private val mediaPlayer: IjkMediaPlayer = IjkMediaPlayer()

    /**
     * Holds the default (internal) options and the caller's (external) options, along with volume,
     * speed, loop count, log level, aspect ratio and render view, so they survive the reset in
     * setDataSource.
     */
    private val configStorage: PLVMediaPlayerConfigStorage = PLVMediaPlayerConfigStorage()

    private val eventListenerRegistry: PLVMediaPlayerEventListenerRegistry =
        PLVMediaPlayerEventListenerRegistry()

    private val stateListenerRegistry: PLVMediaPlayerStateListenerRegistry =
        PLVMediaPlayerStateListenerRegistry()

    /**
     * This is internal so the provider can include it in the proxy. It is declared after
     * mediaPlayer and the registries because Kotlin runs property initializers in order.
     */
    internal val eventListenerAdapter = PLVMediaPlayerIjkEventListenerAdapter(this, mediaPlayer, eventListenerRegistry)

    internal val stateListenerAdapter = PLVMediaPlayerIjkStateListenerAdapter(mediaPlayer, eventListenerRegistry, stateListenerRegistry)

    // 渲染
    private val renderHelper = PLVMediaPlayerIjkRenderHelper(this, mediaPlayer)

    init {
        // Fills the internal storage with defaults once. They reach the engine only when
        // applyPlayerOptions runs inside setDataSource.
        setupDefaultOption(configStorage.internalPlayerOptionStorage)
    }

    override fun identifier(): String = "PLVMediaPlayerCoreIjkImpl"

    override fun setPlayerOption(options: List<PLVMediaPlayerOption>) {
        options.forEach {
            // Entries are keyed by option, so setting the same option again replaces the earlier
            // entry. The option is also sent to the engine now and replayed after every later
            // reset.
            configStorage.externalPlayerOptionStorage[it.option] = it
            mediaPlayer.setOption(it.option.category.index, it.option.key, it.value)
        }
    }

    override fun setDataSource(dataSource: PLVMediaDataSource) {
        mediaPlayer.reset()
        // reset 后重新应用全部播放器配置
        applyPlayerOptions()

        // The when covers every case because PLVMediaDataSource is sealed. A VOD source with
        // m3u8Data passes the local playlist bytes along with the url; otherwise it is loaded like
        // a plain url source.
        when (dataSource) {
            is PLVUrlMediaDataSource -> {
                mediaPlayer.setDataSource(dataSource.url, dataSource.headers)
            }

            is PLVVodMediaDataSource -> {
                if (dataSource.m3u8Data != null) {
                    mediaPlayer.setDataSource(dataSource.url, dataSource.m3u8Data, dataSource.headers)
                } else {
                    mediaPlayer.setDataSource(dataSource.url, dataSource.headers)
                }
            }
        }

        // Preparation is asynchronous, so this returns before the source is ready.
        mediaPlayer.prepareAsync()
    }

    private fun applyPlayerOptions() {
        // Map plus lets the caller's entry replace the default when both storages hold the same
        // option.
        val playerOptionStorage = configStorage.internalPlayerOptionStorage + configStorage.externalPlayerOptionStorage
        playerOptionStorage.values.forEach {
            mediaPlayer.setOption(it.option.category.index, it.option.key, it.value)
        }
        // 播放器配置刷新
        val newVolume = configStorage.volume.toFloat().coerceAtLeast(0f).coerceAtMost(100f) / 100
        mediaPlayer.setVolume(newVolume, newVolume)
        mediaPlayer.setSpeed(configStorage.speed)
        mediaPlayer.setLoopCount(configStorage.loopCount)

        // 渲染配置刷新
        renderHelper.setRenderView(configStorage.renderView)
    }

    override fun start() {
        mediaPlayer.start()
    }

    override fun pause() {
        mediaPlayer.pause()
    }

    override fun destroy() {
        // The helper's view is cleared first, then release frees the native engine.
        renderHelper.setRenderView(null)
        mediaPlayer.release()
    }

    override fun setLogLevel(logLevel: PLVMediaPlayerLogLevel) {
        // 刷新配置
        configStorage.logLevel = logLevel
        // This is a static call, so the level is not tied to this engine instance.
        IjkMediaPlayer.native_setLogLevel(logLevel.value)
    }

    override fun setLoopCount(loopCount: Int) {
        // 刷新配置
        configStorage.loopCount = loopCount
        // The value is stored so applyPlayerOptions reapplies it after the next reset.
        mediaPlayer.setLoopCount(loopCount)
    }

    override fun seek(position: Long) {
        mediaPlayer.seekTo(position)
    }

    override fun setVolume(volume: Int) {
        // 刷新配置
        configStorage.volume = volume
        // The raw volume is stored unclamped and only the value sent to the engine is clamped. For
        // example, 120 is kept as 120 but played at 1.0.
        val newVolume = volume.toFloat().coerceAtLeast(0f).coerceAtMost(100f) / 100
        mediaPlayer.setVolume(newVolume, newVolume)
    }

    override fun setSpeed(speed: Float) {
        // 刷新配置
        configStorage.speed = speed
        mediaPlayer.setSpeed(speed)
    }

    override fun getTrackInfo(): List<PLVMediaTrackInfo> {
        // Each engine track becomes one PLVMediaTrackInfo. A null language becomes "und", and a
        // missing format or mime becomes the literal text "null". A width or height that cannot be
        // read becomes 0.
        return mediaPlayer.trackInfo.map { trackInfo ->
            PLVMediaTrackInfo(
                trackType = trackInfo.mapTrackType(),
                language = trackInfo.language ?: "und",
                mime = trackInfo.format?.getString("mime") ?: "null",
                width = runCatching { trackInfo.format.getInteger("width") }.getOrDefault(0),
                height = runCatching { trackInfo.format.getInteger("height") }.getOrDefault(0),
            )
        }
    }

    override fun getCurrentPosition(): Long = mediaPlayer.currentPosition

    override fun getTrafficStatisticByteCount(): Long = mediaPlayer.trafficStatisticByteCount

    override fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
        // 刷新配置
        configStorage.aspectRatio = aspectRatio
        // This applies only to the current view; setRenderView gives the stored ratio to any later
        // view.
        configStorage.renderView?.setVideoAspectRatio(aspectRatio)
    }

    override fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
        // 刷新配置
        configStorage.renderView = renderView
        // A new view receives the stored ratio before the helper binds it. Passing null unbinds
        // the helper and clears the stored view.
        renderView?.setVideoAspectRatio(configStorage.aspectRatio)
        renderHelper.setRenderView(renderView)
    }

    override fun getStartTraceContent(): String {
        return mediaPlayer.mediaPlayerPlayStartTrace.toLogContent()
    }

    override fun screenShot(): Bitmap? {
        // Delegates to the render helper, and the result can be null.
        return renderHelper.screenshot()
    }

    override fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry = stateListenerRegistry

    override fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry = eventListenerRegistry

    // 将 ijk 的轨道类型值映射为 PLVMediaTrackType
    fun IjkTrackInfo.mapTrackType(): PLVMediaTrackType {
        // Values 0 to 5 map in order to UNKNOW, VIDEO, AUDIO, TIMEDTEXT, SUBTITLE and METADATA.
        // Any other value, such as 7, falls back to UNKNOW.
        return when (this.trackType) {
            0 -> PLVMediaTrackType.UNKNOW
            1 -> PLVMediaTrackType.VIDEO
            2 -> PLVMediaTrackType.AUDIO
            3 -> PLVMediaTrackType.TIMEDTEXT
            4 -> PLVMediaTrackType.SUBTITLE
            5 -> PLVMediaTrackType.METADATA
            else -> PLVMediaTrackType.UNKNOW
        }
    }
}
