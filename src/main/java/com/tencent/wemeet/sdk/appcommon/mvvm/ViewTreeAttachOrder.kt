package com.tencent.wemeet.sdk.appcommon.mvvm

/**
 * view 添加的顺序
 */
enum class ViewTreeAttachOrder {
    /**
     * 父 view 先于子 view 添加
     */
    ParentFirst,

    /**
     * 子 view 先于父 view 添加
     */
    ChildFirst
}
