/*
 * Base for private meeting shares. Subclasses supply buildRequest, and send starts a coroutine
 * that passes this object and the result callback to sendPrivateMeetingSharing.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class WechatPrivateMeetingSharingBase(
    val activityId: String?,
    val sharingInfo: SharingParams?
) {
    abstract suspend fun buildRequest(): BaseReq?
    fun send(callback: ((Int, String) -> Unit)?): Job {
        // Each send makes its own MainScope. Dispatchers.Main.immediate runs the body at once when
        // the caller is already on the main thread, and the returned Job lets callers cancel it.
        val coroutineScope = MainScope()
        return coroutineScope.launch(Dispatchers.Main.immediate) {
            sendPrivateMeetingSharing(this@WechatPrivateMeetingSharingBase, callback)
        }
    }

    fun generateTransaction(type: String?): String {
        val now = System.currentTimeMillis()
        // A null type gives just the milliseconds, for example "1000"; the type "miniProgram"
        // gives "miniProgram1000".
        return type?.let { "$type${now}" } ?: "$now"
    }

    // 微信是否安装
    val isWechatInstalled: Boolean
        get() = BaseActivityHelper.weChatApi.api.isWXAppInstalled
}
