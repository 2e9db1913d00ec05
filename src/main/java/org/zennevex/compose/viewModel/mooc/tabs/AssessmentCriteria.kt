/*
 * Pairs a criterion title with its credit percentage, stored as Float.
 */
package org.zennevex.compose.viewModel.mooc.tabs

data class AssessmentCriteria(
    val title: String,
    val creditPercent: Float
)
