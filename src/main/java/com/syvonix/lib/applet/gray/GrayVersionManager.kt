/*
 * Builds the list of gray-release version configs for an applet. A shared params map holds the
 * device model, OS release, a fixed runtime version and the network type. Each fetch turns those
 * entries into GrayAppletVersionConfig values, followed by the ones a host handler supplies.
 * initParams has to run first, since otherwise only netType can appear.
 */
package com.syvonix.lib.applet.gray

import android.os.Build
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.utils.ApiCompatUtil

internal object GrayVersionManager {

    private const val TAG = "GrayVersionManager"

    private val params = mutableMapOf<String, Any>()

    fun initParams() {
        params["phoneModels"] = Build.MODEL
        params["aSysVer"] = Build.VERSION.RELEASE
        params["aRunTimeVer"] = "2.47.9"
        addNetType()
    }

    fun addNetType() {
        // Throws if FinAppClient.application is null. An earlier netType is never removed, so when
        // the type turns null or unknown, the previous value stays in params.
        val netType = NetworkStatus.getNetworkType(FinAppClient.application!!)
        if (netType != null && netType != "unknown") {
            params["netType"] = netType
        }
    }

    internal fun fetchGrayVersionConfigs(appId: String): List<GrayAppletVersionConfig> {
        addNetType()
        val defaultConfigs = params.map { GrayAppletVersionConfig(it.key, it.value) }.toMutableList()
        val grayVersionHandler = FinAppClient.grayVersionHandler
        // Prefer the gray version handler only when it actually implements the method
        val isImplemented = ApiCompatUtil.isImplemented(grayVersionHandler, "getGrayAppletVersionConfigs")
        val configs =
            if (grayVersionHandler != null && isImplemented) {
                grayVersionHandler.getGrayAppletVersionConfigs(appId)
            } else {
                FinAppClient.appletHandler.getGrayAppletVersionConfigs(appId)
            }.orEmpty()
        defaultConfigs.addAll(configs)
        FLog.d(TAG, "grayAppletVersionConfigs : $defaultConfigs")
        return defaultConfigs
    }

}
