/*
 * Watches an editor's text. While enabled, which is off until enable is called, each completed
 * change is sent through sendInputValue with false and then dismisses the editor. A deletion that
 * empties the text also dismisses it whenever the editor reports isEnabled, whatever the watcher's
 * own flag.
 */
package com.syvonix.lib.applet.input.textarea

import android.text.Editable
import android.text.TextWatcher
import com.syvonix.lib.applet.modules.log.FLog

class TextEditorWatcher(private val editor: TextEditor) : TextWatcher {

    private var enabled = false

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    override fun afterTextChanged(s: Editable) {
        FLog.d(TAG, "afterTextChanged $s")
        if (!enabled) {
            return
        }
        editor.sendInputValue(s.toString(), false)
        editor.dismiss()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        FLog.d(TAG, "beforeTextChanged $s, $start, $count, $after")
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        FLog.d(TAG, "onTextChanged $s, $start, $before, $count")
        if (editor.isEnabled() && s.length == 0 && before > 0 && count == 0) {
            editor.dismiss()
        }
    }

    companion object {
        private const val TAG = "TextEditorWatcher"
    }
}
