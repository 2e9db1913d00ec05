/*
 * String helpers for applet page paths, URLs, query strings and display text, most of them
 * null-tolerant so that null input yields "" or false instead of throwing. Page paths are cut at
 * the first "?" and stripped of an .html suffix or given one. Queries are split on "&" and "=",
 * and the applet-name helpers swap two fixed terms for configured text. The StringExt object
 * forwards to several extensions so Java code can call them as static methods.
 */
package com.syvonix.lib.applet.modules.ext

import android.text.TextUtils
import android.util.Patterns
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonSyntaxException
import java.net.URL

fun String?.nullToEmpty() = this ?: ""

/**
 * Detects a percent-encoded http or https URL by its encoded "://" prefix, ignoring case.
 */
fun String?.isEncodedHttpUrl(): Boolean {
    return this != null &&
            (this.startsWith("https%3A%2F%2F", true) ||
                    this.startsWith("http%3A%2F%2F", true))
}


/**
 * Case-sensitive: "WS:" is not matched.
 */
fun String?.isWebSocketUrl(): Boolean {
    if (this == null) {
        return false
    }
    return this.startsWith("ws:") || this.startsWith("wss:")
}

/**
 * Drops the query and one trailing .html: "pages/index.html?a=1" gives "pages/index".
 */
fun getPageName(path: String?): String {
    if (path.isNullOrBlank()) return ""
    return path.substringBefore("?").removeSuffix(".html")
            .takeIf { it.isNotBlank() } ?: ""
}

/**
 * Both the WEB_URL pattern and java.net.URL must accept the text; "example.com" passes the pattern
 * but has no scheme, so URL throws and the result is false.
 */
fun String?.isValidUrl(): Boolean {
    this ?: return false

    if (!Patterns.WEB_URL.matcher(this).matches()) {
        return false
    }
    return try {
        URL(this)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Suffix tests run on the whole text, query included: "a/b.webview.js" gives "a/b", while
 * "a/b.html?x=1" does not end in .html and comes back unchanged.
 */
fun stripScriptSuffix(src: String?): String {
    if (src.isNullOrBlank()) return ""
    var result = if (src.endsWith(".html")) {
        src.substringBefore("?").removeSuffix(".html")
    } else {
        src
    }
    if (src.endsWith(".webview.js")) {
        result = src.substringBefore("?").removeSuffix(".webview.js")
    }
    if (src.endsWith(".appservice.js")) {
        result = src.substringBefore("?").removeSuffix(".appservice.js")
    }
    return result.takeIf { it.isNotBlank() } ?: ""
}

/**
 * Only null or "" selects the default; whitespace-only text is returned as is.
 */
fun String?.orDefault(default: String): String {
    return if (this.isNullOrEmpty()) {
        default
    } else {
        this
    }
}

/**
 * fn runs only for a null or empty receiver and gets that receiver.
 */
fun String?.orElse(fn: (String?) -> String): String {
    return if (this.isNullOrEmpty()) {
        fn(this)
    } else {
        this
    }
}

/**
 * Keeps the part before "?" and appends .html when it is missing: "pages/a?x=1" gives
 * "pages/a.html".
 */
fun ensureHtmlSuffix(path: String?): String {
    if (path.isNullOrBlank()) return ""
    val src = path.substringBefore("?")
    return if (src.isNotBlank()) {
        if (!src.endsWith(".html")) {
            "$src.html"
        } else {
            src
        }
    } else {
        ""
    }
}

/**
 * Splits at the first "?": "a?b=1?c" gives "b=1?c", and a trailing "?" gives "".
 */
fun String?.getQuery(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    val idx = this.indexOf("?")
    return if (idx == -1 || idx == this.length - 1) {
        ""
    } else {
        this.substring(idx + 1, this.length)
    }
}

fun String?.stripQuery(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    return this.substringBefore("?")
}

// 解析查询参数
fun parseQueryParams(query: String): Map<String, String> {
    // Keeps only pieces with exactly one "=": "a=1&b&c=x=y&d=" gives a=1 and d="". Nothing is
    // URL-decoded, and a repeated key keeps its last value.
    return query.split("&")
            .mapNotNull { param ->
                val parts = param.split("=")
                if (parts.size == 2) {
                    parts[0] to parts[1]
                } else null
            }
            .toMap()
}

/**
 * A non-positive maxLen returns the text unchanged; "hello" with 3 gives "hel".
 */
fun String?.truncate(maxLen: Int): String? {
    if (this == null || maxLen <= 0) {
        return this
    }
    return substring(0, length.coerceAtMost(maxLen))
}

/**
 * Removes every ".html", not only a trailing one: "a.html/b.html" gives "a/b".
 */
fun String?.removeHtmlSuffix(): String {
    if (this == null || this.isBlank()) {
        return ""
    }
    return this.replace(".html", "")
}

fun String.removeWhitespace(): String {
    return this.replace("\\s".toRegex(), "")
}

fun CharSequence?.isFinFileUrl(): Boolean {
    return this != null && this.startsWith("finfile://")
}

fun String.substringAfterLastDot(): String {
    return substringAfterLast(".", "")
}

/**
 * Text without "/" is returned whole, since substringAfterLast then defaults to the receiver; a
 * trailing "/" gives null.
 */
fun String.substringAfterLast(): String? {
    return substringAfterLast("/").takeIf { it.isNotBlank() }
}

@JvmOverloads
fun String?.replaceAppletNameWithText(appName: String? = null): String {
    this ?: return ""
    // Reads appletText from FinAppEnv inside the applet process and from the FinAppClient config
    // elsewhere.
    val appletText = if (FinAppEnv.isAppletProcess) {
        FinAppEnv.finAppConfig.appletText
    } else {
        FinAppClient.getFinAppConfig()?.appletText
    }
    var resultStr = this
    if ((resultStr.contains("小程序") || resultStr.contains("mini-app"))
            && !appletText.isNullOrBlank()
    ) {
        // appName is swapped for a marker before the replacement and restored afterwards, so the
        // terms inside appName itself are not replaced.
        var temp = resultStr
        var replaceStr = "!@#"
        if (!appName.isNullOrEmpty()) {
            temp = temp.replace(appName, replaceStr)
        }
        temp = temp.replace("小程序", appletText)
                .replace("mini-app", appletText)
        if (!appName.isNullOrEmpty()) {
            temp = temp.replace(replaceStr, appName)
        }
        resultStr = temp
    }
    return resultStr
}

fun String.replaceAppletName(appName: String?): String {
    if (appName == null) {
        return this
    }
    var resultStr = this.replace("小程序", appName)
            .replace("mini-app", appName)
    return resultStr
}

/**
 * Empty text gives false; isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
 */
fun CharSequence.isDigitsOnly(): Boolean {
    return this.isNotEmpty() && this.none { !it.isDigit() }
}

/**
 * Only text starting with "{" and ending with "}" is parsed, so JSON arrays and text with
 * surrounding whitespace give null; a JsonSyntaxException is logged and gives null.
 */
fun <T : Any> String?.fromJson2(clazz: Class<T>): T? {
    if (this == null || this.isBlank() || !this.startsWith("{") || !this.endsWith("}")) {
        return null
    }
    return try {
        gSon.fromJson(this, clazz)
    } catch (e: JsonSyntaxException) {
        FLog.e("JSON", "json2Object error: $e")
        null
    }
}

fun CharSequence?.isNotEmpty(): Boolean {
    return this != null && !TextUtils.isEmpty(this)
}

/**
 * The string helpers above under one name, for callers (Java ones too) that call them as
 * StringExt.x(value).
 */
object StringExt {

    @JvmStatic
    fun orDefault(value: String?, default: String): String = value.orDefault(default)

    @JvmStatic
    fun nullToEmpty(value: String?): String = value.nullToEmpty()

    /**
     * Same result as nullToEmpty.
     */
    @JvmStatic
    fun notNull(value: String?): String = value ?: ""

    @JvmStatic
    fun notNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun getQuery(value: String?): String = value.getQuery()

    @JvmStatic
    fun stripQuery(value: String?): String = value.stripQuery()

    @JvmStatic
    fun removeHtmlSuffix(value: String?): String = value.removeHtmlSuffix()

    /** The text after the name's last dot, "" when there is none. */
    @JvmStatic
    fun getFileExtension(name: String?): String {
        // "a.tar.gz" gives "gz" and "file." gives "".
        val dot = name?.lastIndexOf('.') ?: -1
        return if (name == null || dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1)
    }

    /** The url as it is when it names a scheme, else with [scheme] in front. */
    @JvmStatic
    fun withScheme(url: String?, scheme: String): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.contains("://")) url else scheme + url.removePrefix("//")
    }

    @JvmStatic
    fun isRemoteUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))

    /** A color given as #rgb, #rrggbb, #aarrggbb or a color name; black when it can't be read. */
    @JvmStatic
    fun parseColor(value: String?): Int {
        // The three-digit form is widened by doubling each digit, so "#abc" becomes "#aabbcc",
        // because Color.parseColor takes only six or eight hex digits or a name.
        var text = value?.trim().orEmpty()
        if (text.length == 4 && text.startsWith("#")) {
            text = "#" + text.substring(1).map { "$it$it" }.joinToString("")
        }
        return try {
            android.graphics.Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            android.graphics.Color.BLACK
        }
    }
}

/** The text, or [defaultValue]'s when it is null or blank. */
inline fun String?.ifNullOrBlank(defaultValue: () -> String): String = if (isNullOrBlank()) defaultValue() else this

/** Whether there is text: not null and not empty. */
fun String?.hasText(): Boolean = !isNullOrEmpty()
/**
 * A page path as the package page index holds it: no leading "/", query or fragment, and no
 * ".html", ".webview.js" or ".appservice.js" suffix; null gives "".
 */
fun String?.normalizePagePath(): String =
    (this ?: "").removePrefix("/").substringBefore('?').substringBefore('#')
        .removeSuffix(".html").removeSuffix(".webview.js").removeSuffix(".appservice.js")
