/*
 * Runs DelayedNotificationNav on the IO dispatcher, so the 500 ms wait happens there before it
 * moves to main to navigate.
 */
package org.zennevex.compose.ui.home

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.Navigator

class IoNotificationNav(
    private val navigator: Navigator
) {
    suspend operator fun invoke() {
        withContext(uoocDispatchers.io) {
            DelayedNotificationNav(navigator)()
        }
    }
}
