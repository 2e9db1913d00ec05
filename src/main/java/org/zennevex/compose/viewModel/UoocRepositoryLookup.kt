/*
 * Resolves the UoocRepository from Koin whenever it is invoked, so it suits lazy delegation.
 * Scoped components look in their own scope and all others look in the root scope, with qualifier
 * and parameters forwarded.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.zennevex.compose.viewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.data.repository.UoocRepository

internal class UoocRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<UoocRepository> {
    /**
     * Every call performs a fresh lookup because this class caches nothing. Whether the same
     * instance comes back depends on how the repository is defined in Koin.
     */
    override fun invoke(): UoocRepository =
        (if (this.component is KoinScopeComponent) this.component.scope else this.component.getKoin().scopeRegistry.rootScope).get(
            UoocRepository::class,
            this.qualifier,
            this.function
        )
}
