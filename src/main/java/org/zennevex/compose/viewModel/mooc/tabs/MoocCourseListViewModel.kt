/*
 * Builds and maintains the collapsible catalogue tree of MoocIndexNode values for one course,
 * whose ids are read from route arguments. prepare calls startDataLoadingJob, which runs
 * loadCourseData on the IO dispatcher inside a single tracked job and retries one time after a
 * failure. queryChildren chains the wrapper stages below: source, hierarchy, query, apply, first
 * result, toast. reassembleNode then merges fetched UnitCourseItem lists into the node found
 * through a depth map. For social open courses, isSectionVisible decides which section types are
 * turned into nodes and which get extra data.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.dokar.sonner.ToasterState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.component.ScreenState
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.removeKey
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocIndexNode.SectionType
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

/**
 * prepare, onCleared, title and useFullLoading override the base class; setScreenState and the
 * require* readers used below are inherited calls.
 */
class MoocCourseListViewModel : BasicStatelessViewModel() {
    /**
     * Cache for getRootModel. A failed lookup stores null here, so the next call searches again.
     */
    var rootModel: MoocIndexViewModel? = null

    /**
     * Resolved from Koin through get() when the view model is constructed.
     */
    val client: UoocClient = get()

    /**
     * Top-level tree that queryChildren hands to queryChildrenFlow as the nodes to apply children
     * against.
     */
    val categoryList: SnapshotStateList<MoocIndexNode> = mutableStateListOf<MoocIndexNode>()
    /**
     * Kept apart from categoryList and reachable only through setCategoryItems and
     * getCategoryItems.
     */
    private val categoryItemsState = mutableStateOf<List<MoocIndexNode>>(emptyList())

    /**
     * Each route id is read on first access and then cached. Kotlin's lazy keeps only a successful
     * value, so a read that throws is attempted again on the next access.
     */
    private val cidLazy: Lazy<Int> = lazy { readCid() }
    private val chapterIdLazy: Lazy<Int> = lazy { readChapterId() }
    private val sectionIdLazy: Lazy<Int> = lazy { readSectionId() }
    private val resourceIdLazy: Lazy<Int> = lazy { readResourceId() }

    /**
     * readSocialOpenCourse passes false as the default for this argument.
     */
    private val socialOpenCourseLazy: Lazy<Boolean> = lazy { readSocialOpenCourse() }

    /**
     * The job sits in snapshot state so that Compose readers observe changes; the private job
     * property only forwards to it.
     */
    private val jobState = mutableStateOf<Job?>(null)

    private var job: Job?
        get() = jobState.value
        set(value) {
            jobState.value = value
        }

    /**
     * Only the deprecated loading methods below read or write this.
     */
    private val loadingState = mutableStateOf(false)

    private fun readSectionId(): Int = requireInt("sectionId")

    private fun readChapterId(): Int = requireInt("chapterId")

    private fun readCid(): Int = requireInt("cid")

    private fun readResourceId(): Int = requireInt("resourceId")

    private fun readSocialOpenCourse(): Boolean = requireBoolean("socialOpenCourse", false)

    private fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    fun setCategoryItems(items: List<MoocIndexNode>) {
        categoryItemsState.value = items
    }

    fun getCategoryItems(): List<MoocIndexNode> = categoryItemsState.value

    /**
     * Jobs launched here belong to viewModelScope, so they are cancelled when the view model is
     * cleared.
     */
    internal val scope: CoroutineScope
        get() = viewModelScope

    @Deprecated(message = "isLoading not use anymore", replaceWith = ReplaceWith("none"), level = DeprecationLevel.WARNING)
    fun finishLoading() {
        setLoading(false)
    }

    @Deprecated(message = "isLoading not use anymore", replaceWith = ReplaceWith("none"), level = DeprecationLevel.WARNING)
    fun resetLoading() {
        // Despite its name, this sets loading to true.
        setLoading(true)
    }

    @Deprecated(message = "isLoading not use anymore", replaceWith = ReplaceWith("none"), level = DeprecationLevel.WARNING)
    fun isLoading(): Boolean = loadingState.value

    fun getChapterId(): Int = chapterIdLazy.value

    fun getCid(): Int = cidLazy.value

    fun getResourceId(): Int = resourceIdLazy.value

    fun getSectionId(): Int = sectionIdLazy.value

    fun getSocialOpenCourse(): Boolean = socialOpenCourseLazy.value

    /**
     * JvmName avoids a JVM signature clash between this getter and getSocialOpenCourse(). The cid,
     * chapterId, sectionId and resourceId properties below use it for the same reason.
     */
    val socialOpenCourse: Boolean @JvmName("socialOpenCourseValue") get() = getSocialOpenCourse()

    override val title: String
        get() = "课程"

    override val useFullLoading: Boolean
        get() = true

    val cid: Int @JvmName("cidValue") get() = getCid()

    val chapterId: Int @JvmName("chapterIdValue") get() = getChapterId()

    val sectionId: Int @JvmName("sectionIdValue") get() = getSectionId()

    val resourceId: Int @JvmName("resourceIdValue") get() = getResourceId()

    /** 目录接口解析出的顶层节点 */
    val mutableIndexNodeList: MutableList<MoocIndexNode> = mutableListOf()

    /**
     * 加载目录：解析目录接口，查询正在学习的小节并展开到该节点
     */
    internal suspend fun loadCourseData(isRetry: Boolean) {
        loadCourseCategories(isRetry)
    }

    /**
     * 请求目录接口并解析为节点，成功时 data 为节点列表
     */
    internal suspend fun loadChapterNodes(): ApiResponse<*> {
        // first() takes the first emission and stops the flow; it throws NoSuchElementException if
        // the block emits nothing.
        val response = flow<ApiResponse<*>> { CatalogListFlowBlock(this@MoocCourseListViewModel)(this) }.first()
        val (parsed, nodes) = ParseCourses(response, this).run()
        // The response is rebuilt with the parsed nodes copied into an ArrayList. A msg that is
        // not a String becomes an empty string.
        return ApiResponse(parsed.successStatusCode, ArrayList(nodes), parsed.code, parsed.msg as? String ?: "")
    }

    /** 按路由中的章、节 id 查找正在学习的节点 */
    internal fun List<MoocIndexNode>.loadNodeChildren(): Flow<Map<Int, Pair<Int, MoocIndexNode>>> =
        ChapterMapCollector(this@MoocCourseListViewModel, this)

    /** 取层级最深的已匹配节点及其 id，未匹配时回退到第一个叶子节点 */
    internal suspend fun mapNodeChildren(
        map: Map<Int, Pair<Int, MoocIndexNode>>, nodes: List<MoocIndexNode>,
    ): Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>> =
        MappedFlow(flowOf(map), this, nodes).first()

    fun findFirstLeafNode(nodes: List<MoocIndexNode>): Pair<Int, MoocIndexNode?> = findFirstNode(nodes)

    /** 展开目录直到已加载单元的节点 */
    internal suspend fun launchNode(node: MoocIndexNode) {
        ExpandAncestorsAction(node, this).run()
    }

    /**
     * The value is wrapped in flowOf so that a flow operator can be used as a one-shot suspend
     * call; applyChildrenResponse uses the same pattern.
     */
    internal suspend fun queryChildrenResponse(
        pair: Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>,
    ): Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>> =
        QueryChildrenMapFlow(flowOf(pair), this).first()

    internal suspend fun applyChildrenResponse(
        triple: Triple<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?, Map<Int, Pair<Int, MoocIndexNode>>>,
        nodes: List<MoocIndexNode>,
    ): Pair<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?> =
        QueryChildrenSecondMapFlow(flowOf(triple), this, nodes).first()

    /**
     * The cast does not check elements, so a list holding anything other than MoocIndexNode fails
     * later inside reassembleNode.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyChildren(
        list: List<*>, datas: List<UnitCourseItem>?, depthNodeMap: Map<Int, Pair<Int, MoocIndexNode>>,
    ) {
        reassembleNode(list as List<MoocIndexNode>, datas, depthNodeMap)
    }

    private suspend fun loadExtra(type: SectionType, data: Any?, node: MoocIndexNode, toaster: ToasterState?) {
        loadNodeExtra(type, data, this, node, toaster)
    }

    private suspend fun queryDiscussExtra(data: Any?): ThreadsDetail? {
        // Returns null when the flow emits nothing or the response is not successful.
        val response = threadsDetailsFlow(data, this).firstOrNull() ?: return null
        return if (response.isSuccessFul()) response.data else null
    }

    private fun updateDiscussExtra(node: MoocIndexNode, toaster: ToasterState?, detail: ThreadsDetail) {
        // Writes only when the detail differs, so equal results do not touch the node's state.
        if (node.extra.value != detail) node.extra.value = detail
    }

    /**
     * This and the next three wrappers name the stages that queryChildren chains together.
     */
    private suspend fun FlowCollector<Pair<Int, MoocIndexNode?>>.queryChildrenSource(node: MoocIndexNode) {
        QueryChildrenBuilder(node)(this)
    }

    private fun Flow<Pair<Int, MoocIndexNode?>>.mapChildrenSource(
        node: MoocIndexNode,
    ): Flow<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>> = NodeHierarchyFlow(this, node)

    private fun Flow<Pair<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?>>.mapChildrenResult(): Flow<ApiResponse<List<UnitCourseItem>>> =
        PairFirstFlow(this)

    private fun Flow<ApiResponse<List<UnitCourseItem>>>.mapChildrenToast(
        toaster: ToasterState, node: MoocIndexNode,
    ): Flow<Boolean> = ResponseBooleanFlow(this, toaster, node)

    /**
     * Returns false when the root model cannot be resolved.
     */
    val shouldPlayAnimation: Boolean
        get() = getRootModel()?.shouldPlayCourseListAnimation() ?: false

    /**
     * JvmName keeps this function from clashing with the generated getter of the rootModel
     * property.
     */
    @JvmName("resolveRootModel")
    private fun getRootModel(): MoocIndexViewModel? {
        // 已缓存则直接返回
        rootModel?.let { return it }

        // 通过跨页面状态管理获取根模型
        val stateId = runCatching {
            // runCatching turns a missing or unreadable argument into null, which the blank check
            // below handles.
            requireString("__rootModelStateId")
        }.getOrNull()

        if (stateId.isNullOrBlank()) {
            println("MoocCourseListViewModel: rootModel状态ID缺失")
            return null
        }

        // 从状态管理器获取根模型
        val rootViewModel = ViewModelStateManager.getStateSync(stateId) as MoocIndexViewModel?
        if (rootViewModel == null) {
            // The lookup result is cached even when it is null.
            println("MoocCourseListViewModel: rootModel状态已失效 stateId=$stateId")
        }

        // 缓存获取到的rootModel
        rootModel = rootViewModel
        return rootViewModel
    }

    /**
     * 根据数据类型创建子章节或小节节点，当前节点作为父节点
     */
    private fun MoocIndexNode.createNode(
        data: Any?, index: Int
    ): MoocIndexNode? = when (data) {
        is CourseCategoryListItem.Children -> createChapter(data, index, this, true)

        is UnitCourseItem -> {
            val sectionType = SectionType.fromValue(data.type)
            // Hidden section types yield null, and the mapIndexedNotNull callers drop those
            // entries.
            if (!isSectionVisible(sectionType)) {
                null
            } else MoocIndexNode.Section(
                title = when (sectionType) {
                    // TEXT and ANNEX sections show a fixed label instead of the item title.
                    SectionType.TEXT, SectionType.ANNEX -> "点击查看"
                    else -> data.title
                },
                children = mutableStateListOf(),
                data = data,
                index = index,
                parent = this,
                finished = data.finished,
                type = sectionType,
                isTask = "${data.isTask}" == "1"
            )
        }

        else -> null
    }

    /**
     * 启动数据加载任务，失败时交给 handleLoadingError 处理
     */
    fun startDataLoadingJob(isRetry: Boolean = false) {
        // 取消之前的请求
        job?.cancel()

        // 设置加载状态
        setScreenState(ScreenState.LOADING)

        println(" MoocCourseListViewModel: 开始数据加载 isRetry=$isRetry")

        // The previous job was cancelled above, so only the newest load remains tracked.
        job = scope.launch {
            try {
                // 在IO调度器上加载数据
                withContext(uoocDispatchers.io) {
                    loadCourseData(isRetry)
                }
            } catch (e: CancellationException) {
                // CancellationException is rethrown before the general catch. Otherwise cancelling
                // the job would be treated as a load failure and would schedule a retry.
                throw e
            } catch (e: Exception) {
                println("💥 MoocCourseListViewModel: 数据加载异常 - ${e.message}")
                e.printStackTrace()
                // isRetry is passed on, which limits each failure chain to one retry.
                handleLoadingError("网络异常: ${e.message}", isRetry)
            }
        }
    }

    fun disableAnimation() {
        getRootModel()?.disableCourseListAnimation()
    }

    internal fun isSectionVisible(type: SectionType): Boolean {
        // 非社会开放课程不过滤，社会开放课程只保留部分类型
        return !getSocialOpenCourse() || when (type) {
            SectionType.VIDEO -> true // 视频：保留
            SectionType.TEXT,
            SectionType.ANNEX -> true // 文本、附件：保留
            else -> false // 其他所有：过滤
        }
    }

    internal fun isItemVisible(item: UnitCourseItem): Boolean = isSectionVisible(
        SectionType.fromValue(item.type)
    )

    suspend fun loadNodeExtra(
        node: MoocIndexNode, data: Any?, type: SectionType, toaster: ToasterState?,
    ) {
        if (!isSectionVisible(type)) {
            return
        }
        // With no extra yet, it is loaded on IO through the other loadNodeExtra overload, which
        // takes the type first.
        if (node.extra.value == null) {
            return withContext(uoocDispatchers.io) {
                loadExtra(type, data, node, toaster)
            }
        }
        // Once extra exists, only DISCUSS nodes refresh it; other types keep their current value.
        if (type == SectionType.DISCUSS) {
            flow {
                // A failed fetch emits null, and filterNotNull drops it, so the existing extra
                // stays in place.
                emit(queryDiscussExtra(data))
            }
                .filterNotNull()
                .distinctUntilChanged()
                .collect { updateDiscussExtra(node, toaster, it) }
        }
    }

    /**
     * Keys are levels (0 for a CourseCategoryListItem, 1 for a Children item), and values pair the
     * node's index within its sibling list with the node. Example: chapterId 12 matching the top
     * node at index 2 gives result[0] = (2, node). A child at index 4 whose id equals the route
     * sectionId adds result[1] = (4, child).
     */
    fun findLearningNodes(
        data: List<MoocIndexNode>,
        chapterId: Int, sectionId: Int,
    ): Map<Int, Pair<Int, MoocIndexNode>> {
        val result = HashMap<Int, Pair<Int, MoocIndexNode>>()
        if (data.isNotEmpty()) {
            data.mapIndexed { index, node ->
                val item = node.data
                val matched = when (item) {
                    is CourseCategoryListItem -> item.id == chapterId
                    is CourseCategoryListItem.Children -> item.id == sectionId
                    else -> {
                        println("findLearningInternal $item")
                        false
                    }
                }
                if (matched) {
                    // 章为第0层，小节为第1层
                    val level = when (item) {
                        is CourseCategoryListItem -> 0
                        is CourseCategoryListItem.Children -> 1
                        else -> -1
                    }
                    result[level] = Pair(index, node)
                    // Only matched nodes are searched deeper. A later match at the same level
                    // overwrites an earlier one.
                    if (node.children.isNotEmpty()) {
                        result.putAll(findLearningNodes(node.children, getChapterId(), getSectionId()))
                    }
                }
                if (matched) node else null
            }.filterNotNull()
        }
        // Empty when data is empty or nothing matches.
        return result
    }

    fun refresh() {
        println(" MoocCourseListViewModel: 手动刷新数据")
        startDataLoadingJob(isRetry = false)
    }

    /**
     * 沿第一个子节点向下查找最深的节点及其 id，找不到时返回 -1
     */
    fun findFirstNode(nodes: List<MoocIndexNode>): Pair<Int, MoocIndexNode?> {
        // An empty list yields (-1, null).
        val node = nodes.firstOrNull() ?: return Pair(-1, null)
        // Follows the first child at each level. Example: chapter id 5 whose first child is a
        // childless Children item with id 9 gives (9, that node). Any other data type yields (-1,
        // null) even if the node has children.
        return when (val data = node.data) {
            is CourseCategoryListItem -> if (node.children.isNotEmpty()) {
                findFirstNode(node.children)
            } else {
                Pair(data.id, node)
            }

            is CourseCategoryListItem.Children -> if (node.children.isNotEmpty()) {
                findFirstNode(node.children)
            } else {
                Pair(data.id, node)
            }

            else -> Pair(-1, null)
        }
    }

    /**
     * 处理加载错误，支持重试机制
     */
    internal fun handleLoadingError(
        errorMsg: String, isRetry: Boolean,
    ) {
        // A first failure relaunches the load after 3000 ms with isRetry true; a second failure
        // sets ERROR, so one refresh makes at most two attempts.
        if (!isRetry) {
            // 首次失败，延迟3秒后重试
            println("🔁 MoocCourseListViewModel: 首次失败，3秒后重试")
            scope.launch {
                delay(3000L)
                startDataLoadingJob(isRetry = true)
            }
            return
        }
        // 重试也失败了，设置错误状态
        println("🚫 MoocCourseListViewModel: 重试失败，设置错误状态")
        setScreenState(ScreenState.ERROR)
    }

    fun Flow<Pair<Pair<Int, MoocIndexNode?>, Map<Int, Pair<Int, MoocIndexNode>>>>.queryChildrenFlow(
        nodes: List<MoocIndexNode>,
    ): Flow<Pair<ApiResponse<List<UnitCourseItem>>, MoocIndexNode?>> {
        // distinctUntilChanged skips a repeated upstream pair before the network query, and skips
        // a repeated query result before it is applied to nodes.
        return distinctUntilChanged()
            .map { queryChildrenResponse(it) }
            .distinctUntilChanged()
            .map { applyChildrenResponse(it, nodes) }
    }

    /**
     * 把下载到的条目按深度映射合并进对应的节点
     */
    fun reassembleNode(
        queryNodes: List<MoocIndexNode>,
        downloadingDatas: List<UnitCourseItem>?,
        depthNodeMap: Map<Int, Pair<Int, MoocIndexNode>>,
        depth: Int = 0,
        nodeBySearch: MoocIndexNode? = null,
    ) {
        if (downloadingDatas == null) {
            return
        }
        // Hidden items are removed before any node is touched, and nothing changes if no items are
        // left.
        val items = downloadingDatas.filter { isItemVisible(it) }
        if (items.isEmpty() || queryNodes.isEmpty()) {
            return
        }
        // An empty depth map gives -1, which sends control to the search-node or first-node
        // branch.
        val maxDepth = depthNodeMap.keys.toList().maxOrNull() ?: -1
        if (maxDepth > -1) {
            // Entries are sorted so that the shallowest depth is handled first. Example: with
            // {0:(2,a), 1:(4,b)}, maxDepth is 1, so entry 0 recurses into queryNodes[2].children
            // with that node as nodeBySearch.
            val entries = depthNodeMap.entries.sortedBy { it.key }.toList()
            for (entry in entries) {
                val entryDepth = entry.key
                val nodeIndex = entry.value.first
                if (entryDepth == 0) {
                    // An out-of-range index skips to the next entry instead of failing.
                    val target = queryNodes.getOrNull(nodeIndex) ?: continue
                    // At depth 0 a wrapper node is skipped only when merging; it can still be
                    // recursed into. At deeper levels it is always skipped.
                    if (entryDepth == maxDepth) {
                        // 跑马灯包装节点不参与合并
                        if (target is MoocMarqueeModel.WrapMoocIndexNode) continue
                        mergeSections(target, items)
                        continue
                    }
                    // The map passed down comes from removeKey for the depth just handled.
                    reassembleNode(target.children, downloadingDatas, depthNodeMap.removeKey(entryDepth), depth + 1, target)
                } else {
                    val target = queryNodes.getOrNull(nodeIndex) ?: continue
                    if (target is MoocMarqueeModel.WrapMoocIndexNode) continue
                    if (entryDepth == maxDepth) {
                        mergeSections(target, items)
                        continue
                    }
                    reassembleNode(target.children, downloadingDatas, depthNodeMap.removeKey(entryDepth), depth + 1, target)
                }
                // At most one entry is processed per call; deeper entries are handled by the
                // recursive call.
                break
            }
            // When the map is non-empty the fallback branches never run in this call, even if
            // every index was out of range.
            return
        }
        if (nodeBySearch != null) {
            val isChapter = nodeBySearch is MoocIndexNode.Chapter
            // The when expression must be exhaustive, so adding a MoocIndexNode subtype requires a
            // branch here and at the matching when below.
            val subChapter = when (nodeBySearch) {
                is MoocIndexNode.Chapter -> nodeBySearch.isSubChapter
                is MoocIndexNode.Outline, is MoocIndexNode.Section -> false
                is MoocMarqueeModel.WrapMoocIndexNode -> return
            }
            // Existing children are replaced wholesale. A Section search node ends up with no
            // children, because its branch creates nothing.
            if (nodeBySearch.children.isNotEmpty()) {
                nodeBySearch.children.removeAll(nodeBySearch.children)
            }
            nodeBySearch.children.addAll(
                items.mapIndexedNotNull { index, item ->
                    when {
                        nodeBySearch is MoocIndexNode.Outline -> nodeBySearch.createChapter(item, index, nodeBySearch, subChapter)
                        isChapter -> nodeBySearch.createNode(item, index)
                        else -> null
                    }
                }
            )
            return
        }
        // Fallback without a map or search node: the first node is used, and if it already has
        // children, its first child becomes the search node.
        val first = queryNodes.firstOrNull() ?: return
        val isChapter = first is MoocIndexNode.Chapter
        val subChapter = when (first) {
            is MoocIndexNode.Chapter -> first.isSubChapter
            is MoocIndexNode.Outline, is MoocIndexNode.Section -> false
            is MoocMarqueeModel.WrapMoocIndexNode -> return
        }
        if (first.children.isNotEmpty()) {
            reassembleNode(queryNodes, downloadingDatas, depthNodeMap, depth + 1, first.children.first())
            return
        }
        // Children are appended here rather than replaced.
        first.children.addAll(
            items.mapIndexedNotNull { index, item ->
                when {
                    first is MoocIndexNode.Outline -> first.createChapter(item, index, first, subChapter)
                    isChapter -> first.createNode(item, index)
                    else -> null
                }
            }
        )
    }

    /**
     * 没有子章节时追加到末尾，否则插到最前面并把原有子节点的序号后移
     */
    private fun mergeSections(target: MoocIndexNode, items: List<UnitCourseItem>) {
        // With no Chapter children, sections are appended with indices that continue from the
        // current size: 3 children plus 2 items gives indices 3 and 4.
        val chapters = target.children.filterIsInstance<MoocIndexNode.Chapter>()
        if (chapters.isEmpty()) {
            val sections = items.mapIndexedNotNull { index, item ->
                target.createNode(item, target.children.size + index)
            }
            if (sections.isNotEmpty()) {
                target.children.addAll(sections)
            } else if (items.isNotEmpty()) {
                // Visible items that still produce no node are rejected with an exception.
                throw IllegalArgumentException("不可能啊,本来就有数据的啊($items)")
            }
            return
        }
        val sections = items.mapIndexedNotNull { index, item ->
            target.createNode(item, index)
        }
        if (sections.isNotEmpty()) {
            // Otherwise new sections take indices 0..n-1 and each existing child is replaced by
            // child.copy with its index raised by n. With 2 new sections, children at 0 and 1
            // become 2 and 3.
            val shifted = target.children.mapIndexed { index, child -> child.copy(index + sections.size) }
            // The list is cleared and refilled so that the new sections come first.
            target.children.clear()
            target.children.addAll(sections)
            for (child in shifted) {
                target.children.add(child)
            }
        } else if (items.isNotEmpty()) {
            throw IllegalArgumentException("不可能啊,本来就有数据的啊($items)")
        }
    }

    internal fun MoocIndexNode.createChapter(
        data: CourseCategoryListItem.Children,
        index: Int, node: MoocIndexNode, subChapter: Boolean,
    ): MoocIndexNode.Chapter {
        val current = MoocIndexNode.Chapter(
            title = data.name,
            children = mutableStateListOf(),
            data = data,
            index = index,
            parent = node,
            isSubChapter = subChapter
        )
        // The run chain returns the new chapter, not the Boolean from addAll; its children are
        // built from data.children through createNode.
        return current
            .children.run {
                addAll(
                    data.children.mapIndexedNotNull { index1, data1 ->
                        current.createNode(
                            data1, index1
                        )
                    }
                )
            }
            .run { current }
    }

    private fun MoocIndexNode.createChapter(
        data: UnitCourseItem,
        index: Int, node: MoocIndexNode, subChapter: Boolean,
    ): MoocIndexNode.Chapter? {
        // Returns null for hidden items; the chapter starts with no children.
        return if (isItemVisible(data)) {
            MoocIndexNode.Chapter(
                title = data.title,
                children = mutableStateListOf<MoocIndexNode>(),
                data = data,
                index = index,
                parent = node,
                isSubChapter = subChapter
            )
        } else {
            null
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The job is also dropped from state after cancellation.
        job?.cancel()
        job = null
        println("🧹 MoocCourseListViewModel: 清理资源完成")
    }

    override fun prepare() {
        // Calling getCid here forces the lazy read, so a missing cid fails before any load starts.
        println("🏗️ MoocCourseListViewModel.prepare() 开始执行 - cid=${getCid()}")

        // 启动数据加载流程
        startDataLoadingJob(isRetry = false)

        println(" MoocCourseListViewModel.prepare() 执行完成")
    }

    /**
     * Walks from the node itself up through every parent, expanding only nodes that have children.
     */
    suspend fun expandAncestors(node: MoocIndexNode?) {
        var cur = node
        while (cur != null) {
            if (cur.children.isNotEmpty())
                cur.isExpanded.value = true
            cur = cur.parent
        }
    }

    suspend fun queryChildren(
        node: MoocIndexNode, toasterState: ToasterState,
    ): Boolean {
        // The pipeline runs on the IO dispatcher. The result is true only if the first value of
        // the toast stage is true; an empty flow gives false.
        return withContext(uoocDispatchers.io) {
            flow<Pair<Int, MoocIndexNode?>> {
                queryChildrenSource(
                    node
                )
            }
                .filterNotNull()
                .mapChildrenSource(node)
                .queryChildrenFlow(categoryList)
                .mapChildrenResult()
                .distinctUntilChanged()
                .mapChildrenToast(toasterState, node)
                .firstOrNull() == true
        }
    }
}
