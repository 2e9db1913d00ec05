/*
 * Resolves theme data for image buttons and passes the actual loading to top-level functions of
 * the same package, run as jobs tied to the target view through CoroutineJobHelper. Two caches
 * keyed by the caller's key hold toolbar and system icon data. Both are filled on first lookup
 * from ThemeManager style maps, and release empties them. The data is looked up on the calling
 * thread before each job is launched, so the job only receives ready values.
 */
package com.tencent.wemeet.uikit.loader.button

import android.content.Context
import android.util.ArrayMap
import android.widget.ImageView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.widget.button.WMToolbarImageButton

/**
 加载ImageButton相关的资源
 **/
object ImageButtonLoader : LoaderBase {

    /**
     * Filled by getToolbarIconData from the "imagebutton_toolbar_mobile" style.
     */
    private val toolbarIconCache = ArrayMap<String, ToolBarIconUiData>()

    /**
     * Filled by getIconData; in the web process every key gets the same built-in image paths.
     */
    private val iconCache = ArrayMap<String, IconUiData>()

    init {
        ThemeManager.register(this)
    }

    private fun getIconData(key: String): IconUiData {
        val cacheData = iconCache[key]
        if (cacheData != null) {
            return cacheData
        }

        // In the web process no style map is read: the fixed close-button image paths are used
        // whatever the key, and they are still cached under that key.
        val data = if (ProcessUtil.isWebProcess(AppContextHolder.getAppContext())) {
            val uiData = IconUiData(
                "themes/default/res/app/platform/system/imagebutton_close_normal@3x.png",
                "themes/default/res/app/platform/system/imagebutton_close_press@3x.png",
                "themes/default/res/app/platform/system/imagebutton_close_normal@3x.png"
            )
            uiData
        } else {
            val map = ThemeManager.getStyleMap("imagebutton_system_mobile", key, 1)
            VariantMapper.fromVariantMap(map, IconUiData::class.java)
        }

        iconCache[key] = data

        return data
    }

    fun loadToolbarBg(
        context: Context,
        button: WMToolbarImageButton,
        bgWidthDp: Int,
        bgHeightDp: Int,
    ) {
        // The key is the button's imageResId, so buttons that share it share one cached entry.
        val data = getToolbarIconData(button.imageResId)

        CoroutineJobHelper.launchViewJob(
            button,
            {
                // Fully qualified to name the package-level function instead of this member of the
                // same name.
                com.tencent.wemeet.uikit.loader.button.loadToolbarBg(
                    data,
                    context,
                    bgWidthDp,
                    bgHeightDp,
                    button,
                )
            }
        )
    }

    override fun release() {
        toolbarIconCache.clear()
        iconCache.clear()
    }

    fun loadToolbarImageFromRes(
        context: Context,
        imageView: ImageView,
        key: String,
        iconWidthDp: Int,
        iconHeightDp: Int,
    ) {
        val data = getToolbarIconData(key)

        CoroutineJobHelper.launchViewJob(
            imageView,
            {
                com.tencent.wemeet.uikit.loader.button.loadToolbarImageFromRes(
                    data,
                    context,
                    iconWidthDp,
                    iconHeightDp,
                    imageView,
                    key
                )
            }
        )
    }


    fun loadIconImageFromRes(
        context: Context,
        imageView: ImageView,
        key: String,
        iconWidthDp: Int,
        iconHeightDp: Int,
    ) {
        val data = getIconData(key)

        CoroutineJobHelper.launchViewJob(
            imageView,
            {
                com.tencent.wemeet.uikit.loader.button.loadIconImageFromRes(
                    data,
                    context,
                    iconWidthDp,
                    iconHeightDp,
                    imageView,
                    key
                )
            }
        )
    }

    fun getToolbarIconData(key: String): ToolBarIconUiData {
        val cacheData = toolbarIconCache[key]
        if (cacheData != null) {
            return cacheData
        }

        // On a miss, the key is read from the toolbar style and converted with VariantMapper, and
        // the result is kept until release.
        val map = ThemeManager.getStyleMap("imagebutton_toolbar_mobile", key, 1)
        val data = VariantMapper.fromVariantMap(map, ToolBarIconUiData::class.java)

        toolbarIconCache[key] = data

        return data
    }

}
