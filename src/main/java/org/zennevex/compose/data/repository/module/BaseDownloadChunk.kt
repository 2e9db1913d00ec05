package org.zennevex.compose.data.repository.module

/**
 * Abstract chunk entity for multi-chunk download
 */
abstract class BaseDownloadChunk(
    val chunkIndex: Int, // 分块索引
    val start: Long, // 当前分块起始字节
    val end: Long,
)
