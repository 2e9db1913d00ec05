package com.syvonix.lib.applet.devtools.protocol

private val APP_URL_PREFIX =  "http://app/"

fun getBaseUrl(): String {
    return APP_URL_PREFIX + DebugManager.target
}

fun toAppUrl(relativeUrl: String): String {
    return prependBase(relativeUrl)
}

fun toLocalPath(appUrl: String?): String? {
    return stripBase(appUrl)
}

private fun prependBase(relativeUrl: String): String {
    return "${getBaseUrl()}$relativeUrl"
}

/**
 * removePrefix returns a URL without the base unchanged, and null stays null.
 */
private fun stripBase(appUrl: String?): String? {
    return appUrl?.removePrefix(getBaseUrl())
}
