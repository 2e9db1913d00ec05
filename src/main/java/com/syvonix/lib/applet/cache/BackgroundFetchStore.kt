/*
 * Caches background fetch data for one directory, naming each file by the id that
 * BackgroundFetchData.createId derives from its fetch type.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.BackgroundFetchData

internal class BackgroundFetchStore(val directory: String, context: Context, useCache: Boolean) : CachedStore<BackgroundFetchData>(context, useCache) {
    override fun getBasePath() = "/backgroundfetch/$directory"
    override fun getId(obj: BackgroundFetchData) = BackgroundFetchData.createId(obj.fetchType)
    override fun parse(json: String): BackgroundFetchData? {
        return gson.fromJson(json, BackgroundFetchData::class.java)
    }

    override fun get(key: String): BackgroundFetchData? {
        // Callers pass the raw fetch type, and it is turned into the stored id here.
        return super.get(BackgroundFetchData.createId(key))
    }
}
