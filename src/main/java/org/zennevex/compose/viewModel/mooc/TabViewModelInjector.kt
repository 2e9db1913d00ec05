/*
 * Acts as a function object that resolves a TabViewModel from Koin on every call, passing along
 * the stored qualifier and parameters.
 */
@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.viewModel.mooc

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.viewModel.TabViewModel

class TabViewModelInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> TabViewModel {

    override fun invoke(): TabViewModel {
        // A scoped component resolves from its own scope; any other component falls back to its
        // Koin root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(TabViewModel::class, qualifier, parameters)
    }
}
