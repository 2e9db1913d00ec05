package com.syvonix.lib.applet.rest.model

/**
 * The domains an applet may reach at run time: per-API lists in [service], the web-view pages'
 * [business] list, and the [whitelist] and [blacklist] that apply to every kind.
 */
data class AppRuntimeDomain(
    val service: Service?,
    val business: Domain?,
    val whitelist: Domain?,
    val blacklist: Domain?
)

/** One list of domains. */
data class Domain(val domains: List<String>?)

/** The domain lists of the request, socket, upload and download APIs. */
data class Service(
    val request: List<String>?,
    val socket: List<String>?,
    val upload: List<String>?,
    val download: List<String>?
)
