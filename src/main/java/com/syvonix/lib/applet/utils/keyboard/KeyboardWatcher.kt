package com.syvonix.lib.applet.utils.keyboard

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Watches the soft keyboard over a view's window while started: told of each new height, and when it hides. */
abstract class KeyboardWatcher : ViewTreeObserver.OnGlobalLayoutListener {
    private var view: View? = null
    private var height = 0

    open fun onKeyboardHeightChanged(keyboardHeight: Int) {}

    /** The keyboard hid; [keyboardHeight] is the height it had. */
    open fun onKeyboardHide(keyboardHeight: Int) {}

    fun start(view: View) {
        stop()
        this.view = view
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun stop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        view = null
        height = 0
    }

    override fun onGlobalLayout() {
        val v = view ?: return
        val h = ViewCompat.getRootWindowInsets(v)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val old = height
        if (h == old) return
        height = h
        if (h > 0) onKeyboardHeightChanged(h) else onKeyboardHide(old)
    }
}
