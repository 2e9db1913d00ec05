package org.zennevex.compose.data.repository.module

/**
 * Abstract download task.
 */

abstract class BaseDownloadTask(
    val uniqueId: String,
    val url: String,
    val fileName: String,
)
