package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.BaseMessage

object WeWorkApiHolder {

    val wwApi: IWWAPI
    private var messageHandler: BaseWXHandler

    /**
     * Runs on first access and registers the scheme. The !! fails initialisation if the factory
     * returns null.
     */
    init {
        wwApi = WWAPIFactory.createWWAPI(AppContextHolder.application.applicationContext)!!
        messageHandler = WeChatAuthHandler
        wwApi.registerApp(AuthConstants.AUTH_WEWORK_SCHEMA)

        Logger2.logDebug("AUTH_WEWORK_SCHEMA = " + AuthConstants.AUTH_WEWORK_SCHEMA)
    }

    /**
     * 判断企业微信是否已经安装。
     */
    fun isWeComInstalled(): Boolean {
        return wwApi.isWWAppInstalled
    }

    fun sendMessage(msg: BaseMessage, callback: AuthCallback?) {
        // messageHandler is only ever WeChatAuthHandler, set in init. callback may be null.
        messageHandler.handleMessage(msg, callback)
    }



    interface AuthCallback {
        fun onSuccess()

        fun onCode(code: String)

        fun onError(errorCode: Int, errorMsg: String)
    }

}
