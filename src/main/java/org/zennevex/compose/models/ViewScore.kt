/*
 * Serializable score record; SerialName maps snake_case keys to camelCase properties.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails whenever any key is absent.
 */
@Serializable
data class ViewScore(
    @SerialName("commit_time")
    val commitTime: String,
    val corrected: Boolean,
    @SerialName("is_subjective")
    val isSubjective: Boolean,
    val score: String,
    @SerialName("view_paper")
    val viewPaper: Boolean
)
