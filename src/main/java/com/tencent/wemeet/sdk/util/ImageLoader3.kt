package com.tencent.wemeet.sdk.util

import android.content.Context
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig

/**
 * 图片加载工具类，适用于 [ImageViewTarget2] 图片加载
 */
interface ImageLoader3 {

    fun loadImage(
        context: Context,
        path: String,
        imageTarget: ImageViewTarget2,
    )

    /**
     * Defaults are avatar cache off, no request listener, and circular image on. A call with
     * exactly three arguments resolves to the overload above, not to this one.
     */
    fun loadImage(
        context: Context,
        path: String,
        imageTarget: ImageViewTarget2,
        enableAvatarCache: Boolean = false,
        registerRequestListener: Boolean = false,
        enableCircleImage: Boolean = true,
    )

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param path 图片路径
     * @param imageTarget 目标图片加载容器 [ImageViewTarget2]
     * @param enableAvatarCache 是否使用头像缓存
     * @param registerRequestListener 是否注册图片加载请求
     * @param circularImageConfig 圆角配置
     */
    fun loadImage(
        context: Context,
        path: String,
        imageTarget: ImageViewTarget2,
        enableAvatarCache: Boolean,
        registerRequestListener: Boolean,
        circularImageConfig: CircularImageConfig
    )
}
