/*
 * Lazily builds and caches TextLinkUiData and registers with ThemeManager so release() can clear
 * the cache. In the web process it uses fixed values; otherwise it maps the "textlink" variant
 * map.
 */
package com.tencent.wemeet.uikit.loader.text

import android.graphics.Color
import android.graphics.Typeface
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

object TextLinkUiLoader : LoaderBase {
    private var cachedTextLinkUiData: TextLinkUiData? = null

    init {
        ThemeManager.registerLoader(this)
    }

    override fun release() {
        cachedTextLinkUiData = null
    }

    fun getTextLinkUiData(): TextLinkUiData {
        if (cachedTextLinkUiData == null) {
            // The process check runs only on a cache miss, so the first result is returned until
            // release().
            cachedTextLinkUiData = if (ProcessUtil.isWebProcess(AppContextHolder.appContext)) {
                // web 进程不支持theme
                TextLinkUiData(
                    Color.parseColor("#006FFF"),
                    Color.parseColor("#0054E6"),
                    12F,
                    Typeface.NORMAL,
                    1.5F,
                )
            } else {
                VariantMapper.fromVariantMap(ThemeManager.getVariantMap("textlink"), TextLinkUiData::class.java)
            }
        }
        // The cast fails only if the cache is still null here.
        return cachedTextLinkUiData as TextLinkUiData
    }
}
