package com.syvonix.lib.applet.keyboard.accessory

/** What a page's keyboard accessories (views over the keyboard, one an input) can be asked to do. */
internal interface KeyboardAccessoryOperations {
    fun insertKeyboardAccessory(showDuration: Int, argv: String?, callbackId: String?)
    fun updateKeyboardAccessory(argv: String?, callbackId: String?)
    fun removeKeyboardAccessory(argv: String?, callbackId: String?)
    fun showKeyboardAccessory(inputId: Long, duration: Int): Boolean
    fun hideKeyboardAccessory(inputId: Long)
    fun getAccessoryByInputId(inputId: Long): KeyboardAccessoryView?
    fun onDestroy()
    fun getMaxVisibleHeight(): Int
}
