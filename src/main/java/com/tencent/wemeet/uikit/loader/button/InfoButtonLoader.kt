/*
 * Loads the info button's theme data once, logs the raw style map, keeps the converted
 * InfoButtonUiData until release clears it, and schedules image loading as a job bound to the
 * view.
 */
package com.tencent.wemeet.uikit.loader.button

import android.widget.ImageView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

/**
 加载InfoButton相关的资源
 **/
object InfoButtonLoader : LoaderBase {
    /**
     * Null means not loaded yet or released; getInfoButton refills it on the next call.
     */
    private var infoButtonData: InfoButtonUiData? = null

    internal fun getInfoButton(): InfoButtonUiData {
        if (infoButtonData == null) {
            val map = ThemeManager.getStyleMap("info_button#mobile")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "info button:$map", null, "unknown_file", "unknown_method", 0)
            infoButtonData = VariantMapper.fromVariantMap(map, InfoButtonUiData::class.java)
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return infoButtonData as InfoButtonUiData
    }

    override fun release() {
        infoButtonData = null
    }

    fun loadInfoImage(imageView: ImageView) {
        // The button data is resolved inside the job, not when it is scheduled
        CoroutineJobHelper.launchViewJob(imageView) {
            com.tencent.wemeet.uikit.loader.button.loadInfoImage(imageView)
        }
    }
}
