/*
 * Resolves a CoroutineScope from Koin each time it is invoked, as a Function0 that can back a lazy
 * delegate. The opt-in allows reading the root scope from Koin's scope registry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.zennevex.compose.viewModel

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CoroutineScopeLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<CoroutineScope> {
    /**
     * A scoped component resolves from its own scope and any other component from the root scope;
     * qualifier and parameters are passed through unchanged.
     */
    override fun invoke(): CoroutineScope =
        (if (this.component is KoinScopeComponent) this.component.scope else this.component.getKoin().scopeRegistry.rootScope).get(
            CoroutineScope::class,
            this.qualifier,
            this.function
        )
}
