/*
 * Looks up a UoocRepository from Koin each time it is invoked, applying the optional qualifier and
 * parameters, so it can serve as a deferred supplier.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.zennevex.compose.ui.screen

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.data.repository.UoocRepository

class UoocRepositoryProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> UoocRepository {
  override fun invoke(): UoocRepository {
    // A scope component resolves from its own scope, and any other component resolves from the
    // Koin root scope.
    val scope = when (component) {
      is KoinScopeComponent -> component.scope
      else -> component.getKoin().scopeRegistry.rootScope
    }
    // Each call does a fresh lookup, so whether the same instance comes back depends on how
    // UoocRepository is declared in Koin.
    return scope.get<UoocRepository>(qualifier = qualifier, parameters = parameters)
  }
}
