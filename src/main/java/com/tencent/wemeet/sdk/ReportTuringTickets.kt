/*
 * Collects the Turing ticket and risk token and sends them, with is_first, to the application view
 * model, first initialising the Turing service if needed.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.turing.WmTuringServiceWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上报数盾 ticket
 */
internal suspend fun reportTuringTickets(isFirst: Boolean) {
    // The init result is not checked, so the lookups below run either way.
    if (!WmTuringServiceWrapper.getInitialized()) {
        withContext(Dispatchers.Default) {
            initTuringIfNeeded()
        }
    }

    val riskDetectResp = WmTuringServiceWrapper.getTuringRiskDetectResp(AppContextHolder.getApplication())
    val turingTicket = WmTuringServiceWrapper.getId(AppContextHolder.getApplication())

    val argsMap = Variant.ofMap("is_first" to isFirst)
    // With no ticket only is_first is sent; each null field becomes an empty string.
    turingTicket?.let {
        argsMap.set("openid_ticket", it.ak() ?: "")
        argsMap.set("aid_ticket", it.aj() ?: "")
        argsMap.set("taid_ticket", it.ai() ?: "")
        argsMap.set("turing_token", riskDetectResp?.aq() ?: "")
    }

    // Throws IllegalStateException if AppInitializer.init has not run.
    AppInitializer.getApplicationVm().handle(42, argsMap)
}
