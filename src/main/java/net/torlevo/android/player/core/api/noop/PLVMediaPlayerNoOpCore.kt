/*
 * Implements the player core contract without doing any playback. Every setter and control call
 * returns at once and keeps nothing. Every query returns null, zero or an empty list. Only the two
 * listener registries are real objects, created once per instance, so callers can still register
 * listeners. No method here emits events or state changes, so this class never notifies those
 * listeners.
 */
package net.torlevo.android.player.core.api.noop

import android.graphics.Bitmap
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel

/**
 * 空操作播放器内核：所有方法不执行任何操作，返回默认值
 */
class PLVMediaPlayerNoOpCore : IPLVMediaPlayerCore {

    /**
     * A real registry held per instance, so repeated getter calls return the same object and
     * registrations persist.
     */
    private val eventListenerRegistry: IPLVMediaPlayerEventListenerRegistry = PLVMediaPlayerEventListenerRegistry()
    override fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry = eventListenerRegistry

    private val stateListenerRegistry: IPLVMediaPlayerStateListenerRegistry = PLVMediaPlayerStateListenerRegistry()
    override fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry = stateListenerRegistry

    /**
     * Same string as PLVMediaPlayerNoOpCoreProvider.coreIdentifier().
     */
    override fun identifier(): String = "PLVMediaPlayerNoOpCore"

    /**
     * The source is discarded, so no later query reflects it.
     */
    override fun setDataSource(dataSource: PLVMediaDataSource) {
        // 空操作
    }

    override fun setLoopCount(loopCount: Int) {
        // 空操作
    }

    override fun setVolume(volume: Int) {
        // 空操作
    }

    override fun setSpeed(speed: Float) {
        // 空操作
    }

    override fun setLogLevel(logLevel: PLVMediaPlayerLogLevel) {
        // 空操作
    }

    override fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
        // 空操作
    }

    /**
     * start, pause and seek change nothing, so no state transition or callback follows them.
     */
    override fun start() {
        // 空操作
    }

    override fun pause() {
        // 空操作
    }

    override fun seek(position: Long) {
        // 空操作
    }

    /**
     * There is nothing to release, and the registries are left untouched.
     */
    override fun destroy() {
        // 空操作
    }

    override fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
        // 空操作
    }

    override fun setPlayerOption(options: List<PLVMediaPlayerOption>) {
        // 空操作
    }

    /**
     * No frame is ever rendered, so there is never anything to capture.
     */
    override fun screenShot(): Bitmap? = null

    /**
     * Stays 0 even after seek, since seek stores no position.
     */
    override fun getCurrentPosition(): Long = 0L

    override fun getTrafficStatisticByteCount(): Long = 0L

    override fun getStartTraceContent(): String? = null

    /**
     * Returns an empty list rather than null, so callers can iterate without a null check.
     */
    override fun getTrackInfo(): List<PLVMediaTrackInfo> = emptyList()
}
