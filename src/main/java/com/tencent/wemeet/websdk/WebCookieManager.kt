/*
 * Reads, writes and clears cookies for a URL through the smtt CookieManager. It turns Variant maps
 * of cookie fields into cookie strings, and turns cookie header text back into name/value maps. As
 * a singleton CookieBridge, it picks a local store in the main process or a router in other
 * processes, passing itself to either one and initializing it once. setCookies turns cookie
 * acceptance on, writes each entry through setCookie, then flushes.
 */
package com.tencent.wemeet.websdk

import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.internal.CookieBridge
import com.tencent.wemeet.websdk.internal.CookieManagerRouter
import com.tencent.wemeet.websdk.internal.Initializable
import com.tencent.wemeet.websdk.internal.TmCookieManagerLocal
import java.util.Locale

object WebCookieManager : CookieBridge {
    /**
     * The choice is made once, when the object is first accessed, based on the application's
     * current process.
     */
    private val cookieStore: Initializable = if (ProcessUtil.isMainProcess(AppContextHolder.getApplication())) {
        TmCookieManagerLocal(this)
    } else {
        CookieManagerRouter(this)
    }

    init {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // Runs after cookieStore is assigned, because Kotlin runs property initializers and init
        // blocks in declaration order.
        cookieStore.init()
    }

    private fun setCookie(url: String, map: Variant.Map) {
        // Insertion order is kept, so extra attributes appear in the cookie string in the order
        // given. Keys are lowercased with Locale.ROOT, so "Name" and "name" collapse to one entry
        // and the later one wins.
        val fields = linkedMapOf<String, String>()
        map.forEach { entry ->
            fields[entry.key.lowercase(Locale.ROOT)] = entry.value.asString()
        }
        // A missing name or value drops only this entry; the rest of the list is still written.
        if (!fields.containsKey("name") || !fields.containsKey("value")) {
            LoggerHolder.log(
                1,
                LogTag.DEFAULT.name,
                "invalid cookie. has name = ${fields.containsKey("name")}, has value = ${fields.containsKey("value")}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            return
        }
        // E.g. {Name: sid, Value: 1, Path: /} becomes "sid=1;path=/".
        var cookieString: String = fields["name"] + "=" + fields["value"]
        fields.forEach { (k, v) ->
            if (k != "name" && k != "value") {
                cookieString += ";$k=$v"
            }
        }
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "set cookie: ${fields["name"]}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        CookieManager.getInstance().setCookie(url, cookieString)
    }

    override fun setCookies(url: String, list: Variant.List) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = $url, params.size = ${list.sizeDeprecated()}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        val cookieManager = CookieManager.getInstance()
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "has raw cookies: ${!cookieManager.getCookie(url).isNullOrEmpty()}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // Acceptance is enabled before any entry is written, and one flush after the loop covers
        // the whole list.
        cookieManager.setAcceptCookie(true)
        list.forEach {
            setCookie(url, it.asMap())
        }
        cookieManager.flush()
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "has new cookies: ${!CookieManager.getInstance().getCookie(url).isNullOrEmpty()}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }

    override fun getCookies(url: String): Variant.List {
        // A missing cookie becomes "", which splits into one empty piece that is skipped, giving
        // an empty list.
        val cookieValue = CookieManager.getInstance().getCookie(url) ?: ""
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = $url, value.length = ${cookieValue.length}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        val cookies = mutableListOf<Variant.VariantSubclass>()
        // Entries are split on ";" and trimmed of surrounding spaces.
        cookieValue.split(";").forEach {
            val split = it.trim().split("=", limit = 2)
            // Only the first "=" separates name from value; pieces with an empty name are skipped;
            // "a" alone yields value "".
            if (split[0].isNotEmpty()) {
                cookies.add(Variant.ofMap(
                    "name" to split[0],
                    "value" to (if (split.size == 2) split[1] else "")
                ))
            }
        }
        return Variant.ofList(cookies)
    }

    override fun removeAllCookies(callback: ValueCallback<Boolean>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The callback goes straight to the CookieManager; flush is called right after the remove
        // request, not from the callback.
        cookieManager.removeAllCookies(callback)
        cookieManager.flush()
    }
}
