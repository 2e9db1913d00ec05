package com.syvonix.lib.applet.modules.ext

/** This error message, or what [describe] makes of it when there is none. */
fun String?.describeError(describe: (String?) -> String): String =
    if (isNullOrEmpty()) describe(this) else this

/** True when the object has every one of [keys]. */
fun org.json.JSONObject.hasKeys(vararg keys: String): Boolean = keys.all { has(it) }
