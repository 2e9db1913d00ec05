package com.tencent.wemeet.uikit.widget.table

/**
 * UN_ADDED comes first, so its ordinal is zero; reordering entries shifts every ordinal.
 */
enum class ExpandState {
    UN_ADDED, // 未添加
    SINGLE_LINE_EXPANDED_STATE, // 单行展开
    SINGLE_LINE_STATE, // 单行折叠
    MULTI_LINE_STATE, // 多行折叠
    MULTI_LINE_EXPANDED_STATE // 多行展开
}
