/*
 * Gives a lambda that resolves a TabViewModel from Koin each time it is called. It uses the
 * component's own scope when it has one, and otherwise the root scope. Reaching scopeRegistry
 * requires the internal-API opt-in.
 */
@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.viewModel

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private fun injectTabViewModel(
    target: KoinComponent,
    qualifier: Qualifier?, parameters: (() -> ParametersHolder)?,
): () -> TabViewModel = {
    target.let { koinComponent ->
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else koinComponent.getKoin().scopeRegistry.rootScope

        scope.get(TabViewModel::class, qualifier, parameters)
    }
}
