/*
 * Holds image paths for a button's normal, pressed and disabled states, each bound to a metadata
 * key.
 */
package com.tencent.wemeet.uikit.loader.button

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.StringAttr

@Keep
data class IconUiData(
    @StringAttr("bg-image-normal")
    val normalImagePath: String,
    @StringAttr("bg-image-press")
    val pressImagePath: String,
    @StringAttr("bg-image-disable")
    val disableImagePath: String,
)
