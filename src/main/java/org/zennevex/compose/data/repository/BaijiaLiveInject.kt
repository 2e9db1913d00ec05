/*
 * Resolves a BaijiaLive from Koin on every call instead of once, so each invocation repeats the
 * lookup.
 */
@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.data.repository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.data.di.module.BaijiaLive

class BaijiaLiveInject(
    private val component: KoinComponent, private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> BaijiaLive {
    override fun invoke(): BaijiaLive {
        // A KoinScopeComponent resolves within its own scope; any other component falls back to
        // the Koin root scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(BaijiaLive::class, qualifier, function)
    }
}
