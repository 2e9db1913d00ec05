/*
 * Carries the is_social_student flag, decoded leniently from a boolean, number or text. It is
 * false when the key is missing.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseInfoResp(
    @SerialName("is_social_student")
    @Serializable(with = CourseInfoFlexibleBooleanSerializer::class)
    val isSocialStudent: Boolean = false,
)
