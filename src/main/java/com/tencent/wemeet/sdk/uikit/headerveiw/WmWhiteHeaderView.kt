/*
 * A light toolbar header with a left icon, title, subtitle, right button and right icon, all
 * inside an inflated binding. Callers pick a layout with applyMode, which records the mode,
 * toggles the four views' visibility and, in some modes, sets a default icon. The other setters
 * fill in text, icons and click handlers and return the view for chaining. Click lambdas are
 * wrapped, so a null handler makes the tap do nothing.
 */
package com.tencent.wemeet.sdk.uikit.headerveiw

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView.Companion.HeaderViewMode
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.WhiteHeaderBinding

class WmWhiteHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Records the last mode passed to applyMode; assigning it directly changes no views.
     */
    var mode = HeaderViewMode.TEXT_TEXT
    private val binding = WhiteHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.wm_k0))
        minHeight = DisplayUtil.dp2px(R.dimen.wm_toolbar_height)
    }

    fun setSubtitle(sequence: CharSequence) = apply {
        binding.subtitleText.text = sequence
    }

    fun setSubtitleRes(@StringRes res: Int) = apply {
        binding.subtitleText.text = context.getString(res)
    }

    fun setTitleBold(isTitleBold: Boolean) = apply {
        // Only switches to bold; passing false leaves any existing typeface in place.
        if (isTitleBold) binding.titleText.typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setTitleTextSize(size: Float) = apply {
        binding.titleText.textSize = size
        // Lifts any width cap on the title, so larger text can take the space it needs.
        binding.titleText.maxWidth = Int.MAX_VALUE
    }

    private fun invokeLeftClick(function: ((View) -> Unit)?, view: View) {
        // A null handler returns early, so the listener installed by a setter without a callback
        // does nothing on tap.
        function ?: return
        function(view)
    }

    private fun invokeRightClick(function: ((View) -> Unit)?, view: View) {
        function ?: return
        function(view)
    }

    private fun invokeTitleClick(function: ((View) -> Unit)?, view: View) {
        function ?: return
        function(view)
    }


    fun applyMode(headerViewMode: HeaderViewMode) = apply {
        mode = headerViewMode
        // TEXT_TEXT shows the title and right button. ICON_ shows only the left icon. TRIPLE_ICON
        // shows the left icon, right icon and right button. ICON_ICON shows the left icon and
        // right icon. TEXT_ICON shows the title and right button and sets the close drawable on
        // the right icon, which stays hidden. The subtitle is never touched.
        when (headerViewMode) {
            HeaderViewMode.TEXT_TEXT -> applyTextTextMode()
            HeaderViewMode.ICON_ -> applyIconMode()
            HeaderViewMode.TRIPLE_ICON -> applyTripleIconMode()
            HeaderViewMode.ICON_ICON -> applyIconIconMode()
            HeaderViewMode.TEXT_ICON -> applyTextIconMode()
        }
    }

    private fun applyTextTextMode() = apply {
        setLeftVisibility(View.GONE)
        setTitleVisibility(View.VISIBLE)
        setRightIconVisibility(View.GONE)
        setRightVisibility(View.VISIBLE)
    }

    private fun applyIconMode() = apply {
        setLeftVisibility(View.VISIBLE)
        setTitleVisibility(View.GONE)
        setRightIconVisibility(View.GONE)
        setRightVisibility(View.GONE)
        // Resets the left icon to the back drawable with a null handler, which replaces any
        // earlier left click listener.
        setLeftIcon(R.drawable.wm_back_normal)
    }

    private fun applyTripleIconMode() = apply {
        setLeftVisibility(View.VISIBLE)
        setTitleVisibility(View.GONE)
        setRightIconVisibility(View.VISIBLE)
        setRightVisibility(View.VISIBLE)
        setLeftIcon(R.drawable.wm_back_normal)
    }

    private fun applyIconIconMode() = apply {
        setLeftVisibility(View.VISIBLE)
        setTitleVisibility(View.GONE)
        setRightIconVisibility(View.VISIBLE)
        setRightVisibility(View.GONE)
        setLeftIcon(R.drawable.wm_back_normal)
    }

    private fun applyTextIconMode() = apply {
        setLeftVisibility(View.GONE)
        setTitleVisibility(View.VISIBLE)
        setRightIconVisibility(View.GONE)
        setRightVisibility(View.VISIBLE)
        setRightIconResource(R.drawable.wm_close_normal)
    }

    fun setDividerVisible(isVisible: Boolean) {
        // Hiding uses INVISIBLE, so the divider keeps its space in the layout; the !! throws if
        // the layout has no wmHeaderdivider.
        findViewById<View>(R.id.wmHeaderdivider)!!.visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    //设置方法
    fun setLeftIcon(
        @DrawableRes resId: Int, function: ((View) -> Unit)? = null
    ) = apply {
        binding.leftIcon.setImageResource(resId)
        // Always replaces the current listener, including one set by setLeftClickListener.
        binding.leftIcon.setOnClickListener {
            invokeLeftClick(function, it)
        }
    }

    fun setLeftClickListener(listener: View.OnClickListener?) = apply {
        binding.leftIcon.setOnClickListener(listener)
    }

    fun setRightIcon(
        @DrawableRes resId: Int, function: ((View) -> Unit)?
    ) = apply {
        // Forces the right button visible whatever mode is active.
        binding.rightButton.visibility = View.VISIBLE
        binding.rightButton.setImageResource(resId)
        binding.rightButton.setOnClickListener {
            invokeRightClick(function, it)
        }
    }

    fun setRightScale(scale: Float) = apply {
        // Scales the drawn button around its pivot without changing its measured size; for
        // example, 0.8 draws it at 80%.
        binding.rightButton.apply {
            scaleX = scale
            scaleY = scale
        }
    }

    fun setRightIconResource(
        @DrawableRes resId: Int
    ) = apply {
        binding.rightIcon.setImageResource(resId)
    }

    fun setTitleRes(
        @StringRes res: Int, function: ((View) -> Unit)?
    ) = setTitle(context.getString(res), function)

    fun setTitle(
        sequence: CharSequence = "", function: ((View) -> Unit)? = null
    ) = apply {
        binding.titleText.text = sequence
        // Each call installs a listener, which also makes the title clickable even when there is
        // no handler.
        binding.titleText.setOnClickListener {
            invokeTitleClick(function, it)
        }
    }

    private fun setTitleVisibility(visibility: Int) = apply {
        binding.titleText.visibility = visibility
    }

    private fun setLeftVisibility(visibility: Int) = apply {
        binding.leftIcon.visibility = visibility
    }

    private fun setRightVisibility(visibility: Int) = apply {
        binding.rightButton.visibility = visibility
    }

    private fun setRightIconVisibility(visibility: Int) = apply {
        binding.rightIcon.visibility = visibility
    }

    companion object {
        enum class HeaderViewMode {
            TEXT_TEXT,
            ICON_,
            TRIPLE_ICON,
            ICON_ICON,
            TEXT_ICON
        }
    }
}
