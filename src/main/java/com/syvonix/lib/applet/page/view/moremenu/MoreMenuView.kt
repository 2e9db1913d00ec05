package com.syvonix.lib.applet.page.view.moremenu

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.main.host.AppHost

/**
 * The capsule's more menu: a panel over a dimmed page, with the applet's name and a cancel
 * button; a tap outside the panel closes it too. The [MoreMenuListener] tells it about the page.
 */
class MoreMenuView(context: Context, title: String) : FrameLayout(context) {

    /** The page the menu is opened on; each container answers the parts it has. */
    interface MoreMenuListener {
        fun getWebUrl(): String? = null
        fun getCurrentWebViewId(): Int = 0
        fun getCurrentPagePath(): String? = pagePath()
        fun pagePath(): String = ""
        fun pageType(): Int = 0
        fun pageTitle(): String = ""
    }

    private var moreMenuListener: MoreMenuListener? = null

    fun setMoreMenuListener(listener: MoreMenuListener?) {
        moreMenuListener = listener
    }

    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        isClickable = true
    }

    init {
        setBackgroundColor(0x66000000)
        visibility = View.GONE
        setOnClickListener { dismiss() }
        panel.addView(text(title, Color.GRAY))
        panel.addView(text("取消", Color.BLACK).apply { setOnClickListener { dismiss() } })
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    private fun text(value: String, color: Int) = TextView(context).apply {
        text = value
        gravity = Gravity.CENTER
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
    }

    fun show() {
        visibility = View.VISIBLE
        bringToFront()
    }

    fun dismiss() {
        visibility = View.GONE
    }

    /** In landscape the panel takes the right half, in portrait the whole width. */
    fun updateOrientation(orientation: Int) {
        val landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        panel.layoutParams = LayoutParams(
            if (landscape) resources.displayMetrics.widthPixels / 2 else LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
            if (landscape) Gravity.BOTTOM or Gravity.END else Gravity.BOTTOM
        )
    }

    companion object {
        @JvmStatic
        fun create(host: AppHost): MoreMenuView = MoreMenuView(host.activity, host.finAppInfo.appTitle.orEmpty())
    }
}
