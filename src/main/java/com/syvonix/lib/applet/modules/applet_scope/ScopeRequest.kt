package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

/** The scopes one API call needs; the user is asked for those not answered before. */
class ScopeRequest {

    val requestScopeList: MutableList<AppletScopeBean> = mutableListOf()

    /** Ask again even for scopes the user already answered. */
    var alwaysRequest: Boolean = false

    /** Adds a scope the runtime knows; an unknown name is ignored. */
    fun addScope(scope: String) {
        AppletScopeBean.getBean(scope)?.let { addScope(it) }
    }

    fun addScope(bean: AppletScopeBean) {
        if (requestScopeList.none { it.scope == bean.scope }) {
            requestScopeList.add(bean)
        }
    }

    companion object {
        /** Scopes asked again on every request even when answered before. */
        @JvmField
        val defaultAlwaysRequestScopeNames: List<String> = listOf("scope.getPhoneNumber")
    }
}
