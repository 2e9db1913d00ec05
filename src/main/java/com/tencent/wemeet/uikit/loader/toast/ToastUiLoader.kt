/*
 * Lazily builds the toast theme data by mapping the "toast_mobile#android" component params into
 * ToastUiData, then caches it. release() clears the cache so the next getUiData() call builds it
 * again.
 */
package com.tencent.wemeet.uikit.loader.toast

import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager

/**
 * Toast 主题加载器。
 * 基于 Theme UI-data ( Meta 中的 toast_mobile#android)，
 */
object ToastUiLoader : LoaderBase {
    init {
        // Runs when the object is first used, so it is registered with ThemeManager as a UI
        // listener before any data is cached.
        ThemeManager.addUiListener(this)
    }

    private var cachedUiData: ToastUiData? = null

    override fun release() {
        cachedUiData = null
    }

    fun getUiData(): ToastUiData {
        // The cache is null before the first call and after release().
        if (cachedUiData == null) {
            val params = ThemeManager.buildComponentParams("toast_mobile#android")
            cachedUiData = VariantMapper.fromVariantMap(params, ToastUiData::class.java)
        }
        return cachedUiData as ToastUiData
    }
}
