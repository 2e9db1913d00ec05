/*
 * Holds the process-wide WeCom API object and routes outgoing messages to a single handler. The
 * callback interface reports each message's result.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.BaseMessage

object WeWorkApiHolder {

    val api: IWWAPI
    private var messageHandler: BaseWXHandler

    /**
     * Runs on first access to the object. The !! throws if the factory returns null, and
     * registerApp runs before any other call can reach api.
     */
    init {
        api = WWAPIFactory.createWWAPI(AppContextHolder.application.applicationContext)!!
        messageHandler = WeChatAuthHandler
        api.registerApp(AuthConstants.authSecret)

        Logger2.logDebug("AUTH_WEWORK_SCHEMA = " + AuthConstants.authSecret)
    }

    /**
     * 判断企业微信是否已经安装。
     */
    fun isWeComInstalled(): Boolean {
        return api.isWWAppInstalled
    }

    /**
     * Delegates to WeChatAuthHandler, the only handler ever assigned. The callback may be null.
     */
    fun sendMessage(msg: BaseMessage, callback: Callback?) {
        messageHandler.handleMessage(msg, callback)
    }



    /**
     * A message ends in exactly one of these three outcomes, according to the handler that reports
     * it.
     */
    interface Callback {
        fun onSuccess()

        fun onCancel(msg: String)

        fun onError(errorCode: Int, errorMsg: String)
    }

}
