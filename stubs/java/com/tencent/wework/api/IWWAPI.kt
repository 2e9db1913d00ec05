// Stand-in for the WeWork (企业微信) open SDK, which is not published on Maven Central: the
// interface the login processor talks to. Without the WeWork app nothing is installed and no
// message can be sent.
package com.tencent.wework.api

import android.content.Context
import com.tencent.wework.api.model.BaseMessage

interface IWWAPI {
    val isWWAppInstalled: Boolean

    fun setSessionKey(sessionKey: String)

    /** Registers the app's callback scheme with the WeWork app. */
    fun registerApp(schema: String): Boolean

    /**
     * Sends a request to the WeWork app; the callback gets its response. Returns whether the
     * request was handed over.
     */
    fun sendMessage(message: BaseMessage, callback: IWWAPIEventHandler): Boolean
}

fun interface IWWAPIEventHandler {
    fun handleResp(resp: BaseMessage?)
}

/**
 * The API object for an app; this stand-in sees no WeWork app and sends nothing.
 */
object WWAPIFactory {
    fun createWWAPI(context: Context): IWWAPI = object : IWWAPI {
        override val isWWAppInstalled: Boolean get() = false
        override fun setSessionKey(sessionKey: String) {}
        override fun registerApp(schema: String): Boolean = false
        override fun sendMessage(message: BaseMessage, callback: IWWAPIEventHandler): Boolean = false
    }
}
