/*
 * Prints the payload to standard output and always reports success with no data.
 */
package org.zennevex.compose.data.repository

internal fun logPayload(payload: Map<String, Any>): Pair<Boolean, Map<String, Any>> {
    println("log::$payload")
    return true to emptyMap()
}
