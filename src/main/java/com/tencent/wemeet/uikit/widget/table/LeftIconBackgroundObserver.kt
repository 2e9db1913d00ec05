/*
 * Applies a drawable resource ID as the background of a table item's left icon each time the
 * delegated Int property reports a change. A value of zero means no background.
 */
package com.tencent.wemeet.uikit.widget.table

import androidx.core.content.ContextCompat
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.ChangeDetectingProperty
import kotlin.reflect.KProperty

/**
 * 左侧图标背景变化观察器
 *
 * 当背景资源ID变化时，设置图标内边距并更新图标背景。
 */
class LeftIconBackgroundObserver(private val owner: Int, private val item: WMTableItem) : ChangeDetectingProperty<Int>(owner) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // 有背景时给图标加内边距，0 表示没有背景
        if (newValue != 0) {
            // The same pixel padding, taken from the uikit dimension resource through DensityUtil,
            // is set on all four sides.
            val padding = DensityUtil.dp2px(R.dimen.wm_uikit_dimen_3)
            item.binding.leftIcon.setPadding(padding, padding, padding, padding)
        }
        // Zero sets the background to null. Padding set by an earlier non-zero value stays in
        // place.
        item.binding.leftIcon.background = if (newValue != 0) ContextCompat.getDrawable(item.context, newValue) else null
    }
}
