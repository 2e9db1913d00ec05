/*
 * Stores BitmapFactory.decodeResource's result, possibly null, for the resource id in a reference
 * shared with the caller.
 */
package com.tencent.wemeet.sdk.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import kotlin.jvm.internal.Ref

// Decodes a bitmap resource and logs failures.
internal class DecodeResourceBlock(
    private val decodedBitmap: Ref.ObjectRef<Bitmap?>,
    private val resources: Resources,
    private val resId: Int,
    private val options: BitmapFactory.Options,
) {

    /**
     * Yields Unit on success; on a throw the reference is left unchanged and Log.e's int is
     * returned.
     */
    suspend operator fun invoke(): Any {
        return try {
            decodedBitmap.element = BitmapFactory.decodeResource(resources, resId, options)
            Unit
        } catch (t: Throwable) {
            Log.e("BitmapFactory", "decodeRes failed $t")
        }
    }
}
