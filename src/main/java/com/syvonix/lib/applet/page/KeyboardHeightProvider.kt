/*
 * Reads the bottom IME inset of the activity's decor view after each global layout and notifies
 * observers only when that height differs from the last one, passing the decor view's height and
 * whether the new height is above 0. The layout listener is attached when the first observer
 * registers and detached when the last one unregisters.
 */
package com.syvonix.lib.applet.page

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.concurrent.CopyOnWriteArrayList

/** Watches the activity's window for the soft keyboard: [height] is its height now (0 when hidden); observers are told of each change. */
class KeyboardHeightProvider(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    var height = 0
        private set
    private val observers = CopyOnWriteArrayList<KeyboardHeightObserver>()
    private val rootView: View get() = activity.window.decorView

    fun register(observer: KeyboardHeightObserver) {
        // Checked before adding, so the listener is attached only when moving from no observers to
        // one.
        if (observers.isEmpty()) rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        observers.addIfAbsent(observer)
    }

    fun unregister(observer: KeyboardHeightObserver) {
        if (observers.remove(observer) && observers.isEmpty()) rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Missing root insets count as height 0.
        val h = ViewCompat.getRootWindowInsets(rootView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        if (h == height) return
        height = h
        observers.forEach { it.onKeyboardHeightChanged(h, rootView.height, h > 0) }
    }
}
