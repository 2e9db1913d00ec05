package com.syvonix.lib.applet.sdk.api.request

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.store.FinAppletType

/** What the host app asks to start. */
interface IFinAppletRequest {
    /** Whether an applet already running, started again, reloads: when the new start has parameters, when they differ, always, never. */
    enum class ReLaunchMode { PARAMS_EXIST, ONLY_PARAMS_DIFF, ALWAYS, NEVER }

    /** Where the applet comes from (its name is kept as the applet's request type). */
    enum class Type { REMOTE, QR_CODE, LOCAL_INTERFACE }

    companion object {
        /** A request the host app's ILocalInterfaceAppletHandler answers in place of the store. */
        @JvmStatic
        fun fromLocalInterface(apiServer: String, appId: String) = LocalInterfaceFinAppletRequest(apiServer, appId)
    }
}

/** An applet of the store by id, with the query its first page gets. */
class RemoteFinAppletRequest(
    val appletId: String,
    val startParams: Map<String, String>? = null,
) : IFinAppletRequest

/** An applet named by a link (the text of its QR code); the store resolves the link to an applet. */
class QrCodeFinAppletRequest(val qrCode: String) : IFinAppletRequest

/** An applet the host app's local-interface handler serves, for the store at apiServer. */
class LocalInterfaceFinAppletRequest(val apiServer: String, val appId: String) : IFinAppletRequest {
    var appType: FinAppletType = FinAppletType.RELEASE
    var extraData: Map<String, Any>? = null
    var startParams: FinAppInfo.StartParams? = null
}
