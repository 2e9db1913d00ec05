/*
 * Maps the theme's notifications_mobile#android variant map into a cached SnackBarUiData and loads
 * the snack bar's nine-patch background from its bgImage path. The cache stays until release
 * clears it, after which the next call remaps the current theme.
 */
package com.tencent.wemeet.uikit.loader.popup

import android.view.View
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

/**
 * snack bar loader
 * */
object SnackBarLoader : LoaderBase {
    private var snackBarData: SnackBarUiData? = null

    init {
        ThemeManager.register(this)
    }

    override fun release() {
        snackBarData = null
    }

    /**
     * 从主题配置直接mapper为[SnackBarUiData]
     * */
    fun getSnackBarData(): SnackBarUiData {
        // Maps once; later calls return the cached value, and a null mapper result makes the cast
        // below throw.
        if (snackBarData == null) {
            val data = ThemeManager.getVariantMap("notifications_mobile#android")
            snackBarData = VariantMapper.fromVariantMap(data, SnackBarUiData::class.java)
        }
        return snackBarData as SnackBarUiData
    }

    /**
     * 加载snack bar背景图片
     * */
    fun loadSnackBarBgDrawable(view: View, callback: DrawableTarget) {
        CoroutineJobHelper.launchViewJob(view) {
            val drawable =
                ThemeManager.getUiKitImageLoader().loadNinePatchDrawable(view.context, getSnackBarData().bgImage)
            // A missing image resets the target rather than passing null.
            if (drawable == null) {
                callback.reset()
            } else {
                callback.setDrawable(drawable)
            }
        }
    }
}
