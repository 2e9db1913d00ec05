/*
 * Single-method listener that receives a result code, a message and a Bundle of extra data.
 */
package com.tencent.wemeet.tmsdk.callback

import android.os.Bundle

interface MethodCallback {
    fun onMethodCallback(
        code: Int,
        msg: String,
        data: Bundle,
    )
}
