/*
 * Persists extension info records as one encrypted JSON file each under /finclipExtInfo, named by
 * record id, with an optional memory map in front.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinAppletExtInfo

internal class AppletExtInfoStore(context: Context, useCache: Boolean) : CachedStore<FinAppletExtInfo>(context, useCache) {

    override fun getBasePath() = "/finclipExtInfo"
    override fun getId(obj: FinAppletExtInfo): String {
        return obj.id
    }

    override fun parse(json: String): FinAppletExtInfo? {
        return gson.fromJson(json, FinAppletExtInfo::class.java)
    }

}
