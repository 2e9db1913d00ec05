/*
 * Collects wall-clock timestamps, byte counts and connection details from OkHttp call events and
 * turns them into a metrics map. Each event override writes its own fields as OkHttp reports that
 * phase. getMetrics reads all of them afterwards and adds throughput estimates and a network type
 * code. Fields for phases that did not run, such as DNS or TLS on a pooled connection, stay 0. The
 * fields are plain vars, so the map only describes one call when an instance serves a single call
 * and is read after the response body ends.
 */
package com.syvonix.lib.applet.api.net

import android.content.Context

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.NetworkStatus

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Records request timings and byte counts of a call.
 */
class ProfileListener : EventListener() {
    /**
     * Times are System.currentTimeMillis values in milliseconds, and 0 means the event never
     * fired.
     */
    private var fetchStartTime = 0L
    private var domainLookupStartTime = 0L
    private var domainLookupEndTime = 0L
    private var connectStartTime = 0L
    private var connectEndTime = 0L
    private var sslStartTime = 0L
    private var sslEndTime = 0L
    private var requestStartTime = 0L
    private var requestEndTime = 0L
    private var responseStartTime = 0L
    private var responseEndTime = 0L
    private var rttMs = 0L
    private var peerIp = ""
    private var port = 0
    private var socketReused = false

    private var requestHeaderBytes = 0L
    private var requestBodyBytes = 0L
    private var responseHeaderBytes = 0L
    private var responseBodyBytes = 0L
    private var protocol = "unknown"

    /**
     * Maps the NetworkStatus string to a numeric code, treating a null result as "none". The codes
     * are: unknown 0, none 1, 2g 3, 3g 4, 4g 5, and any other string 6. The value 2 is never
     * produced.
     */
    private fun getNetworkType(context: Context): Int {
        val networkType = NetworkStatus.getNetworkType(context) ?: "none"
        return when (networkType) {
            "unknown" -> {
                0
            }
            "none" -> {
                1
            }
            "2g" -> {
                3
            }
            "3g" -> {
                4
            }
            "4g" -> {
                5
            }
            else -> {
                6
            }
        }
    }

    /**
     * Counts bytes in both directions over the span from requestStart to responseEnd. Example:
     * 12288 total bytes times 8 is 98304, divided by 1024 is 96, and over 0.5 s that gives 192
     * kbps. The division by 1024 is integer division, so it truncates. A zero duration gives
     * Infinity, which toLong turns into Long.MAX_VALUE.
     */
    private fun getThroughputKbps(): Long {
        val duration = (responseEndTime - requestStartTime).toDouble() / 1000
        val totalBytes = requestHeaderBytes + requestBodyBytes + responseHeaderBytes + responseBodyBytes
        return (((totalBytes * 8) / 1024) / duration).toLong()
    }

    /**
     * Same formula using only response bytes, timed from responseStart to responseEnd. It covers
     * reading the headers and body but not the wait for the first byte.
     */
    private fun getDownstreamThroughputKbps(): Long {
        val duration = (responseEndTime - responseStartTime).toDouble() / 1000
        val totalBytes = responseHeaderBytes + responseBodyBytes
        return (((totalBytes * 8) / 1024) / duration).toLong()
    }

    override fun callStart(call: Call) {
        // Start times used when no lookup happens; dnsStart replaces them when it fires.
        fetchStartTime = System.currentTimeMillis()
        requestStartTime = fetchStartTime
    }

    override fun callEnd(call: Call) {
    }

    /**
     * Because requestStart moves here as well, rtt and both throughput figures include DNS,
     * connect and TLS time.
     */
    override fun dnsStart(call: Call, domainName: String) {
        fetchStartTime = System.currentTimeMillis()
        domainLookupStartTime = fetchStartTime
        requestStartTime = fetchStartTime
    }

    override fun requestHeadersStart(call: Call) {

    }

    /**
     * requestEnd is taken here, at the end of the response body, so it always equals responseEnd.
     */
    override fun responseBodyEnd(call: Call, inputBytesRead: Long) {
        responseBodyBytes = inputBytesRead
        requestEndTime = System.currentTimeMillis()
        responseEndTime = requestEndTime
    }

    override fun dnsEnd(call: Call, hostname: String, inetAddressList: List<InetAddress>) {
        domainLookupEndTime = System.currentTimeMillis()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStartTime = System.currentTimeMillis()
        // address is null for an unresolved socket address, which gives an empty peer IP. When
        // OkHttp makes several connect attempts, the last one's address and port remain.
        peerIp = inetSocketAddress.address?.hostAddress ?: ""
        port = inetSocketAddress.port
    }

    override fun secureConnectStart(call: Call) {
        sslStartTime = System.currentTimeMillis()
    }

    override fun responseHeadersStart(call: Call) {
        responseStartTime = System.currentTimeMillis()
        // Example: requestStart 1000 and responseStart 1180 give rtt 180 ms. The same value is
        // reported as httpRttEstimate and transportRttEstimate.
        rttMs = responseStartTime - requestStartTime
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        sslEndTime = System.currentTimeMillis()
    }

    /**
     * OkHttp reports this only for requests that carry a body, so a bodiless request keeps 0 body
     * bytes.
     */
    override fun requestBodyEnd(call: Call, requestBodyByteCount: Long) {
        requestBodyBytes = requestBodyByteCount
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        yProtocol: Protocol?
    ) {
        connectEndTime = System.currentTimeMillis()
        // Protocol.toString gives the protocol's identifier, such as "http/1.1" or "h2". A null
        // protocol is reported as "unknown".
        protocol = yProtocol?.toString() ?: "unknown"
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        // byteCount counts the bytes needed to encode the headers as HTTP/1.1. Under HTTP/2 it is
        // therefore an estimate, not the bytes actually sent.
        requestHeaderBytes = request.headers.byteCount()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        responseHeaderBytes = response.headers.byteCount()
    }

    /**
     * Reads the fields as they stand at call time and computes both throughput values then.
     * context is used only for the network type lookup.
     */
    fun getMetrics(context: Context) = mapOf(
        "fetchStart" to fetchStartTime,
        "domainLookUpStart" to domainLookupStartTime,
        "domainLookUpEnd" to domainLookupEndTime,
        "connectStart" to connectStartTime,
        "connectEnd" to connectEndTime,
        "SSLconnectionStart" to sslStartTime,
        "SSLconnectionEnd" to sslEndTime,
        "requestStart" to requestStartTime,
        "requestEnd" to requestEndTime,
        "responseStart" to responseStartTime,
        "responseEnd" to responseEndTime,
        // rtt = responseStart - requestStart;
        "rtt" to rttMs,
        // estimate_nettype = getNetworkType()
        "estimate_nettype" to getNetworkType(context),
        // httpRttEstimate = rtt
        "httpRttEstimate" to rttMs,
        // transportRttEstimate = rtt
        "transportRttEstimate" to rttMs,
        // downstreamThroughputKbpsEstimate = (8 * (responseHeadSize + responseBodySize) / 1024) / ((responseEnd - responseStart) / 1000)
        "downstreamThroughputKbpsEstimate" to getDownstreamThroughputKbps(),
        // throughputKbps = (8 * (requestHeadSize + requestBodySize + responseHeadSize + responseBodySize) / 1024) / ((responseEnd - requestStart) / 1000)
        "throughputKbps" to getThroughputKbps(),
        "peerIP" to peerIp,
        "port" to port,
        "socketReused" to socketReused,
        "sendBytesCount" to (requestHeaderBytes + requestBodyBytes),
        "receivedBytedCount" to (responseHeaderBytes + responseBodyBytes),
        "protocol" to protocol,
        "usingHighPerformanceMode" to false
    )

    /** Keys of [getMetrics]. */
    object Keys {
        // Only these three metric keys have constants. fetchStart may hold the DNS start time
        // rather than the call start.
        const val START_TIME = "fetchStart"
        const val START_RESPONSE_HEADERS = "responseStart"
        const val FINISH_RESPONSE_BODY = "responseEnd"
    }
}
