/*
 * Wraps a replaceable player core so callers can keep one stable player object while the real
 * player behind it changes. Each setter first records its value in configStorage and then forwards
 * it to the current player. Assigning internalPlayer replays those stored values onto the new
 * player and points the three listener registries at the new player's registries. Playback
 * controls go through a dynamic proxy bound to the same mutable holder, so they reach whichever
 * player is current. Business calls are forwarded only when the current player also implements
 * IPLVMediaPlayer.
 */
package net.torlevo.android.player.business.scene.common.player

import android.graphics.Bitmap

import com.pelrinex.foundationsdk.component.exts.MutableValue
import com.pelrinex.foundationsdk.component.proxy.PLVDynamicProxy

import kotlin.collections.toList

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.player.listener.IPLVMediaPlayerBusinessListenerRegistry
import net.torlevo.android.player.business.scene.common.player.listener.PLVMediaPlayerBusinessListenerRegistryDelegate
import net.torlevo.android.player.core.api.IPLVMediaPlayerControl
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.config.PLVMediaPlayerConfigStorage
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistryDelegate
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerStateListenerRegistryDelegate
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel

/**
 * 播放器委托
 *
 * 适用于播放器可能会被替换的情况，使用委托实现播放器持续接管的能力。
 *
 */
class PLVBaseMediaPlayerDelegate(
    private val internalPlayerMutable: MutableValue<IPLVMediaPlayerCore> = MutableValue(),
) : IPLVMediaPlayer, IPLVMediaPlayerControl {

    /**
     * 播放控制代理，调用会转发到当前持有的播放器
     */
    private val controlProxy = PLVDynamicProxy
        .forClass(IPLVMediaPlayerControl::class.java)
        .delegateToMutable(internalPlayerMutable) as IPLVMediaPlayerControl

    /**
     * 内部持有的播放器，替换后会同步配置和监听器
     */
    var internalPlayer: IPLVMediaPlayerCore?
        get() = internalPlayerMutable.current
        set(value) {
            // The holder must be updated before syncing, because syncInternalPlayer reads the
            // player back through the getter and the proxy reads the same holder. Assigning null
            // still runs the sync, which detaches all three listener registries but keeps
            // configStorage for the next player.
            internalPlayerMutable.set(value)
            syncInternalPlayer()
        }

    /**
     * 播放器配置存储
     */
    val configStorage = PLVMediaPlayerConfigStorage()

    /**
     * Callers receive these registry objects, and they stay the same objects across player swaps;
     * only their inner delegate is repointed during sync.
     */
    private val eventListenerRegistryDelegate = PLVMediaPlayerEventListenerRegistryDelegate()

    private val stateListenerRegistryDelegate = PLVMediaPlayerStateListenerRegistryDelegate()

    private val businessListenerRegistryDelegate = PLVMediaPlayerBusinessListenerRegistryDelegate()

    override fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry =
        eventListenerRegistryDelegate

    override fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry =
        stateListenerRegistryDelegate

    override val businessListenerRegistry: IPLVMediaPlayerBusinessListenerRegistry
        get() = businessListenerRegistryDelegate

    /**
     * 同步播放器的配置
     */
    private fun syncInternalPlayer() {
        // 同步播放器的配置
        internalPlayer?.run {
            // Both storages are maps keyed by option, and `plus` lets the right-hand map win on a
            // shared key. For example, if external holds A→x and internal holds A→y, the player
            // receives y for A.
            setPlayerOption(
                configStorage.externalPlayerOptionStorage
                    .plus(configStorage.internalPlayerOptionStorage)
                    .values
                    .toList()
            )
            setLogLevel(configStorage.logLevel)
            setRenderView(configStorage.renderView)
            setAspectRatio(configStorage.aspectRatio)
            setSpeed(configStorage.speed)
            setVolume(configStorage.volume)
            setLoopCount(configStorage.loopCount)
        }
        // This sits outside the `run` block so it also runs when there is no player; in that case
        // it only re-stores the same value.
        setAutoContinue(configStorage.enableAutoContinue)
        // 更新监听器注册表
        eventListenerRegistryDelegate.delegate.set(internalPlayer?.getEventListenerRegistry())
        stateListenerRegistryDelegate.delegate.set(internalPlayer?.getStateListenerRegistry())
        // The safe cast means a core that is not an IPLVMediaPlayer leaves the business registry
        // with a null delegate.
        businessListenerRegistryDelegate.delegate.set((internalPlayer as? IPLVMediaPlayer)?.businessListenerRegistry)
    }

    /**
     * When there is no player, or the player is only a core, this call does nothing and is not
     * recorded, so a later replacement player does not get it.
     */
    override fun changeBitRate(bitRate: PLVMediaBitRate) {
        (internalPlayer as? IPLVMediaPlayer)?.changeBitRate(bitRate)
    }

    override fun changeMediaOutputMode(outputMode: PLVMediaOutputMode) {
        (internalPlayer as? IPLVMediaPlayer)?.changeMediaOutputMode(outputMode)
    }

    override fun changeRoute(route: PLVMediaRoute) {
        (internalPlayer as? IPLVMediaPlayer)?.changeRoute(route)
    }

    /**
     * Business listeners are reset before the player is destroyed.
     */
    override fun destroy() {
        // 重置所有业务监听器
        businessListenerRegistryDelegate.resetListeners()
        // 销毁播放器
        internalPlayer?.destroy()
        // This assignment goes through the setter, so the sync runs and clears the event and state
        // registry delegates.
        internalPlayer = null
    }

    /**
     * These read-only calls are not cached; each call asks whichever player the holder has at that
     * moment.
     */
    override fun getCurrentPosition(): Long = controlProxy.getCurrentPosition()

    override fun getStartTraceContent(): String? = controlProxy.getStartTraceContent()

    override fun getTrackInfo(): List<PLVMediaTrackInfo> = controlProxy.getTrackInfo()

    override fun getTrafficStatisticByteCount(): Long =
        controlProxy.getTrafficStatisticByteCount()

    /**
     * This delegate has no identifier of its own, so the call always throws.
     */
    override fun identifier(): String {
        throw NotImplementedError("delegate not implemented, must be implemented by subclass")
    }

    override fun pause() {
        controlProxy.pause()
    }

    override fun restart() {
        (internalPlayer as? IPLVMediaPlayer)?.restart()
    }

    override fun screenShot(): Bitmap? {
        return controlProxy.screenShot()
    }

    override fun seek(position: Long) {
        controlProxy.seek(position)
    }

    /**
     * Each setter stores the value first, so the value survives when no player is attached yet or
     * when the player is replaced later.
     */
    override fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
        configStorage.aspectRatio = aspectRatio
        internalPlayer?.setAspectRatio(aspectRatio)
    }

    /**
     * The value is stored even if the current player cannot take it; it is then replayed on the
     * next sync.
     */
    override fun setAutoContinue(autoContinue: Boolean) {
        configStorage.enableAutoContinue = autoContinue
        (internalPlayer as? IPLVMediaPlayer)?.setAutoContinue(autoContinue)
    }

    override fun setDataSource(dataSource: PLVMediaDataSource) {
        throw NotImplementedError("delegate not implemented, must be implemented by subclass")
    }

    override fun setLogLevel(logLevel: PLVMediaPlayerLogLevel) {
        configStorage.logLevel = logLevel
        internalPlayer?.setLogLevel(logLevel)
    }

    override fun setLoopCount(loopCount: Int) {
        configStorage.loopCount = loopCount
        internalPlayer?.setLoopCount(loopCount)
    }

    override fun setMediaResource(mediaResource: PLVMediaResource) {
        throw NotImplementedError("delegate not implemented, must be implemented by subclass")
    }

    override fun setPlayerOption(options: List<PLVMediaPlayerOption>) {
        // A later option with the same key replaces an earlier one in storage, but the current
        // player receives the list exactly as passed.
        options.forEach { configStorage.externalPlayerOptionStorage[it.option] = it }
        internalPlayer?.setPlayerOption(options)
    }

    override fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
        configStorage.renderView = renderView
        internalPlayer?.setRenderView(renderView)
    }

    override fun setSpeed(speed: Float) {
        configStorage.speed = speed
        internalPlayer?.setSpeed(speed)
    }

    override fun setVolume(volume: Int) {
        configStorage.volume = volume
        internalPlayer?.setVolume(volume)
    }

    /**
     * As with pause and seek, the call goes through the proxy rather than through configStorage,
     * so it is not replayed onto a replacement player.
     */
    override fun start() {
        controlProxy.start()
    }

}
