package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A page's navigation bar: the back and home buttons on the left, the title with its loading
 * indicator in the middle, room for the capsule on the right. Its style ("default", "custom",
 * "customV2", "hide") is kept for the page, which shows or hides the bar by it.
 */
class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val backButton = button("‹", "返回")
    private val homeButton = button("⌂", "首页").apply { visibility = View.GONE }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setSingleLine()
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }
    private val loadingView = ProgressBar(context).apply { visibility = View.GONE }
    private val titleLayout = LinearLayout(context).apply {
        gravity = Gravity.CENTER
        addView(loadingView, LinearLayout.LayoutParams(dp(16), dp(16)))
        addView(titleView)
    }
    private var navigationStyle: String? = null
    private var adaptToCapsule = false
    private var capsuleView: CapsuleView? = null

    init {
        val left = LinearLayout(context).apply {
            addView(backButton, LinearLayout.LayoutParams(dp(40), ViewGroup.LayoutParams.MATCH_PARENT))
            addView(homeButton, LinearLayout.LayoutParams(dp(40), ViewGroup.LayoutParams.MATCH_PARENT))
        }
        addView(left, LayoutParams(LayoutParams.WRAP_CONTENT, dp(44), Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleLayout, LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.CENTER))
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun button(text: String, description: String) = TextView(context).apply {
        this.text = text
        contentDescription = description
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    /** The back and home buttons' colour. */
    fun setLeftBtnColor(color: Int) {
        backButton.setTextColor(color)
        homeButton.setTextColor(color)
    }

    /** Shows the back button, in [color] when given. */
    fun setBackButtonColor(context: Context, color: Int?) {
        backButton.visibility = View.VISIBLE
        color?.let { backButton.setTextColor(it) }
    }

    fun hideBackButton() {
        backButton.visibility = View.GONE
    }

    fun setLeftButtonVisible(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnLeftButtonClickListener(listener: View.OnClickListener?) {
        backButton.setOnClickListener(listener)
    }

    /** Shows or hides the back and the home button (null: as it is) and colours them when [color] is given. */
    fun updateButtons(backVisible: Boolean?, homeVisible: Boolean?, color: Int?) {
        backVisible?.let { backButton.visibility = if (it) View.VISIBLE else View.GONE }
        homeVisible?.let { homeButton.visibility = if (it) View.VISIBLE else View.GONE }
        color?.let { setLeftBtnColor(it) }
    }

    fun startLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun stopLoading() {
        loadingView.visibility = View.GONE
    }

    fun getNavigationStyle(): String? = navigationStyle

    fun setNavigationStyle(style: String?) {
        navigationStyle = style
    }

    /** With [adapt], the title keeps clear of the bound capsule on both sides, so it stays centred. */
    fun setAdaptToCapsule(adapt: Boolean) {
        adaptToCapsule = adapt
        requestLayout()
    }

    /** The capsule shown beside this bar; moved into [container] when one is given. */
    fun bindCapsuleView(capsuleView: CapsuleView, container: ViewGroup?) {
        this.capsuleView = capsuleView
        if (container != null && capsuleView.parent !== container) {
            (capsuleView.parent as? ViewGroup)?.removeView(capsuleView)
            container.addView(capsuleView)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val capsuleWidth = if (adaptToCapsule) capsuleView?.buttonContainer?.width ?: 0 else 0
        val side = maxOf(capsuleWidth, dp(80))
        (titleLayout.layoutParams as LayoutParams).apply {
            marginStart = side
            marginEnd = side
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
