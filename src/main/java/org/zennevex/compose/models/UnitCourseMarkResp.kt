package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * 标记课件进度的响应结果
 */
@Serializable
data class UnitCourseMarkResp(
    val finished: Int = 0
)
