/*
 * Acts as a zero-argument factory that resolves a TabViewModel from Koin each time it is invoked,
 * passing the optional qualifier and parameter supplier through.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.zennevex.compose.viewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTabViewModel(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null,
) : () -> TabViewModel {

    override fun invoke(): TabViewModel {
        // Components that have their own scope resolve from it; any other component falls back to
        // the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get<TabViewModel>(qualifier = qualifier, parameters = function)
    }
}
