/*
 * Declares what a text-area confirm bar host provides: snapshot, height, reset, cursor and line
 * count.
 */
package com.syvonix.lib.applet.input.textarea

interface ConfirmBarHost {

    fun getSnapshot(): TextAreaConfirmBar

    fun setHeight(height: Int)

    fun reset()

    fun getCursor(): Int

    fun getLineCount(): Int
}
