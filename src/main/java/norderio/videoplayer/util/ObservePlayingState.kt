/*
 * Keeps a GSYPlayer in step with a Compose play flag by resuming it, starting it with a seek
 * offset, starting it fresh or pausing it. Changes to the flag are collected on the IO dispatcher,
 * and each one is handed to a coroutine in the given scope that acts on the player on the main
 * thread. isStartedState records that a first start was issued, and isBusyState is cleared after
 * each change is handled.
 */
package norderio.videoplayer.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal suspend fun observePlayingState(
    scope: CoroutineScope,
    isPlayingState: MutableState<Boolean>,
    isStartedState: MutableState<Boolean>,
    player: GSYPlayer,
    seekTargetState: MutableState<Float>,
    positionState: MutableState<Int>,
    isBusyState: MutableState<Boolean>
) = withContext(Dispatchers.IO) {
    // The collected value is the inverse of isPlayingState, so true here requests playback, and
    // onStart makes the pause branch run once on subscription.
    snapshotFlow { isPlayingState.value }
        .map { !(it) }
        .distinctUntilChanged()
        .onStart { emit(false) }
        .collect { isPlaying ->
            scope.launch {
                // Player calls are made on Main even though collection runs on IO.
                withContext(Dispatchers.Main) {
                    println("播放isPlaying gsyVideoPlayer ==>> $isPlaying  isStarted.value:${isStartedState.value}")
                    if (isPlaying) {
                        if (isStartedState.value) {
                            // paused
                            if (player.currentState == 5) {
                                // If resuming throws, playback is started again through
                                // startAfterPrepared and startPlayLogic.
                                try {
                                    player.onVideoResume()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    player.startAfterPrepared()
                                    player.startPlayLogic()
                                }

                            // preparing
                            } else if (player.currentState == 1) {
                                player.startAfterPrepared()
                                // A target of 12.5 scales to 12500; with position 20000, 13500 <
                                // 20000, so seekOnStart becomes 12500, but with position 13000 it
                                // becomes 0.
                                if ((seekTargetState.value * 1000).toLong() + 1000 < positionState.value) {
                                    println("seekTo:seekOnStart==>> ${seekTargetState.value}")
                                    player.seekOnStart = (seekTargetState.value * 1000).toLong()
                                } else {
                                    player.seekOnStart = 0L
                                }

                            } else {
                                player.startPlayLogic()
                            }
                        } else {
                            // Same offset rule as the preparing branch, applied before
                            // startPlayLogic is called.
                            if ((seekTargetState.value * 1000).toLong() + 1000 < positionState.value) {
                                println("seekTo:seekOnStart=22=>> ${seekTargetState.value}")
                                player.seekOnStart = (seekTargetState.value * 1000).toLong()
                            } else {
                                player.seekOnStart = 0L
                            }
                            player.startPlayLogic()
                            isStartedState.value = true
                        }
                    } else {
                        // Does nothing unless the player is in a playing state.
                        if (player.isInPlayingState) {
                            player.onVideoPause()
                        }
                    }
                    // Runs after every branch, pause included.
                    isBusyState.value = (false)
                }
            }

        }
}
