/*
 * Base class for TextView input filters that are tagged by a FilterType. Subclasses name the type.
 * When a filter is installed through installFilter, the view keeps at most one BaseInputFilter of
 * each type: installFilter logs each same-type filter it finds, drops those filters, and then
 * appends itself.
 */
package com.tencent.wemeet.sdk.view

import android.text.InputFilter
import android.widget.TextView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

abstract class BaseInputFilter : InputFilter {
    enum class FilterType {
        MaxLengthFilter, MaxCharFilter, MaxBytesFilter, EmojiFilter, ACSIICodeFilter
    }

    abstract fun getFilterType(): FilterType

    fun installFilter(view: TextView) {
        view.filters.forEach { filter ->
            if (filter is BaseInputFilter && filter.getFilterType() == getFilterType()) {
                LoggerHolder.log(
                    4, LogTag.DEFAULT.name,
                    "duplicate ${filter.getFilterType()} inputFilter $filter in textView: ${view.id} ",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        }
        // 先移除同类型的已有过滤器，再追加自身
        val filters = view.filters
            .filter { !(it is BaseInputFilter && it.getFilterType() == getFilterType()) }
            .toTypedArray()
        // TextView applies filters in array order, so this filter sees the text after every other
        // installed filter has run.
        view.filters = filters + this
    }

    companion object
}
