/*
 * Holds the state of a MOOC course list: the registered courses, two rows of filter choices with
 * their selected indices, and the status and learn-filter keys sent to the course request. prepare
 * starts two collectors on an injected shared scope. One pairs the two selected indices, passes
 * the pair through ClassifyTagFlow and hands the result to CourseFilterCollector. The other
 * watches the repository's login state and hands its changes to LoadingChangedCollector.
 * refreshCourseFilter reloads page 1 with the current keys, loadMoreCourseFilter asks for the next
 * page, and the email check and live jump run their helpers on the io dispatcher.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.zennevex.annotation.ProcessorExcludeByScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.RegisteredCourse
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.TabViewModel

@ProcessorExcludeByScreen
class StudyMoocViewModel : BasicStatelessViewModel() {
    override val useFullLoading: Boolean
        get() = true

    override val title: String
        get() = "MOOC"

    /**
     * The scope comes from injection rather than from this view model, so the two collector jobs
     * are kept to let prepare cancel the earlier pair before starting new ones.
     */
    private val scope = get<CoroutineScope>()
    private var filterJob: Job? = null
    private var loginJob: Job? = null
    internal val client = get<UoocClient>()

    val rootViewModel = get<TabViewModel>()

    /**
     * Both keys are passed as the first two arguments of getRegisteredCourse. Their defaults equal
     * the third argument of the first entry in classify1 and in classify2.
     */
    internal var courseStatusKey = "learn"
    internal var learnFilterKey = "recent"

    val isShowing = mutableStateOf(false)
    /**
     * Starts at -1, which is not the position of any entry in either list.
     */
    val classifySelectedIndex = mutableStateOf(-1)
    /**
     * Each entry holds a label, its position in the row and a key of the same kind as
     * courseStatusKey.
     */
    val classify1: SnapshotStateList<StateClassify> = mutableStateListOf<StateClassify>().apply {
        addAll(
            listOf(
                StateClassify("开课中", 0, "learn"),
                StateClassify("即将开课", 1, "nostart"),
                StateClassify("已结束", 2, "finish"),
            )
        )
    }

    val classify2: SnapshotStateList<StateClassify> = mutableStateListOf<StateClassify>().apply {
        addAll(
            listOf(
                StateClassify("最近学习", 0, "recent"),
                StateClassify("过往学习", 1, "ing"),
                StateClassify("未学习", 2, "not"),
                StateClassify("全部课程", 3, ""),
            )
        )
    }

    val courses = mutableStateListOf<RegisteredCourse.RegisteredData>()
    /**
     * Both indices start at 0 and are read through snapshotFlow in prepare. A new pair is emitted
     * only when one of them actually changes.
     */
    val courseStateSelectedIndex = mutableStateOf(0)
    val timeStateSelectedIndex = mutableStateOf(0)

    private val repository = get<UoocRepository>()

    /** Status of the first identity record, or -1 when absent or not numeric. */
    val identityStatus: Int
        get() = rootViewModel.info.value?.identiInfo?.firstOrNull()?.status?.toIntOrNull() ?: -1

    fun checkEmail(
        state: ToasterState,
        onResult : (result: Boolean, isEmailVerify: Boolean, text: String?)-> Unit
    ) {
        scope.launch {
            // The helper's triple is read as success, email-verified and an optional message. It
            // is delivered on the main dispatcher so the callback can update UI state.
            val result = withContext(uoocDispatchers.io) {
                checkEmailResult(this@StudyMoocViewModel)
            }
            withContext(uoocDispatchers.main) {
                onResult(result.first, result.second, result.third)
            }
        }
    }

    fun jumpToTorlevoLive(
        context: Context,
        state: ToasterState,
        erId: Int,
        courseName: String,
    ) {
        scope.launch {
            withContext(uoocDispatchers.io) {
                loginToTorlevoLive(this@StudyMoocViewModel, erId, context, state)
            }
        }
    }

    /**
     * Asked each time the page shows again (back from a course, an enrolment, a withdrawal):
     * prepare itself decides whether the list is loaded again.
     */
    override fun shouldRePrepare(): Boolean = true

    override fun prepare() {
        // Skips re-registering the collectors when courses are already loaded and the root does
        // not ask for a refresh; otherwise the previous pair of collectors on the shared scope is
        // cancelled before a new pair is started.
        if (rootViewModel.needRefresh.value.not() && courses.isNotEmpty()) {
            return
        }
        // The refresh asked for is taken up here.
        rootViewModel.needRefresh.value = false
        filterJob?.cancel()
        loginJob?.cancel()
        // snapshotFlow emits its current value first, so combine fires at once with (0, 0) on a
        // first prepare. The filter collector therefore runs right after every re-registration.
        filterJob = scope.launch {
            combine(
                snapshotFlow {
                    courseStateSelectedIndex.value
                }.distinctUntilChanged(),
                snapshotFlow {
                    timeStateSelectedIndex.value
                }.distinctUntilChanged()
            ) { courseStatus, studyStatus -> courseStatus to studyStatus }
                .distinctUntilChanged()
                .let { ClassifyTagFlow(it, this@StudyMoocViewModel) }
                .distinctUntilChanged()
                .collect(CourseFilterCollector(this@StudyMoocViewModel))
        }
        // distinctUntilChanged lets only real login-state transitions reach the loading collector.
        loginJob = scope.launch {
            snapshotFlow {
                repository.keepIsLoginState().value
            }.distinctUntilChanged().collect(LoadingChangedCollector(this@StudyMoocViewModel))
        }
    }

    fun refreshCourseFilter(refreshState: UltraSwipeRefreshState? = null) {
        // The list is emptied before the request, so the page shows no courses until page 1 is
        // applied on the main dispatcher.
        courses.clear()
        refreshState?.isRefreshing = true
        scope.launch {
            val courseFilterResult = client.getRegisteredCourse(
                courseStatusKey, learnFilterKey, 1
            )
            withContext(uoocDispatchers.main) {
                applyRegisteredCourses(this@StudyMoocViewModel, refreshState, courseFilterResult)
            }
        }
    }

    fun loadMoreCourseFilter(refreshState: UltraSwipeRefreshState) {
        // Pages hold 15 courses; only a full last page can have a next one.
        if (courses.isNotEmpty()
            && courses.size % 15 == 0) {
            // With 30 loaded courses this asks for page 3. With 31 courses nothing is requested,
            // since a partial page is taken as the last. The isLoading check keeps a second scroll
            // from starting a duplicate request.
            val page = courses.size / 15 + 1
            if (refreshState.isLoading != true) {
                refreshState.isLoading = true
                scope.launch {
                    withContext(uoocDispatchers.io) {
                        loadMoreCourses(this@StudyMoocViewModel, page, refreshState)
                    }
                }
            }
        }
    }
}
