package com.tencent.wemeet.components.webcore.view

/**
 * 通用控制View是否显示
 */
interface BrowserViewVisibility {
    //是否显示
    var isBrowserShown: Boolean
    //隐藏
    fun hide()
}
