/*
 * Declares the live-course operations a study tab can delegate: loading and downloading a
 * schedule's course materials, watching download progress for a resource, opening a downloaded
 * playback and joining a live class. Callers pass their own toaster and progress state into each
 * operation, so the implementation reports status through the caller's UI objects. Course-specific
 * data such as the material list stays on the delegate between calls until cleanCourseExtra is
 * called.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.Flow
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator

interface LiveDelegate {
    val resourseId : String

    /**
     * A snapshot list, so Compose readers recompose when implementations add or remove docs.
     */
    val materialList : SnapshotStateList<CourseMaterial.Doc>

    /**
     * The status is supplied by the caller, and the callback is the only completion signal this
     * signature exposes.
     */
    fun downloadCourseMaterial(
        doc : CourseMaterial.Doc,
        additionFid : String = "",
        status : DownloadTaskStatus,
        toaster : ToasterState,
        callback : () -> Unit,
    )

    /**
     * 通过scheduleId获取课件内容
     */
    fun loadCourseMaterial(
        scheduleId : String,
        courseId : String,
        toaster: ToasterState,
        loading : ProgressState,
        callback : () -> Unit,
    )

    fun openLocalPlayback(
        context: Context,
        toaster: ToasterState,
        loadingState: ProgressState,
        task : DownloadTask
    )

    /**
     * Both the flow and each emitted list are nullable, so collectors must handle a missing flow
     * as well as null emissions.
     */
    suspend fun downloadFlow(
        resourceId : String
    ) : Flow<List<DownloadRepository.TaskWithChunks>?>?

    fun joinLiveCourse(
        context: Context,
        toaster : ToasterState,
        loadingState: ProgressState,
        status : ClassStatus,
        courseSelectState: CourseSelectState,
        scheduleId : Int,
        courseName : String,
        scheduleName : String,
        navigator : Navigator
    )

    /**
     * 清空每个课程独有的附加参数
     * 如：课程回放的 materialList
     */
    fun cleanCourseExtra()
}
