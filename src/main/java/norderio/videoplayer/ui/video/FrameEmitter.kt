/*
 * Turns each value collected from an Int flow into a background capture of the player's current
 * first frame, sized to the box's maximum constraints, and stores it in the shared bitmap state;
 * emit only launches, so the collector never waits for a capture.
 */
package norderio.videoplayer.ui.video

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap

import norderio.videoplayer.util.GSYPlayer
import norderio.videoplayer.util.getCurrentFirstFrame

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launches a capture of the player's current first frame, sized to the
 * box constraints, for each collected value.
 */
internal class FrameEmitter(
    private val scope: CoroutineScope,
    private val frameBitmap: MutableState<ImageBitmap?>,
    private val player: GSYPlayer,
    private val boxScope: BoxWithConstraintsScope,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        launchFrameCapture(value)
    }

    private fun launchFrameCapture(frameIndex: Int) {
        scope.launch {
            // The capture and the state write both happen on the IO dispatcher, and the size is
            // read from the constraints when the capture runs, not when the value was emitted.
            withContext(Dispatchers.IO) {
                frameBitmap.value = getCurrentFirstFrame(
                    player,
                    Size(
                        width = boxScope.constraints.maxWidth.toFloat(),
                        height = boxScope.constraints.maxHeight.toFloat(),
                    ),
                )
            }
        }
    }
}
