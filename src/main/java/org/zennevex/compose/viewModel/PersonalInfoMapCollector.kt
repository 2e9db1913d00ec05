/*
 * Unwraps untyped API responses for a downstream collector: a successful response passes on its
 * data's info, which may be null.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.PersonalInfo

internal class PersonalInfoMapCollector(private val collector: FlowCollector<PersonalInfo.Info?>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val apiResponse =  value as ApiResponse<*>
        // Failure throws IllegalStateException through error(), so collection stops with the
        // response message.
        if (apiResponse.isSuccessFul) {
            collector.emit((apiResponse.data as PersonalInfo?)?.info)
        } else error(apiResponse.msg.toString())
    }
}
