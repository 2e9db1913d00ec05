/*
 * Implements the account API by forwarding each request to a module service fetched during
 * construction and reading replies back through result variants. The init block first registers
 * four IPC actions, each built with this instance. It then looks up the service and subscribes
 * four event callbacks to it. Queries pass a result variant for the service to fill in, while
 * commands pass only a parameter map. When the lookup returns null, every call is skipped, so
 * queries return their pre-filled defaults.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.module.tmsdk.modules.TmSdkModuleRuntime
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.api.AccountServiceCommon
import com.tencent.wemeet.tmsdk.callback.AuthenticationCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcService

open class AccountServiceCommonImpl : IpcService(Const.ServiceType.TYPE_ACCOUNT), AccountServiceCommon {
    /**
     * Assigned once in init and never changed afterwards; every method below uses a safe call on
     * it.
     */
    private var service: Service? = null

    override fun isLoggedIn(): Boolean {
        // Starts as false, so a null service, or one that leaves the variant unchanged, reports
        // not logged in.
        val result = Variant.CREATOR.ofBoolean(false)
        // the service writes its answer into the passed result variant
        service?.call(81255813, Variant.CREATOR.NULLPTR, result.variant)
        return result.asBoolean()
    }

    override fun getUrlWithLoginStatus(targetUrl: String): String {
        val params = Variant.CREATOR.newMap()
        params["target_url"] = targetUrl
        // Pre-filled default, returned as is when the service is null.
        val result = Variant.CREATOR.ofString("")
        service?.call(731336761, params.variant, result.variant)
        return result.asString()
    }

    override fun jumpUrlWithLoginStatus(targetUrl: String) {
        val params = Variant.CREATOR.newMap()
        params["target_url"] = targetUrl
        service?.call(228180591, params)
    }

    override fun login(ssoUrl: String) {
        val params = Variant.CREATOR.newMap()
        params["url"] = ssoUrl
        params["force_kick_other_device"] = true
        service?.call(1166787723, params)
    }

    override fun logout() {
        val params = Variant.CREATOR.newMap()
        params["should_logout_in_meeting"] = true
        service?.call(1168401038, params)
    }

    override fun setCallback(callback: AuthenticationCallback) {
    }

    override fun removeCallback() {

    }

    init {
        registerAction(Const.Action.LOGIN, AccountLoginFunction(this))
        registerAction(Const.Action.LOGOUT, AccountLogoutFunction(this))
        registerAction(Const.Action.JUMP_URL_WITH_LOGIN_STATUS, AccountJumpUrlFunction(this))
        registerAction(Const.Action.GET_URL_WITH_LOGIN_STATUS, AccountGetUrlFunction(this))

        // This lookup runs after the actions are registered, so the IPC actions exist even when no
        // service is found.
        val service = TmSdkModuleRuntime.getService(78557232)
        this.service = service

        // All four subscriptions are skipped together when the service is null.
        service?.subscribe(409332262, OnLoginStatusCallback(this))
        service?.subscribe(372200079, OnSessionCallback(this))
        service?.subscribe(501103743, OnTokenCallback(this))
        service?.subscribe(1161519746, OnKickoutCallback(this))
    }
}
