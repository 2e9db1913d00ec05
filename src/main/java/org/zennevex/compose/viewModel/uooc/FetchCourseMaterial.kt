/*
 * Requests a course's materials and appends the returned documents to materialList. It then stores
 * the schedule id, course id, course name, level and exam type in courseExtras and calls
 * onSuccess. On failure it dismisses progress and shows the response message.
 */
package org.zennevex.compose.viewModel.uooc

import com.dokar.sonner.ToasterState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

suspend fun CourseMaterialDelegate.fetchCourseMaterial(
    scheduleId: String,
    id: String,
    progressState: ProgressState,
    onSuccess: () -> Unit,
    toaster: ToasterState
) {
    sdykClient.getCourseMaterial(scheduleId, id).let { rsp ->
        if (rsp.isSuccessFul) {
            val result = rsp.data
            val list = result?.docList.orEmpty()
            // addAll appends rather than replaces, so a second load adds to entries already in the
            // list.
            materialList.addAll(list)
            progressState.dismiss()
            courseExtras["scheduleId"] = scheduleId
            courseExtras["courseId"] = id
            courseExtras["courseName"] = result?.courseName ?: ""
            // Numbers are stored as strings; null data stores "0", which the download code parses
            // back with toIntOrNull.
            courseExtras["level"] = "${result?.level ?: 0}"
            courseExtras["examType"] = "${result?.examType ?: 0}"
            onSuccess()
        } else {
            progressState.dismiss()
            toaster.showToast(rsp.msg)
        }
    }
}
