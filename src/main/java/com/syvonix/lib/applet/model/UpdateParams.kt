package com.syvonix.lib.applet.model

/** The params of an update-input or update-textarea call; a null field is left as it is. */
open class UpdateParams {
    var inputId: Long = 0
    var adjustPosition: Boolean? = null
    var placeholder: String? = null
    var placeholderStyle: PlaceholderStyle? = null
    var holdKeyboard: Boolean? = null
    var confirmHold: Boolean? = null
    var confirmType: String? = null
    var style: Style? = null
    var value: String? = null
    var cursor: Int? = null
    var selectionStart: Int? = null
    var selectionEnd: Int? = null
    var data: String? = null
    var maxLength: Int? = null
    var disabled: Boolean? = null
    var focus: Boolean? = null
}

class UpdateInputParams : UpdateParams()

class UpdateTextAreaParams : UpdateParams() {
    var autoHeight: Boolean? = null
    var showConfirmBar: Boolean? = null
}
