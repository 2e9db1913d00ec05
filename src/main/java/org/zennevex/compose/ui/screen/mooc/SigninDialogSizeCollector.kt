/*
 * Receives progress values and scales a fixed 300 by 110 dp base size by each one. The result goes
 * to MoocIndexScreen.setDialogSize along with the shared size state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.FlowCollector

internal class SigninDialogSizeCollector(
    private val size: MutableState<DpSize>,
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) = updateDialogSize(value)

    private companion object {
        private const val DIALOG_WIDTH = 300

        private const val DIALOG_HEIGHT = 110
    }

    private fun updateDialogSize(value: Float) {
        val newAspectRatio = value
        // Both sides use the same factor, so the ratio stays fixed. For example, 0.5 gives 150 by
        // 55 dp and 1 gives the full 300 by 110 dp.
        MoocIndexScreen.setDialogSize(
            size = size,
            newSize = DpSize(
                width = DIALOG_WIDTH.dp * newAspectRatio,
                height = DIALOG_HEIGHT.dp * newAspectRatio,
            ),
        )
    }
}
