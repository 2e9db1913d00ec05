/*
 * Converts any value, including null, into a String for display.
 */
package com.syvonix.lib.applet.externallib.wheel.formatter

interface Formatter {
    fun format(obj: Any?): String
}
