package com.tencent.wemeet.ktextensions

/**
 * 软键盘高度改变回调
 */
interface OnSoftInputChangedListener {
    /**
     * 键盘状态改变回调
     *
     * @param height 软键盘高度
     */
    fun onSoftKeyboardHeightChanged(height: Int)
}
