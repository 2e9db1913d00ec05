/*
 * Lazily builds TagUiData from the theme's "tag" variant map and caches it until ThemeManager
 * calls release(). The next getTagUiData call then rebuilds it.
 */
package com.tencent.wemeet.uikit.loader.text

import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

object TagUiLoader : LoaderBase {
    private var cachedTagUiData: TagUiData? = null

    /**
     * This runs once, on first access to the object, so the loader is registered before the first
     * value is cached.
     */
    init {
        ThemeManager.registerLoader(this)
    }

    override fun release() {
        cachedTagUiData = null
    }

    fun getTagUiData(): TagUiData {
        if (cachedTagUiData == null) {
            cachedTagUiData = VariantMapper.fromVariantMap(ThemeManager.getVariantMap("tag"), TagUiData::class.java)
        }
        return cachedTagUiData as TagUiData
    }
}
