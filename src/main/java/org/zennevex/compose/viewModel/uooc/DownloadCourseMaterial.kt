package org.zennevex.compose.viewModel.uooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.utils.showToast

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

/**
 * Download of one material with a caller-chosen resource id, file name and url (each falls back to
 * the document's own when empty), inside the course stored by the last material load. The download
 * goes ahead only when downloadStatusCode matches fileDownloadCheckCode; otherwise fileDownloadError
 * is shown and nothing is started.
 */
private suspend fun CourseMaterialDelegate.runDownloadCourseMaterial(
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
    if (downloadStatusCode != fileDownloadCheckCode) {
        toaster.showToast(fileDownloadError)
        return
    }
    val url = customFileTypeUrl.ifEmpty { doc.url }
    val fid = customFileTypeResourceId.ifEmpty { doc.fid }
    if (url.isEmpty() || fid.isEmpty()) {
        toaster.showToast(fileDownloadError)
        return
    }
    uoocRepository.downloadNormalFile(
        courseExtras["scheduleId"] ?: "",
        courseExtras["courseId"] ?: "",
        courseExtras["courseName"] ?: "",
        fid,
        url,
        toaster,
        status,
        customFileTypeFileName.ifEmpty { doc.name },
        courseExtras["level"]?.toIntOrNull() ?: 0,
        courseExtras["examType"]?.toIntOrNull() ?: 0,
        doc.docType
    )
}
