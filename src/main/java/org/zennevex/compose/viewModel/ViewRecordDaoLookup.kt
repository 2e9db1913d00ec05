/*
 * Resolves the ViewRecordDao from Koin whenever it is invoked, so it suits lazy delegation. Scoped
 * components look in their own scope and all others look in the root scope, with qualifier and
 * parameters forwarded.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package org.zennevex.compose.viewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.core.database.dao.ViewRecordDao

internal class ViewRecordDaoLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<ViewRecordDao> {
    /**
     * Every call performs a fresh lookup because this class caches nothing. Whether the same DAO
     * comes back depends on how it is defined in Koin.
     */
    override fun invoke(): ViewRecordDao =
        (if (this.component is KoinScopeComponent) this.component.scope else this.component.getKoin().scopeRegistry.rootScope).get(
            ViewRecordDao::class,
            this.qualifier,
            this.function
        )
}
