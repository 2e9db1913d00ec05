package com.syvonix.lib.applet.externallib.wheel.c

import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter
import java.util.Locale

/**
 * A wheel text formatter whose subclasses turn one item into the value shown for it ([b]); a null
 * item shows as empty text.
 */
abstract class a_2<T> @JvmOverloads constructor(private val pattern: String = "%s") : Formatter {

    @Suppress("UNCHECKED_CAST")
    override fun format(obj: Any?): String {
        obj ?: return ""
        return String.format(Locale.getDefault(), pattern, b(obj as T))
    }

    /** The value the item shows as. */
    abstract fun b(item: T): Any
}
