/*
 * Holds a credit value and its list of weighted assessment criteria.
 */
package org.zennevex.compose.viewModel.mooc.tabs

data class Assessment(
    val credit: Int,
    val criteria: List<AssessmentCriteria>,
)
