package org.zennevex.compose.network

import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom

/**
 * The addresses of one server environment.
 *
 * [baseUrl] is the API root, [docPath] the root of the upload/document host and [sharePath] the
 * root of shared pages; requests to any of the three carry the user's token.
 */
sealed class NetworkEnvironmental(
    val environment: NetworkContainer.Environment,
    serverName: String,
) {
    val baseUrl: String = NetworkConstants.serverUrl(serverName, environment)
    val docPath: String = baseUrl
    val sharePath: String = baseUrl

    /** Keys of the live-class player for this environment (empty when none is configured). */
    val plvEnvironmental: PlvEnvironmental = PlvEnvironmental(
        appId = System.getProperty("PLV_APP_ID") ?: System.getenv("PLV_APP_ID") ?: "",
        appSecret = System.getProperty("PLV_APP_SECRET") ?: System.getenv("PLV_APP_SECRET") ?: "",
    )

    data class PlvEnvironmental(val appId: String, val appSecret: String)

    /**
     * Points [builder] at this environment's [baseUrl] with the path given by [path]. Query
     * parameters set on the builder before are kept.
     */
    fun segment(builder: URLBuilder, path: URLBuilder.(NetworkConstants) -> String) {
        val segment = builder.path(NetworkConstants)
        val parameters = builder.parameters.build()
        builder.takeFrom(baseUrl)
        builder.path(segment.trimStart('/'))
        builder.parameters.appendAll(parameters)
    }

    @JvmName("segmentOn")
    fun URLBuilder.segment(path: URLBuilder.(NetworkConstants) -> String) = segment(this, path)

    class Formal : NetworkEnvironmental(NetworkContainer.Environment.Formal, NetworkConstants.UOOC_SERVER)
    class Beta : NetworkEnvironmental(NetworkContainer.Environment.Beta, NetworkConstants.UOOC_SERVER)
    class Internal : NetworkEnvironmental(NetworkContainer.Environment.Internal, NetworkConstants.UOOC_SERVER)
    class Test : NetworkEnvironmental(NetworkContainer.Environment.Test, NetworkConstants.UOOC_SERVER)

    /** The environments of the Sdyk server. */
    sealed class OpenEnvironmental(environment: NetworkContainer.Environment) :
        NetworkEnvironmental(environment, NetworkConstants.SDYK_SERVER) {
        class Formal : OpenEnvironmental(NetworkContainer.Environment.Formal)
        class Beta : OpenEnvironmental(NetworkContainer.Environment.Beta)
        class Internal : OpenEnvironmental(NetworkContainer.Environment.Internal)
        class Test : OpenEnvironmental(NetworkContainer.Environment.Test)
    }
}
