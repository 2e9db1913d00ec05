/*
 * Builds a viewing record from the playback position and the view model's ids, then saves it
 * locally or uploads it; invoke suspends, so it runs inside a coroutine.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import org.zennevex.compose.core.database.ViewingRecordModel

class UpdateViewRecordBlock(private val timestamp: Float, private val viewModel: PlaybackViewModel, private val progress: Float, private val courseName: String, private val videoName: String, private val context: Context, private val onSuccess:() -> Unit){
    suspend operator fun invoke() {
        val objToSave = ViewingRecordModel(0,
            courseName,
            videoName,
            timestamp.toDouble(),
            viewModel.fid,
            progress.toDouble(),
            viewModel.studentId,
            viewModel.recordId
        )
        // These records are read before the network check, but only the online branch uploads them
        // with the new record.
        val savedRecords = viewModel.viewRecordDao.getAllRecord(viewModel.studentId)
        // Offline: keep the record locally, marked as not yet synced
        if(!viewModel.networkUtil.isNetworkConnected(context)) viewModel.saveViewRecord(false, objToSave)
        else {
            val response = viewModel.sdykClient.markVideoLearn(listOf(objToSave) + savedRecords)
            // onSuccess runs only on a successful response, yet the record is saved either way,
            // with that result as its synced flag.
            if(response.isSuccessFul()) onSuccess()
            viewModel.saveViewRecord(response.isSuccessFul(), objToSave)
        }
    }
}
