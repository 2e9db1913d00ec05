/*
 * Holds an icon value and its description text as one immutable dialog item.
 */
package com.tencent.wemeet.sdk.uikit.dialog

data class ImgItem(val icon: Int, val description: String)
