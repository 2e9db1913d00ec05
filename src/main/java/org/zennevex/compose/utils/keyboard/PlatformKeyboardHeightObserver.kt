/*
 * Implements KeyboardHeightObserver by forwarding every call to an AndroidKeyboardHeightObserver
 * built from the same constructor arguments. Callers depend only on the interface, while the
 * delegate receives the Activity, density, navigation bar height and change callback.
 */
package org.zennevex.compose.utils.keyboard

import android.app.Activity
import android.content.Context
import androidx.compose.ui.unit.Density

class PlatformKeyboardHeightObserver(
    context: Context,
    density: Density,
    navigationBarHeight: Int,
    onKeyboardChanged: (KeyboardHeightNotification) -> Unit,
) : KeyboardHeightObserver {
    /**
     * The context is cast to Activity when this object is created, so a non-Activity context
     * throws ClassCastException immediately.
     */
    private val delegate = AndroidKeyboardHeightObserver(
        context as Activity,
        density,
        navigationBarHeight,
        onKeyboardChanged
    )

    override fun startObserving() {
        delegate.startObserving()
    }

    override fun stopObserving() {
        delegate.stopObserving()
    }

    override fun isObserving(): Boolean {
        return delegate.isObserving()
    }

    override fun onKeyboardHeightChanged(notification: KeyboardHeightNotification) {
        delegate.onKeyboardHeightChanged(notification)
    }
}
