package com.syvonix.lib.applet.remotedebug

import okhttp3.HttpUrl

/**
 * The URL of a WebView devtools endpoint on the local socket [host]: "/[path]", then "/[type]" and
 * "/[pageId]" when given (e.g. /devtools/page/3, /json, /inspector).
 */
internal fun LocalSocketFactory.buildDevToolsUrl(host: String, path: String, type: String?, pageId: String?): HttpUrl =
    buildUrl(host, listOfNotNull(path, type, pageId).joinToString("/", prefix = "/"), null, null)
