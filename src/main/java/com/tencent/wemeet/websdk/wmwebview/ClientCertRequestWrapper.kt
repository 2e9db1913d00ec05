/*
 * Wraps whichever client-certificate request exists, the system one or the X5 one, in a single
 * system-typed `ClientCertRequest`. The host, port, key types and principals are fixed when the
 * wrapper is built. Each response, whether cancel, ignore or proceed, goes to every underlying
 * request that is not null.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.webkit.ClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import com.tencent.smtt.export.external.interfaces.ClientCertRequest as X5ClientCertRequest

class ClientCertRequestWrapper(
    private val keyTypes: Array<String>?,
    private val principals: Array<Principal>?,
    private val host: String?,
    private val port: Int,
    private val x5Request: X5ClientCertRequest?,
    private val systemRequest: ClientCertRequest?
) : ClientCertRequest() {
    override fun cancel() {
        x5Request?.cancel()
        systemRequest?.cancel()
    }

    override fun getHost(): String? = host

    override fun getKeyTypes(): Array<String>? = keyTypes

    override fun getPort(): Int = port

    override fun getPrincipals(): Array<Principal>? = principals

    override fun ignore() {
        x5Request?.ignore()
        systemRequest?.ignore()
    }

    /**
     * The key and chain are passed through unchanged. If both requests are present, both receive
     * the same response.
     */
    override fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?) {
        x5Request?.proceed(privateKey, chain)
        systemRequest?.proceed(privateKey, chain)
    }
}
