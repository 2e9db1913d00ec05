package com.syvonix.lib.applet.rest.model

import java.util.UUID

/**
 * A request body sent to the applet store: each request carries its time, a unique id and a
 * signature over its parameters that the subclass computes with the store's secret.
 */
abstract class BaseReq {

    var timestamp: Long = System.currentTimeMillis()

    var uuid: String = UUID.randomUUID().toString()

    var sign: String = ""

    /** Computes [sign] over the request's parameters with [sdkSecret] ("SM" or "MD5" [encryptionType]). */
    abstract fun generateSign(sdkSecret: String, encryptionType: String)
}
