package com.syvonix.lib.applet.modules.ext

import org.json.JSONArray
import org.json.JSONTokener
import java.io.File

/** A color channel (0..255) at [index]; a missing or out-of-range value is clamped. */
fun JSONArray.getColorComponent(index: Int): Int = optInt(index, 0).coerceIn(0, 255)

/**
 * The text a web view's evaluateJavascript gives back is a JSON value: a string result comes
 * quoted and escaped. A quoted value is unquoted; anything else is returned as it is.
 */
fun String?.unquoteJson(): String? {
    if (this == null || length < 2 || !startsWith("\"") || !endsWith("\"")) return this
    return try {
        JSONTokener(this).nextValue() as? String ?: this
    } catch (e: Exception) {
        this
    }
}

/** True for a whole number such as a font weight "700". */
fun String.isNumber(): Boolean = isNotEmpty() && all { it.isDigit() }

/** Makes the folder (and its parents) if it is not there yet. */
fun File.ensureDir(): File {
    if (!exists()) mkdirs()
    return this
}

/** A number read with optDouble, or defaultValue when it was missing (NaN). */
fun Double.orDefault(defaultValue: Number): Double = if (isNaN()) defaultValue.toDouble() else this
