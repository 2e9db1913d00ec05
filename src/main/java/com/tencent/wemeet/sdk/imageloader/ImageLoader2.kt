/*
 * Static entry points returning Glide request managers for a context or a view. The view form ties
 * loads to the lifecycle holding that view.
 */
package com.tencent.wemeet.sdk.imageloader

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object ImageLoader2 {
    @JvmStatic
    fun with(context: Context): RequestManager {
        return Glide.with(context)
    }

    @JvmStatic
    fun with(view: View): RequestManager {
        return Glide.with(view)
    }
}
