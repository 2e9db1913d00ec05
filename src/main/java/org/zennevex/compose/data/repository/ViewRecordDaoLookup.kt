/*
 * Each invoke does a fresh lookup, so the result follows whatever definition the chosen scope
 * holds, and the object can be passed where a no-argument factory is expected.
 */
package org.zennevex.compose.data.repository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.zennevex.compose.core.database.dao.ViewRecordDao

// 从组件的Koin作用域中查找ViewRecordDao
@OptIn(KoinInternalApi::class)
class ViewRecordDaoLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : Function0<ViewRecordDao> {
    override fun invoke(): ViewRecordDao {
        val scope = if (component is KoinScopeComponent) {
            component.scope                                  // 找到对应的scope
        } else {
            // A component without its own scope falls back to the root scope.
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier picks among definitions of the same type, and the function, when present,
        // supplies construction parameters; either one may be null.
        return scope.get(qualifier, function)
    }
}
