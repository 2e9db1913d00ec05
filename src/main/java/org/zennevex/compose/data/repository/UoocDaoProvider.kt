/*
 * Supplies a UoocDao from Koin each time it is invoked. It uses the component's own scope when the
 * component has one and the root scope otherwise.
 */
package org.zennevex.compose.data.repository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.zennevex.compose.core.database.dao.UoocDao

@OptIn(KoinInternalApi::class)
class UoocDaoProvider(
    private val component:KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
): () -> UoocDao {
    override fun invoke(): UoocDao {
        val scope:Scope = when(component){
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // The lookup runs on every call, passing through the optional qualifier and parameter
        // factory.
        return scope.get(UoocDao::class,qualifier, function)
    }
}
