/*
 * Backs a course-unit player screen. It takes the selected node, the parent course-list view model
 * and the course-learn data from requireState(), then builds a flat bottom list of the units next
 * to the selected node and tracks which one is selected. Study time is sent to UoocClient while a
 * video plays and when it stops. Discussion likes, replies and reloads go through the client or
 * the parent view model. initializePage must run, through prepare, title or cid, before the bottom
 * list and its index are filled; coroutines run on the scope taken from Koin.
 */
package org.zennevex.compose.viewModel.mooc

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshotFlow

import norderio.videoplayer.ui.video.controls.VideoPlayerController

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.client.downloadFileImpl
import org.zennevex.compose.ui.view.subtitles.SubtitlesModel
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.VideoTimer
import org.zennevex.compose.utils.pref
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

class MoocMarqueeModel : BasicViewModel() {
    // 以下部分不论怎样都是Lazy加载
    private val nodeTripleLazy = lazy {
        requireNodeTriple()
    }
    private val parentViewModelLazy = lazy {
        requireParentViewModel()
    }
    private val courseLearnLazy = lazy {
        createCourseLearnState()
    }
    /**
     * Scope obtained from Koin; every launch in this class uses it.
     */
    private val group: CoroutineScope = get()

    // 以下是组件或页面状态相关
    private val selectedNodeLazy = lazy {
        createSelectedNodeState()
    }

    /**
     * Copies the wrapped node's title, highlight, data, index and parent into the base
     * constructor; onFloatingBottomItemSelected unwraps it back to the inner node.
     */
    data class WrapMoocIndexNode(val node: MoocIndexNode) : MoocIndexNode(
        node.title,
        node.highlight,
        data = node.data,
        index = node.index,
        parent = node.parent
    )

    /**
     * Persisted under the key videoCellularEnabled with false as default, and read or written
     * through the delegated property below.
     */
    private val videoCellularPref = pref(false, "videoCellularEnabled")
    var videoCellularEnabled: Boolean by videoCellularPref

    internal val client: UoocClient = get()
    private val parentViewModel get() = parentViewModelLazy.value
    val courseLearn: MutableState<CourseLearn> get() = courseLearnLazy.value
    val selectedNode: MutableState<MoocIndexNode> get() = selectedNodeLazy.value
    private val _videoController = mutableStateOf<VideoPlayerController?>(null)
    var videoController
        get() = _videoController.value
        set(value) {
            _videoController.value = value
        }
    /**
     * Set only after initializePage finishes without an exception, so a failed or data-less
     * attempt is retried on the next call.
     */
    private var pageInitialized: Boolean = false

    /*** 底部列表 ***/
    val generatedBottomList = mutableStateListOf<MoocIndexNode>()
    /**
     * Position of the selected node in generatedBottomList; it stays -1 until collectFlatNodes
     * finds that node, and getOrNull(-1) gives null, so the subtitle filter ignores that value.
     */
    val selectedNodeIndex = mutableStateOf<Int>(-1)

    /**
     * Holds the running timer so markVideoPlaying can stop it before starting another; timerJob is
     * the latest study-time save it launched.
     */
    internal val videoTimer = mutableStateOf<VideoTimer?>(null)
    internal var timerJob: Job? = null

    /*** 字幕 ***/
    val srtFiles = mutableStateMapOf<String, List<SubtitlesModel>>() // 字幕文件

    /*** 标题 ***/
    private val _title = mutableStateOf("")
    /**
     * Reading the title also initializes the page; any exception, such as a missing node from the
     * lazy states, yields the loading text instead.
     */
    override val title: String
        get() = try {
            initializePage() // 确保已初始化
            _title.value.takeIf { it.isNotEmpty() } ?: selectedNode.value.title
        } catch (e: Exception) {
            "加载中..."
        }
    private val nodeTriple get() = nodeTripleLazy.value
    private fun requireNodeTriple(): Triple<MoocIndexNode, MoocCourseListViewModel, CourseLearn>? =
        requireState()

    private fun createSelectedNodeState(): MutableState<MoocIndexNode> {
        val data = nodeTriple?.first
        data ?: error("MoocMarqueeScreen缺少节点数据")
        return mutableStateOf(data)
    }

    private fun requireParentViewModel(): MoocCourseListViewModel {
        return nodeTriple?.second ?: error("MoocMarqueeScreen缺少父ViewModel数据")
    }

    private fun createCourseLearnState(): MutableState<CourseLearn> {
        val data = nodeTriple?.third
        data ?: error("MoocMarqueeScreen缺少课程学习数据")
        return mutableStateOf(data)
    }

    override fun prepare() {
        super.prepare()
        initializePage()
    }

    private fun initializePage() {
        if (pageInitialized) return
        nodeTriple ?: return
        try {
            // Uses the parent's title, or the node's own title when it has no parent.
            _title.value = selectedNode.value.parent?.title ?: selectedNode.value.title
            initializeNodeSelection() // 监听更新选中项
            createAndFill() // 创建并填充列表
            // Reached only when both steps succeed; on an exception the flag stays false and the
            // next call repeats them.
            pageInitialized = true
            println("MoocMarqueeModel 初始化成功: ${selectedNode.value.title}")
        } catch (e: Exception) {
            e.printStackTrace()
            println("MoocMarqueeModel 初始化失败: ${e.message}")
        }
    }

    /**
     * Flattens the tree into bottom-list items. For example, with group [X], X.children [s1, s2,
     * s3] and s2 selected, the list becomes [Wrap(s1), s2, s3] and searchIndex becomes 1.
     */
    private fun collectFlatNodes(
        group: List<MoocIndexNode>, wrappedNodeList: MutableList<MoocIndexNode>,
        searchIndex: MutableState<Int>, selectedNode: MoocIndexNode
    ) {
        group.forEach { node ->
            if (node.children.isNotEmpty()) {
                val child = node.children.first()
                // A node whose first child is a Chapter or Outline counts as a container, so all
                // of its children are descended.
                if (child is MoocIndexNode.Chapter || child is MoocIndexNode.Outline) {
                    collectFlatNodes(node.children, wrappedNodeList, searchIndex, selectedNode)
                } else {
                    // Otherwise the first child is taken as an item and wrapped. The remaining
                    // siblings go through recursion, where childless ones are added unwrapped.
                    if (visible(child)) {
                        wrappedNodeList.add(WrapMoocIndexNode(child))
                        // Comparison uses the unwrapped child, so the selected node is found even
                        // though the list holds its wrapper.
                        if (child == selectedNode) searchIndex.value = wrappedNodeList.lastIndex
                    }
                    collectFlatNodes(
                        node.children.drop(1),
                        wrappedNodeList, searchIndex, selectedNode
                    )
                }
            } else {
                // A childless Chapter or Outline is dropped; any other childless node is kept if
                // visible.
                if (node !is MoocIndexNode.Chapter && node !is MoocIndexNode.Outline) {
                    if (visible(node)) {
                        wrappedNodeList.add(node)
                        if (node == selectedNode) searchIndex.value = wrappedNodeList.lastIndex
                    }
                }
            }
        }
    }

    /**
     * Lists only the nodes under the selected node's parent; a node without a parent leaves the
     * list empty and the index at -1.
     */
    private fun createAndFill() {
        val wrappedNodeList = mutableListOf<MoocIndexNode>()
        val parent = selectedNode.value.parent
        parent ?: return
        parent.children?.let {
            collectFlatNodes(it, wrappedNodeList, selectedNodeIndex, selectedNode.value)
        }
        if (wrappedNodeList.isNotEmpty())
            generatedBottomList.addAll(wrappedNodeList) // 添加到列表
    }

    private fun initializeNodeSelection() {
        // Watches the selected index and passes through only those that point at a video unit with
        // subtitles whose srtName is not yet in srtFiles.
        group.launch {
            snapshotFlow { selectedNodeIndex.value }
                .distinctUntilChanged()
                .filter { index ->
                    val current = generatedBottomList.getOrNull(index) ?: return@filter false
                    val data = current.data
                    if (data is UnitCourseItem && data.isVideo) {
                        val subTitles = data.subtitles.orEmpty()
                        // 如果已经下载过一遍字幕了，就不重复下载
                        srtFiles.containsKey(data.srtName).not()
                                && subTitles.isNotEmpty()
                    } else false
                }
                .collect { index ->
                    val current = generatedBottomList.getOrNull(index) ?: return@collect
                    // The collector only logs the change.
                    println("MoocMarquee.NodeChanged-> 当前节点: ${current.title} index: $index")
                }
        }
    }

    val catalogId: Int
        get() = selectedNode.value.run {
            // Picks the id field for each node type: Outline and Chapter use their category item's
            // id, Section uses the unit's catalogId, and any other type or data mismatch gives -1.
            when (this) {
                is MoocIndexNode.Outline -> (data as? CourseCategoryListItem)?.id ?: -1
                is MoocIndexNode.Chapter -> (data as? CourseCategoryListItem.Children)?.id ?: -1
                is MoocIndexNode.Section -> (data as? UnitCourseItem)?.catalogId ?: -1
                else -> -1
            }
        }

    val cid: Int
        get() {
            // Initializes first so the parent view model is resolved before cid is read.
            initializePage()
            println("MoocMarqueeModel 获取cid: ${parentViewModel.cid}")
            return parentViewModel.cid
        }
    val socialOpenCourse get() = parentViewModel.socialOpenCourse

    internal fun reloadDiscussion(
        node: MoocIndexNode,
        toaster: ToasterState,
    ) {
        parentLoadExtra(node, node.data, MoocIndexNode.SectionType.DISCUSS, toaster)
    }

    fun likeThreads(
        cid: Int, tid: Int, pid: Int, like: Boolean,
        toaster: ToasterState,
        needRefresh: Boolean = false, callback: () -> Unit,
    ) {
        // Delegates with the selected node and turns pid into its decimal string.
        likeThreads(
            selectedNode.value, tid, like, pid.toString(),
            toaster, needRefresh, callback,
        )
    }

    fun likeThreads(
        node: MoocIndexNode, tid: Int, like: Boolean, pid: String = "",
        toaster: ToasterState,
        needRefresh: Boolean = false, callback: () -> Unit,
    ) {
        group.launch {
            // Here cid is this class's property, so it also triggers initializePage. A like of
            // true sends "0" and false sends "1". On success callback runs first, then the
            // discussion is reloaded if needRefresh is set.
            client.threadsLike(cid, tid, pid, if (like) "0" else "1").run {
                if (isSuccessFul()) {
                    callback()
                    if (needRefresh)
                        reloadDiscussion(node, toaster)
                } else {
                    // The failed response's msg is cast to String for the toast.
                    toaster.showToast(msg as String)
                }
            }
        }
    }

    /**
     * Only Section nodes can be hidden, and only in a social open course, where just VIDEO, TEXT
     * and ANNEX stay visible; for example, a DISCUSS section is dropped there but kept otherwise.
     */
    private fun visible(currentNode: MoocIndexNode): Boolean {
        // 社会化网络课程，只有视频、文本、附件可以查看
        if (socialOpenCourse && (currentNode is MoocIndexNode.Section &&
                    (currentNode.type != MoocIndexNode.SectionType.VIDEO
                            && currentNode.type != MoocIndexNode.SectionType.TEXT
                            && currentNode.type != MoocIndexNode.SectionType.ANNEX))
        )
            return false
        return true
    }

    // 父ViewModel加载节点
    fun parentLoadExtra(
        marqueeNode: MoocIndexNode,
        target: Any?,
        type: MoocIndexNode.SectionType,
        toaster: ToasterState,
    ) {
        group.launch {
            // The parent view model does the loading; this method only launches it.
            parentViewModel.loadNodeExtra(marqueeNode, target, type, toaster)
        }
    }

    // 处理评论回复逻辑
    fun replyThreads(
        node: MoocIndexNode, threadsDetail: ThreadsDetail,
        quoteText: String, text: String,
        toaster: ToasterState,
        callback: () -> Unit,
    ) {
        // Empty text is rejected with a toast before any request.
        if (text.isEmpty()) {
            toaster.showToast("回复内容不能为空")
            return
        }
        group.launch {
            withContext(uoocDispatchers.io) {
                // Nodes whose data is not a UnitCourseItem end the call with no toast and no
                // callback.
                val data = node.data as? UnitCourseItem ?: return@withContext
                // An empty quote is sent as null, which is how replyMainThreads posts without a
                // quote.
                client.replyToThreads(
                    tid = threadsDetail.id,
                    courseName = data.courseName,
                    cId = parentViewModel.cid,
                    content = text,
                    quote = quoteText.takeIf { it.isNotEmpty() },
                    pid = null,
                ).run {
                    if (isSuccessFul()) {
                        callback()
                    } else {
                        toaster.showToast(msg as String)
                    }
                }
            }
        }
    }

    fun replyMainThreads(
        node: MoocIndexNode, threadsDetail: ThreadsDetail,
        text: String,
        toaster: ToasterState,
        callback: () -> Unit,
    ) {
        // Non-unit nodes are ignored here, before replyThreads is reached.
        if (node.data !is UnitCourseItem) return
        replyThreads(
            node, threadsDetail,
            "", text, toaster, callback
        )
    }

    suspend fun markVideoPlaying(
        playing: Boolean, player: VideoPlayerController,
        current: MoocIndexNode,
        callback: () -> Unit,
    ) {
        // Stops any running timer and cancels the pending save first, so at most one timer reports
        // at a time; this also happens for non-unit nodes, which then return.
        videoTimer.value?.markVideoPlaying(false)
        timerJob?.cancel()

        val data = current.data as? UnitCourseItem ?: return

        if (playing) {
            val timer = VideoTimer(
                player
            ) { currentTime, duration, tickCount, resetTickCount, resetLastPlayTime ->
                // 没有时长或进度超出时长时直接结束
                if (duration == 0f || duration < currentTime) {
                    // A zero duration or a position past the end skips the save and only resets
                    // the last play time.
                    resetLastPlayTime()
                    return@VideoTimer
                }
                // Each tick replaces timerJob, so the next markVideoPlaying call cancels only the
                // newest save.
                timerJob = group.launch {
                    client.saveStudyTime(
                        id = data.id,
                        cat_Id = catalogId,
                        cId = parentViewModel.cid,
                        ccs = courseLearn.value.ccs,
                        currentSec = currentTime,
                        totalSec = duration,
                        end = resetLastPlayTime,
                    )
                    // Runs after saveStudyTime returns.
                    callback()
                }
            }
            timer.markVideoPlaying(playing)
            videoTimer.value = timer
        } else {
            timerJob?.cancel()
            // Player times are in milliseconds; for example, 90500 ms becomes 90.5 s.
            val currentSec = player.currentPlayingTime.value.toFloat() / 1000f
            val totalSec = player.duration.value.toFloat() / 1000f
            timerJob = group.launch {
                withContext(uoocDispatchers.io) {
                    client.saveStudyTime(
                        id = data.id,
                        cat_Id = catalogId,
                        cId = parentViewModel.cid,
                        ccs = courseLearn.value.ccs,
                        currentSec = currentSec,
                        totalSec = totalSec,
                        end = callback,
                    )
                }
            }
        }
    }

    /*** 全屏 ***/
    /** 当前视频是否处于全屏（由播放器的全屏状态得出） */
    val isLeaveFullscreen: State<Boolean> = derivedStateOf {
        // True only when a controller is set and reports full screen; reading videoController
        // recomputes this when the controller is replaced.
        videoController?.isFullScreen?.value == true
    }

    /**
     * Renamed on the JVM because the var's setter already compiles to setVideoController with the
     * same signature.
     */
    @JvmName("assignVideoController")
    fun setVideoController(controller: VideoPlayerController?) {
        videoController = controller
    }

    /*** 学习进度 ***/
    /** 正在记录的一段播放：视频 id、总时长（秒）与开始的位置（秒） */
    private data class PlayRecord(val videoId: Int, val duration: Long, val startPos: Long)

    private var playRecord: PlayRecord? = null

    /** 页面提供的保存状态：是否已接近播完、当前的播放位置（秒） */
    var recordSaveState: () -> Pair<Boolean, Float> = { false to 0f }

    /**
     * 开始记录一段播放；已接近播完时立即上报，保证最后的进度也到达服务端
     */
    fun recordStart(videoId: Int, duration: Long, lastSeekPos: Long) {
        playRecord = PlayRecord(videoId, duration, lastSeekPos)
        // If the page reports the video as nearly finished, the segment is ended at once.
        if (recordSaveState().first) recordEnd()
    }

    /**
     * 结束当前记录的一段播放：经 markVideoPlaying 上报当前的播放位置，
     * 服务端判定完成时把该单元标为已学完
     */
    fun recordEnd() {
        playRecord ?: return
        // Cleared before the controller check, so repeated calls report a segment at most once,
        // even when no player is attached.
        playRecord = null
        val player = videoController ?: return
        val current = selectedNode.value
        group.launch {
            // Reports through the pause branch of markVideoPlaying, which also stops any running
            // timer.
            markVideoPlaying(false, player, current) {
                progressReported.value = progressReported.value + 1
            }
        }
    }

    /**
     * 单元在服务端保存的播放位置（秒）；取不到时用目录里带来的位置
     */
    suspend fun storedVideoPos(node: MoocIndexNode): Float {
        // Non-unit nodes have no position and give 0.
        val data = node.data as? UnitCourseItem ?: return 0f
        val response = withContext(uoocDispatchers.io) { client.getUnitLearn(parentViewModel.cid, data.catalogId) }
        // Looks up this unit by id in the catalog's server-side learning list.
        val stored = response.data?.firstOrNull { it.id == data.id }?.videoPos
        // Falls back to the catalog value, then parses it; for example, "12.5" gives 12.5f and an
        // unparsable text gives 0f.
        return (stored ?: data.videoPos).toFloatOrNull() ?: 0f
    }

    /** 服务端判定当前单元已学完后加一，页面据此刷新学习状态 */
    val progressReported = mutableStateOf(0)

    /*** 底部列表项 ***/
    /** 底部列表里一项的内容：视频单元，或已加载讨论详情的讨论单元 */
    sealed class BottomData {
        class Video(val videoStatus: UnitCourseItem) : BottomData()
        class Discuss(val discuss: ThreadsDetail) : BottomData()
    }

    fun bottomDataOf(node: MoocIndexNode): BottomData? {
        val data = node.data
        val extra = node.extra.value
        return when {
            // The video check comes first, so a video unit never yields Discuss even when it has a
            // ThreadsDetail extra.
            data is UnitCourseItem && data.isVideo -> BottomData.Video(data)
            extra is ThreadsDetail -> BottomData.Discuss(extra)
            else -> null
        }
    }

    /** 选中项为视频单元时的单元数据 */
    val selectedNodeVideoStatus: State<UnitCourseItem?> = derivedStateOf {
        (selectedNode.value.data as? UnitCourseItem)?.takeIf { it.isVideo }
    }

    /** 选中项为讨论单元且讨论详情已加载时的详情 */
    val selectedNodeDiscuss: State<ThreadsDetail?> = derivedStateOf {
        selectedNode.value.extra.value as? ThreadsDetail
    }

    /** 当前视频的播放进度（0~1），没有视频时为 0 */
    val selectedNodeVideoProgress: State<Double?> = derivedStateOf {
        val player = videoController
        // A missing player or a non-positive duration gives 0.0; for example, 30000 of 120000 ms
        // gives 0.25, and overshoot is clamped to 1.0.
        val duration = player?.duration?.value ?: 0L
        if (player == null || duration <= 0L) 0.0
        else (player.currentPlayingTime.value.toDouble() / duration).coerceIn(0.0, 1.0)
    }

    /** 讨论的点赞状态，按讨论 id */
    val discussAttitude = mutableStateMapOf<Int, Boolean>()

    /** 点选底部列表的一项：切换到该节点 */
    fun onFloatingBottomItemSelected(index: Int) {
        // An out-of-range index is ignored.
        val node = generatedBottomList.getOrNull(index) ?: return
        // The index is set before the node; this index change is what the subtitle filter in
        // initializeNodeSelection watches.
        selectedNodeIndex.value = index
        selectedNode.value = (node as? WrapMoocIndexNode)?.node ?: node
    }

    suspend fun downloadSub(context: Context, storage: StorageLauncher, name: String) {
        withContext(uoocDispatchers.io) {
            // 只下载一次就可以了
            if (srtFiles.containsKey(name)) return@withContext
            // Skipped when the name is already cached; otherwise the downloaded result is passed
            // to SubtitleFileLoader for this model and name.
            client.downloadFileImpl(context, group, storage, name) {
                SubtitleFileLoader(this@MoocMarqueeModel, name)(it)
            }
        }
    }

}
