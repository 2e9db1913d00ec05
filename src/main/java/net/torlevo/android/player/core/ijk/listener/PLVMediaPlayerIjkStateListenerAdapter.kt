/*
 * Turns the events reported by an IjkMediaPlayer's event registry into values in a state registry,
 * and also writes state directly when callers drive the core through setDataSource, start, pause
 * and destroy. On construction it subscribes to prepared, info, completed, error, buffering and
 * video-size events, and it starts a background loop that samples position and duration. The event
 * observers and the core methods write the same playerState and playingState values, so either
 * path can overwrite the other's result. destroy cancels the polling coroutine, and after that
 * this scope launches nothing more.
 */
package net.torlevo.android.player.core.ijk.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import android.graphics.Bitmap
import android.graphics.Rect

import com.easefun.polyv.mediasdk.player.IjkMediaPlayer
import com.pelrinex.foundationsdk.log.PLVCommonLog

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerEventListenerRegistry
import net.torlevo.android.player.core.api.listener.PLVMediaPlayerStateListenerRegistry
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnBufferingEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnCompletedEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnErrorEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnInfoEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnPreparedEvent
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnVideoSizeChangedEvent
import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerPlayingState
import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerState
import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel

/**
 * Name：PLVMediaPlayerIjkStateListenerAdapter
 *
 * <p> IjkPlayer状态监听适配器 将IjkPlayer事件回调转换为 IPLVMediaPlayerCore 的播放状态
 */
internal class PLVMediaPlayerIjkStateListenerAdapter(
    private val internalPlayer: IjkMediaPlayer,
    private val eventListenerRegistry: PLVMediaPlayerEventListenerRegistry,
    private val stateListenerRegistry: PLVMediaPlayerStateListenerRegistry,
) : IPLVMediaPlayerCore {

    /**
     * The scope runs on the default dispatcher with a SupervisorJob, so a failing child does not
     * cancel its siblings. Uncaught exceptions go to the handler, which logs them instead of
     * crashing.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            PLVCommonLog.exception(throwable)
        }
    )

    /**
     * Observers and the polling loop are set up during construction, so state starts flowing as
     * soon as the adapter exists. No separate start call is needed.
     */
    init {
        observePlayerEvents()

        observeMediaProgress()

        observeBuffering()

        observeVideoSize()
    }


    // region observer

    private fun observeBuffering() {
        // Null events are ignored. Each non-null event copies its percent into bufferPercent
        // unchanged, with no clamping.
        eventListenerRegistry.onBuffering.observe { event ->
            event?.let {
                stateListenerRegistry.bufferPercent.setOrPostValue(it.percent)
            }
        }
    }

    internal fun observePlayerEvents() {
        // A prepared event moves only playerState. playingState keeps its current value until an
        // info event or start() writes it.
        eventListenerRegistry.onPrepared.observe {
            it?.let {
                stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_PREPARED)
            }
        }

        // Null events are skipped. Each info code is compared separately, and any code not listed
        // below leaves the state untouched.
        eventListenerRegistry.onInfo.observe {
            it?.let {
                // 开始渲染
                if (it.what == 3 ||
                    it.what == 10002
                ) {
                    // playingState is written before playerState, so for synchronous sets
                    // observers see PLAYING before STATE_PLAYING.
                    stateListenerRegistry.playingState.setOrPostValue(PLVMediaPlayerPlayingState.PLAYING)
                    stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_PLAYING)
                }

                // 开始缓冲
                if (it.what == 701) {
                    // isBuffering is driven by the 701 and 702 pair. Completion and error do not
                    // reset it; only destroy clears it.
                    stateListenerRegistry.isBuffering.setOrPostValue(true)
                }

                // 缓冲结束
                if (it.what == 702) {
                    stateListenerRegistry.isBuffering.setOrPostValue(false)
                }
            }
        }

        eventListenerRegistry.onCompleted.observe {
            it?.let {
                // Completion is reported as PAUSING together with STATE_COMPLETED; there is no
                // separate stopped playing state.
                stateListenerRegistry.playingState.setOrPostValue(PLVMediaPlayerPlayingState.PAUSING)
                stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_COMPLETED)
            }
        }

        // Errors take the same path as completion but set STATE_ERROR. The event's details are not
        // forwarded to the state registry.
        eventListenerRegistry.onError.observe {
            it?.let {
                stateListenerRegistry.playingState.setOrPostValue(PLVMediaPlayerPlayingState.PAUSING)
                stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_ERROR)
            }
        }
    }

    internal fun observeMediaProgress() {

        // The loop runs on a background thread, so setOrPostValue must be able to post rather than
        // set. Position and duration are read straight from internalPlayer about every 500 ms.
        scope.launch {
            // The loop ends when destroy cancels the scope. delay also throws on cancellation,
            // which exits the loop even mid-wait.
            while (isActive) {
                stateListenerRegistry.progressState.setOrPostValue(internalPlayer.currentPosition)
                stateListenerRegistry.durationState.setOrPostValue(internalPlayer.duration)
                delay(500)
            }
        }

    }

    internal fun observeVideoSize() {
        eventListenerRegistry.onVideoSizeChangedEvent.observe {
            it?.let {
                // The size is wrapped as a Rect anchored at the origin. For example, a 1280 by 720
                // event becomes Rect(0, 0, 1280, 720), so width() and height() return the video
                // dimensions.
                stateListenerRegistry.videoSize.setOrPostValue(Rect(0, 0, it.width, it.height))
            }
        }
    }

    // endregion

    // region IPLVMediaPlayerCore implementation

    override fun identifier(): String {
        return "PLVMediaPlayerCoreIjkImpl"
    }

    override fun getEventListenerRegistry(): IPLVMediaPlayerEventListenerRegistry {
        return eventListenerRegistry
    }

    override fun getStateListenerRegistry(): IPLVMediaPlayerStateListenerRegistry {
        return stateListenerRegistry
    }

    override fun getStartTraceContent(): String? {
        return null
    }

    override fun setPlayerOption(options: List<PLVMediaPlayerOption>) {
    }

    override fun setLoopCount(loopCount: Int) {
    }

    override fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
    }

    override fun setLogLevel(logLevel: PLVMediaPlayerLogLevel) {
    }

    override fun setDataSource(dataSource: PLVMediaDataSource) {
        // This only marks STATE_PREPARING. STATE_PREPARED arrives later through the onPrepared
        // observer.
        stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_PREPARING)
    }

    override fun start() {
        // State is set as soon as start() is called. The info observer may write the same PLAYING
        // values again once rendering begins.
        stateListenerRegistry.playingState.setOrPostValue(PLVMediaPlayerPlayingState.PLAYING)
        stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_PLAYING)
    }

    override fun pause() {
        stateListenerRegistry.playingState.setOrPostValue(PLVMediaPlayerPlayingState.PAUSING)
        stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_PAUSED)
    }

    override fun seek(position: Long) {
    }

    override fun setVolume(volume: Int) {
        // Volume, speed and aspect ratio are stored in the state registry as given, without range
        // checks.
        stateListenerRegistry.volume.setOrPostValue(volume)
    }

    override fun setSpeed(speed: Float) {
        stateListenerRegistry.speed.setOrPostValue(speed)
    }

    override fun setAspectRatio(aspectRatio: PLVMediaPlayerAspectRatio) {
        stateListenerRegistry.aspectRatio.setOrPostValue(aspectRatio)
    }

    override fun destroy() {
        // The state is reset to PAUSING and STATE_IDLE, and isBuffering is cleared, so observers
        // are not left holding a stale buffering flag after teardown.
        stateListenerRegistry.playingState.setOrPostValue(PLVMediaPlayerPlayingState.PAUSING)
        stateListenerRegistry.playerState.setOrPostValue(PLVMediaPlayerState.STATE_IDLE)
        stateListenerRegistry.isBuffering.setOrPostValue(false)

        // Cancelling the scope stops the progress loop for good. A cancelled scope cannot launch
        // again, so observeMediaProgress has no effect after destroy.
        scope.cancel("destroy")
    }

    override fun screenShot(): Bitmap? {
        return null
    }

    override fun getCurrentPosition(): Long {
        return 0
    }

    override fun getTrackInfo(): List<PLVMediaTrackInfo> {
        return listOf()
    }

    override fun getTrafficStatisticByteCount(): Long {
        return 0
    }

    // endregion
}
