package com.syvonix.lib.applet.utils

/** Whether the map has [key], in any letter case (header names are case-insensitive). */
fun Map<String, *>.containsKeyIgnoreCase(key: String): Boolean = keys.any { it.equals(key, ignoreCase = true) }
