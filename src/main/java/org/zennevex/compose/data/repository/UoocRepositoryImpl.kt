/*
 * Implements the app's repository by delegating to a database access object, a download
 * repository, network clients, a Tencent meeting wrapper, a Baijia live object and an applet
 * delegate, all fetched from Koin. Compose state holders keep the user info, login flag,
 * launch-update flag and current meeting so the UI can observe them, while a cached session
 * mirrors the stored one. Work that should not block the caller is launched on the injected
 * coroutine scope, usually switched to the IO dispatcher. Until watching() assigns the meeting, it
 * is null and the meeting checks return false or return early. The top-level helpers bound a block
 * by a timeout.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dokar.sonner.ToasterState
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.base.FinoAppDelegate
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.SearchHistory
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.core.database.dao.ViewRecordDao
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.di.module.BaijiaLive
import org.zennevex.compose.data.di.module.BjyCommonDownloadItem
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode
import org.zennevex.compose.models.Info
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.models.sdyk.EnterRoom
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.Pref
import org.zennevex.compose.utils.pref
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus

/**
 * UOOC Repository 实现
 */
class UoocRepositoryImpl : UoocRepository, KoinComponent {
    /**
     * Holds Koin's Lazy itself rather than delegating to it, so every use reads dao.value and the
     * UoocDao is only resolved on that first read.
     */
    val dao: Lazy<UoocDao> by lazy { inject<UoocDao>() }

    val downloadRepository: DownloadRepository by inject()

    /**
     * Resolved from Koin on first use; every coroutine this class launches runs in this one scope.
     */
    internal val coroutineScope: CoroutineScope by lazy { get<CoroutineScope>() }
    private val uoocClient: UoocClient by lazy { get<UoocClient>() }

    /**
     * Internal accessor so code in the same module can reach the private client without widening
     * its visibility.
     */
    internal fun getUoocClient(): UoocClient = uoocClient
    val sdykClient: SdykClient by lazy { get<SdykClient>() }

    /**
     * Filled by refreshUserInfo; initLoggedState returns early while it is null, and tencent()
     * reads the name with !!, so it must be loaded before a meeting is joined.
     */
    private val userInfo: MutableState<Info?> = mutableStateOf(null)

    /**
     * 腾讯会议
     */
    internal val tencentMeeting: MutableState<TencentMeeting?> = mutableStateOf(null)

    /**
     * Created with the repository; it is initialized in watching() and again in
     * setPrivacyGranted(), and it opens applets.
     */
    internal val finoAppDelegate = FinoAppDelegate()

    /**
     * Receives timestamps of repeated kick-offs; the null start value is dropped by the
     * collector's filterNotNull.
     */
    private val kickOffFlow = MutableStateFlow<Long?>(null)
    /**
     * Started by the first kick-off and never cleared, so at most one collector exists per
     * repository, even across later sessions.
     */
    private var kickOffJob: Job? = null
    /**
     * Set by the first kickOff() and reset by saveSession(), so one session's kick-off clears
     * login info once and repeats only update the time.
     */
    private var isKickedOff = false

    /**
     * Epoch seconds of the latest kick-off, kept in Compose state so observers recompose; 0 before
     * any kick-off.
     */
    var kickOffTime: Long by mutableStateOf(0L)

    internal val viewRecordDao: ViewRecordDao by inject()

    /**
     * Starts true; disableUpdateLaunch() sets it false and nothing here sets it back.
     */
    private val needUpdateWhenLaunch: MutableState<Boolean> = mutableStateOf(true)

    // 登录状态保持
    private var isLoginState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Persistent flag read and written through isPrivacyGranted; its flow backs grantedState().
     */
    private val privacyGrantedPref: Pref<Boolean> = pref(false, "isPrivacyGrantedPref")

    internal val pendingTencentMeeting: MutableState<TencentMeeting?> = mutableStateOf(null)

    internal val meetingMutex = Mutex()

    /**
     * Job of the init or login launched by checkMeeting(); while it is active, further checks
     * return at once.
     */
    internal var meetingCheckJob: Job? = null

    /**
     * In-memory copy of the stored session; null makes getSession() reload it from the database.
     */
    private var session: LoginResp? = null

    /**
     * 百家云开放平台
     */
    internal val baijiaLive: BaijiaLive by inject()

    private val networkUtils: NetworkUtils by lazy { get<NetworkUtils>() }

    internal fun getNetworkUtils(): NetworkUtils = networkUtils

    /**
     * Backed by the preference; both the getter and the setter also hand the network utilities to
     * the download repository, so every read, including the one in grantedState(), does that as
     * well.
     */
    var isPrivacyGranted: Boolean
        get() {
            val grantedFromPref = privacyGrantedPref.get()
            downloadRepository.initNetworkUtils(networkUtils)
            return grantedFromPref
        }
        set(value) {
            privacyGrantedPref.set(value)
            downloadRepository.initNetworkUtils(networkUtils)
        }

    /**
     * Opens a Tencent meeting video: it ensures the SDK is initialized, running checkMeeting()
     * once if not, logs in if needed, then joins live classes or hands recordings a logged-in
     * playback URL. Outcomes go through callback after loadingState is dismissed. It returns true
     * only when the meeting is still uninitialized after the check, and false on every other path.
     */
    suspend fun tencent(
        loadingState: ProgressState,
        callback: (Boolean, String, VideoPlatform) -> Unit,
        isLiving: Boolean,
        video: EnterRoom.Video,
        meeting: TencentMeeting,
    ): Boolean {
        var initialized = isTencentMeetingInitialized()
        if (!initialized) {
            println("会议未初始化")
            // checkMeeting() waits for the attempt it launches, so the second read sees its
            // outcome; if an attempt is already active it returns at once and the read may still
            // be false.
            checkMeeting()
            println("检查一下会议是否初始化成功")
            initialized = isTencentMeetingInitialized()
        }
        // Read after the check, so a login completed by checkMeeting() counts here.
        val loggedIn = isTencentMeetingLogin()
        if (!initialized) {
            loadingState.dismiss()
            println("会议还是未初始化")
            callback(false, "会议未初始化", VideoPlatform.None)
            return true
        }
        if (!loggedIn) {
            val (code, message) = meeting.login()
            // isLogining is accepted like success, so a login still in progress does not stop the
            // flow.
            if (code !in listOf(TencentMeetingErrorCode.success, TencentMeetingErrorCode.isLogining)) {
                // Only an unknown code whose message starts with 登录失败 and contains 5000 is
                // replaced by a fixed hint; any other failure shows the raw message.
                val reason = if (code == TencentMeetingErrorCode.unknown &&
                    (message.startsWith("登录失败") && message.contains("5000"))
                ) "访问受限, 请联系教务老师" else message
                loadingState.dismiss()
                callback(false, "会议进入失败:" + code.name + " " + reason, VideoPlatform.None)
                return false
            }
            if (!isLiving) {
                loadingState.dismiss()
                // Uses the login just made, since tencentPlaybackUrl checks login again and fails
                // with 会议未登录 without it.
                val (success, result) = tencentPlaybackUrl(video.url)
                if (success) {
                    callback(true, result, VideoPlatform.TencentPlayback)
                } else {
                    callback(false, result, VideoPlatform.TencentPlayback)
                }
                return false
            }
            loadingState.dismiss()
            val joinResult = meeting.joinMeeting(video.meetingCode, false, "", info().value!!.name, "", false, true, true)
            // Only a failed join reaches callback; a successful join reports nothing.
            if (joinResult.first !in listOf(TencentMeetingErrorCode.success, TencentMeetingErrorCode.isLogining)) {
                callback(false, "会议进入失败:" + joinResult.first.name, VideoPlatform.Tencent)
            }
            return false
        }
        // Already logged in: the same live and playback branches as after a fresh login, minus the
        // login step.
        if (!isLiving) {
            loadingState.dismiss()
            val result = tencentPlaybackUrl(video.url)
            if (result.first) {
                callback(true, result.second, VideoPlatform.TencentPlayback)
                return false
            }
            callback(false, result.second, VideoPlatform.TencentPlayback)
            return false
        }
        loadingState.dismiss()
        val joinResult = meeting.joinMeeting(video.meetingCode, false, "", info().value!!.name, "", false, true, true)
        if (joinResult.first !in listOf(TencentMeetingErrorCode.success, TencentMeetingErrorCode.isLogining)) {
            callback(false, "会议进入失败:" + joinResult.first.name, VideoPlatform.Tencent)
        }
        return false
    }

    override suspend fun allDownloadFlow(): Flow<List<DownloadRepository.ResourceGroup>> =
        downloadRepository.createAllDownloadFlow()

    /**
     * 检查会议状态并尝试初始化/登录
     */
    override suspend fun checkMeeting() {
        // Nothing to check before watching() has created the meeting.
        val meeting = tencentMeeting.value ?: return
        val job = meetingCheckJob
        // Only one init or login attempt runs at a time.
        if (job != null && job.isActive) return
        // The launched job completes this deferred with the SDK's code and message, so the caller
        // can suspend for the result while the work runs in the repository's scope.
        val deferred = CompletableDeferred<Pair<TencentMeetingErrorCode, String>>()
        if (meeting.isInitialed()) {
            if (!meeting.isLoggedIn()) {
                meetingCheckJob = coroutineScope.launch {
                    deferred.complete(meeting.login())
                }
            } else {
                // Already initialized and logged in: there is no job whose result to wait for.
                return
            }
        } else {
            meetingCheckJob = coroutineScope.launch {
                deferred.complete(meeting.initAndLogin())
            }
        }
        // Awaiting here makes checkMeeting() return only after the launched attempt has finished,
        // which tencent() relies on when it reads the state again.
        try {
            val (code, message) = deferred.await()
            println("会议登录结果:" + code.name + " msg=" + message)
            // The job has already delivered its result; clearing the field lets the next check
            // start a new attempt.
            meetingCheckJob?.cancel()
            meetingCheckJob = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    override suspend fun cleanPlaybackRecord() {
        viewRecordDao.cleanAllRecord()
    }

    override suspend fun cleanSearchHistory() {
        dao.value.cleanSearchKeyword()
    }

    /**
     * Clears memory, database and the observable flag, so getSession() finds nothing until a
     * session is saved again.
     */
    override suspend fun cleanSession() {
        session = null
        dao.value.clearUserSession()
        isLoginState.value = false
    }

    override suspend fun deleteDownloadTask(resourceId: String) {
        downloadRepository.deleteResourceTasks(resourceId)
    }

    override fun disableUpdateLaunch() {
        needUpdateWhenLaunch.value = false
    }

    override suspend fun downloadBaijiaFile(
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
        category: Int,
    ) {
        // The status is the task's current one and picks the action: pending or failed starts a
        // task, downloading pauses it, paused resumes it, completed does nothing.
        when (status) {
            DownloadTaskStatus.PENDING, DownloadTaskStatus.FAILED -> {
                downloadRepository.addBaijiaDownloadTask(
                    fid, classId, token, toaster, status, courseId, courseName, name, category, examType, level
                )
            }

            DownloadTaskStatus.DOWNLOADING -> {
                downloadRepository.pauseBaijiaDownloadTask(fid, courseId)
            }

            DownloadTaskStatus.PAUSED -> {
                downloadRepository.resumeBaijiaDownloadTask(
                    fid, classId, token, toaster, status, courseId, courseName, name, category, examType, level
                )
            }

            DownloadTaskStatus.COMPLETED -> Unit
        }
    }

    override suspend fun downloadFlow(resourceId: String): Flow<List<DownloadRepository.TaskWithChunks>> =
        downloadRepository.createDownloadFlow(resourceId)

    override suspend fun downloadNormalFile(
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
        category: Int,
    ) {
        println("downloadNormalFile:" + status.name)
        // Same status-driven toggle as downloadBaijiaFile, but the task is built from a direct
        // file URL instead of a class id and token.
        when (status) {
            DownloadTaskStatus.PENDING, DownloadTaskStatus.FAILED -> {
                downloadRepository.addDownloadTask(
                    fid, fileUrl, toaster, status, courseId, courseName, name, category, examType, level
                )
            }

            DownloadTaskStatus.DOWNLOADING -> {
                downloadRepository.pauseDownloadTask(fid, courseId)
            }

            DownloadTaskStatus.PAUSED -> {
                downloadRepository.resumeDownloadTask(
                    fid, fileUrl, toaster, status, courseId, courseName, name, category, examType, level
                )
            }

            DownloadTaskStatus.COMPLETED -> Unit
        }
    }

    override suspend fun getActiveDownloadTasks(): Flow<List<DownloadTask>> =
        downloadRepository.createActiveDownloadTasks()

    override suspend fun getActiveDownloadTasksWithChunks(): Flow<List<DownloadRepository.TaskWithChunks>> =
        downloadRepository.createActiveDownloadTasksWithChunks()

    override suspend fun getSearchHistory(): List<SearchHistory> = dao.value.getSearchHistory()

    /**
     * Loads the session from the database only while the cache is empty. When a session exists and
     * the login flag was still false, as on the first call after start or after cleanSession(),
     * downloadShutdown() runs before the flag turns true; with no session the flag stays as it
     * was.
     */
    override suspend fun getSession(): LoginResp? {
        if (session == null) {
            session = dao.value.getUserSession()
        }
        if (session != null) {
            if (!isLoginState.value) downloadShutdown()
            isLoginState.value = true
        }
        return session
    }

    override fun grantedState(): Flow<Boolean> {
        // Read only for the getter's side effect of handing the network utilities to the download
        // repository.
        isPrivacyGranted
        // distinctUntilChanged drops repeated equal values, so collectors react only to a real
        // change of the grant.
        return privacyGrantedPref.asFlow().distinctUntilChanged()
    }

    override fun info(): MutableState<Info?> = userInfo

    /**
     * Returns at once without user info; otherwise the two-argument initLoggedState and then the
     * applet delegate receive the info, one after the other on the IO dispatcher.
     */
    override fun initLoggedState(context: Context) {
        val info = userInfo.value ?: return
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                initLoggedState(context, info)
                finoAppDelegate.initLoggedState(context, info)
            }
        }
    }

    override fun initialMeetingAndJoin(
        context: Context,
        scheduleId: Int,
        status: ClassStatus,
        loadingState: ProgressState,
        courseSelectState: CourseSelectState,
        courseName: String,
        scheduleName: String,
        callback: (Boolean, String, VideoPlatform) -> Unit,
    ) {
        // Returns immediately; the join runs in the repository's scope and its result arrives only
        // through callback.
        coroutineScope.launch {
            InitialMeetingAndJoin.joinMeeting(
                scheduleId, this@UoocRepositoryImpl, loadingState, callback, courseSelectState, courseName,
                scheduleName, context
            )
        }
    }

    override fun isNeedUpdateWhenLaunch(): MutableState<Boolean> = needUpdateWhenLaunch

    /**
     * 判断腾讯会议是否已经初始化
     */
    override fun isTencentMeetingInitialized(): Boolean {
        val meeting = tencentMeeting.value
        // False while watching() has not yet created the meeting.
        return meeting?.isInitialed() ?: false
    }

    /**
     * 判断腾讯会议是否已经登录
     */
    override fun isTencentMeetingLogin(): Boolean {
        val meeting = tencentMeeting.value
        return meeting?.isLoggedIn() ?: false
    }

    suspend fun baijia(
        isLiving: Boolean,
        video: EnterRoom.Video,
        context: Context,
        loadingState: ProgressState,
        callback: (Boolean, String, VideoPlatform) -> Unit,
    ) {
        println("isLiving:$isLiving")
        val url = video.url.replace("https://", "")
        val liveRoom = if (!url.contains(".at.baijiayun.com/web/room/enter")) {
            baijiaLive.showPlayback(context, video.url, true)
        } else {
            baijiaLive.showLiveRoom(context, video.url, true)
        }
        loadingState.dismiss()
        callback(liveRoom.first, liveRoom.second, VideoPlatform.BaiJiaYun)
    }

    override fun keepIsLoginState(): State<Boolean> = isLoginState

    @OptIn(ExperimentalTime::class)
    override fun kickOff() {
        when (isKickedOff) {
            false -> {
                isKickedOff = true
                // The job is never reset, so a second session reuses the collector started in the
                // first.
                if (kickOffJob == null) {
                    kickOffTime = 0L
                    kickOffJob = coroutineScope.launch {
                        kickOffFlow.filterNotNull()
                            .distinctUntilChanged()
                            .filter { it > 0L }
                            .distinctUntilChanged()
                            .filter { it != kickOffTime }
                            .distinctUntilChanged()
                            .collect { latestTimestamp ->
                                kickOffTime = latestTimestamp
                            }
                    }
                }
                val savedTimestamp = Clock.System.now().epochSeconds
                println("kickOff事件 首次")
                kickOffTime = savedTimestamp
                removeLoginInfo()
            }

            true -> {
                println("kickOff事件 重复请求")
                val savedTimestamp = Clock.System.now().epochSeconds
                // tryEmit on a MutableStateFlow always succeeds and replaces the value; two
                // repeats within the same second emit an equal value that distinctUntilChanged and
                // the kickOffTime check both drop.
                kickOffFlow.tryEmit(savedTimestamp)
            }
        }
    }

    override suspend fun openApplet(context: Context, appletId: String, appletParams: Map<String, String>) {
        finoAppDelegate.openApplet(context, appletId, appletParams)
    }

    override suspend fun openLinkApplet(context: Context, appletLink: String) {
        finoAppDelegate.openLinkApplet(context, appletLink)
    }

    /**
     * 打开回放视频
     */
    suspend fun openLocalPlayBack(
        context: Context,
        item: BjyCommonDownloadItem,
        callback: (Boolean, String) -> Unit,
    ) {
        // Shows the downloaded item in the Baijia local player and reports its success flag and
        // message.
        val localPlayback = baijiaLive.showLocalPlayback(context, item, true)
        callback(localPlayback.first, localPlayback.second)
    }

    override suspend fun openLocalPlayback(
        context: Context,
        toaster: ToasterState,
        loadingState: ProgressState,
        task: DownloadTask,
    ) {
        loadingState.show("正在打开百家云回放")
        // Only a single completed item whose fakeFid equals the task id is used; no match, or more
        // than one, shows the missing-file toast.
        val allTasks = baijiaLive.downloadManager().getAllTask()
        val item = allTasks
            .filter { it.status == DownloadTaskStatus.COMPLETED }
            .singleOrNull { it.extraInfo.fakeFid == task.id }
        if (item == null) {
            loadingState.dismiss()
            toaster.showToast("回放文件不存在")
            return
        }
        // Both branches dismiss the loading state; only a failure shows the message.
        openLocalPlayBack(context, item) { success, message ->
            if (success) {
                loadingState.dismiss()
            } else {
                loadingState.dismiss()
                toaster.showToast(message)
            }
        }
    }

    override suspend fun pauseBaijiaDownloadTask(task: DownloadTask, toaster: ToasterState) {
        // Uses the same generic pause as pauseDownloadTask, keyed by task id and resource id.
        downloadRepository.pauseDownloadTask(task.id, task.resourceId)
    }

    override suspend fun pauseDownloadTask(task: DownloadTask, toaster: ToasterState) {
        downloadRepository.pauseDownloadTask(task.id, task.resourceId)
    }

    /**
     * Launches the shutdown and returns immediately, so callers such as getSession() do not wait
     * for it.
     */
    fun downloadShutdown() {
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                downloadRepository.shutdown()
            }
        }
    }

    /**
     * Returns once the fetch is launched; callback runs after the info is stored, and on failure
     * debuggingBlock receives the message, or an empty string when there is none.
     */
    override suspend fun refreshUserInfo(callback: () -> Unit, debuggingBlock: (String) -> Unit) {
        coroutineScope.launch {
            try {
                userInfo.value = uoocClient.getInfo()
                callback()
            } catch (e: Exception) {
                debuggingBlock(e.message ?: "")
            }
        }
    }

    override suspend fun removeAllTask(list: List<DownloadRepository.TaskWithChunks>) {
        // Only the task half of each pair is passed on; the chunks are not.
        downloadRepository.removeAllTask(list.map { it.task })
    }

    override suspend fun removeDownloadedFiles() {
        downloadRepository.removeDownloadedFiles()
    }

    override fun removeLoginInfo() {
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                // A kick-off ends the session: the stored session, the downloads, the user's info
                // and the meeting go; the app then returns to the login page.
                clearLoginInfoState(this@UoocRepositoryImpl)
            }
        }
    }

    override suspend fun resumeBaijiaDownloadTask(task: DownloadTask, toaster: ToasterState) {
        // Stored fields are strings: the status is mapped by name and category falls back to 0
        // when not numeric, while examType and level must be numeric text for toInt().
        downloadRepository.resumeBaijiaDownloadTask(
            task.id,
            task.url,
            toaster = toaster,
            status = DownloadTaskStatus.fromName(task.status),
            resourceId = task.resourceId,
            resourceName = task.resourceName,
            fileName = task.fileName,
            category = task.category.toIntOrNull() ?: 0,
            examType = task.examType.toInt(),
            level = task.level.toInt()
        )
    }

    override suspend fun resumeDownloadTask(task: DownloadTask, toaster: ToasterState) {
        println("resumeDownloadTask:${task.status} ${task.id}")
        // Same conversions as resumeBaijiaDownloadTask, passed positionally to the generic resume.
        downloadRepository.resumeDownloadTask(
            task.id,
            task.url,
            toaster,
            DownloadTaskStatus.fromName(task.status),
            task.resourceId,
            task.resourceName,
            task.fileName,
            task.category.toIntOrNull() ?: 0,
            task.examType.toInt(),
            task.level.toInt()
        )
    }

    override suspend fun saveSearchHistory(keyword: String) {
        dao.value.addSearchKeyword(keyword)
    }

    /**
     * Clears the cache and the kick-off flag first, so a later kick-off counts as new. The
     * database row is written before this returns, but the cache and saveSessionState are set
     * later on the IO dispatcher, so a getSession() in between reloads the session from the
     * database.
     */
    override suspend fun saveSession(loginResp: LoginResp) {
        session = null
        isKickedOff = false
        dao.value.insertUserSession(loginResp)
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                session = loginResp
                // The signed-in user's data is loaded with the new session.
                saveSessionState(this@UoocRepositoryImpl, loginResp)
            }
        }
    }

    /**
     * The setter persists the grant and passes the network utilities to the download repository
     * before the applet delegate is initialized.
     */
    override fun setPrivacyGranted(context: Context) {
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                isPrivacyGranted = true
                finoAppDelegate.init(context)
            }
        }
    }

    override suspend fun switchAllDownloadTaskStatus(resume: Boolean) {
        downloadRepository.switchAllDownloadTaskStatus(resume)
    }

    override suspend fun updateAllDownloadingTasksToPaused() {
        downloadRepository.updateAllDownloadingTasksToPaused()
    }

    override suspend fun updateAllDownloadingTasksToResume(toaster: ToasterState) {
        downloadRepository.updateAllDownloadingTasksToResume(toaster)
    }

    /**
     * Starts each SDK init and watcher in its own coroutine, so they run independently and a slow
     * or failing one does not hold back the others.
     */
    override fun watching(context: Context, appDelegate: AppDelegate) {
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                appDelegate.watching(context)
            }
        }
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                baijiaLive.init()
            }
        }
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                uoocClient.rebuild()
            }
        }
        coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                finoAppDelegate.init(context)
            }
        }
        // Once privacy is granted, the applet handlers are registered (see watchGrantedState).
        coroutineScope.launch {
            watchGrantedState(this@UoocRepositoryImpl, appDelegate, context)
        }
        // Viewing records kept while offline are sent once a user's info is there.
        coroutineScope.launch {
            InfoWatcher(this@UoocRepositoryImpl, context).watch()
        }
        // The pending meeting is logged out when the meeting goes, and a privacy grant checks it.
        coroutineScope.launch {
            watchMeeting(this@UoocRepositoryImpl)
        }
        coroutineScope.launch {
            PrivacyGrantWatcher(this@UoocRepositoryImpl).watch()
        }
        // Assigned synchronously after the launches, so it is set when watching() returns even
        // though the launched work may still be running.
        tencentMeeting.value = TencentMeeting()
    }

    /**
     * 获取带登录状态的腾讯会议回放链接
     */
    fun tencentPlaybackUrl(url: String): Pair<Boolean, String> {
        // Returns a success flag with the URL or an error text: with a logged-in meeting and a
        // result starting with http, (true, url); a null or non-http result gives (false,
        // 无效的回放链接); not logged in gives (false, 会议未登录).
        val meeting = tencentMeeting.value ?: return Pair(false, "会议未初始化")
        if (isTencentMeetingLogin()) {
            val urlWithLoginStatus = meeting.getUrlWithLoginStatus(url)
            if (urlWithLoginStatus != null && urlWithLoginStatus.startsWith("http")) {
                return Pair(true, urlWithLoginStatus)
            }
            return Pair(false, "无效的回放链接")
        }
        return Pair(false, "会议未登录")
    }

    /**
     * Deletes one task of the resource, unlike the overload that takes only the resource id.
     */
    override suspend fun deleteDownloadTask(resourceId: String, taskId: String) {
        downloadRepository.deleteResourceTasks(resourceId, taskId)
    }
}

// The lock is awaited for up to the timeout. If it is not acquired in time, or a block runs
// past the timeout, withTimeoutOrNull returns null, which throws the same exception.
internal suspend fun lockWithTimeout(timeout: Long, mutex: Mutex, block: suspend () -> Unit) {
    // Locking happens before the try, so a timeout while waiting never unlocks a mutex this call
    // does not hold; once locked, finally releases it even if the block throws or is cancelled.
    withTimeoutOrNull(timeout) {
        mutex.lock()
        try {
            println("Lock acquired, doing work...")
            block()
        } finally {
            mutex.unlock()
            println("Lock released.")
        }
    } ?: throw Exception("Timeout acquiring lock")
}

/**
 * Same timeout rule without a mutex: a finished block yields Unit, which is non-null, so only a
 * timeout throws, and the message still speaks of a lock.
 */
internal suspend fun lockWithTimeoutWithoutLock(timeout: Long, block: suspend () -> Unit) {
    withTimeoutOrNull(timeout) {
        block()
    } ?: throw Exception("Timeout acquiring lock")
}
