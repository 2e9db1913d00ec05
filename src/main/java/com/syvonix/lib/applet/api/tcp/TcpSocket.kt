/*
 * Opens one outgoing TCP connection, passes everything read from it to a listener as Base64 JSON
 * messages, and lets callers write bytes or close it. connect checks the port and the resolved
 * address, connects, fires onConnected and then runs the read loop on the calling thread, so it
 * returns only once the peer ends the stream, a read fails or the socket is closed. The connected
 * flag is shared by connect, send, close and the read loop: close clears it before closing the
 * socket, so the read failure that follows is not reported and onClosed fires once.
 */
package com.syvonix.lib.applet.api.tcp

import android.util.Base64
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * TCP client socket that reports its events to a listener.
 */
internal class TcpSocket(
    val socketId: String,
    private val listener: TcpSocketListener,
) {

    // Ports above 1024 that must not be connected to
    private val forbiddenPorts: IntArray by lazy {
        // Used in connect together with the rule that refuses ports up to 1024 and ports 8000 to
        // 8100; for example 3306 and 8443 are refused by this list, while 9000 passes.
        intArrayOf(
            1099, 1433, 1521, 1719, 1720, 1723, 2049, 2375, 3128, 3306, 3389, 3659, 4045, 5060, 5061, 5432,
            5984, 6379, 6000, 6566, 7001, 7002, 8443, 8888, 9200, 9300, 10051, 10080, 11211, 27017, 27018, 27019
        )
    }

    /**
     * Assigned only after a successful connect; closeSocket and send do nothing through it while
     * it is null.
     */
    private var socket: Socket? = null
    /**
     * Set by notifyConnected and cleared by close or at the end of the read loop; send and close
     * refuse to act while it is false, and connect refuses while it is true.
     */
    private var connected = false

    fun connect(address: String, port: Int, connectTimeout: Int) {
        if (connected) {
            notifyError("this socket tcp has already connected", -1)
            return
        }

        // Ports such as 80, 1024, 8080 or 3306 are refused here with code -4, while 1025 passes
        // this check.
        if (port <= 1024
            || forbiddenPorts.contains(port)
            || port in 8000..8100
        ) {
            FLog.d("TCPSocket", "connect fail: 禁止的端口")
            notifyError("connect fail: invalid address $address:$port", -4)
            return
        }

        // A name that does not resolve ends here with code 1 and no onClosed, since no socket
        // exists yet.
        val ip = try {
            InetAddress.getByName(address)
        } catch (e: Exception) {
            FLog.d("TCPSocket", "connect fail: 无法解析ip地址")
            notifyError("connect socket getaddrinfo fail: ${e.message}", 1)
            return
        }
        // Wildcard (any-local) addresses are refused together with loopback ones.
        val isLoopBackAddress = ip.isLoopbackAddress || ip.isAnyLocalAddress

        if (isLoopBackAddress) {
            // Loopback addresses are not allowed
            FLog.d("TCPSocket", "connect fail: 回环地址")
            notifyError("connect fail: invalid address $address:$port", -4)
            return
        }

        try {
            val socket = Socket()
            // Blocks for up to connectTimeout milliseconds; a port above 65535, such as 70000,
            // makes InetSocketAddress throw IllegalArgumentException, which is reported below as
            // code 2.
            socket.connect(
                InetSocketAddress(ip, port),
                connectTimeout
            )
            this.socket = socket
            val remoteIp = socket.inetAddress
            val localIp = socket.localAddress

            // 如果和本机IP冲突
            if (remoteIp.hostAddress == localIp.hostAddress) {
                // connected is still false here, so onConnected is never fired for a rejected
                // connection.
                FLog.d("TCPSocket", "connect fail: 禁止与本机IP通信")
                notifyError("connect socket fail: Connection refused", -2)
                closeSocket()
                notifyClosed()
                return
            }

            notifyConnected()
            // Runs on this thread until the stream ends or fails, so connect does not return while
            // the connection is open.
            receiveLoop(socket)
        } catch (e: Exception) {
            if (e is IllegalArgumentException) {
                notifyError("invalid port \"$port\"", 2)
            } else if (e is UnknownHostException) {
                FLog.d("TCPSocket", "connect fail: 未知Host")
                notifyError("connect socket getaddrinfo fail: ${e.message}", 1)
            } else if (e is SocketTimeoutException) {
                notifyError("connect socket fail: timeout", -2)
            } else {
                notifyError("connect socket fail: ${e.message}", -2)
            }
            // Every failure in this block is reported as an error first and then followed by
            // onClosed.
            notifyClosed()
        }
    }

    fun closeSocket() {
        try {
            socket?.close()
        } catch (e: Exception) {
            // ignore
        }
    }

    fun notifyClosed() {
        listener.onClosed(socketId)
    }

    fun notifyConnected() {
        connected = true
        listener.onConnected(socketId)
    }

    /**
     * Codes used by this class: -1 wrong state, -4 refused port or address, 1 name resolution
     * failure, 2 invalid port, -2 connect, read or write failure.
     */
    fun notifyError(message: String, code: Int) {
        listener.onError(socketId, message, code)
    }

    /**
     * Address, port and family are read once up front, because they are the same for every
     * message.
     */
    private fun receiveLoop(socket: Socket) {
        val remoteIp = socket.inetAddress
        val remoteIpAddress = remoteIp.hostAddress
        val remoteFamily = if (remoteIp is Inet4Address) "IPv4" else "IPv6"
        val remotePort = socket.port
        val localIp = socket.localAddress
        val localIpAddress = localIp.hostAddress
        val localFamily = if (localIp is Inet4Address) "IPv4" else "IPv6"
        val localPort = socket.localPort

        val inputStream = try {
            socket.getInputStream()
        } catch (e: Exception) {
            notifyError("recv socket fail: ${e.message}", -2)
            return
        }

        // Each read delivers up to 4096 bytes as one message; TCP keeps no message boundaries, so
        // one peer write may arrive split or merged with others.
        val buffer = ByteArray(4 * 1024)
        var size = 0
        try {
            while (inputStream.read(buffer)
                    .also {
                        size = it
                    } != -1
            ) {
                // Only the first size bytes are encoded, so leftover bytes from a longer earlier
                // read in the shared buffer are never sent.
                val base64Buffer = Base64.encodeToString(buffer, 0, size, Base64.NO_WRAP)
                val message = JSONObject()
                message.put("message", base64Buffer)

                val remoteInfo = JSONObject()
                remoteInfo.put("address", remoteIpAddress)
                    .put("port", remotePort)
                    .put("family", remoteFamily)
                    .put("size", size)
                message.put("remoteInfo", remoteInfo)

                val localInfo = JSONObject()
                localInfo.put("address", localIpAddress)
                    .put("port", localPort)
                    .put("family", localFamily)
                // put returns message itself, so this size is added at the top level of message as
                // well as inside remoteInfo.
                message.put("localInfo", localInfo)
                    .put("size", size)
                listener.onMessage(socketId, message)
            }
            // read returned -1, meaning the peer ended the stream; this is reported through
            // onError with code -2 before the close below.
            notifyError("recv socket fail: remote socket $socketId closed", -2)
        } catch (e: Exception) {
            try {
                // A read failure after close() is not reported
                if (connected) {
                    notifyError("recv socket fail: ${e.message}", -2)
                }
            } catch (e: Exception) {
                notifyError("recv socket fail: ${e.message}", -2)
            }
        }
        // Skipped when close already cleared the flag and sent onClosed itself.
        if (connected) {
            connected = false
            closeSocket()
            notifyClosed()
        }
    }

    // Sends the bytes to the connected peer
    fun send(bytes: ByteArray) {
        if (!connected) {
            notifyError("send socket tcp not call accept or connect", -1)
            return
        }

        try {
            // Writes straight to the socket stream with no framing; a failure is reported through
            // the listener with code -2 instead of being thrown.
            this.socket?.getOutputStream()?.write(bytes)
        } catch (e: Exception) {
            notifyError("send socket fail: ${e.message}", -2)
        }
    }

    /**
     * Clearing connected first also keeps the read loop from sending a second onClosed.
     */
    fun close() {
        if (!connected) {
            notifyError("close socket tcp not call bind or connect", -1)
            return
        }
        connected = false
        closeSocket()
        notifyClosed()
    }

    interface TcpSocketListener {
        fun onConnected(socketId: String)

        fun onMessage(socketId: String, message: JSONObject)

        fun onError(socketId: String, errorCode: String?, code: Int)

        fun onClosed(socketId: String)
    }

}
