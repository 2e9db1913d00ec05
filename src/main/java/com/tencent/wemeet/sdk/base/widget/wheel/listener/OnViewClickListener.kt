/*
 * Callback that receives the clicked view of a wheel, which may be null.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

import android.view.View

/**
 * 监听滚轮对应的 View 的点击事件
 */
interface OnViewClickListener {
    fun onViewClick(view: View?)
}
