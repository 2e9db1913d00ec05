package com.tencent.wemeet.uikit.binding

/**
 * 颜色帮助类
 */
object ColorHelper {
    /**
     * 判断颜色值是否为0值，适应于明确了传0值的情况
     * @param color 颜色值
     * @return 返回判断结果
     */
    @JvmStatic
    fun isZero(color: Int): Boolean = (color == 0)
}
