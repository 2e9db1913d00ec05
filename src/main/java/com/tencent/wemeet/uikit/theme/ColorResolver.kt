package com.tencent.wemeet.uikit.theme

import com.tencent.wemeet.uikit.loader.ColorResourceLoader

/**
 * 查询WeMeet主机约定颜色接口
 */
object ColorResolver {

    /**
     * 根据给定的id查询对应的颜色
     *
     * @param id 颜色的id
     * @return 颜色值
     */
    @JvmStatic
    fun resolveThemeResId(id: String): Int = ColorResourceLoader.getColor(ThemeManager.resolveThemeString(id))
}
