/*
 * Delegate holding a tag's type. The first assignment is only stored; after that, the tag's style
 * is redrawn only when the value really changes.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.text.TagType
import com.tencent.wemeet.uikit.widget.text.WMTag
import kotlin.reflect.KProperty

/**
 * 标签类型自定义委托，避免第一次设置值时已经调用一次刷新函数
 */
class TagTypeDelegate(private val lazyTag: () -> WMTag) {

    private var isFirstSet: Boolean = true

    private var tagType = TagType.NEW

    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: TagType
    ) {
        if (tagType != value) {
            tagType = value
            // Example: the first assignment of any type only stores it, and a later, different
            // assignment calls applyTagStyle.
            if (!isFirstSet) {
                lazyTag().applyTagStyle()
            }
        }
        if (isFirstSet) {
            isFirstSet = false
        }
    }

    operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): TagType = tagType
}
