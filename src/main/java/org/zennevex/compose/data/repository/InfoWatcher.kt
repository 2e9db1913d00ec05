/*
 * Turns changes to the repository's info state into a flow. For each new non-null info, it starts
 * an upload of that info's locally stored view records in the repository's coroutine scope.
 * watch() suspends while it collects, so it must run inside a coroutine that lives as long as the
 * watching should last.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.Info

internal class InfoWatcher(
    private val repository: UoocRepositoryImpl, private val context: Context
) {
    // Uploads stored view records for each new info and deletes them once the server accepts them.
    suspend fun watch() {
        // snapshotFlow reads info().value again whenever that snapshot state changes, so null
        // values and repeats of an equal info start no work.
        snapshotFlow { repository.info().value }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { info ->
                repository.coroutineScope.launch {
                    withContext(uoocDispatchers.io) {
                        val dao = repository.viewRecordDao
                        val records = dao.getAllRecord(info.id.toString())
                        println("播放记录:${records.size}")
                        if (records.isEmpty()) {
                            println("没有播放记录")
                            // Leaving withContext here skips the network check and the upload call
                            // when nothing is stored for this id.
                            return@withContext
                        }
                        // When offline, the records stay in the DAO.
                        if (repository.getNetworkUtils().isNetworkConnected(context)) {
                            if (repository.sdykClient.markVideoLearn(records).isSuccessFul()) {
                                repository.viewRecordDao.deleteAllRecord(info.id.toString())
                            }
                        }
                    }
                }
            }
    }
}
