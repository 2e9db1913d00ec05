package com.tencent.wemeet.sdk.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorUtils2 {
    /**
     * 将颜色转为颜色16进制转字符串的原始数据
     * @param color 颜色
     * @return 字符串
     */
    fun getColorHex(context: Context, @ColorRes color: Int): String {
        // Always gives 8 digits, e.g. #ff000000, and
        // 0x0000FF00 gives #0000ff00.
        return "#%08x".format(ContextCompat.getColor(context, color))
    }
}
