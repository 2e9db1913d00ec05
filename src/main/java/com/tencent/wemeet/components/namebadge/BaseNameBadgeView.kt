/*
 * Abstract LinearLayoutCompat that holds a nickname item and a secondary item. Subclasses own the
 * item views and implement the setters. setNameBadgeStyle pushes a Style down through them in this
 * order: main item style, secondary item style, then spacing. Style's structure type, background
 * style and separator line are not read here.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * 昵称和标签盒子
 */
abstract class BaseNameBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object

    /**
     * 更新 style
     */
    fun setNameBadgeStyle(nameBadgeStyle: Style) {
        setMainItemStyle(nameBadgeStyle.mainItemStyle)
        setSecondaryStyle(nameBadgeStyle.secondaryItemStyle)
        // A space of 0 keeps the subclass's current gap rather than removing it. For example,
        // space 0 skips setItemSpace, while space 4 passes 4 through.
        if (nameBadgeStyle.space != 0) {
            setItemSpace(nameBadgeStyle.space)
        }
    }

    /**
     * Final, so every subclass styles its items the same way, by handing the style to the item
     * view.
     */
    final fun applyItemStyle(itemView: NameBadgeItemView, style: NameBadgeItemView.ItemStyle) {
        itemView.setStyle(style)
    }

    /**
     * 更新间隔距离，用来动态配置人间的距离
     */
    abstract fun setItemSpace(space: Int)

    abstract fun setMainItemStyle(style: NameBadgeItemView.ItemStyle)
    abstract fun setSecondaryStyle(style: NameBadgeItemView.ItemStyle)

    /**
     * 设置昵称
     */
    abstract fun setNickName(nickName: CharSequence)

    /**
     * 设置简介
     */
    abstract fun setIntroduction(introduction: CharSequence)

    data class Style(
        val structureType: Int,
        val mainItemStyle: NameBadgeItemView.ItemStyle,
        val secondaryItemStyle: NameBadgeItemView.ItemStyle,
        val backgroundStyle: NameBadgeItemView.BackgroundStyle,
        val space: Int,
        val separateLine: SeparateLine,
    )

    data class SeparateLine(
        val from: Int,
        val to: Int,
        val color: NameBadgeItemView.BackgroundColor,
    )
}
