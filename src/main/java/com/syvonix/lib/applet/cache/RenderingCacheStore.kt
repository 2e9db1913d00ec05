/*
 * Persists rendering cache entries as one encrypted file per id under /renderingcache, with no
 * memory map in front, so every read goes to disk.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RenderingCache

internal class RenderingCacheStore(context: Context) : FileStore<RenderingCache>(context) {

    override fun getBasePath() = "/renderingcache"
    override fun getId(obj: RenderingCache): String {
        return obj.id
    }

    override fun parse(json: String): RenderingCache? {
        return gson.fromJson(json, RenderingCache::class.java)
    }

}
