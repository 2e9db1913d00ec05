/*
 * Lets a Koin component hand out TabViewModel instances on demand. Each invoke picks the
 * component's scope and asks it for a TabViewModel, using the stored qualifier and parameter
 * factory.
 */
package org.zennevex.compose.viewModel.home.mooc

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.viewModel.TabViewModel

/**
 * Implementing Function0 lets an instance be passed wherever a () -> TabViewModel is expected.
 */
class TabViewModelProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : Function0<TabViewModel> {
    // Resolves from the component's own scope, or from the root scope when it has none.
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TabViewModel {
        val scope = if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope
        return scope.get(TabViewModel::class, qualifier, function)
    }
}
