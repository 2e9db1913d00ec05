package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * Names the path of a client call and the server part ([Endpoint]) it is sent to. A `{name}` in
 * [path] stands for the parameter of that name.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PathPattern(val path: String, val endpoint: Endpoint)

/**
 * The parts of the Uooc server a call can go to. All of them are served under the base URL of the
 * client's current environment.
 */
enum class Endpoint {
    Uooc,
    Portal,
    CourseCenter;

    /** Points [builder] at [path] under the base URL of [client]'s environment. */
    fun segment(client: BaseClient, builder: URLBuilder, path: String) {
        client.environment.segment(builder) { path }
    }
}
