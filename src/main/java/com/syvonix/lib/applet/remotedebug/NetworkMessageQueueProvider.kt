/*
 * Each invocation returns a new, empty CopyOnWriteArrayList of strings, separate from earlier
 * ones.
 */
package com.syvonix.lib.applet.remotedebug

import java.util.concurrent.CopyOnWriteArrayList

internal object NetworkMessageQueueProvider : () -> CopyOnWriteArrayList<String> {

    override fun invoke(): CopyOnWriteArrayList<String> =
        CopyOnWriteArrayList<String>()
}
