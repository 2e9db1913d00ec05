/*
 * A badge layout that stacks the main (nickname) item above the secondary (introduction) item in a
 * vertical column. The base class setters write text and styles straight to the two inflated
 * items. Item spacing is expressed as extra top margin on the secondary item, added to the margin
 * it had when inflated.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.wemeet.components.namebadge.binding.NameBadgeTopBottomBinding
import com.tencent.wemeet.sdk.view.getMarginTop
import com.tencent.wemeet.sdk.view.setMarginTop

class TopBottomNameBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseNameBadgeView(context, attrs, defStyleAttr) {

    val binding = NameBadgeTopBottomBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is read once during construction, before any setItemSpace call can change the margin.
     */
    private val secondaryBaseMarginTop = binding.secondaryItem.getMarginTop()

    init {
        // With vertical orientation, the inflated items are laid out top to bottom.
        orientation = VERTICAL
    }

    override fun setNickName(nickName: CharSequence) {
        binding.mainItem.setText(nickName)
    }

    override fun setIntroduction(introduction: CharSequence) {
        binding.secondaryItem.setText(introduction)
    }

    /**
     * Adds to the layout's original top margin, so calling this twice with 8 over an initial 4
     * keeps a top margin of 12.
     */
    override fun setItemSpace(space: Int) {
        binding.secondaryItem.setMarginTop(secondaryBaseMarginTop + space)
    }

    /**
     * Both style setters go through the same applyItemStyle call and differ only in which item
     * they target.
     */
    override fun setMainItemStyle(style: NameBadgeItemView.ItemStyle) {
        applyItemStyle(binding.mainItem, style)
    }

    override fun setSecondaryStyle(style: NameBadgeItemView.ItemStyle) {
        applyItemStyle(binding.secondaryItem, style)
    }
}
