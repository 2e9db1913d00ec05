package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * msg defaults to empty, so a payload without a message still decodes; success is judged against
 * successStatusCode.
 */
@Serializable
class ApiResponse<T>(
    successStatusCode: Int,
    data: T?,
    code: Int,
    msg: String = "",
) : BaseApiResponse<T, String>(successStatusCode, data, code, msg)
