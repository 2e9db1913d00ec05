/*
 * Navigates synchronously to the notification_center path through the given Navigator.
 */
package org.zennevex.compose.ui.home

import org.zennevex.compose.utils.Navigator

class NavigateNotificationCenter(
    private val navigator: Navigator
) {
    fun navigate() {
        navigator.navigateByPath("notification_center")
    }
}
