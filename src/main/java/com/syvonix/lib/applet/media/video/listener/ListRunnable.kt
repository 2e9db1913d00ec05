/*
 * Packages a list and an action as a Runnable that hands both to forEachItem when run.
 */
package com.syvonix.lib.applet.media.video.listener

import com.syvonix.lib.applet.modules.ext.forEachItem

class ListRunnable(private val list: List<Any?>, private val action: (Any?) -> Unit) : Runnable {

    override fun run() {
        list.forEachItem(action)
    }
}
