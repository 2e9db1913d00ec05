/*
 * Bottom-aligned badge whose main and secondary items come from CascadeNameBadgeBinding; each
 * setter forwards to one of the two items. Spacing is relative: the secondary item's start margin
 * from the layout is recorded once at construction, and setItemSpace adds the space to that base
 * instead of replacing it.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.tencent.wemeet.components.namebadge.binding.CascadeNameBadgeBinding
import com.tencent.wemeet.sdk.view.marginStart

class CascadeNameBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNameBadgeView(context, attrs, defStyleAttr) {

    val binding = CascadeNameBadgeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read right after inflation and before any setItemSpace call; read later, the base would
     * already include an added space.
     */
    private val secondaryBaseMarginStart = binding.secondaryItem.marginStart

    init {
        // 底部
        gravity = Gravity.BOTTOM
    }


    override fun setItemSpace(space: Int) {
        // Adds to the layout's original start margin, so calling this twice with 4 keeps a
        // start margin of 8 at 12.
        binding.secondaryItem.marginStart = secondaryBaseMarginStart + space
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
