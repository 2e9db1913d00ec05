/*
 * Feeds a FrameEmitter from a Compose index state; watch suspends until its coroutine is
 * cancelled, because the snapshot flow never completes.
 */
package norderio.videoplayer.ui.video

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.ImageBitmap

import norderio.videoplayer.util.GSYPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot

/**
 * Watches the frame index state and captures the current first frame
 * while no frame bitmap has been set yet.
 */
internal class FrameStateWatcher(
    private val frameIndex: MutableState<Int>,
    private val frameBitmap: MutableState<ImageBitmap?>,
    private val scope: CoroutineScope,
    private val player: GSYPlayer,
    private val boxScope: BoxWithConstraintsScope,
) {
    suspend fun watch() {
        // For 0, 3, 3, 5 with no bitmap, 3 then 5 reach the emitter; distinctUntilChanged runs
        // before the bitmap check, so a skipped 3 stays blocked until the index changes.
        snapshotFlow { frameIndex.readIndexValue() }
            .filter { it > 0 }
            .distinctUntilChanged()
            .filterNot { frameBitmap.value != null }
            .collect(FrameEmitter(scope, frameBitmap, player, boxScope))
    }

    private fun MutableState<Int>.readIndexValue(): Int {
        return this.value
    }
}
