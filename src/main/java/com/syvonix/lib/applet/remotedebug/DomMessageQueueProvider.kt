/*
 * Supplies a fresh, empty copy-on-write list of strings on every invocation.
 */
package com.syvonix.lib.applet.remotedebug

import java.util.concurrent.CopyOnWriteArrayList

internal object DomMessageQueueProvider : () -> CopyOnWriteArrayList<String> {

    override fun invoke(): CopyOnWriteArrayList<String> =
        CopyOnWriteArrayList<String>()
}
