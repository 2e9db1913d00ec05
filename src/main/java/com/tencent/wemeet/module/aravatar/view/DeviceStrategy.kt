package com.tencent.wemeet.module.aravatar.view

import android.content.Context

/**
 * Gives RecyclerView margins and row counts that depend on the device type and orientation.
 */
interface DeviceStrategy {

    /** 获取宽屏的 RecyclerView 的 LayoutParams */
    fun getWideLayoutParams(context: Context): AvatarLayoutParams

    /** 获取窄屏的 RecyclerView 的 LayoutParams */
    fun getNarrowLayoutParams(context: Context): AvatarLayoutParams

    /** 设置横竖屏方向 */
    fun setLandscape(value: Boolean)
}
