package com.syvonix.lib.applet.sdk.api.request

/** What the host app asks to start. */
sealed interface IFinAppletRequest

/** An applet of the store by id, with the query its first page gets. */
class RemoteFinAppletRequest(
    val appletId: String,
    val startParams: Map<String, String>? = null,
) : IFinAppletRequest

/** An applet named by a link (the text of its QR code); the store resolves the link to an applet. */
class QrCodeFinAppletRequest(val qrCode: String) : IFinAppletRequest
