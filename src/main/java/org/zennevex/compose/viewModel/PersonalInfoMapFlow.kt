/*
 * Wraps an untyped flow so that each collect call collects it through a new
 * PersonalInfoMapCollector, giving nullable personal info downstream.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.sdyk.PersonalInfo

internal class PersonalInfoMapFlow(private val flow: Flow<Any?>) : Flow<PersonalInfo.Info?> {
    override suspend fun collect(collector: FlowCollector<PersonalInfo.Info?>) {
        flow.collect(PersonalInfoMapCollector(collector))
    }
}
