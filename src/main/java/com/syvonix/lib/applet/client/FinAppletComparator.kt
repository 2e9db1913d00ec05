package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.db.entity.FinApplet

/** Orders the used applets for the host app's list: the most recently used first. */
internal object FinAppletComparator : Comparator<FinApplet> {
    override fun compare(a: FinApplet, b: FinApplet): Int = b.timeLastUsed.compareTo(a.timeLastUsed)
}
