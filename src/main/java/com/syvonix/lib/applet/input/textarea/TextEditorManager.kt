package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.page.KeyboardHeightObserver

/**
 * Being a KeyboardHeightObserver, every implementation also receives keyboard height changes.
 */
interface TextEditorManager : KeyboardHeightObserver {

    fun getCreateTime(): Long

    fun parseUpdateParams(json: String?): TextEditorEditText?

    fun parseShowParams(json: String?): TextEditorEditText?

    fun getSelectionRange(): Pair<Int, Int>?

    fun getCursorPosition(): Int

    fun clearText()

    fun applyParams(params: TextEditor)

    /**
     * Every dispatch method here takes an event name and a JSON string payload, and either one may
     * be null.
     */
    fun dispatchBlurEvent(name: String?, customEventJson: String?)

    fun dispatchConfirmEvent(name: String?, customEventJson: String?)

    fun dispatchLineEvent(name: String?, customEventJson: String?)

    fun dispatchHeightEvent(name: String?, customEventJson: String?)

    fun dispatchFocusEvent(name: String?, customEventJson: String?)

    fun dispatchStatusEvent(name: String?, customEventJson: String?)

    fun dispatchKeyboardEvent(name: String?, customEventJson: String?)

    fun dispatchValueEvent(name: String?, customEventJson: String?)

    fun hideKeyboard()

    fun setTextSizeAndLines(fontSize: Float?, lines: Int?)

    fun getJsonParser(): TextEditorContainer

    fun onPause()

    fun onDestroy()

    fun onResume()
}
