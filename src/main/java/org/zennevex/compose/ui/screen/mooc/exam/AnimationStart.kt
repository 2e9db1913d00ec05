/*
 * Starts the screen transition by passing true to its transitionAnimation.
 */
package org.zennevex.compose.ui.screen.mooc.exam

internal fun startTransition(screen: MoocExamQuestionScreen) {
    screen.transitionAnimation(true)
}
