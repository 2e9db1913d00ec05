package com.tencent.wemeet.sdk.uikit.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The view of a toast: an optional icon above the text on a dark rounded background. [style]
 * is one of the [WmToast] types; only the plain style leaves the icon out when none is given.
 */
class ToastLayout(context: Context, iconDrawable: Drawable?, val style: Int) : LinearLayout(context) {
    private val density = context.resources.displayMetrics.density
    private val iconView = ImageView(context)
    private val contentView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val pad = (16 * density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        background = GradientDrawable().apply {
            setColor(Color.argb(0xCC, 0x1C, 0x1C, 0x1E))
            cornerRadius = 8 * density
        }
        iconView.setImageDrawable(iconDrawable)
        iconView.visibility = if (iconDrawable != null) VISIBLE else GONE
        addView(iconView, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        contentView.setTextColor(Color.WHITE)
        contentView.textSize = 14f
        contentView.gravity = Gravity.CENTER
        addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(content: CharSequence) {
        contentView.text = content
    }

    fun getContent(): CharSequence = contentView.text
}
