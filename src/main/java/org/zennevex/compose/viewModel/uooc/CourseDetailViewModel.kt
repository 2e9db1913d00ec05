/*
 * Loads one course's schedule for a term and turns it into a flat list of date headers and class
 * rows for a Compose screen. Every LiveDelegate member (materials, downloads, joining a live
 * class, local playback) is handed to a CourseMaterialDelegate. prepare is the only code here that
 * fetches data. It calls SdykClient on the IO dispatcher, sets the title from the response, builds
 * the rows in a local list and then swaps them into list on the main dispatcher. courseId and
 * termCode are read lazily on first use inside prepare, so requireInt and requireString must be
 * able to supply them by then.
 */
package org.zennevex.compose.viewModel.uooc

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel

class CourseDetailViewModel : BasicViewModel(), LiveDelegate {
    val materialDelegate = CourseMaterialDelegate()
    private val scope: CoroutineScope = get()
    private val client: SdykClient = get()

    /**
     * Evaluated on the first read of courseId, which happens inside prepare's coroutine.
     */
    private val courseIdLazy = lazy { requireInt("courseId") }
    val courseId by courseIdLazy

    /**
     * Backs the title override; it keeps this fixed default until prepare gets a successful
     * response that carries data.
     */
    private val titleState = mutableStateOf("课程详情")
    private fun setTitle(title: String) {
        titleState.value = title
    }

    /**
     * From here on, each LiveDelegate member forwards unchanged to materialDelegate, so whatever
     * state they use is kept there.
     */
    override fun cleanCourseExtra() = materialDelegate.cleanCourseExtra()
    override val materialList: SnapshotStateList<CourseMaterial.Doc>
        get() = materialDelegate.materialList
    override val resourseId: String
        get() = materialDelegate.resourseId
    override fun downloadCourseMaterial(
        doc: CourseMaterial.Doc,
        additionFid: String,
        status: DownloadTaskStatus,
        toaster: ToasterState,
        callback: () -> Unit
    ) = materialDelegate.downloadCourseMaterial(doc, additionFid, status, toaster, callback)

    override suspend fun downloadFlow(resourceId: String): Flow<List<DownloadRepository.TaskWithChunks>> =
        materialDelegate.downloadFlow(resourceId)

    override val title: String
        get() = titleState.value


    override fun joinLiveCourse(
        context: Context,
        toaster: ToasterState,
        loadingState: ProgressState,
        status: ClassStatus,
        courseSelectState: CourseSelectState,
        scheduleId: Int,
        courseName: String,
        scheduleName: String,
        navigator: Navigator
    ) = materialDelegate.joinLiveCourse(
        context,
        toaster,
        loadingState,
        status,
        courseSelectState,
        scheduleId,
        courseName,
        scheduleName,
        navigator
    )


    override fun loadCourseMaterial(
        scheduleId: String,
        courseId: String,
        toaster: ToasterState,
        loading: ProgressState,
        callback: () -> Unit
    ) = materialDelegate.loadCourseMaterial(scheduleId, courseId, toaster, loading, callback)


    /**
     * Throws IllegalStateException with this message on first access if requireState returns null.
     */
    private val studyDegreeLazy =
        lazy { requireState<StudyDegreeViewModel>() ?: error("StudyDegreeViewModel state not found") }
    private val studyDegree by studyDegreeLazy


    private val termCodeLazy = lazy { requireString("termCode") }
    private val termCode by termCodeLazy


    override fun openLocalPlayback(
        context: Context,
        toaster: ToasterState,
        loadingState: ProgressState,
        task: DownloadTask
    ) = materialDelegate.openLocalPlayback(context, toaster, loadingState, task)

    /**
     * list exposes this same instance, so the clear and addAll in prepare reach everyone observing
     * list.
     */
    private val scheduleList = mutableStateListOf<ScheduleComposeItem>()
    val list: SnapshotStateList<ScheduleComposeItem> = scheduleList

    override fun prepare() {
        // Runs on the scope injected through get(); each call to prepare starts a separate fetch,
        // and whichever finishes last sets the rows.
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getCourseDetail(courseId, termCode)
                // If the call fails or data is null, nothing changes: the title and any rows
                // already shown stay, and no message is raised.
                if (response.isSuccessFul()) {
                    response.data?.let { item ->
                        setTitle(item.course.courseName)
                        val data = mutableListOf<ScheduleComposeItem>()
                        // Results are collected in a local list first, and list receives them at
                        // the end.
                        try {
                            // Keeps the original order; a date header is added the first time its date appears
                            item.course.schedules.groupingBy {
                                // The key is the date part of startTime, read with the first
                                // pattern and written with the second, so two schedules on the
                                // same day share one key.
                                it.startTime.toSafeLocalDateTimeString(
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd"
                                )
                            }.fold(
                                initialValueSelector = { key, _ ->
                                    data.add(ScheduleComposeItem.TimeStampItem(key))
                                }
                            ) { _, _, schedule ->
                                schedule.courseId = courseId
                                // Runs for every schedule, including the first of its date, right
                                // after that date's header. Each schedule is stamped with this
                                // view model's courseId before it is wrapped. The accumulator and
                                // the map that fold returns are ignored; only data is kept.
                                // Grouping does not reorder, so for dates A, B, A the rows are
                                // header A, class, header B, class, class.
                                data.add(ScheduleComposeItem.ClassItem(schedule))
                            }
                        } catch (e: Exception) {
                            // A failure partway through leaves data with the rows built so far,
                            // and those rows are still published below.
                            e.printStackTrace()
                        }
                        // The rows replace the list on the main thread, between frames, so the
                        // LazyColumn showing it never sees it change while it is measured; calling
                        // prepare again replaces the rows instead of appending duplicates.
                        withContext(uoocDispatchers.main) {
                            list.clear()
                            list.addAll(data)
                        }
                    }
                }
            }
        }
    }
}
