/*
 * Specializes the shared response type to String messages, with its own serializer.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * Callers must pass successStatusCode; unlike the base class, no default applies.
 */
@Serializable(with = ApiResponseSerializer::class)
class ApiResponse<T>(
    successStatusCode: Int,
    data: T? = null,
    code: Int,
    msg: String = "",
) : BaseApiResponse<T, String>(successStatusCode, data, code, msg) {
    /** The same response with another message. */
    fun copy(msg: String = this.msg): ApiResponse<T> = ApiResponse(successStatusCode, data, code, msg)
}
