/*
 * Backs the discussion screen for one course thread. It keeps Compose state for the thread's posts
 * and asks, per-ask like, objection and explain flags, and the open sheet with its input. User
 * actions start coroutines on an injected scope, which call the client or suspend helpers with the
 * toaster and callbacks. Likes on asks and feedback update local state first and undo it if the
 * request fails. prepare must run after construction so that myUid reflects the current user.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.input.TextFieldValue

import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState

import java.io.File

import kotlin.time.Clock

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.removeKey
import org.zennevex.compose.utils.showToast

class MoocBridgeDiscussViewModel: BasicViewModel() {

    /**
     * Both values come from the page arguments on first access, so those arguments must be present
     * by the time either value is read.
     */
    internal val courseId by lazy { requireInt("courseId") }
    internal val tid by lazy { requireInt("tid") }

    // AI 校正模式标识，取自页面参数 isAiCorrection
    val isAiCorrection by lazy { requireBoolean("isAiCorrection") }

    /**
     * Every launch in this class goes through this scope from Koin, so the scope's lifetime bounds
     * the requests. Only the Job fields below cancel any of them early.
     */
    private val coroutineScope: CoroutineScope
    init {
        coroutineScope = get<CoroutineScope>()
        println("🏗️ MoocBridgeDiscussViewModel: 创建新实例 ${Clock.System.now().toEpochMilliseconds()}")
    }

    internal val uoocClient: UoocClient = get()
    /**
     * Holds the loaded thread and stays null until something assigns it.
     */
    val threadDetails = mutableStateOf<ThreadsDetail?>(null)

    /**
     * UI state of a single ask item.
     * Key in askItemStates = ask.pid.
     */
    data class AskItemUIState(
        var isLiked: Boolean = false,
        var hasObjection: Boolean = false,
        var hasExplain: Boolean = false
    )

    /**
     * Entries are always replaced with a copy rather than having their var fields changed. Writing
     * a new value for a key is what the snapshot map reports to Compose, while changing a field
     * inside a stored object is not observed.
     */
    private val _askItemStates = mutableStateMapOf<Int, AskItemUIState>()
    val askItemStates: MutableMap<Int, AskItemUIState> = _askItemStates

    /**
     * Each field keeps the latest launch of one kind of request. Starting another request of that
     * kind cancels the previous one, so only the newest can still finish. Deletes and replies are
     * not tracked and can overlap.
     */
    private var likeJob: Job? = null
    private var feedbackJob: Job? = null
    private var courseFilterJob: Job? = null
    private var toggleLikeJob: Job? = null

    /**
     * Together with askLists this forms the paged list. loadMoreCourseFilter counts both lists
     * against a page size of 15.
     */
    val postLists = mutableStateListOf<ThreadsDetail.Posts.Data>()
    val askLists = mutableStateListOf<ThreadsDetail.Asks.AskData>()
    // 选择的图片文件列表
    val images = mutableStateListOf<File>()
    val otherState = mutableStateOf<Any?>(null)

    private val uoocRepository: UoocRepository = get()

    // 模态弹窗类型和数据，2 为教师解答弹窗
    val modalSheetType = mutableStateOf(0)
    /**
     * requestTeacherAnswer and submitFeedback act on the ask stored here. Each stops early when it
     * is null.
     */
    val modalData = mutableStateOf<ThreadsDetail.Asks.AskData?>(null)

    // 教师解答弹窗的输入数据
    val teacherAnswerQuestionText = mutableStateOf(TextFieldValue(""))

    // 教师解答弹窗的状态 - 独立控制
    val isTeacherAnswerVisible = mutableStateOf(false)

    /**
     * A value of -1 means no user is known. prepare overwrites it from the account info.
     */
    private val myUidState = mutableStateOf(-1)

    val myUid: Int get() = myUidState.value

    internal fun convertIfHeic(bytes: ByteArray): ByteArray {
        val heicSignatures = listOf("ftypheic", "ftypheix")
        // The ISO box type "ftyp" plus brand sits at bytes 4–11, so those 8 bytes are read as
        // text. Data shorter than 12 bytes is treated as not HEIC.
        val header = if (bytes.size >= 12) bytes.decodeToString(4, 12) else ""
        // The header and both signatures are 8 characters long, so contains here amounts to
        // equality. For example, a 10-byte input gives an empty header, matches nothing, and is
        // returned unchanged.
        val isHeic = heicSignatures.any { header.contains(it) }
        return if (isHeic) convertToJpg(bytes) else bytes
    }

    /**
     * This hides the sheet but leaves modalSheetType and modalData as they were. onReturnBack
     * clears those as well.
     */
    fun clearTeacherAnswerInput() {
        teacherAnswerQuestionText.value = TextFieldValue("")
        images.clear()
        isTeacherAnswerVisible.value = false
    }

    /**
     * On success the ask leaves the list and its UI flags are dropped, then onSuccess runs, then
     * the filter reloads if asked. On failure only the server message is shown.
     */
    fun deleteAsk(askData: ThreadsDetail.Asks.AskData, toaster: ToasterState, index: Int, refreshFilter: Boolean = false, onSuccess: () -> Unit){
        coroutineScope.launch {
            uoocClient.delPost(askData.courseId, askData.pid.toString()).run {
                if (isSuccessFul()){
                    // The item is looked up by pid when the request returns, so changes to the
                    // list in the meantime do not remove a different item.
                    askLists.removeAll { it.pid == askData.pid }
                    _askItemStates.remove(askData.pid)
                    onSuccess()
                    if (refreshFilter) refreshCourseFilter(toaster)
                }else{
                    toaster.showToast(msg)
                }
            }
        }
    }

    override val title: String
        get() = "讨论"

    override val haveStatusDivider: Boolean
        get() = true

    /**
     * The account info is read once here. A missing value gives -1, and later changes to infoState
     * do not update myUid.
     */
    override fun prepare(){
        // 打印调试信息
        println(" MoocBridgeDiscussViewModel.prepare(): 开始准备，当前教师解答状态=${isTeacherAnswerVisible.value}")

        infoState.value.let {
            setMyUid(it?.id ?: -1)
        }
        println(" MoocBridgeDiscussViewModel.prepare(): 完成，myUid=$myUid, modalSheetType=${modalSheetType.value}")
    }

    /**
     * Only truly empty text is rejected. The request runs on the IO dispatcher, and the helper
     * receives the toaster and callback.
     */
    fun replyThreads(cid: Int, tid: Int, pid: Int, text: String, toaster:ToasterState, callback: () -> Unit) {
        when {
            text.isEmpty() -> { toaster.showToast("回复内容不能为空") }
            else -> {
                coroutineScope.launch {
                    withContext(uoocDispatchers.io) {
                        replyThreadsRequest(cid, tid, pid, text, toaster, callback)
                    }
                }
            }
        }
    }

    /**
     * Behaves exactly like replyThreads with the same arguments.
     */
    fun replyMainThreads(cid: Int, tid: Int, pid: Int, text: String, toaster:ToasterState, callback: () -> Unit) =
        replyThreads(cid, tid, pid, text, toaster, callback)

    /**
     * 请求教师解答
     */
    fun requestTeacherAnswer(question: String, progressive: ProgressState, toaster: ToasterState, onSuccess: () -> Unit) {
        // With no ask selected, the progress indicator is closed and no request is sent.
        val askData = modalData.value ?: run {
            progressive.dismiss()
            return
        }

        // 获取或创建该问题的状态
        val state = _askItemStates[askData.pid] ?: AskItemUIState(
            isLiked = askData.feedback_2?.isLike == true,
            hasObjection = askData.feedback_2?.objection?.isNotEmpty() == true,
            hasExplain = askData.feedback_2?.isExplain == true
        ).also { _askItemStates[askData.pid] = it }

        coroutineScope.launch {
            requestTeacherAnswer(
                progressState = progressive,
                toaster = toaster,
                askData = askData,
                text = question,
                askItemState = state,
                onDone = onSuccess
            )
        }
    }

    /**
     * 显示教师解答弹窗
     */
    fun showTeacherAnswer(askData: ThreadsDetail.Asks.AskData) {
        println(" showTeacherAnswer: 设置教师解答弹窗状态")
        // Type 2 selects the teacher-answer sheet. The ask is stored before the sheet is made
        // visible.
        modalSheetType.value = 2
        modalData.value = askData
        isTeacherAnswerVisible.value = true
        println(" 教师解答状态: modalSheetType=${modalSheetType.value}, isVisible=${isTeacherAnswerVisible.value}")
    }

    /**
     * 重置教师解答提交状态时输出日志，不改动输入内容
     */
    fun resetTeacherAnswerStatus() {
        // Only logs; neither the input text nor the images are touched.
        println(" 重置教师解答提交状态，保持输入内容")
    }

    /**
     * The refresh shares courseFilterJob with load-more, so starting a refresh cancels any page
     * load still running. isRefreshing is set before the launch, so the indicator shows at once.
     */
    fun refreshCourseFilter(toaster: ToasterState, refreshState: UltraSwipeRefreshState? = null) {
        courseFilterJob?.cancel()
        courseFilterJob = null
        refreshState?.isRefreshing = true
        courseFilterJob = coroutineScope.launch { refreshCourseFilterPage(toaster, refreshState) }
    }

    fun loadMoreCourseFilter(toaster: ToasterState, refreshState: UltraSwipeRefreshState) {
        // A load-more still running is left to finish. Any refresh still running is cancelled
        // first, so an older page result cannot land on top of a newer one.
        if (refreshState.isLoading) return
        // This cancellation runs before the count checks below, so a running refresh is stopped
        // even when no further page gets requested.
        courseFilterJob?.cancel()
        courseFilterJob = null
        // 总条目数为 0 或为空时，不触发后续的加载更多逻辑
        val totalCount = postLists.size + askLists.size
        if (totalCount == 0) return
        val currentCount = postLists.size + askLists.size
        // 只有当前条目数量是实际页数对齐的时候，才尝试请求下一页数据
        if (currentCount % 15 != 0) return
        val nextPage = currentCount / 15 + 1
        refreshState.isLoading = true
        courseFilterJob = coroutineScope.launch { loadMoreCourseFilterPage(refreshState, toaster, nextPage) }
    }

    /**
     * No local state changes here. The result reaches the caller only through onSuccess, and "1"
     * or "0" carries the like flag.
     */
    fun likeThreads(cid: Int, tid: Int, pid: Int, like: Boolean, toaster:ToasterState, refreshFilter: Boolean = false, onSuccess: () -> Unit){
        likeJob?.cancel()
        likeJob = coroutineScope.launch {
            uoocClient.threadsLike(cid, tid, pid.toString(), if (like) "1" else "0").run {
                if (isSuccessFul()){
                    onSuccess()
                    if (refreshFilter) refreshCourseFilter(toaster)
                }else{
                    toaster.showToast(msg)
                }
            }
        }
    }

    fun setMyUid(uid: Int) {
        myUidState.value = uid
    }

    /**
     * 提交反馈
     */
    fun submitFeedback(
        selectedOptions: List<String>,
        customFeedback: String,
        toaster: ToasterState,
        onSuccess: () -> Unit
    ) {
        // With no ask selected this returns without calling onSuccess.
        val askData = modalData.value ?: return
        val state = _askItemStates[askData.pid] ?: AskItemUIState(
            isLiked = askData.feedback_2?.isLike == true,
            hasObjection = askData.feedback_2?.objection?.isNotEmpty() == true,
            hasExplain = askData.feedback_2?.isExplain == true
        ).also { _askItemStates[askData.pid] = it }

        // 记录原始状态用于回滚
        val originalObjections = askData.feedback_2?.objection?.toList() ?: emptyList()
        val originalHasObjection = state.hasObjection

        // 合并选中的反馈选项和自定义反馈
        val allFeedback = selectedOptions + listOf(customFeedback)
        // For example, no selected options and an empty custom text join to "", giving false. Any
        // non-empty option or text gives true. The local list gets only selectedOptions, while the
        // request carries the custom text as well.
        val hasObjection = allFeedback.joinToString("").isNotEmpty()

        // 打印提交日志
        println("提交反馈 - 乐观更新: selectedOptions=$selectedOptions, custom=$customFeedback, hasObjection=$hasObjection")

        // 乐观更新：立即更新本地状态
        askData.feedback_2?.objection?.let { objection ->
            objection.clear()
            objection.addAll(selectedOptions)
        }
        _askItemStates[askData.pid] = state.copy(hasObjection = hasObjection)

        // 立即回调成功
        onSuccess()

        // ========== 异步请求后台 ==========
        feedbackJob?.cancel()
        // The helper gets the pre-update state and the saved originals, which match what
        // rollbackFeedback needs to restore.
        feedbackJob = coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                submitFeedbackRequest(
                    askData, allFeedback, hasObjection,
                    toaster, state, originalObjections, originalHasObjection
                )
            }
        }
    }

    /**
     * 反馈提交失败时恢复原始反馈状态
     */
    fun rollbackFeedback(
        askData: ThreadsDetail.Asks.AskData,
        currentState: AskItemUIState,
        originalObjections: List<String>,
        originalHasObjection: Boolean
    ) {
        // Puts back the saved objection list and flag, and stores a new copy in the map so Compose
        // sees the change.
        askData.feedback_2?.objection?.let { objection ->
            objection.clear()
            objection.addAll(originalObjections)
        }
        _askItemStates[askData.pid] = currentState.copy(hasObjection = originalHasObjection)
    }

    /**
     * 切换问题的点赞状态（乐观更新，后台同步）
     */
    fun toggleLike(askData: ThreadsDetail.Asks.AskData, toaster: ToasterState) {
        val courseId = askData.courseId
        val pid = askData.pid
        val tid = askData.tid

        // 获取或创建状态
        val state = _askItemStates[askData.pid] ?: AskItemUIState(
            isLiked = askData.feedback_2?.isLike == true,
            hasObjection = askData.feedback_2?.objection?.isNotEmpty() == true,
            hasExplain = askData.feedback_2?.isExplain == true
        ).also { _askItemStates[askData.pid] = it }

        // The flag to send comes from the stored UI state, not from feedback_2, so repeated taps
        // toggle relative to what the screen shows.
        val oldState = state.isLiked
        val newState = !oldState

        // 打印调试信息
        println("点赞操作: pid=$pid, 当前状态=$oldState, 新状态=$newState")

        // 乐观更新：立即反转UI状态
        askData.feedback_2?.isLike = newState
        _askItemStates[askData.pid] = state.copy(isLiked = newState)

        // ========== 异步请求后台 ==========
        toggleLikeJob?.cancel()
        // A fast second tap cancels this request and starts its own, carrying its own old and new
        // values.
        toggleLikeJob = coroutineScope.launch {
            try {
                uoocClient.forAiLike(courseId, tid, pid.toString(), if (newState) "1" else "0").run {
                    if (isSuccessFul()){
                        // 请求成功，UI已更新，无需再次操作
                        println("点赞操作成功确认")
                    }else{
                        // 请求失败，回滚状态
                        askData.feedback_2?.isLike = oldState
                        _askItemStates[askData.pid] = state.copy(isLiked = oldState)
                        toaster.showToast(msg)
                        println("点赞操作失败，已回滚: $msg")
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a request cancelled by a newer tap does not
                // roll back the newer optimistic value.
                throw e
            } catch (e: Exception) {
                // 异常时回滚
                askData.feedback_2?.isLike = oldState
                _askItemStates[askData.pid] = state.copy(isLiked = oldState)
                toaster.showToast("网络错误，请重试")
                println("点赞操作异常，已回滚: ${e.message}")
            }
        }
    }

    /**
     * Leaving the screen closes whatever sheet was open, so a later visit starts with none.
     */
    fun onReturnBack() {
        // All three sheet fields are reset together, so no stale ask or sheet type remains.
        isTeacherAnswerVisible.value = false
        modalSheetType.value = 0
        modalData.value = null
    }

    /**
     * Property initializers run top to bottom, and uoocRepository is assigned earlier in the
     * class, so it is ready when this line runs.
     */
    private val infoState = uoocRepository.info()
}
