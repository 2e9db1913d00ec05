/*
 * Formats a non-null value by running convert's result through the pattern (default "%s") in the
 * default locale; null yields an empty string.
 */
package com.syvonix.lib.applet.externallib.wheel.formatter

import java.util.Locale

open class PatternFormatter<T> @JvmOverloads constructor(pattern: String = "%s") : Formatter {
    private val pattern: String

    init {
        this.pattern = pattern
    }

    override fun format(obj: Any?): String {
        if (obj != null) {
            return String.format(Locale.getDefault(), pattern, convert(obj as T))
        }
        return ""
    }

    /**
     * The base version always throws, so format succeeds only in subclasses that override it.
     */
    protected open fun convert(obj: T): Any {
        throw NullPointerException()
    }
}
