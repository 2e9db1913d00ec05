/*
 * Suspends 500 ms, then switches to the main dispatcher to open the notification center;
 * cancelling during the wait skips navigation.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator

class DelayedNotificationNav(
    private val navigator: Navigator
) {
    suspend operator fun invoke() {
        delay(500L)

        withContext(uoocDispatchers.main) {
            NavigateNotificationCenter(navigator).navigate()
        }

    }
}
