/*
 * Delegate for a title that hides its TextView when the text is empty and otherwise shows it with
 * the new text.
 */
package com.tencent.wemeet.uikit.binding

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import kotlin.reflect.KProperty

class TitleTextDelegate(private val lazyTitleLayout: () -> TextView) {

    /**
     * 标题文本
     * - 如要空置，请不要设置为null，应该设置成“”空字符串
     */
    private var title: CharSequence = ""

    /**
     * 设置标题文本
     */
    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: CharSequence
    ) {
        // An equal value returns early, so the view is neither fetched nor changed.
        if (value == title) {
            return
        }
        title = value
        if (!TextUtils.isEmpty(value)) {
            lazyTitleLayout().visibility = View.VISIBLE
            TextViewUtils.setTextIfChanged(lazyTitleLayout(), title)
        } else {
            // The old text stays in the view; only its visibility changes.
            lazyTitleLayout().visibility = View.GONE
        }
    }

    /**
     * 获取标题文本
     */
    operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): CharSequence = title
}
