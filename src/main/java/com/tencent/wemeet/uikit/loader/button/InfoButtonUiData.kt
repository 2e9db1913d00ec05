/*
 * Holds the two info-button icon paths, each filled from the string attribute named on its field.
 */
package com.tencent.wemeet.uikit.loader.button

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.StringAttr

@Keep
data class InfoButtonUiData(
    @field:StringAttr("icon-info-normal")
    val normalIconPath: String,
    @field:StringAttr("icon-info-press")
    val checkedIconPath: String
)
