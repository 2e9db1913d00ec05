/*
 * Resolves a DownloadRepository from Koin for the given component, with an optional qualifier and
 * lazily built parameters.
 */
package org.zennevex.compose.data.repository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal fun injectDownloadRepository(
    component: KoinComponent,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
): DownloadRepository {
    // A scope component resolves from its own scope, so definitions scoped to it can be found; any
    // other component falls back to the root scope.
    val koinScope = if (component is KoinScopeComponent) {
        component.scope
    } else {
        component.getKoin().scopeRegistry.rootScope
    }
    return koinScope.get(qualifier, parameters)
}
