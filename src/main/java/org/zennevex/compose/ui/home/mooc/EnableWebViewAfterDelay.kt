/*
 * Suspends for 300 ms on the io dispatcher, then sets the given state to true so the web view
 * becomes enabled.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun enableWebViewAfterDelay(webViewEnabled: MutableState<Boolean>) {
    withContext(uoocDispatchers.io) {
        delay(300L)
        webViewEnabled.value = true
    }
}
