/*
 * Records per-user applet usage as a keyed list, with one entry per applet and user.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.UsedApplet

internal class UsedAppletStore(context: Context, useCache: Boolean) :
    ListStore<UsedApplet>(context, useCache) {

    /**
     * Replaces any earlier entry with the same key, storing the applet's current last-used time
     * and use count.
     */
    fun recordUsage(applet: FinApplet, userId: String) {
        replaceItem(
            UsedApplet(
                applet.id,
                applet.timeLastUsed,
                applet.numberUsed,
                userId
            )
        )
    }

    override fun getBasePath(): String {
        return "/usedapplet"
    }

    override fun keyOf(item: UsedApplet): String {
        // Id and user id are joined with no separator; a null user id leaves the id alone.
        return "${item.id}${item.userId ?: ""}"
    }

    override fun parseItem(itemJson: String): UsedApplet? {
        return gson.fromJson(itemJson, UsedApplet::class.java)
    }

}
