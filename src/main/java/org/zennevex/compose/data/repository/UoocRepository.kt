package org.zennevex.compose.data.repository

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.Flow
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.SearchHistory
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.models.Info
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus

/**
 * Repository for UOOC app data operations
 */
interface UoocRepository {
    
    /**
     * Refresh user information
     */
    suspend fun refreshUserInfo(
        callback: () -> Unit = {},
        debuggingBlock: (String) -> Unit = {}
    )
    
    /**
     * Get stored session data
     */
    suspend fun getSession(): LoginResp?
    
    /**
     * Save session data
     */
    suspend fun saveSession(loginResp: LoginResp)
    
    /**
     * Clear stored session data
     */
    suspend fun cleanSession()
    
    /**
     * Save search history
     */
    suspend fun saveSearchHistory(keyword: String)
    
    /**
     * Clear all search history
     */
    suspend fun cleanSearchHistory()
    
    /**
     * Get all search history
     */
    suspend fun getSearchHistory(): List<SearchHistory>
    
    /**
     * Get all downloads grouped by resource
     */
    suspend fun allDownloadFlow(): Flow<List<DownloadRepository.ResourceGroup>>
    
    /**
     * Remove all tasks
     */
    suspend fun removeAllTask(list: List<DownloadRepository.TaskWithChunks>)
    
    /**
     * Download Baijia file
     */
    suspend fun downloadBaijiaFile(
        scheduleId: String,
        courseId: String,
        courseName: String,
        fid: String,
        token: String,
        classId: String,
        userName: String,
        userNumber: String,
        toaster: ToasterState,
        status: DownloadTaskStatus,
        name: String,
        level: Int,
        examType: Int,
        category: Int
    )
    
    /**
     * Update all downloading tasks to resume
     */
    suspend fun updateAllDownloadingTasksToResume(toaster: ToasterState)
    
    /**
     * Update all downloading tasks to pause
     */
    suspend fun updateAllDownloadingTasksToPaused()
    
    /**
     * Switch all download task status
     */
    suspend fun switchAllDownloadTaskStatus(resume: Boolean)
    
    /**
     * Get download flow for a specific resource
     */
    suspend fun downloadFlow(resourceId: String): Flow<List<DownloadRepository.TaskWithChunks>>
    
    /**
     * Download normal file
     */
    suspend fun downloadNormalFile(
        scheduleId: String,
        courseId: String,
        courseName: String,
        fid: String,
        fileUrl: String,
        toaster: ToasterState,
        status: DownloadTaskStatus,
        name: String,
        level: Int,
        examType: Int,
        category: Int
    )
    
    /**
     * Get active download tasks
     */
    suspend fun getActiveDownloadTasks(): Flow<List<DownloadTask>>
    
    /**
     * Get active download tasks with chunks
     */
    suspend fun getActiveDownloadTasksWithChunks(): Flow<List<DownloadRepository.TaskWithChunks>>
    
    /**
     * Pause download task
     */
    suspend fun pauseDownloadTask(task: DownloadTask, toaster: ToasterState)
    
    /**
     * Pause Baijia download task
     */
    suspend fun pauseBaijiaDownloadTask(task: DownloadTask, toaster: ToasterState)
    
    /**
     * Check meeting
     */
    suspend fun checkMeeting()
    
    /**
     * Resume Baijia download task
     */
    suspend fun resumeBaijiaDownloadTask(task: DownloadTask, toaster: ToasterState)
    
    /**
     * Initialize the meeting and join it
     */
    fun initialMeetingAndJoin(
        context: Context,
        scheduleId: Int,
        status: ClassStatus,
        loadingState: ProgressState,
        courseSelectState: CourseSelectState,
        courseName: String,
        scheduleName: String,
        callback: (Boolean, String, VideoPlatform) -> Unit
    )
    
    /**
     * Resume download task
     */
    suspend fun resumeDownloadTask(task: DownloadTask, toaster: ToasterState)
    
    /**
     * Open local playback
     */
    suspend fun openLocalPlayback(
        context: Context,
        toaster: ToasterState,
        loadingState: ProgressState,
        task: DownloadTask
    )
    
    /**
     * Delete download task by resource
     */
    suspend fun deleteDownloadTask(resourceId: String)
    
    /**
     * Delete download task
     */
    suspend fun deleteDownloadTask(resourceId: String, taskId: String)
    
    /**
     * Start watching with the app delegate
     */
    fun watching(context: Context, delegate: AppDelegate)
    
    /**
     * Initialize logged state
     */
    fun initLoggedState(context: Context)
    
    /**
     * Set privacy granted
     */
    fun setPrivacyGranted(context: Context)
    
    /**
     * Observe granted state
     */
    fun grantedState(): Flow<Boolean>
    
    /**
     * Login state
     */
    fun keepIsLoginState(): State<Boolean>
    
    /**
     * Remove login info
     */
    fun removeLoginInfo()
    
    /**
     * Get info
     */
    fun info(): MutableState<Info?>
    
    /**
     * Disable update on launch
     */
    fun disableUpdateLaunch()
    
    /**
     * Is need update when launch
     */
    fun isNeedUpdateWhenLaunch(): MutableState<Boolean>
    
    /**
     * Remove downloaded files
     */
    suspend fun removeDownloadedFiles()
    
    /**
     * Clean playback record
     */
    suspend fun cleanPlaybackRecord()
    
    /**
     * Open applet with appletId and appletParams
     */
    suspend fun openApplet(
        context: Context,
        appletId: String,
        appletParams: Map<String, String> = emptyMap()
    )
    
    /**
     * Open link applet with appletLink
     */
    suspend fun openLinkApplet(
        context: Context,
        appletLink: String
    )
    
    /**
     * Kick off
     */
    fun kickOff()
    
    /**
     * Is tencent meeting login
     */
    fun isTencentMeetingLogin(): Boolean
    
    /**
     * Is tencent meeting initialized
     */
    fun isTencentMeetingInitialized(): Boolean
}
