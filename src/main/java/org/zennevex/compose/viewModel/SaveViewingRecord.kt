/*
 * Writes a viewing record on the IO dispatcher and chooses between insert and update from a flag
 * the caller supplies.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.ViewingRecordModel
import org.zennevex.compose.core.uoocDispatchers

suspend fun saveViewingRecord(
    recordExists: Boolean,
    model: PlaybackViewModel,
    record: ViewingRecordModel
) {
    withContext(uoocDispatchers.io) {
        // Both branches key the record by the model's resource, task and student ids. False adds a
        // new record, and true overwrites the last one for those ids.
        if (!recordExists) {
            model.viewRecordDao.addViewRecord(
                record,
                model.resourceId,
                model.taskId,
                model.studentId
            )
        } else {
            model.viewRecordDao.updateLastViewRecord(
                record,
                model.resourceId,
                model.taskId,
                model.studentId
            )
        }
    }
}
