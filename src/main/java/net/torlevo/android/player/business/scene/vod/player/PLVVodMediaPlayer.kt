/*
 * Acts as the on-demand video player: it keeps a swappable core player inside the delegate and
 * sends resource, bit rate, route and output mode changes through a view model. At construction it
 * gives the view model's mediator the delegate's listener registries and getters for core data. It
 * then observes the view model's option list and data source for as long as the player lives. Each
 * new data source may replace the core player, and each option list replaces the internal option
 * storage. Playback controls such as start, pause, seek and volume go straight to the delegate.
 */
package net.torlevo.android.player.business.scene.vod.player

import android.graphics.Bitmap
import androidx.annotation.IntRange
import androidx.lifecycle.Observer
import com.pelrinex.foundationsdk.component.di.IPLVDependScope
import com.pelrinex.foundationsdk.component.di.PLVDependDelegate
import com.pelrinex.foundationsdk.component.di.PLVDependScope
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.IPLVMediaPlayer
import net.torlevo.android.player.business.scene.common.player.PLVBaseMediaPlayerDelegate
import net.torlevo.android.player.business.scene.common.player.listener.IPLVMediaPlayerBusinessListenerRegistry
import net.torlevo.android.player.business.scene.common.player.listener.adapter.PLVMediaPlayerBusinessStateAdapter
import net.torlevo.android.player.business.scene.vod.viewmodel.PLVVodMediaPlayerViewModel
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

/**
 * desc: 点播场景下的播放器实现
 */
class PLVVodMediaPlayer(
    val delegate: PLVBaseMediaPlayerDelegate = PLVBaseMediaPlayerDelegate(),
) : IPLVMediaPlayer {

    /**
     * Scope owned by this player; the view model below is looked up in it under its class name,
     * and destroy() tears the scope down last.
     */
    private val dependScope: IPLVDependScope = PLVDependScope.create()
    private val viewModelDelegate = PLVDependDelegate<PLVVodMediaPlayerViewModel>(
        PLVVodMediaPlayerViewModel::class.java.name,
        dependScope
    )
    /**
     * Its error state is reset after each call that starts a new source or variant: bit rate,
     * output mode, route, restart and a VOD resource.
     */
    private val stateAdapter = PLVMediaPlayerBusinessStateAdapter(this)

    private val viewModel: PLVVodMediaPlayerViewModel by viewModelDelegate

    /**
     * Has no field of its own: reads and writes go to delegate.internalPlayer, so calls forwarded
     * to the delegate act on whichever core the data source observer last installed.
     */
    private var corePlayer: IPLVMediaPlayerCore?
        get() = delegate.internalPlayer
        set(value) {
            delegate.internalPlayer = value
        }

    /**
     * The lambdas read corePlayer when they are called, not now, so they follow later core swaps;
     * with no core they yield 0L, an empty list or null.
     */
    init {
        // 将 delegate 的监听器注册表及数据获取方法注入 viewModel 的 mediator
        viewModel.mediator.businessListenerRegistry = delegate.businessListenerRegistry
        viewModel.mediator.stateListenerRegistry = delegate.getStateListenerRegistry()
        viewModel.mediator.eventListenerRegistry = delegate.getEventListenerRegistry()
        viewModel.mediator.getTrafficByteCount = {
            corePlayer?.getTrafficStatisticByteCount() ?: 0L
        }
        viewModel.mediator.getMediaTrackInfo = {
            corePlayer?.getTrackInfo() ?: emptyList()
        }
        viewModel.mediator.getStartTraceContent = {
            corePlayer?.getStartTraceContent()
        }
        viewModel.mediator.isAutoContinueEnable = {
            delegate.configStorage.enableAutoContinue
        }
        // Gives the mediator the external and internal option storages combined into one.
        viewModel.mediator.getPlayerOptions = {
            delegate.configStorage.externalPlayerOptionStorage.plus(delegate.configStorage.internalPlayerOptionStorage)
        }

        // 监听 MediaPlayerOptions 的变化，当变化时更新底层播放器的 MediaPlayerOptions
        viewModel.mediaPlayerOptions.observeForever(Observer {
            applyPlayerOptions(it)
        })
        // 监听 MediaDataSource 的变化，当变化时按需创建底层播放器并设置数据源
        viewModel.mediaDataSource.observeForever(Observer {
            applyDataSource(it)
        })
    }

    /**
     * Storage is cleared first, so a null list leaves it empty and the core untouched. Otherwise
     * each option is stored under option.option, so a later entry with the same key overwrites an
     * earlier one. The full list, duplicates included, is then pushed to the core if one exists.
     */
    private fun applyPlayerOptions(playerOptions: List<PLVMediaPlayerOption>?) {
        delegate.configStorage.internalPlayerOptionStorage.clean()
        if (playerOptions != null) {
            playerOptions.forEach { option ->
                delegate.configStorage.internalPlayerOptionStorage[option.option] = option
            }
            corePlayer?.setPlayerOption(playerOptions)
        }
    }

    override fun changeBitRate(bitRate: PLVMediaBitRate) {
        viewModel.changeBitRate(bitRate)
        stateAdapter.resetErrorState()
    }

    override fun changeMediaOutputMode(outputMode: PLVMediaOutputMode) {
        viewModel.changeMediaOutputMode(outputMode)
        stateAdapter.resetErrorState()
    }

    override fun changeRoute(route: PLVMediaRoute) {
        viewModel.changeRoute(route)
        stateAdapter.resetErrorState()
    }

    /**
     * desc: 应用数据源，必要时重新创建底层播放器
     */
    private fun applyDataSource(dataSource: PLVMediaDataSource?) {
        // A null source is ignored and the current core player is kept.
        if (dataSource == null) {
            return
        }
        // The factory receives the current core, so it can hand back the same instance for reuse.
        // Example: on the first source corePlayer is null and the factory returns X; null differs
        // from X, destroy is skipped on null, and X is installed before setDataSource runs on it.
        val newCorePlayer = PLVMediaPlayerFactory.create(dataSource, corePlayer)
        if (corePlayer != newCorePlayer) {
            corePlayer?.destroy()
            corePlayer = newCorePlayer
        }
        corePlayer?.setDataSource(dataSource)
    }

    /**
     * Order: the view model is destroyed first, then the delegate, then the core reference is
     * cleared, and the scope that supplied the view model goes last.
     */
    override fun destroy() {
        viewModel.destroy()
        delegate.destroy()
        corePlayer = null
        dependScope.destroy()
    }

    override val businessListenerRegistry: IPLVMediaPlayerBusinessListenerRegistry
        get() = delegate.businessListenerRegistry

    override fun getCurrentPosition(): Long = delegate.getCurrentPosition()

    override fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry = delegate.getEventListenerRegistry()

    override fun getStartTraceContent(): String? = delegate.getStartTraceContent()

    override fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry = delegate.getStateListenerRegistry()

    override fun getTrackInfo(): List<PLVMediaTrackInfo> = delegate.getTrackInfo()

    override fun getTrafficStatisticByteCount(): Long = delegate.getTrafficStatisticByteCount()

    override fun identifier(): String = delegate.identifier()

    override fun pause() {
        delegate.pause()
    }

    /**
     * Replays the mediator's current resource through setMediaResource; if none is set, only the
     * error state is reset.
     */
    override fun restart() {
        viewModel.mediator.currentMediaResource?.also {
            setMediaResource(it)
        }
        stateAdapter.resetErrorState()
    }

    override fun screenShot(): Bitmap? = delegate.screenShot()

    override fun seek(position: Long) {
        delegate.seek(position)
    }

    override fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
        delegate.setAspectRatio(aspectRatio)
    }

    override fun setAutoContinue(autoContinue: Boolean) {
        delegate.setAutoContinue(autoContinue)
    }

    /**
     * Goes to the delegate directly, not through the view model path that drives applyDataSource.
     */
    override fun setDataSource(dataSource: PLVMediaDataSource) {
        delegate.setDataSource(dataSource)
    }

    override fun setLogLevel(logLevel: PLVMediaPlayerLogLevel) {
        delegate.setLogLevel(logLevel)
    }

    override fun setLoopCount(loopCount: Int) {
        delegate.setLoopCount(loopCount)
    }

    /**
     * Resources that are not PLVVodMediaResource are ignored entirely, and the error state is not
     * reset for them.
     */
    override fun setMediaResource(mediaResource: PLVMediaResource) {
        if (mediaResource is PLVVodMediaResource) {
            viewModel.startWithMediaResource(mediaResource)
            stateAdapter.resetErrorState()
        }
    }

    override fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
        delegate.setRenderView(renderView)
    }

    /**
     * Forwards to the delegate; unlike applyPlayerOptions, it does not touch
     * internalPlayerOptionStorage here.
     */
    override fun setPlayerOption(options: List<PLVMediaPlayerOption>) {
        delegate.setPlayerOption(options)
    }

    override fun setSpeed(speed: Float) {
        delegate.setSpeed(speed)
    }

    /**
     * The annotation limits volume to 0 through 100.
     */
    override fun setVolume(@IntRange(from = 0L, to = 100L) volume: Int) {
        delegate.setVolume(volume)
    }

    override fun start() {
        delegate.start()
    }
}
