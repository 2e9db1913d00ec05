/*
 * Turns a java.net IOException raised by a BaseClient request into a short user-facing message, or
 * null when the exception type is not one it handles. A ConnectException is the only case that
 * reads the exception text: it pulls the address and port out of the message and names them only
 * when the client's proxies value is an HTTP proxy. The second function exposes the same mapping
 * as a plain two-argument function.
 */
package org.zennevex.compose.network.helper

import java.io.IOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException
import org.zennevex.compose.network.ProxyImpl
import org.zennevex.compose.network.client.BaseClient

fun BaseClient.handlePlatformError(exception: IOException): String? {
    return when (exception) {
        ////Connection错误
        is ConnectException -> {
            ////Failed to connect to /127.0.0.1:8888
            exception.message?.let {
                // Only a slash followed by dotted digits and a port matches, so hostname or IPv6
                // forms skip the proxy message and fall through to the generic one.
                val pattern = Regex("Failed to connect to /([0-9.]+):([0-9]+)")
                pattern.find(it)
            }?.destructured?.let {
                val address = it.component1()
                val port = it.component2()

                val sysProxies = proxies
                when(true) {
                    (sysProxies is ProxyImpl.ProxyHttp) -> {
                        "代理服务器$address:${port}不可用"
                    }

                    else -> {
                        // This null also reaches the elvis below, so a parsed address without an
                        // HTTP proxy still yields the generic connection message.
                        null
                    }
                }
            } ?: "无法连接到服务器"
        }

        is PortUnreachableException -> {
            "端口不可达"
        }

        ////协议错误
        is ProtocolException -> {
            "协议错误"
        }

        ////未知服务异常
        is UnknownServiceException -> {
            "未知服务异常"
        }

        is NoRouteToHostException -> {
            "无法找到主机"
        }

        ////请求超时
        is SocketTimeoutException -> {
            "请求超时"
        }

        ////URL格式错误
        is MalformedURLException -> {
            "URL格式错误"
        }

        ////其他异常
        else -> {
            // Returning null lets callers fall back to the exception's own message, as
            // handleErrors does.
            null
        }
    }
}

/**
 * The extension and this function both compile to a static method taking (BaseClient,
 * IOException), so the distinct JVM name avoids a signature clash.
 */
@JvmName("handlePlatformErrorOf")
fun handlePlatformError(client: BaseClient, exception: IOException): String? =
    client.handlePlatformError(exception)
