package com.syvonix.lib.applet.canvas.style

import android.content.Context
import com.syvonix.lib.applet.modules.ext.dpToPixels

/** A width and height given as CSS lengths of the page ("300px" or "300", in dp). */
interface SizeStyle {
    var width: String
    var height: String

    fun pixelWidth(context: Context): Int = lengthToPixels(width, context)

    fun pixelHeight(context: Context): Int = lengthToPixels(height, context)
}

private fun lengthToPixels(length: String, context: Context): Int =
    dpToPixels(length.trim().removeSuffix("px").toFloatOrNull() ?: 0f, context)
