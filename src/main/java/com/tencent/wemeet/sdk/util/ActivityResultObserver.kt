/*
 * Declares the callback that receives an activity's request code, result code and optional result
 * Intent.
 */
package com.tencent.wemeet.sdk.util

import android.content.Intent

interface ActivityResultObserver {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
