/*
 * Share settings. url, thumb, packageName, appName and message have no defaults, so every caller
 * must supply them.
 */
package com.tencent.wemeet.sdk.sharing

import android.graphics.Bitmap

import com.tencent.wemeet.sdk.sharing.thumb.Thumb

data class SharingParams
constructor(
    var title: String = "",
    var summary: String = "",
    val url: String,
    var thumb: Thumb,
    val packageName: String,
    val appName: String,
    val path: String = "",
    var message: String,
    val bitmap: Bitmap? = null,
    val scene: Int = 0
) {
}
