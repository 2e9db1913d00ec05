package com.syvonix.lib.applet.model

/**
 * A keyboard accessory as the applet gives it (insert/update/removeKeyboardAccessory): the input it
 * belongs to, its own id, whether it is hidden and its style.
 */
data class KeyboardAccessoryParams(
    val inputId: Long = 0,
    val id: Long = 0,
    val hide: Boolean = false,
    val style: KeyboardAccessoryStyle? = null
)

/** A keyboard accessory's style: its height in dp. */
data class KeyboardAccessoryStyle(
    val height: Float? = null
)
