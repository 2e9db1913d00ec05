package org.zennevex.compose.data.repository

/**
 * 下载任务类型
 *
 * value is what the DownloadTask.taskType column stores: baijiayun = 1, other = 2.
 */
enum class DownloadTaskType(val value: Int) {
    BAIJIA(1),
    NORMAL(2);

    companion object {
        // Any value other than 1 is an ordinary file download.
        fun fromValue(value: Int): DownloadTaskType = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
