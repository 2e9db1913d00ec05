/*
 * Keeps cookies in a private SharedPreferences file, one entry per cookie keyed by appId and
 * identity; each write batches its changes in one editor, and apply() writes them to disk in the
 * background.
 */
package com.syvonix.lib.applet.rest.cookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Where an appId's persistent cookies are kept between runs. */
interface CookiePersistor {
    fun loadAll(appId: String): List<Cookie>
    fun saveAll(appId: String, cookies: Collection<Cookie>)
    fun removeAll(appId: String, cookies: Collection<Cookie>)
}

/** Keeps each appId's persistent cookies in shared preferences, one entry a cookie, in Set-Cookie form. */
class CookieStore(context: Context) : CookiePersistor {
    private val prefs = context.getSharedPreferences("fin_applet_cookies", Context.MODE_PRIVATE)

    /**
     * For example, appId "a" and a cookie sid for x.com with path /, secure and not host-only give
     * "a|x.com|/|sid|true|false"; saving that cookie again overwrites it.
     */
    private fun key(appId: String, c: Cookie) = "$appId|${c.domain}|${c.path}|${c.name}|${c.secure}|${c.hostOnly}"

    override fun loadAll(appId: String): List<Cookie> = prefs.all.filterKeys { it.startsWith("$appId|") }.mapNotNull { (k, v) ->
        val parts = k.split('|')
        "https://${parts[1]}${parts[2]}".toHttpUrlOrNull()?.let { Cookie.parse(it, v as String) }
    }

    override fun saveAll(appId: String, cookies: Collection<Cookie>) {
        val edit = prefs.edit()
        cookies.forEach { edit.putString(key(appId, it), it.toString()) }
        edit.apply()
    }

    override fun removeAll(appId: String, cookies: Collection<Cookie>) {
        val edit = prefs.edit()
        cookies.forEach { edit.remove(key(appId, it)) }
        edit.apply()
    }

    fun remove(appId: String) {
        val edit = prefs.edit()
        prefs.all.keys.filter { it.startsWith("$appId|") }.forEach { edit.remove(it) }
        edit.apply()
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }
}
