/*
 * Closes the given previewer state and adds no logic of its own.
 */
package org.zennevex.compose.ui

import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen

private suspend fun closePreviewer(it: MoocExamQuestionScreen.Companion.PreviewerStateWithData) {
    it.close()
}
