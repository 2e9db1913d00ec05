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

    init {
        // Vertical orientation stacks the main item above the secondary item, which is what the
        // top margin spacing relies on.
        orientation = VERTICAL
    }

    override fun setNickName(nickName: CharSequence) {
        binding.mainItem.setText(nickName)
    }

    override fun setIntroduction(introduction: CharSequence) {
        binding.secondaryItem.setText(introduction)
    }

    /**
     * Adds to the current top margin instead of replacing it, so each call grows the gap; calling
     * twice with 8 over an initial 4 gives 20.
     */
    override fun setItemSpace(space: Int) {
        val oldMarginTop = binding.secondaryItem.getMarginTop()
        binding.secondaryItem.setMarginTop(oldMarginTop + space)
    }

    override fun setMainItemStyle(style: NameBadgeItemView.ItemStyle) {
        applyItemStyle(binding.mainItem, style)
    }

    override fun setSecondaryStyle(style: NameBadgeItemView.ItemStyle) {
        applyItemStyle(binding.secondaryItem, style)
    }
}
