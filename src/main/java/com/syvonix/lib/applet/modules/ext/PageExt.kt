package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.syvonix.lib.applet.config.AppConfig
import java.io.File

/** The activity can no longer show anything: it is finishing or destroyed. */
fun Activity.isInvalid(): Boolean = isActivityGone

/** A page url as its file path in the package: "/pages/a.html?x=1" -> "pages/a.html". */
fun String.toPath(): String = AppConfig.getPath(this, true)

/** The text with its escapes (\uXXXX, \n, \t, \", \\ ...) turned into characters; null gives "". */
fun String?.unescape(): String {
    val text = this ?: return ""
    val out = StringBuilder(text.length)
    var i = 0
    while (i < text.length) {
        val c = text[i]
        if (c != '\\' || i + 1 >= text.length) {
            out.append(c); i++; continue
        }
        val next = text[i + 1]
        val hex = if (next == 'u' && i + 6 <= text.length) text.substring(i + 2, i + 6).toIntOrNull(16) else null
        when {
            hex != null -> { out.append(hex.toChar()); i += 6 }
            next == 'n' -> { out.append('\n'); i += 2 }
            next == 't' -> { out.append('\t'); i += 2 }
            next == 'r' -> { out.append('\r'); i += 2 }
            else -> { out.append(next); i += 2 }
        }
    }
    return out.toString()
}

/** The image subtype of a path or url for a data url ("png", "jpeg", "svg+xml"); "*" without an extension. */
fun String.getImageType(): String {
    val ext = substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").lowercase()
    return when (ext) {
        "" -> "*"
        "jpg" -> "jpeg"
        "svg" -> "svg+xml"
        else -> ext
    }
}

/** The file's bytes in base64, without line breaks. */
fun File.toBase64(): String = Base64.encodeToString(readBytes(), Base64.NO_WRAP)

/** [statusBarHeightInPixel] for the Kotlin callers that call it as a function. */
fun Context.getStatusBarHeightInPixel(): Int = statusBarHeightInPixel
