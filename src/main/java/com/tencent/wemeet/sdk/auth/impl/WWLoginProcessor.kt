/*
 * Drives WeWork login and contact picking through the IWWAPI held by WeWorkApiHolder. login
 * creates a random state, sends an auth request and returns at once; the reply arrives in
 * onLoginCompleted, is reposted to the main looper and is turned by onAuthResponse into start,
 * error or success notifications, with the state checked and then cleared. pickContact forwards
 * the session key when it changes, sends a contact-selection request and routes the reply either
 * to the given ContactPickCallback or to notifyStart and onError. authState and sessionKey are the
 * mutable state shared between requests and their replies.
 */
package com.tencent.wemeet.sdk.auth.impl

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.LoginProcessor
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.util.log.DebugAssert
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.model.BaseMessage
import com.tencent.wework.api.model.WWAuthMessage
import com.tencent.wework.api.model.WWSelectPrivilegedContact
import java.security.SecureRandom

open class WWLoginProcessor : LoginProcessor<OAuth2Param>() {

    private lateinit var packageName: String
    private var minVersionCode = 0
    /**
     * Read from WeWorkApiHolder on every access, not cached here.
     */
    private val api: IWWAPI get() = WeWorkApiHolder.api
    private var sessionKey: String = ""
    private var authState: String = ""

    private var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns 32 lowercase hex chars, two per random byte; a byte 0x0a becomes "0a" and a byte -1
     * becomes "ff".
     */
    private fun newAuthState(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Compares the package's version code with minVersionCode; lookup failures count as version 0.
     */
    override fun isInstalled(context: Context): Boolean {
        val versionCode = getVersionCode(context)
        return versionCode >= minVersionCode
    }

    private fun getVersionCode(context: Context): Int {
        try {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(packageName,
                PackageManager.GET_META_DATA)
            return packageInfo?.versionCode ?: 0
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
            return 0
        }
    }

    override fun isAvailable(): Boolean = api.isWWAppInstalled

    private var cancelMessage: String = ""
    private var deniedMessage: String = ""

    /**
     * Validates inputs via DebugAssert, updates the session key, then sends a selection request
     * whose reply goes to onPickContactResponse with the same callback.
     */
    fun pickContact(sessionKey: String, loginOpenUserId: String,
        selectedOpenUserIdList: ArrayList<String>, callback: ContactPickCallback) {
        if (sessionKey.isEmpty()) DebugAssert.fail("sessionKey is empty")
        val authSecret = AuthConstants.authSecret
        if (authSecret.isNullOrEmpty()) DebugAssert.fail("AUTH_WEWORK_SCHEMA is empty")
        if (loginOpenUserId.isEmpty()) DebugAssert.fail("loginOpenUserid is empty")
        setSessionKey(sessionKey)

        val req = WWSelectPrivilegedContact.Req()
        req.appId = AuthConstants.appId
        req.loginOpenUserid = loginOpenUserId
        req.schema = AuthConstants.authSecret
        req.selectedOpenUserIds = selectedOpenUserIdList

        api.sendMessage(req) { resp ->
            onPickContactResponse(resp, callback)
        }
    }

    /**
     * Only forwards a key that differs from the last one stored, so repeated picks with one key
     * call api.setSessionKey once.
     */
    private fun setSessionKey(sessionKey: String) {
        if (sessionKey != this.sessionKey) {
            api.setSessionKey(sessionKey)
            this.sessionKey = sessionKey
        }
    }

    /**
     * Stores a new state, sends the auth request and returns 0 if sendMessage accepted it or -1 if
     * not; the outcome arrives later through onLoginCompleted. A new state per call means a reply
     * to an earlier request no longer matches.
     */
    override fun login(activity: Activity, extra: Bundle?): Int {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "AUTH_WEWORK_SCHEMA = ${AuthConstants.authSecret} , id = ${AuthConstants.appId}",
            null, "unknown_file", "unknown_method", 0)
        // send oauth request
        authState = newAuthState()
        val req = WWAuthMessage.Req().apply {
            sch = AuthConstants.authSecret
            appId = AuthConstants.appId
            state = authState
            // Requests only the scope set up by ScopeList.
            scopes = ScopeList()
        }
        // notifyFinish runs before the request is sent, regardless of whether sending succeeds.
        notifyFinish()
        val ret = api.sendMessage(req) { resp ->
            onLoginCompleted(resp)
        }
        return if (ret) 0 else -1
    }

    /**
     * Casts the reply to WWSelectPrivilegedContact.Resp; code 0 delivers ids to the callback, 1
     * calls notifyStart and others go to onError.
     */
    private fun onPickContactResponse(baseReq: BaseMessage?, callback: ContactPickCallback) {
        val resp = baseReq as WWSelectPrivilegedContact.Resp
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "wework pick contact errCode = ${resp.errCode}, errMsg = ${resp.errMsg}",
            null, "unknown_file", "unknown_method", 0)
        if (resp.errCode==0) {
            // 选人成功
            val selectTk = resp.selectedTicket
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "wework pick contact userIdList size = ${resp.openUserIdList.size} , select_tk = $selectTk",
                null, "unknown_file", "unknown_method", 0)
            val list = ArrayList<Pair<String, String>>()
            // Each open user id becomes the first value of a pair; the second is left blank.
            resp.openUserIdList.forEach { list.add(Pair(it, "")) }
            // The callback is delivered through AppContextHolder.post rather than invoked
            // directly, always with code 0.
            AppContextHolder.post { callback.onContactsPicked(0, list, selectTk) }
        } else if (resp.errCode == 1) {
            notifyStart()
        } else {
            // 其他error处理
            onError(resp.errCode)
        }
    }

    /**
     * Drops codes whose message resource is 0 and otherwise reports the code and string resource
     * through notifyProgress, not notifyError.
     */
    private fun onError(errCode: Int) {
        val errorMessage = getErrorMessageRes(errCode)
        if (errorMessage == 0) return
        if (errCode == 1) {
            notifyProgress(AuthConstants.networkErrorCode, errorMessage)
        } else {
            notifyProgress(errCode, errorMessage)
        }
    }

    private fun getErrorMessageRes(errCode: Int): Int {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "errorCode = $errCode",
            null, "unknown_file", "unknown_method", 0)
        // Example: 8 gives the session-expired string, 3 gives wm_error_invited, and 1 or 5 give 0
        // so onError returns early.
        return when (errCode) {
            1, 5 -> 0 // 1、5 不需要在此处理
            8 -> R.string.wm_error_session_exprire
            else -> R.string.wm_error_invited
        }
    }

    private fun onLoginCompleted(baseReq: BaseMessage?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "doLoginCompleted $baseReq",
            null, "unknown_file", "unknown_method", 0)
        // Replies of any other type are only logged.
        if (baseReq is WWAuthMessage.Resp) {
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "doLoginCompleted resp.code = ${baseReq.code}, resp.state = ${baseReq.state}, " +
                    "resp.errCode = ${baseReq.errCode} ",
                null, "unknown_file", "unknown_method", 0)
            // The response is moved onto mHandler, on the main looper, before notifying.
            mHandler.post {
                onAuthResponse(baseReq)
            }
        }
    }

    private fun onAuthResponse(baseResp: BaseMessage) {
        val resp = baseResp as WWAuthMessage.Resp
        // Message matches are checked before errCode, so a reply whose errMsg equals cancelMessage
        // fails with failCode whatever its code.
        if (resp.errMsg == cancelMessage) {
            notifyError(AuthConstants.failCode, resp.errMsg)
        } else if (resp.errMsg == deniedMessage) {
            notifyError(AuthConstants.timeoutCode, resp.errMsg)
        } else {
            // Code 1 restarts via notifyStart; code 2, a success without a pending or matching
            // state, and any unknown code all fail with code 1.
            if (resp.errCode == 1) {
                notifyStart()
            } else if (resp.errCode == 2) {
                notifyError(1, "")
            } else if (resp.errCode == 0){
                // 认证成功
                if (authState.isEmpty() || resp.state != authState) {
                    notifyError(1, "")
                    return
                }
                // Clearing makes the state single use: a repeated success reply now hits the
                // isEmpty check and fails.
                authState = ""
                notifySuccess(OAuth2Param(resp.code, "WW"))
            } else {
                // 其他error处理
                notifyError(1, "")
            }
        }
    }
}
