package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.page.KeyboardHeightObserver

/**
 * Being a KeyboardHeightObserver, every implementation also receives keyboard height changes.
 */
interface TextEditorManager : KeyboardHeightObserver {

    fun getCurrentInputId(): Long

    fun showInput(data: String?): TextEditorEditText?

    fun showTextArea(data: String?): TextEditorEditText?

    fun getSelectionRange(): Pair<Int, Int>?

    fun getScrollY(): Int

    fun reapplyTextArea()

    fun setCurrentInput(input: TextEditor)

    /**
     * Every show/update/remove method here takes the call's JSON data and its callback id, and
     * either one may be null.
     */
    fun updateInput(data: String?, callbackId: String?)

    fun showKeyboard(data: String?, callbackId: String?)

    fun removeNativeInput(data: String?, callbackId: String?)

    fun showTextAreaKeyboard(data: String?, callbackId: String?)

    fun updateTextArea(data: String?, callbackId: String?)

    fun removeNativeTextArea(data: String?, callbackId: String?)

    fun updateNativeTextArea(data: String?, callbackId: String?)

    fun updateNativeInput(data: String?, callbackId: String?)

    fun hideKeyboard()

    /** Moves the editors' container and the page together: translation is set, scroll is added; null leaves that one. */
    fun applyKeyboardOffset(adjustByTranslationY: Float?, adjustByScrollYBy: Int?)

    fun getContainer(): TextEditorContainer

    fun onPause()

    fun onDestroy()

    fun onResume()

    fun onOrientationChanged(minWidth: Int, minHeight: Int)
}
