/*
 * Builds a binder from a bundle and returns it through a callback.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder

interface IBinderFactory {
    val createOnUiThread: Boolean
        get() = false

    fun createBinder(params: Bundle?, callback: (IBinder?) -> Unit)
}
