package org.zennevex.compose.core.database

/**
 * 下载分块数据类
 * 用于断点续传
 */
data class DownloadChunk(
    val chunkId: String,
    val taskId: String,
    val resourceId: String,
    val chunkIndex: Long,
    val startByte: Long,
    val endByte: Long,
    val currentByte: Long
)
