/*
 * Acts as the study-tab delegate for one selected course. It holds the loaded material list and a
 * string map of course details, and hands downloads, live joins and local playback to the
 * repository on an injected coroutine scope. loadCourseMaterial empties both collections before
 * fetching on the IO dispatcher. Downloads read scheduleId, courseId, courseName, level and
 * examType from courseExtras, so nothing is downloaded while that map is empty. Join results come
 * back through a callback that turns them into a toast or a webview navigation, depending on the
 * platform.
 */
package org.zennevex.compose.viewModel.uooc

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.VideoPlatform
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

class CourseMaterialDelegate : KoinComponent, LiveDelegate {
    /**
     * Coroutines launched below run in this Koin-provided scope, and this class never cancels
     * them.
     */
    private val scope: CoroutineScope = get<CoroutineScope>()
    val uoocRepository: UoocRepository = get()
    internal val sdykClient: SdykClient = get()

    /**
     * 资料列表
     */
    private val materials = mutableStateListOf<CourseMaterial.Doc>()
    /**
     * 记录所选课程的信息，使用Map保存
     */
    internal val courseExtras: SnapshotStateMap<String, String> = mutableStateMapOf()

    /**
     * Reads the course details once, up front, then in a coroutine picks one of two repository
     * paths. Baijia video playback goes through downloadBaijiaFile. Every other document goes
     * through downloadNormalFile.
     */
    override fun downloadCourseMaterial(
        doc: CourseMaterial.Doc,
        additionFid: String,
        status: DownloadTaskStatus,
        toaster: ToasterState,
        callback: () -> Unit
    ) {
        // With no course selected there is no scheduleId or courseId to attach, so the request is
        // dropped silently.
        if (courseExtras.isEmpty()) return
        val stageId = courseExtras["scheduleId"] ?: ""
        val category = courseExtras["courseId"] ?: ""
        val courseName = courseExtras["courseName"] ?: ""
        // Missing keys fall back to empty strings or 0, and a non-numeric value such as "abc" for
        // level or examType also becomes 0.
        val level = courseExtras["level"]?.toIntOrNull() ?: 0
        val examTpye = courseExtras["examType"]?.toIntOrNull() ?: 0
        scope.launch {
            // Both conditions must hold, so a Baijia document that is not a video takes the
            // normal-file path.
            val baijiaYunPlayback =
                (doc.docType == CourseMaterial.Doc.DocType.VIDEO.value &&
                        doc.platform == CourseMaterial.Doc.PlatformSource.BAIJIA.value)
            if (baijiaYunPlayback) {
                // Null user fields are sent as empty strings.
                var userName: String = doc.userName ?: ""
                var userNumber: String = doc.userNumber ?: ""
                val playBackVideoDTO: CourseMaterial.Doc.PlayBackVideo? =
                    doc.playBackVideoDTO
                if (playBackVideoDTO != null) {
                    val token: String = playBackVideoDTO.token
                    val classId: String = playBackVideoDTO.classId // 获取classId
                    println("this.classId===>>$classId")

                    // The id is parsed and printed back, so "12345" stays "12345", "007" becomes
                    // "7", and a non-numeric value becomes "0".
                    val numericClassId = classId.toLongOrNull() ?: 0L

                    // 如果传入的additionFid为空，则使用playBackVideoDTO的fakeFid
                    val finalFid = if (additionFid.isBlank()) {
                        // isBlank means an additionFid of only spaces also counts as empty and is
                        // replaced by fakeFid.
                        playBackVideoDTO.fakeFid
                    } else {
                        additionFid
                    }

                    uoocRepository.downloadBaijiaFile(
                        scheduleId = stageId,
                        courseId = category,
                        courseName = courseName,
                        fid = finalFid,
                        token = token,
                        classId = numericClassId.toString(),
                        userName = userName,
                        userNumber = userNumber,
                        toaster = toaster,
                        status = status,
                        name = doc.name,
                        level = level,
                        examType = examTpye,
                        category = doc.docType
                    )
                } else {
                    // Without playback data the request still goes out, with an empty token,
                    // classId "0" and additionFid passed unchanged.
                    uoocRepository.downloadBaijiaFile(
                        scheduleId = stageId,
                        courseId = category,
                        courseName = courseName,
                        fid = additionFid,
                        token = "",
                        classId = "0",
                        userName = userName,
                        userNumber = userNumber,
                        toaster = toaster,
                        status = status,
                        name = doc.name,
                        level = level,
                        examType = examTpye,
                        category = doc.docType
                    )
                    println("百家云没返回回放信息,无法下载!!")
                }
            } else {
                // When either url or fid is empty, one request is made with those values, and the
                // return keeps the second call below from running, so each document triggers
                // exactly one download call.
                if (doc.url.isEmpty() || doc.fid.isEmpty()) {
                    uoocRepository.downloadNormalFile(
                        stageId,
                        category,
                        courseName,
                        doc.fid,
                        doc.url,
                        toaster,
                        status,
                        doc.name,
                        level,
                        examTpye ,
                        doc.docType
                    )
                    println("链接地址或fid为空 url:${doc.url} fid=${doc.fid},无法下载!!")
                    return@launch
                }
                println("downloadCourseMaterial: $doc")
                // Uses the same positional arguments as the call above. The order must match the
                // repository's parameter order, since nothing here names them.
                uoocRepository.downloadNormalFile(
                    stageId,
                    category,
                    courseName,
                    doc.fid,
                    doc.url,
                    toaster,
                    status,
                    doc.name,
                    level,
                    examTpye,
                    doc.docType
                )
            }
        }
    }

    /**
     * The resource id passes straight through, and the repository builds the task list flow.
     */
    override suspend fun downloadFlow(
        resourceId: String
    ): Flow<List<DownloadRepository.TaskWithChunks>> {
        return uoocRepository.downloadFlow(resourceId)
    }

    override val materialList: SnapshotStateList<CourseMaterial.Doc>
        get() = materials

    /**
     * Gives the selected courseId as the resource id. Before a course is selected, or if the key
     * is missing, it returns "".
     */
    override val resourseId: String get() {
        if(courseExtras.isEmpty()) return ""
        return courseExtras["courseId"]?: ""
    }

    companion object {
        /**
         * Turns the outcome of a join into UI feedback. The url argument is shown as toast text
         * except when a Tencent playback should open in the web view.
         */
        private fun handleJoinResult(
            state: ToasterState,
            navigator: Navigator,
            name: String,
            openWeb: Boolean,
            url: String,
            platform: VideoPlatform
        ) {
            // Both Baijia cases always show a toast. Tencent playback opens the web view only when
            // openWeb is true, otherwise it shows a toast. Any other platform shows a toast only
            // when openWeb is false, and otherwise does nothing here.
            when (platform) {
                VideoPlatform.BaiJiaYun -> {
                    state.showToast(url)
                }

                VideoPlatform.BaiJiaYunPlayback -> {
                    state.showToast(url)
                }

                VideoPlatform.TencentPlayback -> {
                    if (openWeb) {
                        // The course name becomes the page title, which is kept fixed.
                        // Authorization is turned off, and a browser-open action is offered.
                        navigator.navigateByPath(
                            "common_webview",
                            BasicParams.of(
                                "name" to name,
                                "url" to url,
                                "titleShouldKeep" to true,
                                "shouldAuthorization" to false,
                                "needBrowserOpenAction" to true
                            )
                        )
                    } else {
                        state.showToast(url)
                    }
                }

                else -> {
                    if (!openWeb) {
                        state.showToast(url)
                    }
                }
            }

        }
    }

    /**
     * Passes all join parameters to the repository and routes its result through handleJoinResult,
     * using courseName as the web view title.
     */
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
    ) {
        uoocRepository.initialMeetingAndJoin(
            context,
            scheduleId,
            status,
            loadingState,
            courseSelectState,
            courseName,
            scheduleName,
            { openWeb, url, platform ->
                handleJoinResult(
                    toaster,
                    navigator,
                    courseName,
                    openWeb,
                    url,
                    platform
                )

            }
        )
    }

    /**
     * The loading indicator and both clears run on the caller's thread before the coroutine
     * starts. While the fetch runs on the IO dispatcher, the UI sees an empty list and resourseId
     * returns "".
     */
    override fun loadCourseMaterial(stageId: String, category: String, toaster: ToasterState, loadingState:ProgressState,callback:()->Unit) {
        loadingState.show("加载中")
        courseExtras.clear()
        materialList.clear()
        scope.launch{
            withContext(uoocDispatchers.io){
                fetchCourseMaterial(stageId,category,loadingState,callback,toaster)
            }
        }
    }

    /**
     * Runs startLocalPlayback on the IO dispatcher inside the shared scope, and returns to the
     * caller right away.
     */
    override fun openLocalPlayback(context: Context, toaster: ToasterState, loadingState: ProgressState, task: DownloadTask) {
        scope.launch{
            withContext(uoocDispatchers.io) {
                startLocalPlayback(context,toaster,loadingState,task)
            }
        }
    }

    /**
     * 清理课程信息
     */
    override fun cleanCourseExtra() {
        // Only the course details are cleared, and materialList keeps its current entries.
        courseExtras.clear()
    }
}
