/*
 * Resolves a UoocDao from Koin on every invocation, using the component's own scope for a
 * KoinScopeComponent and the root scope otherwise.
 */
package org.zennevex.compose.data.repository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.core.database.dao.UoocDao

@OptIn(KoinInternalApi::class)
class UoocDaoInject(
    private val component: KoinComponent, private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> UoocDao {
    override fun invoke(): UoocDao {
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // qualifier and function are passed through unchanged, and either may be null.
        return scope.get(UoocDao::class, qualifier, function)
    }
}
