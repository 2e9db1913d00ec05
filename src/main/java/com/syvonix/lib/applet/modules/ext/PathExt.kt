package com.syvonix.lib.applet.modules.ext

/**
 * Whether an applet path climbs out of the folder it names (a ".." part), so that it must not be
 * opened: "finfile://usr/../../x" is forbidden, "finfile://usr/a..b" is not.
 */
fun String.isForbiddenPath(): Boolean = split('/', '\\').any { it == ".." }
