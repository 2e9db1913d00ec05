/*
 * Wraps one DatagramSocket per socketId: bind opens it on a requested or system-chosen port and
 * starts a background thread that receives datagrams and hands each to the listener as Base64 text
 * with sender details. receiving, datagramSocket and localPort are volatile because the receive
 * thread reads them while other threads bind or close. closeSocket clears receiving before
 * closing, so the blocked receive ends quietly, and it resets localPort so a later bind opens a
 * new socket.
 */
package com.syvonix.lib.applet.api.udp

import android.util.Base64
import com.syvonix.lib.applet.modules.log.FLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet6Address
import java.net.SocketException

internal class UdpSocket(
    val socketId: String,
    private val listener: UdpSocketListener
) {

    /**
     * One 1024-byte buffer and packet are reused for every receive; a longer datagram is cut to
     * 1024 bytes.
     */
    private val receiveByte: ByteArray by lazy {
        ByteArray(1024)
    }
    private val datagramPacket: DatagramPacket by lazy {
        DatagramPacket(receiveByte, receiveByte.size)
    }
    @Volatile
    private var datagramSocket: DatagramSocket? = null
    private var receiveThread: Thread? = null
    @Volatile
    private var receiving: Boolean = false
    @Volatile
    private var localPort: Int? = null
    private fun receiveLoop() {
        // The socket is captured once, so the check below can tell whether a rebind replaced it.
        val socket = datagramSocket
        while (receiving) {
            try {
                socket?.receive(datagramPacket)
            } catch (e: Exception) {
                // receiving is read first: closeSocket clears it before closing, and a rebind sets
                // it again only after the new socket is in place, so a closed or replaced socket
                // is never reported nor closes the new one.
                if (!receiving || socket !== datagramSocket) {
                    return
                }
                e.printStackTrace()
                listener.onError(e.message ?: "")
                closeSocket()
                return
            }

            // receive shrinks length to the datagram's size, for example to 10 for a 10-byte
            // datagram.
            val receiveLength = datagramPacket.length
            val receiveBase64 =
                Base64.encodeToString(datagramPacket.data, 0, receiveLength, Base64.NO_WRAP)
            FLog.d("UDPSocket", "receiveMessage message : $receiveBase64")

            val remoteIp = datagramPacket.address
            val remoteIpAddress = remoteIp.hostAddress
            val remoteFamily = if (remoteIp is Inet6Address) "IPv6" else "IPv4"
            val remotePort = datagramPacket.port

            listener.onMessage(
                socketId,
                remoteIpAddress,
                remoteFamily,
                remotePort,
                receiveLength,
                receiveBase64
            )

            // Restores the full capacity; without this, a 10-byte datagram would cap every later
            // one at 10 bytes.
            datagramPacket.length = 1024
        }
    }

    private fun startReceiveThread() {
        val t = Thread(Runnable {
            receiveLoop()
        })
        // Set before start so the new thread does not see false and exit at once; datagramSocket
        // must already be assigned, since receiveLoop reads it when it starts.
        receiving = true
        t.start()
        receiveThread = t
    }

    fun bind(port: Int?): Pair<Int?, String?> {
        var errorMsg: Exception? = null
        // Already bound to a port. Close socket and reopen with the requested port.

        when {
            // With no port, an already bound socket is kept and its port returned; otherwise the
            // system picks a free port.
            port == null -> {
                if (localPort == null) {
                    try {
                        val socket = DatagramSocket()
                        datagramSocket = socket
                        localPort = socket.localPort
                        startReceiveThread()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                        errorMsg = e
                    }
                }
            }
            localPort == null -> {
                try {
                    val socket = DatagramSocket(port)
                    datagramSocket = socket
                    localPort = socket.localPort
                    startReceiveThread()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    errorMsg = e
                }
            }
            else -> {
                // For example, when bound to 5000 and asked for 6000, the old socket is closed and
                // a new one bound, returning (6000, null); if binding 6000 fails, the result is
                // (null, the error text) because closeSocket cleared localPort.
                if (port != localPort) {
                    closeSocket()
                }
                try {
                    val socket = DatagramSocket(port)
                    datagramSocket = socket
                    localPort = socket.localPort
                    startReceiveThread()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    errorMsg = e
                }
            }
        }

        return Pair(localPort, errorMsg?.localizedMessage)
    }

    fun closeSocket() {
        receiving = false
        try {
            // The blocked receive is ended by closing the socket below, which makes it throw; the
            // loop then sees receiving false and returns.
            receiveThread?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        datagramSocket?.close()
        localPort = null
    }

    fun sendMessage(
        address: String,
        port: Int,
        sendData: ByteArray,
        offset: Int,
        sendLength: Int
    ): String? {
        FLog.d("UDPSocket", "sendMessage : $address, $port, $sendData, $offset, $sendLength")
        try {
            // The address is resolved on every send; an unknown host, a port outside 0 to 65535,
            // or an offset and length that overrun sendData throw, and the error text is returned,
            // or an empty string when the exception has no message.
            val inetAddress = java.net.InetAddress.getByName(address)
            val datagramPacket =
                DatagramPacket(sendData, offset, sendLength, inetAddress, port)
            datagramSocket?.send(datagramPacket)
            if (FLog.isEnableLog) {
                FLog.d("UDPSocket", "sendMessage succeed : ${String(sendData)}, $address, $port")
            }
        } catch (e: Exception) {
            if (FLog.isEnableLog) {
                FLog.d("UDPSocket", "sendMessage failed : ${String(sendData)}, $address, $port")
            }
            return e.message ?: ""
        }
        // null means the send succeeded.
        return null
    }

    interface UdpSocketListener {
        fun onMessage(
            socketId: String,
            remoteIpAddress: String,
            remoteFamily: String,
            remotePort: Int,
            receiveLength: Int,
            buffer: String
        )

        fun onError(errorMsg: String)
    }

}
