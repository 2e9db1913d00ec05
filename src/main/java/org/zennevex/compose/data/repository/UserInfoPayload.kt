/*
 * Wraps the current user info in a userInfo map, where missing fields fall back to empty strings,
 * gender falls back to "1", and country is always "China".
 */
package org.zennevex.compose.data.repository

internal fun userInfoPayload(impl: UoocRepositoryImpl, payload: Map<String, Any>): Pair<Boolean, Map<String, Any>> {
    return true to mapOf(
        "userInfo" to mapOf(
            "nickName" to (impl.info().value?.name ?: ""),
            "avatarUrl" to (impl.info().value?.avatar ?: ""),
            "gender" to (impl.info().value?.gender ?: "1"),
            "country" to "China",
            "province" to (impl.info().value?.province ?: ""),
            "city" to (impl.info().value?.city ?: ""),
        )
    )
}
