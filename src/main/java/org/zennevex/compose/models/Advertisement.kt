/*
 * Serializable ad entry; both fields lack defaults, so decoding needs both present.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class Advertisement(
    // 图片
    val image: String,
    // 跳转链接
    val url: String,
)
