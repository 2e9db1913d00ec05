/*
 * Copies the label's value into score when it is a ViewScore, and otherwise sets score to null.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import org.zennevex.compose.models.ViewScore

internal fun ExamStartPanelSync(
    label: MutableState<*>,
    score: MutableState<ViewScore?>
) {
    score.value = label.value as? ViewScore
}
