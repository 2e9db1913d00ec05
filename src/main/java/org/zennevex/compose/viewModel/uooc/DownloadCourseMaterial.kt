package org.zennevex.compose.viewModel.uooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.CourseMaterial

suspend fun CourseMaterialDelegate.downloadCourseMaterial(
    doc: CourseMaterial.Doc,
    customFileTypeResourceId: String,
    customFileTypeFileName: String,
    customFileTypeUrl: String,
    toaster: ToasterState,
    status: DownloadTaskStatus,
    downloadStatusCode: Int,
    fileDownloadCheckCode: Int,
    fileDownloadError: String
) {
    // Moves the whole download onto the io dispatcher, so callers on the main thread never block.
    // Every argument is handed through unchanged to runDownloadCourseMaterial.
    withContext(uoocDispatchers.io) {
        runDownloadCourseMaterial(
            doc,
            customFileTypeResourceId,
            customFileTypeFileName,
            customFileTypeUrl,
            toaster,
            status,
            downloadStatusCode,
            fileDownloadCheckCode,
            fileDownloadError
        )
    }
}
