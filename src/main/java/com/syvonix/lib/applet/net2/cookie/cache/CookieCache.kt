package com.syvonix.lib.applet.net2.cookie.cache

import okhttp3.Cookie

/** The cookies held in memory for each appId; one with the same name, domain, path and flags replaces the one held. */
class CookieCache {
    private val scopes = HashMap<String, LinkedHashMap<String, Cookie>>()

    private fun scope(appId: String) = scopes.getOrPut(appId) { LinkedHashMap() }

    fun addAll(appId: String, cookies: Collection<Cookie>?) {
        val held = scope(appId)
        cookies?.forEach { held["${it.name}|${it.domain}|${it.path}|${it.secure}|${it.hostOnly}"] = it }
    }

    fun clear(appId: String) {
        scopes.remove(appId)
    }

    fun iterator(appId: String): MutableIterator<Cookie> = scope(appId).values.iterator()
}
