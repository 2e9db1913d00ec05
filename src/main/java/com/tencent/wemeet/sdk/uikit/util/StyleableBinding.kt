/*
 * Records which attribute index feeds which property and how to convert it; its generated toString
 * appears in binding exception messages.
 */
package com.tencent.wemeet.sdk.uikit.util

import androidx.annotation.StyleableRes

data class StyleableBinding(
        @StyleableRes val index: Int,
        val prop: ValueProperty<Any>,
        val typeClass: Class<*>,
        val type: StyleableType
)
