/*
 * Resets an ImageView to no color filter and a fully opaque image alpha of 0xff.
 */
@file:JvmName("ImageViewKt")

package com.tencent.wemeet.ktextensions

import android.widget.ImageView

fun ImageView.disableGrayScaleEffect() {
    colorFilter = null
    imageAlpha = 0xff
}
