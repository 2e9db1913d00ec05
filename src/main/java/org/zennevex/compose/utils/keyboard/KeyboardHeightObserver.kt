/*
 * Contract for starting, stopping and querying keyboard height tracking, plus a height-change
 * callback.
 */
package org.zennevex.compose.utils.keyboard

interface KeyboardHeightObserver {

    fun startObserving()

    fun stopObserving()

    fun isObserving(): Boolean

    fun onKeyboardHeightChanged(notification: KeyboardHeightNotification)
}
