/*
 * Holds text-link style values mapped from theme keys. It also adds a normal text colour that is
 * never read from the variant map.
 */
package com.tencent.wemeet.uikit.loader.text

import android.graphics.Color
import androidx.annotation.Keep
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.uikit.theme.ColorResolver
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr

@Keep
data class TextLinkUiData(

    @ColorAttr(key = "text-color-normal")
    val linkTextNormalColor: Int,

    @ColorAttr(key = "text-color-press")
    val linkTextPressedColor: Int,

    @FloatAttr(key = "font-size")
    val textSizeSp: Float,

    @FontWeightAttr
    val textStyle: Int,

    @FloatAttr(key = "font-linehight")
    val lineSpacingMulti: Float,
) {
    /**
     * This is declared in the class body, not the constructor, so it is computed when each
     * instance is built and does not take part in equals, hashCode or copy parameters.
     */
    val normalTextColor: Int = if (ProcessUtil.isWebProcess(AppContextHolder.appContext)) {
            // web 进程不支持theme
            Color.parseColor("#939699")
        } else {
            // Outside the web process, the colour comes from the theme key "color-text-2".
            ColorResolver.resolveThemeResId("color-text-2")
        }
}
