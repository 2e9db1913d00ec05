/*
 * Maps the client's open environment to a version label: Beta gives trial, Formal gives release,
 * Internal gives develop, and Test gives preview.
 */
package org.zennevex.compose.data.repository

import org.zennevex.compose.network.NetworkEnvironmental

internal fun versionPayload(impl: UoocRepositoryImpl): Pair<Boolean, Map<String, Any>> {
    // The environment must be an OpenEnvironmental, or the cast throws ClassCastException before
    // any label is chosen.
    return true to mapOf(
        "version" to when (impl.sdykClient.environment as NetworkEnvironmental.OpenEnvironmental) {
            is NetworkEnvironmental.OpenEnvironmental.Beta -> "trial"
            is NetworkEnvironmental.OpenEnvironmental.Formal -> "release"
            is NetworkEnvironmental.OpenEnvironmental.Internal -> "develop"
            is NetworkEnvironmental.OpenEnvironmental.Test -> "preview"
        }
    )
}
