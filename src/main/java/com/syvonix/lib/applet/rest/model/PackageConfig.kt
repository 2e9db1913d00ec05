package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

/**
 * 小程序包配置
 */
data class PackageConfig(
    /** 是否支持分包懒加载 */
    @SerializedName("isLazyLoading")
    val isLazyLoading: Boolean?,
    /** 进入小程序后默认启动的页面路径 */
    @SerializedName("entryPagePath")
    val entryPagePath: String?
)
