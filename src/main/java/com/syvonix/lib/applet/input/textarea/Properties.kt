/*
 * Holds a text area's mutable settings: confirm behaviour, content, placeholder, keyboard hold,
 * and a cursor and selection range that default to -1.
 */
package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.model.PlaceholderStyle

data class Properties(
    var confirmHold: Boolean = false,
    var confirmType: String = "done",
    var cursor: Int = -1,
    var data: String? = null,
    var holdKeyboard: Boolean = false,
    var placeholder: String? = null,
    var placeholderStyle: PlaceholderStyle? = null,
    var selectionEnd: Int = -1,
    var selectionStart: Int = -1,
    var showConfirmBar: Boolean = false,
)
