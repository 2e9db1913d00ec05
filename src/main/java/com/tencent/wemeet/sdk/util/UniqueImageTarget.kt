/*
 * An image view target that carries a mutable uniqueId next to its placeholder, and prints the id,
 * the placeholder and the view in toString.
 */
package com.tencent.wemeet.sdk.util

import android.widget.ImageView
import androidx.annotation.DrawableRes

internal class UniqueImageTarget(
    imageView: ImageView,
    @DrawableRes placeHolder: Int,
    var uniqueId: String,
) : ImageViewTarget2(imageView, placeHolder) {

    override fun toString(): String {
        return "UniqueImageTarget(uniqueId='$uniqueId', placeHolder=$placeHolder, imageView=$imageViewOrNull)"
    }
}
