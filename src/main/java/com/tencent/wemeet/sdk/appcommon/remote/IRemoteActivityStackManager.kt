/*
 * Declares remoteSyncStack, which takes activity stack data packed in a Bundle.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle

/**
 * remote manager interface
 */
interface IRemoteActivityStackManager {
    fun remoteSyncStack(params: Bundle)
}
