/*
 * Keeps request cache entries for one directory, naming each file by the id that
 * RequestCache.createId derives from its cache id.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RequestCache

internal class RequestCacheStore(val directory: String, context: Context, useCache: Boolean) :
    CachedStore<RequestCache>(context, useCache) {

    override fun getBasePath() = "/requestcache/$directory"

    override fun getId(obj: RequestCache): String {
        return RequestCache.createId(obj.cacheId)
    }

    override fun parse(json: String): RequestCache? {
        return gson.fromJson(json, RequestCache::class.java)
    }

    /**
     * Both get and remove convert the raw cache id the same way save does, so callers pass the
     * unconverted value.
     */
    override fun get(key: String): RequestCache? {
        return super.get(RequestCache.createId(key))
    }

    override fun remove(key: String) {
        super.remove(RequestCache.createId(key))
    }
}
