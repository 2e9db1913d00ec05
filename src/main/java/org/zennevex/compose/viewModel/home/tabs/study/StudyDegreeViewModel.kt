/*
 * Backs the degree-study tab: it holds Compose snapshot lists for majors, terms, courses, micro
 * courses and schedule dates, plus the selected major and term indexes that the loaders read.
 * prepare starts event collection and the first loads on the shared coroutine scope, and switches
 * to the IO dispatcher for network work. getMajorList and getCourseList each clear their list and
 * cancel their previous job before they launch again. Calls for course materials, downloads,
 * playback and live courses go to a CourseMaterialDelegate unchanged.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.ProcessorExcludeByScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.models.sdyk.LiveCourse
import org.zennevex.compose.models.sdyk.Major
import org.zennevex.compose.models.sdyk.MicroCourse
import org.zennevex.compose.models.sdyk.Terms
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.EventBus
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.uooc.CourseMaterialDelegate

@ProcessorExcludeByScreen
class StudyDegreeViewModel: BasicStatelessViewModel(), LiveDelegate {
    /**
     * These hold the latest major load and course-list load, so that a new request can cancel the
     * one still running.
     */
    private var majorJob: Job? = null
    private var courseListJob: Job? = null
    /**
     * This shared coroutine scope is resolved from Koin, and every launch in this class goes
     * through it.
     */
    private val coroutineScope: CoroutineScope = get()
    val uoocRepository: UoocRepository = get()
    private val materialDelegate = CourseMaterialDelegate()
    internal val sdykClient: SdykClient = get()
    var job: Job? = null

    override val title: String
        get() = "学历提升"
    val microCourse = mutableStateListOf<MicroCourse>()
    val recentStudyDates = mutableStateListOf<DailyScheduled.Schedule>()
    /**
     * CourseListLoader uses this index into majorList to pick the exam type, level and teaching
     * plan. It must stay within the bounds of majorList because the loader does not check it.
     */
    val majorIndex: MutableState<Int> = mutableStateOf(0)
    val majorList = mutableStateListOf<Major.MajorInfo>()
    val terms = mutableStateListOf<Terms.Term>()
    val courseList = mutableStateListOf<LiveCourse.Course>()
    /**
     * This index into terms marks the selected term. CourseListLoader returns early when the index
     * is beyond the last term.
     */
    val examinationSelectedIndex: MutableState<Int> = mutableStateOf(0)

    override fun cleanCourseExtra() {
        materialDelegate.cleanCourseExtra()
    }

    // A page prepared before the log-in (requests intercepted, ERROR) prepares again when it is
    // shown again; once loaded it prepares once, as usual.
    override fun shouldRePrepare(): Boolean =
        super.shouldRePrepare() || screenState == ScreenState.ERROR

    /**
     * When the client intercepts requests, prepare sets the ERROR state and returns before
     * starting any collector or load. shouldRePrepare then allows prepare to run again.
     */
    override fun prepare() {
        if (sdykClient.shouldIntercept()) {
            setScreenState(ScreenState.ERROR)
            return
        }
        // Each prepare that gets past the intercept check launches another collector of
        // major-change events from the event bus.
        coroutineScope.launch {
            MajorChangedFlow(EventBus.events).collect(MajorChangedCollector(this@StudyDegreeViewModel))
        }
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                MajorLoader(this@StudyDegreeViewModel).invoke()
            }
        }
        // Micro courses load only while the list is empty, so repeated prepare calls keep the
        // courses already loaded.
        if (microCourse.isEmpty()) {
            coroutineScope.launch {
                withContext(uoocDispatchers.io) {
                    loadMicroCourses(this@StudyDegreeViewModel)
                }
            }
        }
    }

    fun getCourseList(toaster: ToasterState) {
        // This empties the list and cancels any earlier load before starting a new one for the
        // current indexes.
        courseList.clear(); courseListJob?.cancel()
        courseListJob = coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                CourseListLoader(this@StudyDegreeViewModel, toaster).invoke()
            }
        }
    }

    fun getMajorList(toaster: ToasterState? = null) {
        // This clears terms, cancels any running major load and launches GetMajorListBlock on IO.
        // The toaster defaults to null, so callers can run it without a toast target.
        terms.clear(); majorJob?.cancel()
        majorJob = coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                GetMajorListBlock(this@StudyDegreeViewModel, toaster).invoke(this)
            }
        }
    }

    override val useFullLoading: Boolean get() = true

    override fun joinLiveCourse(context: Context,
                                toaster: ToasterState,
                                loadingState: ProgressState,
                                status: ClassStatus,
                                courseSelectState: CourseSelectState,
                                scheduleId: Int,
                                courseName: String,
                                scheduleName: String,
                                navigator: Navigator) {
        // The material delegate handles live-course joining entirely, and this class adds no state
        // of its own.
        materialDelegate.joinLiveCourse(context, toaster, loadingState, status, courseSelectState, scheduleId, courseName, scheduleName, navigator)
    }

    fun launchApplet(
        context: Context,
        toaster: ToasterState,
        index: Int
    ) {
        // A bound degree account is required. A missing info value, or a hasUniversityUser value
        // other than 1, shows a toast and launches nothing.
        val info = uoocRepository.info().value
        if(info == null || info.hasUniversityUser != 1)
            return toaster.showToast("请先绑定学历提升账号")

        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                LaunchAppletBlock(this@StudyDegreeViewModel, context)(this)
            }
        }
    }

    override fun loadCourseMaterial(
        scheduleId: String,
        courseId: String,
        toaster: ToasterState,
        loading: ProgressState,
        callback: () -> Unit
    ) {
        materialDelegate.loadCourseMaterial(scheduleId, courseId, toaster, loading, callback)
    }

    override suspend fun downloadFlow(resourceId: String): Flow<List<DownloadRepository.TaskWithChunks>> {
        return materialDelegate.downloadFlow(resourceId)
    }

    override fun downloadCourseMaterial(
        doc: CourseMaterial.Doc,
        additionFid: String,
        status: DownloadTaskStatus,
        toaster: ToasterState,
        callback: () -> Unit
    ) {
        materialDelegate.downloadCourseMaterial(
            doc,
            additionFid = additionFid,
            toaster = toaster,
            status = status,
            callback = callback
        )
    }
    /**
     * The material list and resource id are read straight from the delegate, so they show whatever
     * its last load set.
     */
    override val materialList: SnapshotStateList<CourseMaterial.Doc>
        get() = materialDelegate.materialList
    override val resourseId: String get() = materialDelegate.resourseId

    override fun openLocalPlayback(
        context: Context,
        toaster: ToasterState,
        loadingState: ProgressState,
        task: DownloadTask
    ) {
        materialDelegate.openLocalPlayback(context, toaster, loadingState, task)
    }
}
