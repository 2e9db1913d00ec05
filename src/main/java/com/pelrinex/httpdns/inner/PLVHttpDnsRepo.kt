/*
 * Caches resolved IPv4 addresses per host and picks the one with the lowest measured delay. HTTP
 * DNS answers come in through saveDnsResolveResult, which then calls refreshDelays. A timer
 * started at construction also calls it every 30 seconds. Each refresh adds system-resolver
 * addresses and times how long every cached address takes to reach, while getIpByHost prefers HTTP
 * DNS addresses. Per-host lists are read and changed under their own lock.
 */
package com.pelrinex.httpdns.inner

import java.net.Inet4Address
import java.net.InetAddress
import java.util.Collections
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap



import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PLVHttpDnsRepo {

    /**
     * Kept so that each refresh cancels the previous one first.
     */
    private var refreshJob: Deferred<*>? = null

    private val resultsByHost: MutableMap<String, MutableList<DnsResolveResult>> = ConcurrentHashMap()

    /**
     * While false, refreshDelays only cancels any running refresh and probes nothing.
     */
    var dnsOptimizeEnabled: Boolean = false

    init {
        scheduleRefreshTimer()
    }

    internal fun refreshDelays() {
        refreshJob?.cancel()
        if (!dnsOptimizeEnabled) {
            return
        }
        refreshJob = PLVHttpDnsCoroutine.ioScope.async {
            resultsByHost.forEach { (host, results) ->
                try {
                    InetAddress.getAllByName(host).forEach {
                        if (it is Inet4Address) {
                            it.hostAddress.apply {
                                synchronized(results) {
                                    if (results.find { result -> result.ip == this } == null) {
                                        results.add(DnsResolveResult(host, this, false))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    //ignore 非HttpDns兜底时可能为UnknownHostException
                }
                // Probes a snapshot so the list can still grow meanwhile, and times each address
                // in its own child coroutine.
                synchronized(results) { results.toList() }.forEach { result ->
                    launch {
                        val now = System.currentTimeMillis()
                        // For example, a reply after 40 ms gives a delay of 40. No reply within
                        // DELAY_TIMEOUT gives DELAY_UNKNOWN, which sorts last.
                        if (InetAddress.getByName(result.ip).isReachable(DELAY_TIMEOUT)) {
                            result.delay = System.currentTimeMillis() - now
                        } else {
                            result.delay = DELAY_UNKNOWN
                        }
                    }
                }
            }
        }
    }

    private fun scheduleRefreshTimer() {
        java.util.Timer("plv_httpdns_refresh_timer", false).scheduleAtFixedRate(
            object: TimerTask() {
                override fun run() {
                    refreshDelays()
                }
            },
            REFRESH_DELAY_TIMER_PERIOD,
            REFRESH_DELAY_TIMER_PERIOD
        )
    }

    fun getIpByHost(host: String): String? {
        val results = resultsByHost[host]?.let { synchronized(it) { it.toList() } }
        // For example, HTTP DNS delays of 120 and DELAY_UNKNOWN plus a system address at 30 return
        // the 120 one, because 120 is under the timeout.
        val httpDnsResult = results?.filter { it.isHttpDns }?.minByOrNull { it.delay }
        if (httpDnsResult != null && httpDnsResult.delay < DELAY_TIMEOUT) {
            return httpDnsResult.ip
        }
        // Otherwise the lowest delay among all addresses wins, or the result is null for an
        // unknown host.
        return results?.minByOrNull { it.delay }?.ip
    }

    fun getIpsByHost(host: String): List<String> {
        val results = resultsByHost[host] ?: return emptyList()
        return synchronized(results) { results.map { it.ip } }
    }

    /**
     * Stores each new address as an HTTP DNS result and skips duplicates. An empty list still
     * triggers a refresh.
     */
    fun saveDnsResolveResult(host: String, ips: List<String>) {
        ips.forEach { ip ->
            val results = resultsByHost.getOrPut(host) { Collections.synchronizedList(mutableListOf()) }
            synchronized(results) {
                if (results.find { it.ip == ip } == null) {
                    results.add(DnsResolveResult(host, ip, true))
                }
            }
        }
        refreshDelays()
    }

    companion object {
        const val REFRESH_DELAY_TIMER_PERIOD = 30*1000L
        const val DELAY_TIMEOUT = 10*1000
        const val DELAY_UNKNOWN = Long.MAX_VALUE
    }

    internal data class DnsResolveResult(
        val host: String,
        val ip: String,
        var isHttpDns: Boolean = false,
        var delay: Long = DELAY_UNKNOWN
    )
}
