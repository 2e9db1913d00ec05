/*
 * Waits the given milliseconds, then sets animationTransitionDisabled on the view model.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.delay

private suspend fun BasicViewModel.disableAnimationTransitionAfter(delayMillis: Int) {
    // A zero or negative delay returns at once.
    delay(delayMillis.toLong())
    animationTransitionDisabled = true
}
