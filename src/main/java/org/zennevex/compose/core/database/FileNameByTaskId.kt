/*
 * Pairs a file name with a total size; data-class equality compares both.
 */
package org.zennevex.compose.core.database

data class FileNameByTaskId(
    val fileName: String,
    val totalSize: Long
)
