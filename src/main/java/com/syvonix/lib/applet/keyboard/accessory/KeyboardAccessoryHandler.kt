/*
 * Declares what a keyboard accessory manager offers: showing, finding, updating and removing
 * accessories by id, setting labels, and teardown.
 */
package com.syvonix.lib.applet.keyboard.accessory

internal interface KeyboardAccessoryHandler {

    fun getStatus(): Int

    fun show(id: Int, value: String?, textType: String?)

    fun containsId(id: Long, style: Int): Boolean

    fun remove(id: Long)

    fun getAccessory(id: Long): KeyboardAccessoryView?

    fun setLabels(finishLabel: String?, extraLabel: String?)

    fun onDestroy()

    fun updateText(id: String?, text: String?)

}
