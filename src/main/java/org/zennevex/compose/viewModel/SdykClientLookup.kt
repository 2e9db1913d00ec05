/*
 * Resolves an SdykClient from Koin on every call, passing the stored qualifier and the optional
 * parameter factory through to the scope lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.zennevex.compose.viewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.network.client.SdykClient

internal class SdykClientLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> SdykClient {
    override fun invoke(): SdykClient {
        // Scope components resolve from their own scope, so scoped definitions apply; any other
        // component falls back to the root scope.
        return if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }.get(clazz = SdykClient::class, qualifier = qualifier, parameters = function)
    }
}
