/*
 * Bottom-aligned badge whose main and secondary items come from LeftRightNameBadgeBinding; each
 * setter forwards to one of the two items. Spacing is absolute: setItemSpace overwrites the
 * secondary item's start margin, so the layout's own margin is lost on the first call. For
 * example, space 6 gives a margin of 6 whatever the layout declared.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.tencent.wemeet.components.namebadge.binding.LeftRightNameBadgeBinding
import com.tencent.wemeet.sdk.view.marginStart

class LeftRightNameBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNameBadgeView(context, attrs, defStyleAttr) {

    val binding = LeftRightNameBadgeBinding.inflate(LayoutInflater.from(context), this)

    init {
        // 靠底部
        gravity = Gravity.BOTTOM
    }


    override fun setItemSpace(space: Int) {
        // Sets the gap between the two items; repeated calls keep the same gap.
        binding.secondaryItem.marginStart = space
    }

    override fun setMainItemStyle(style: NameBadgeItemView.ItemStyle) {
        applyItemStyle(binding.mainItem, style)
    }

    override fun setSecondaryStyle(style: NameBadgeItemView.ItemStyle) {
        applyItemStyle(binding.secondaryItem, style)
    }

    override fun setNickName(nickName: CharSequence) {
        binding.mainItem.setText(nickName)
    }

    override fun setIntroduction(introduction: CharSequence) {
        binding.secondaryItem.setText(introduction)
    }
}
