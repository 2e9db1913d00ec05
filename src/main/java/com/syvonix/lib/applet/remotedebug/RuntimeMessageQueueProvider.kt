/*
 * Builds a fresh, empty copy-on-write string list each time it is invoked.
 */
package com.syvonix.lib.applet.remotedebug

import java.util.concurrent.CopyOnWriteArrayList

internal object RuntimeMessageQueueProvider : () -> CopyOnWriteArrayList<String> {

    override fun invoke(): CopyOnWriteArrayList<String> =
        CopyOnWriteArrayList<String>()
}
