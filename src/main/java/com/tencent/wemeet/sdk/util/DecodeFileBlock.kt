/*
 * Stores BitmapFactory.decodeFile's result, possibly null, in a reference shared with the caller.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import kotlin.jvm.internal.Ref

// Decodes a bitmap from a file path and logs failures.
internal class DecodeFileBlock(
    private val decodedBitmap: Ref.ObjectRef<Bitmap?>,
    private val filePath: String,
    private val options: BitmapFactory.Options,
) {

    /**
     * Returns Unit on success, or Log.e's int result after a failure, which leaves the reference
     * untouched.
     */
    suspend operator fun invoke(): Any {
        return try {
            decodedBitmap.element = BitmapFactory.decodeFile(filePath, options)
            Unit
        } catch (t: Throwable) {
            Log.e("BitmapFactory", "decodeFile failed $t")
        }
    }
}
