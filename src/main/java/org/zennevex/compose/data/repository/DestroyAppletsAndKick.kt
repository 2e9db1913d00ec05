/*
 * Destroys all applets through the delegate, then calls kickOff, and always reports success with
 * an empty map.
 */
package org.zennevex.compose.data.repository

internal suspend fun destroyAppletsAndKick(impl: UoocRepositoryImpl, payload: Map<String, Any>): Pair<Boolean, Map<String, Any>> {
    impl.finoAppDelegate.destroyAllApplet()
    impl.kickOff()
    return true to emptyMap()
}
