/*
 * Holds an ImageView through a weak reference, together with a drawable placeholder id, so the
 * target does not keep the view alive.
 */
package com.tencent.wemeet.sdk.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

open class ImageViewTarget2(imageView: ImageView, @DrawableRes val placeHolder: Int) {

    private val imageViewRef: WeakReference<ImageView> = WeakReference(imageView)

    /**
     * Throws IllegalStateException once the view is collected; imageViewOrNull returns null
     * instead.
     */
    val imageView: ImageView get() = checkNotNull(imageViewOrNull) { "ImageView has already recycled: $this" }
    val imageViewOrNull get() = imageViewRef.get()

    override fun toString(): String {
        return "ImageTarget(placeHolder=$placeHolder, imageView=$imageViewOrNull)"
    }
}
