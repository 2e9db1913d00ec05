/*
 * Gson fills these fields from the call's JSON, and a key the call leaves out keeps the default
 * shown here. The input variant adds nothing; the textarea variant adds autoHeight and
 * showConfirmBar.
 */
package com.syvonix.lib.applet.model

/** The params of a show-input or show-textarea call, as Gson reads them. */
open class ShowParams {
    var inputId: Long? = null
    var focus: Boolean = false
    var disabled: Boolean = false
    var adjustPosition: Boolean = true
    var confirmType: String? = null
    var confirmHold: Boolean = false
    var holdKeyboard: Boolean = false
    var style: Style = Style()
    var maxLength: Int = -1
    var placeholder: String? = null
    var placeholderStyle: PlaceholderStyle? = null
    var defaultValue: String? = null
    var cursor: Int? = null
    var selectionStart: Int? = null
    var selectionEnd: Int? = null
    var data: String? = null
}

class ShowInputParams : ShowParams()

class ShowTextAreaParams : ShowParams() {
    var autoHeight: Boolean = false
    var showConfirmBar: Boolean = true
}
