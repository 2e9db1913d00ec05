package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.model.TabItemInfo

/** One tab of the tab bar: its icon and text, a badge and a red dot. */
class TabItemView(context: Context, private val appConfig: AppConfig, val info: TabItemInfo) : FrameLayout(context) {

    private val icon = ImageView(context)
    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
    }
    private val badge = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        gravity = Gravity.CENTER
        background = GradientDrawable().apply { setColor(Color.RED); cornerRadius = dp(8).toFloat() }
        minWidth = dp(16)
        visibility = View.GONE
    }
    private val dot = View(context).apply {
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.RED) }
        visibility = View.GONE
    }
    private var isChecked = false

    val pagePath: String get() = info.pagePath

    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(icon, LinearLayout.LayoutParams(dp(24), dp(24)))
            addView(label)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { leftMargin = dp(20) })
        addView(dot, LayoutParams(dp(8), dp(8), Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { leftMargin = dp(16) })
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** Shows the item checked or not, in [color] or [selectedColor]. */
    fun setChecked(checked: Boolean, color: Int, selectedColor: Int) {
        isChecked = checked
        label.text = info.text
        label.setTextColor(if (checked) selectedColor else color)
        val path = if (checked) info.selectedIconPath else info.iconPath
        val file = path?.takeIf { it.isNotEmpty() }?.let { appConfig.getLocalFile(context, it) }
        icon.setImageBitmap(file?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.absolutePath) })
        icon.visibility = if (path.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** A badge with [text]; null or "" removes it. */
    fun setBadge(text: String?) {
        badge.text = text
        badge.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!text.isNullOrEmpty()) dot.visibility = View.GONE
    }

    fun setRedDotVisible(visible: Boolean) {
        dot.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) badge.visibility = View.GONE
    }
}
