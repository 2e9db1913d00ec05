package org.zennevex.compose.network

/**
 * How the HTTP engine reaches the servers: directly, through a given HTTP proxy, or through
 * whatever the system proxy settings say.
 */
sealed class ProxyImpl {

    /** Always connect directly, even when the system names a proxy. */
    data object ProxyNoProxy : ProxyImpl()

    /** Connect through the HTTP proxy at [host]:[port]. */
    data class ProxyHttp(val host: String, val port: Int) : ProxyImpl()

    /** Let the engine follow the system proxy settings. */
    data object ProxyFlexible : ProxyImpl()
}
