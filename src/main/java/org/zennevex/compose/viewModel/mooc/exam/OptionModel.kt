/*
 * Serializable record of one answer option and whether it is checked.
 */
package org.zennevex.compose.viewModel.mooc.exam

import kotlinx.serialization.Serializable

@Serializable
data class OptionModel(
    val text: String,
    val key: String,
    val keyText: String,
    val checked: Boolean
)
