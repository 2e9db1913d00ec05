/*
 * Wraps a bitmap as a Throwable? function that recycles it whether or not an error is passed.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.graphics.Bitmap

internal class RecycleBitmapLambda(private val bitmap: Bitmap) : Function1<Throwable?, Unit> {
    fun recycleBitmap(error: Throwable?) {
        bitmap.recycle()
    }

    override fun invoke(error: Throwable?) {
        recycleBitmap(error)
    }
}
