/*
 * Resolves a BaijiaLive from Koin on every invoke, so it can be passed wherever a no-argument
 * factory is expected.
 */
@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.data.repository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.data.di.module.BaijiaLive

class BaijiaLiveLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : Function0<BaijiaLive> {
    override fun invoke(): BaijiaLive {
        // A scope component resolves from its own scope, and any other component uses the root
        // scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(qualifier, function)
    }
}
