package com.tencent.wemeet.module.historicalmeetings.view

import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.setVisible

/**
 * Text set with visibility
 * the value is allow be null or empty, it will hide the view when text is null or empty
 */
fun setTextOrHide(textView: TextView, value: String?) {
    // Null and empty text both hide the view; the text is assigned either way.
    applyText(textView, value)
}

/**
 * Text set with visibility
 */
private fun applyText(textView: TextView, value: String?) {
    textView.text = value
    textView.setVisible(!value.isNullOrEmpty())
}

/**
 * Reads the color stored under [key] with its alpha set to fully opaque
 */
fun opaqueColorOf(map: Variant.Map, key: String): Int = map.getOpaqueColor(key)

private fun Variant.Map.getOpaqueColor(key: String) = getInt(key).withOpaqueAlpha()

/**
 * Alpha is forced to 255 and RGB kept, so 0x80FF0000 becomes 0xFFFF0000.
 */
private fun Int.withOpaqueAlpha() = ColorUtils.setAlphaComponent(this, 255)
