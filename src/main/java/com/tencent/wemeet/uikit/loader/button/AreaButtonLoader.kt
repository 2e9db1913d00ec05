/*
 * Maps each ButtonType to a style key with a "#mobile" suffix, reads that theme style once and
 * serves the converted ButtonUiData from the cache inherited from ButtonLoader afterwards.
 */
package com.tencent.wemeet.uikit.loader.button

import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.button.ButtonType

/**
加载区域按钮
 **/
object AreaButtonLoader : ButtonLoader() {

    private var counter = 1

    private fun ButtonType.toTypeKey(): String = when (this) {
        ButtonType.PRIMARY -> "areabutton_common_primary"
        ButtonType.SECONDARY -> "areabutton_common_secondary"
        ButtonType.TEXT -> "areabutton_common_text"

        ButtonType.ALERT_PRIMARY -> "areabutton_warning_primary"
        ButtonType.ALERT_SECONDARY -> "areabutton_warning_secondary"
        ButtonType.ALERT_TEXT -> "areabutton_warning_text"
    }

    fun getButtonData(type: ButtonType): ButtonUiData {
        // For example ALERT_TEXT gives "areabutton_warning_text#mobile".
        val key = type.toTypeKey() + "#mobile"

        cache[key]?.let { return it }

        val data = ThemeManager.getStyleMap(key).toButtonUiData()

        cache[key] = data

        return data
    }

}
