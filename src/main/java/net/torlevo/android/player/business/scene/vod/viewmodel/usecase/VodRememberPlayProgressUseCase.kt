/*
 * Keeps a resume position for each media resource while it plays. start() runs a one-second timer
 * that, when auto-continue is enabled and the player is PLAYING, reads progress and duration from
 * the mediator's state registry and passes them to updateCurrentPosition. updateCurrentPosition
 * writes or deletes the stored position through the repo on the IO dispatcher, and
 * getLastPlayProgress reads it back. stop() cancels the timer.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import com.pelrinex.foundationsdk.utils.PLVTimeUnit
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.coroutine.PLVVodMediaPlayerCoroutineScope
import net.torlevo.android.player.core.api.listener.state.PLVMediaPlayerPlayingState

internal class VodRememberPlayProgressUseCase(
    val coroutineScope: PLVVodMediaPlayerCoroutineScope,
    val repo: PLVVodMediaPlayerRepo,
    val mediator: PLVVodMediaPlayerDataMediator,
) {

    private var progressTimer: Timer? = null

    fun updateCurrentPosition(
        resource: PLVVodMediaResource,
        position: Long,
        duration: Long,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // Example: with duration 60000 ms, positions 3000 to 57000 are saved and 2000 or 58000
            // delete the entry; if duration is under 6000 ms no position can be saved.
            if (position >= with(PLVTimeUnit) { 3.seconds() }.toMillis()
                && position <= duration - with(PLVTimeUnit) { 3.seconds() }.toMillis()
            ) {
                repo.updatePlayProgress(resource, position)
            } else {//处于片头/片尾3秒内，删除续播标记
                repo.deletePlayProgress(resource)
            }
        }
    }

    suspend fun getLastPlayProgress(mediaResource: PLVVodMediaResource): Long? {
        return repo.getPlayProgress(mediaResource)
    }

    fun start() {
        // Cancels any earlier timer first, so calling start twice leaves only one timer running.
        stop()
        val period = with(PLVTimeUnit) { 1.seconds() }.toMillis()
        // The timer is not a daemon and has no initial delay, so the first tick runs at once on
        // the timer's own thread rather than the caller's.
        progressTimer = timer(
            "timer-plv-vod-remember-play-progress",
            daemon = false,
            initialDelay = 0,
            period = period
        ) {
            if (!mediator.isAutoContinueEnable.invoke()) return@timer
            if (mediator.stateListenerRegistry?.playingState?.value != PLVMediaPlayerPlayingState.PLAYING) return@timer
            // -1 stands for a missing registry or value, and the check below then skips the tick.
            val progress = mediator.stateListenerRegistry?.progressState?.value ?: -1
            val duration = mediator.stateListenerRegistry?.durationState?.value ?: -1
            if(progress >= 0 && duration >= 0){
                // With no current resource nothing is saved on this tick.
                mediator.currentMediaResource?.let {
                    updateCurrentPosition(it, progress, duration)
                }
            }
        }
    }

    fun stop() {
        progressTimer?.cancel()
        progressTimer = null
    }
}
