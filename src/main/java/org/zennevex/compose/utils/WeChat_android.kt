/*
 * Opens a WeChat customer-service chat for corpId and url through the WeChat Open SDK and returns
 * whether sendReq succeeded.
 */
package org.zennevex.compose.utils

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openWeChatCustomerService(
    context: Context,
    appId: String,
    corpId: String,
    url: String
): Boolean {
    return withContext(Dispatchers.Main) {
        try {
            val wxApi = WXAPIFactory.createWXAPI(context, appId, true)
            wxApi.registerApp(appId)
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId
            req.url = url
            // Only sendReq runs on the IO dispatcher, and its result becomes the return value; any
            // throwable from setup or sending gives false.
            withContext(Dispatchers.IO) {
                wxApi.sendReq(req)
            }
        } catch (e: Throwable) {
            false
        }
    }
}
