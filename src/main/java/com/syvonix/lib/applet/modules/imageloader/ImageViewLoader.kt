package com.syvonix.lib.applet.modules.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** Shows the image at url (a web address or a local path) in imageView once it is loaded. */
fun Context.loadImage(imageView: ImageView, url: String?) {
    if (url.isNullOrEmpty()) return
    ImageLoader.get(this).load(url, object : BitmapCallback {
        override fun onLoadSuccess(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }

        override fun onLoadFailure() {}
    })
}
