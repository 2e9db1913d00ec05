/*
 * Reports viewing statistics at intervals while a VOD plays. startViewLogTimer resets the counters
 * and runs a one-second timer that counts every tick and each tick in which isPlaying holds. Every
 * reportFreq ticks, sendViewLog builds a PLVVodViewLogVO from the counters and the mediator's
 * state and sends it through the repo on the IO dispatcher. The counters are written on the timer
 * thread and read in that coroutine.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import com.pelrinex.foundationsdk.utils.PLVTimeUnit
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodChildAccountAuthentication
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMainAccountAuthentication
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodViewLogVO
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.coroutine.PLVVodMediaPlayerCoroutineScope
import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerPlayingState

internal class VodViewLogUseCase(
    val coroutineScope: PLVVodMediaPlayerCoroutineScope,
    val repo: PLVVodMediaPlayerRepo,
    val mediator: PLVVodMediaPlayerDataMediator,
) {

    private var viewLogTimer: Timer? = null
    /**
     * Both counters only grow between starts; sending a report does not reset them, so each report
     * carries totals since the timer started.
     */
    private var elapsedSeconds = 0L
    private var playingSeconds = 0L

    /**
     * Integer division truncates, e.g. 2999 ms gives 2.
     */
    private fun millisToSeconds(millis: Long) = millis / 1000

    /**
     * True only with a video json and play id present, not buffering, and in the PLAYING state; a
     * null registry makes both state checks false.
     */
    private fun isPlaying() = mediator.currentVideoJson != null
            && mediator.currentPlayId != null
            && mediator.stateListenerRegistry?.isBuffering?.value == false
            && mediator.stateListenerRegistry?.playingState?.value == PLVMediaPlayerPlayingState.PLAYING

    private fun resetCounters() {
        elapsedSeconds = 0
        playingSeconds = 0
    }

    private fun sendViewLog() {
        coroutineScope.launch(Dispatchers.IO) {
            // Fields are read when the coroutine runs, which may be after the triggering tick.
            // userId is filled only for main-account authentication and appId only for
            // child-account authentication; otherwise each is an empty string.
            val vo = PLVVodViewLogVO(
                playId = mediator.currentPlayId!!,
                userId = (mediator.currentMediaResource?.authentication as? PLVVodMainAccountAuthentication)?.userId ?: "",
                videoId = mediator.currentMediaResource?.videoId!!,
                flow = mediator.getTrafficByteCount?.invoke() ?: 0,
                playDuration = playingSeconds,
                stayDuration = elapsedSeconds,
                currentTimestamp = millisToSeconds(mediator.stateListenerRegistry?.progressState?.value ?: 0),
                duration = millisToSeconds(mediator.stateListenerRegistry?.durationState?.value ?: 0),
                cataid = mediator.currentVideoJson?.cataid ?: 0,
                href = mediator.currentDataSource?.url ?: "",
                playerName = "torlevo-android-media-player-sdk",
                playerVersion = "2.0.1-20231207",
                viewerId = mediator.currentMediaResource?.viewerParam?.viewerId,
                param1 = mediator.currentMediaResource?.viewerParam?.viewerName,
                appId = (mediator.currentMediaResource?.authentication as? PLVVodChildAccountAuthentication)?.appId ?: ""
            )
            repo.sendViewLog(vo)
        }
    }

    fun startViewLogTimer() {
        stopViewLogTimer()
        // Counters restart from zero on each start, so totals never carry over from an earlier
        // run.
        resetCounters()
        val period = with(PLVTimeUnit) { 1.seconds() }.toMillis()
        viewLogTimer = timer(
            "timer-plv-vod-viewlog",
            daemon = false,
            initialDelay = 0,
            period = period
        ) {
            elapsedSeconds++
            if (isPlaying()) playingSeconds++

            val reportFreq = mediator.currentVideoJson?.reportFreq ?: 10
            // Example: with reportFreq 10, or no video json, reports go out at elapsed seconds 10,
            // 20, 30 and so on.
            if (elapsedSeconds % reportFreq == 0L) {
                sendViewLog()
            }
        }
    }

    fun stopViewLogTimer() {
        // Only cancels the timer; counters keep their values until the next start resets them.
        viewLogTimer?.cancel()
    }
}
