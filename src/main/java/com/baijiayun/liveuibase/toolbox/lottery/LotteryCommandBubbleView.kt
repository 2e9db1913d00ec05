/*
 * Shows the lottery command as a tappable floating bubble with a separate countdown area.
 * Construction inflates the layout into this FrameLayout, binds it and styles the bubble
 * background; callers then push text and visibility through the setters, and a tap hands the
 * currently shown command text to the registered listener.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLotteryCommandBubbleContainerBinding

/**
 * 抽奖命令悬浮气泡
 *
 * @param context 上下文
 * @param attrs 属性集
 * @property binding 绑定
 * @property bubbleClickListener 气泡点击监听
 */
class LotteryCommandBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs) {

    private lateinit var binding: BjyBaseLotteryCommandBubbleContainerBinding

    private var bubbleClickListener: ((String) -> Unit)? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.bjy_base_lottery_command_bubble_container, this)
        // The layout is inflated into this view, so root_container is found here as a descendant
        // and bound.
        binding = BjyBaseLotteryCommandBubbleContainerBinding.bind(findViewById(R.id.root_container))
        
        binding.apply {
            commandBubbleContainer.setOnClickListener {
                // The text is read at click time, so the listener gets whatever setCommandText
                // last set; with no listener the tap does nothing.
                bubbleClickListener?.invoke(commandTv.text.toString())
            }

            // The fill follows the theme's brand container colour, with the shared common corner
            // radius and a stroke of width 1 in base_bg_stroke.
            commandBubbleContainer.background = DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_brand_container_color))
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(1)
                .strokeColor(ContextCompat.getColor(context,R.color.base_bg_stroke))
                .build()
        }

    }

    fun setBubbleClickListener(listener: ((String) -> Unit)?) {
        bubbleClickListener = listener
    }

    fun setCommandText(text: String) {
        binding.commandTv.text = text
    }

    fun setCountdownText(text: String) {
        binding.commandCountdownTv.text = text
    }

    /**
     * GONE rather than INVISIBLE, so a hidden container frees its space in the layout; the bubble
     * setter below behaves the same way.
     */
    fun setCountdownContainerVisible(visible: Boolean) {
        binding.commandCountdownContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBubbleContainerVisible(visible: Boolean) {
        binding.commandBubbleContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
