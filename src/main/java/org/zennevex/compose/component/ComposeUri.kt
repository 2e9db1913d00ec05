/*
 * Parses a URL string with fromUrl into a wrapped java.net.URI and exposes its host, path, port,
 * query and scheme.
 */
package org.zennevex.compose.component

import java.net.URI

class ComposeUri {
    private lateinit var uri: URI

    fun getHost(): String = uri.host

    fun getPath(): String = uri.path

    /**
     * java.net.URI gives -1 when the URL names no explicit port.
     */
    fun getPort(): Int = uri.port

    fun getQuery(): String = uri.query

    fun getScheme(): String = uri.scheme

    companion object {
        fun fromUrl(url: String): ComposeUri {
            return ComposeUri().also {
                it.uri = URI.create(url)
            }
        }
    }
}
