package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds Compose state for a progress dialog: whether it shows, its message and a callback used
 * once. Each show overload sets the message and the showing flag, and dismiss hides the dialog,
 * runs the callback with the confirm flag, then clears the message and callback.
 */
open class ProgressState {

    private val showing: MutableState<Boolean> = mutableStateOf(false)
    private val message: MutableState<String> = mutableStateOf("")
    private val callback: MutableState<(Boolean) -> Unit> = mutableStateOf({ })

    fun getCallback(): (Boolean) -> Unit = callback.value
    fun dismiss(confirm: Boolean = true) {
        setShowing(false)
        // The callback is invoked before reset, so it is the one registered by show rather than
        // the empty replacement.
        getCallback().invoke(confirm)
        reset()
    }

    fun reset() {
        setMessage("")
        setCallback { }
    }

    fun setCallback(function: (Boolean) -> Unit) {
        callback.value = function
    }

    fun getMessage(): String = message.value

    fun setMessage(s: String) {
        message.value = s
    }

    fun setShowing(b: Boolean) {
        showing.value = b
    }

    open fun inProgress(progress: Int) {
    }

    val isShow
        get() = showing.value

    fun show(message: String) {
        reset()
        setMessage(message)
        setShowing(true)
    }

    /**
     * Unlike show, this skips reset, so any callback already set is kept.
     */
    fun showImmediately(message: String) {
        setMessage(message)
        setShowing(true)
    }

    fun show(message: String, callback: (Boolean) -> Unit) {
        reset()
        setMessage(message)
        setCallback(callback)
        setShowing(true)
    }
}
