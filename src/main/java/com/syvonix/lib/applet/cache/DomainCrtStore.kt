/*
 * Keeps domain certificates for one scope as a cached list under /domaincrt/<scope>, keyed by
 * domain and parsing each item from JSON.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.DomainCrt

// 列表读写场景
internal class DomainCrtStore(context: Context, val scope: String) : ListStore<DomainCrt>(context) {
    override fun keyOf(crt: DomainCrt): String {
        return crt.domain
    }

    override fun getBasePath(): String {
        return "/domaincrt/$scope"
    }

    override fun parseItem(str: String): DomainCrt? {
        return gson.fromJson(str, DomainCrt::class.java)
    }
}
