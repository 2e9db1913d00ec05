/*
 * An SSLSocketFactory that forwards every socket creation to a delegate from a default-initialised
 * TLS SSLContext and passes each result through prepareSocket. Cipher suite queries go straight to
 * the delegate.
 */
package com.syvonix.lib.applet.net2

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory : SSLSocketFactory() {

    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").run {
        // Null key managers, trust managers and SecureRandom make init use the platform defaults.
        init(null, null, null)
        socketFactory
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val tlsVersions: Array<String> = arrayOf("TLSv1.2")

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        // The layered form wraps an existing socket s; autoClose lets closing the SSL socket also
        // close s.
        return prepareSocket(delegate.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(host: String?, port: Int): Socket {
        return prepareSocket(delegate.createSocket(host, port))
    }

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return prepareSocket(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress?, port: Int): Socket {
        return prepareSocket(delegate.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return prepareSocket(delegate.createSocket(address, port, localAddress, localPort))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun prepareSocket(socket: Socket): Socket {
        // Returns the socket as created, so enabled protocol versions stay at the delegate's
        // defaults.
        return socket
    }
}
