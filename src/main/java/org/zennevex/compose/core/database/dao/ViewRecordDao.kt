package org.zennevex.compose.core.database.dao

import app.cash.sqldelight.async.coroutines.awaitAsList
import org.zennevex.compose.core.database.ViewingRecordModel
import org.zennevex.compose.core.database.core.database.AppDatabase

/**
 * 播放记录
 *
 * The ViewingRecordModel table keeps the records that have not reached the server yet, per
 * operator (the student id); the last progress of a downloaded video is kept on its DownloadTask
 * row.
 */
class ViewRecordDao(private val database: AppDatabase) {
    private val queries get() = database.view_recordQueries

    private val taskQueries get() = database.download_taskQueries

    // Newest first.
    suspend fun getAllRecord(operator: String): List<ViewingRecordModel> =
        queries.allRecord(operator).awaitAsList()

    /**
     * Stores a record that is not yet synced and notes its progress on the downloaded task.
     */
    suspend fun addViewRecord(
        record: ViewingRecordModel,
        resourceId: String,
        taskId: String,
        studentId: String,
    ) {
        queries.insertRecord(
            record.timestamp,
            record.action,
            record.watchTime,
            record.fid,
            record.progress,
            record.operator_,
            record.recordId
        )
        updateLastViewRecord(record, resourceId, taskId, studentId)
    }

    /**
     * Notes the record's progress as the last one of the downloaded task.
     */
    suspend fun updateLastViewRecord(
        record: ViewingRecordModel,
        resourceId: String,
        taskId: String,
        studentId: String,
    ) {
        taskQueries.updateTaskStatusWithRecord(record.progress, studentId, record.recordId, taskId, resourceId)
    }

    suspend fun deleteAllRecord(operator: String) {
        queries.cleanRecord(operator)
    }

    suspend fun cleanAllRecord() {
        queries.cleanAllRecord()
    }
}
