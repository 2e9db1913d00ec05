/*
 * Derives a Boolean from the course item held in one state and passes it to writeFlagState along
 * with a second state.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.ui.screen.mooc.MoocMarqueeScreen.Companion.readCourseItemState
import org.zennevex.compose.ui.screen.mooc.MoocMarqueeScreen.Companion.writeFlagState

class FinishedFlagUpdater(
    private val itemState: MutableState<UnitCourseItem?>,
    private val flagState: MutableState<Boolean>
) {
    fun run() {
        // Only a finished value of exactly 1 gives true; a null item or any other value, such as 0
        // or 2, gives false.
        val isFinished = readCourseItemState(itemState)?.finished == 1
        writeFlagState(flagState, isFinished)
    }
}
