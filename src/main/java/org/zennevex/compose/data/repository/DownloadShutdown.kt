/*
 * Shuts down downloads by delegating entirely to downloadRepository.shutdown().
 */
package org.zennevex.compose.data.repository

/**
 * 彻底关闭下载管理器
 */
internal suspend fun UoocRepositoryImpl.downloadShutdown() {
    downloadRepository.shutdown()
}
