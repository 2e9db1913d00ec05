/*
 * Loads the alert dialog style once from the theme variant "alert_mobile#android" and keeps it in
 * one shared cache. release() clears that cache, so the next getUiData() call parses the variant
 * again. The background loader starts a job tied to the view, looks up the bg-image name in that
 * data, and then either sets the loaded nine-patch on the target or resets the target.
 */
package com.tencent.wemeet.uikit.loader.dialog

import android.view.View
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

/**
 * AlertDialog UI配置加载器
 *
 * 负责管理和提供 AlertDialog 的UI配置数据，包括文本样式、按钮样式和背景图片。
 */
object AlertDialogLoader : LoaderBase {

    /**
     * 缓存的UI数据
     */
    private var cachedUiData : AlertDialogUiData? = null

    /**
     * 加载背景图到指定 DrawableTarget。
     */
    fun loadAlertDialogBgDrawable(view: View, target: DrawableTarget) {
        CoroutineJobHelper.launchViewJob(view) {
            val loader = ThemeManager.getImageLoader()
            // getUiData() runs inside the job, so the first call may parse the variant here rather
            // than on the caller's thread.
            val bgImage = loader.loadNinePatchDrawable(view.context, getUiData().bgImage)
            // A null result covers any image that could not be loaded; resetting keeps the target
            // from showing an earlier drawable.
            if(bgImage == null) {
                // 加载失败时重置目标
                target.reset()
            } else {
                // 加载成功，设置加载好的背景图到目标
                target.setDrawable(bgImage)
            }
        }
    }

    override fun release() {
        // Data objects that callers already hold stay as they are; only later getUiData() calls
        // see fresh values.
        cachedUiData = null
    }

    /**
     * 获取UI数据。
     * 只在首次调用时解析，之后使用缓存。
     */
    fun getUiData(): AlertDialogUiData {
        if (cachedUiData == null) {
            // 获取alert_mobile#android配置
            cachedUiData = VariantMapper.fromVariantMap(
                ThemeManager.getVariant("alert_mobile#android"),
                AlertDialogUiData::class.java
            )
        }
        // The cast cannot fail, because the branch above has just assigned the field when it was
        // empty.
        return cachedUiData as AlertDialogUiData
    }

}
