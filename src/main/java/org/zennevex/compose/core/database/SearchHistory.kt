/*
 * Immutable keyword entry with a numeric id and a Long timestamp.
 */
package org.zennevex.compose.core.database

data class SearchHistory(
    val id: Long,
    val keyword: String,
    val timestamp: Long,
)
