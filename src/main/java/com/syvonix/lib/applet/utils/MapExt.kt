package com.syvonix.lib.applet.utils

import org.json.JSONObject

/** Whether the map has [key], in any letter case (header names are case-insensitive). */
fun Map<String, *>.containsKeyIgnoreCase(key: String): Boolean = keys.any { it.equals(key, ignoreCase = true) }

/** The value under [key] in any letter case (header names are case-insensitive), else [fallback]. */
fun JSONObject.optStringIgnoreCase(key: String, fallback: String): String =
    optString(keys().asSequence().firstOrNull { it.equals(key, ignoreCase = true) } ?: key, fallback)
