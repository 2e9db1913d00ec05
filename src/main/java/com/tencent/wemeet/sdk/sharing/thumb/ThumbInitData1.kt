/*
 * Loads the default resource bytes off the main thread and stores them on the thumb.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initDefaultData(thumb: Thumb) {
    var result : ByteArray? = null
    withContext(Dispatchers.IO) {
        result = getDefaultResourceData(thumb)
    }
    thumb.setData(result)
}
