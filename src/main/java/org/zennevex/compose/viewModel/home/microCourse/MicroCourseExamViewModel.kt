/*
 * Drives the micro-course exam screen: it reads navigation arguments lazily from the saved state,
 * then turns the chapter's items into exam screens grouped by type, times the attempt, loads
 * per-item analysis on demand and builds the answer payload for submission.
 * onSavedStateHandleReady triggers populateScreens, and every lazy argument is first read during
 * or after that call. prepare starts the timer only once screens exist, and submitExam hands the
 * elapsed seconds, ids and callbacks to the submitExam overload that takes the course and chapter
 * ids. Analysis results live in analysisStates, keyed by item id, so composables and the
 * background fetch share the same state objects.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.sdyk.MicroCourseAnalysis
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.models.sdyk.StudyRecordResult
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamScreen.ExamItemScreen

class MicroCourseExamViewModel : BasicViewModel() {

    val repository: UoocRepository = get()
    val scope: CoroutineScope = get()
    internal val sdykClient: SdykClient = get()

    /**
     * Compose state, so screens reading the current page recompose when it changes; it starts at
     * the first page.
     */
    var currentPageIndex by mutableStateOf(0)

    /**
     * Exposed only through isFinished; populateScreens sets it to whether the chapter was already
     * finished, so it stays false until screens are built.
     */
    private val loadedState = mutableStateOf(false)
    fun setLoaded(value: Boolean) {
        loadedState.value = value
    }

    val isFinished: Boolean get() = loadedState.value

    /**
     * Screens are built here rather than in the constructor because every item reads the saved
     * state handle and the lazy arguments.
     */
    override fun onSavedStateHandleReady() {
        super.onSavedStateHandleReady()
        populateScreens()
    }

    // ✅ 延迟读取，确保 savedStateHandle 已就绪
    val courseName: String by lazy { readCourseName() }
    /**
     * Each lazy argument is read once on first access and then kept for the ViewModel's lifetime,
     * so later changes to the saved state are not seen.
     */
    val microCourseChapterName: String by lazy { readChapterName() }
    val courseId: Int by lazy { readCourseId() }
    private val chapterId: Int by lazy { readChapterId() }
    private val studyRecordId: Int by lazy { readStudyRecordId() }
    private val isAlreadyFinished: Boolean by lazy { readIsFinished() }
    /**
     * Chapter items come from requireState; a missing value becomes an empty list, which makes
     * populateScreens build nothing.
     */
    private val chapterItemsJson: List<MicroCourseChapter.MicroCourseItem> by lazy {
        readChapterItems()
    }

    // ✅ ViewModel层直接反序列化为StudyRecordResult对象
    private val studyRecordResultObj: StudyRecordResult? by lazy {
        // Decoded at most once; a missing, empty or malformed JSON string leaves this null, which
        // disables itemAnalysis.
        parseStudyRecordResult()
    }

    private val screenList = mutableStateListOf<ExamItemScreen>()

    internal val timer = Timer()

    // ✅ 渐进式单题解析
    internal val analysisStates = mutableStateMapOf<String, MutableState<MicroCourseAnalysis?>>()

    /**
     * Returns the same state object for an id on every call, creating it with null the first time;
     * it uses the string key that itemAnalysis uses, so a UI observing id 42 (key "42") sees that
     * fetch's result.
     */
    fun getAnalysis(microCourseItemId: Int): MutableState<MicroCourseAnalysis?> {
        val key = microCourseItemId.toString()
        return analysisStates.getOrPut(key) { mutableStateOf(null) }
    }

    fun itemAnalysis(index: Int) {

        // Out-of-range indexes are logged and ignored instead of throwing.
        if (index !in screenList.indices) {
            println("❌ itemAnalysis: 索引超出范围 index=$index, size=${screenList.size}")
            return
        }

        // The item id comes from the record entry at the same index as the screen, so the record
        // list must be at least as long as the index allows.
        val rec = getStudyRecordResult() ?: return
        if (rec.itemStudyRecordResults.size <= index) {
            return
        }

        // ✅ 从screenList中获取对应的题目
        val examItem = screenList.getOrNull(index)?.model

        val microCourseItemId = rec.itemStudyRecordResults[index].microCourseItemId
        val id = studyRecordId

        val key = microCourseItemId.toString()
        val state = analysisStates.getOrPut(key) { mutableStateOf(null) }

        // Once an analysis is stored, later calls for the same item skip the request.
        if (state.value != null) return

        // Runs on the injected scope with IO work; any exception is logged and the state stays
        // null.
        scope.launch {
            try {
                withContext(uoocDispatchers.io) {
                    fetchItemAnalysis(id, microCourseItemId, examItem)
                }
            } catch (e: Exception) {
                println("❌ itemAnalysis异常: ${e.message}")
            }
        }
    }

    // 拉取单题解析并写入对应的状态
    private suspend fun fetchItemAnalysis(
        studyRecordId: Int,
        microCourseItemId: Int,
        examItem: MicroCourseExamItem?
    ) {
        // Option titles are collected only for choice items and only logged here.
        val choicesList = when (examItem) {
            is MicroCourseExamItem.SingleChoice ->
                examItem.options.map { opt -> opt.option.optionTitle }
            is MicroCourseExamItem.MultipleChoice ->
                examItem.options.map { opt -> opt.option.optionTitle }
            else -> null
        }
        println("解析选项: $choicesList")
        loadItemAnalysis(studyRecordId, microCourseItemId, examItem)
    }

    private fun readCourseName(): String {
        // Missing arguments fall back to the defaults passed here: empty strings, 0 for ids and
        // false for the finished flag.
        return requireString(
            key = "courseName",
            default = ""
        )
    }

    private fun readChapterName(): String {
        return requireString(
            key = "microCourseChapterName",
            default = ""
        )
    }

    private fun readCourseId(): Int {
        return requireInt(
            key = "courseId",
            default = 0
        )
    }

    private fun readChapterId(): Int {
        return requireInt(
            key = "microCourseChapterId",
            default = 0
        )
    }

    private fun readStudyRecordId(): Int {
        return requireInt(
            key = "microCourseChapterStudyRecordId",
            default = 0
        )
    }

    private fun readIsFinished(): Boolean {
        return requireBoolean(
            key = "isFinished",
            default = false
        )
    }

    private fun readChapterItems(): List<MicroCourseChapter.MicroCourseItem> {
        return requireState() ?: emptyList()
    }

    private fun parseStudyRecordResult(): StudyRecordResult? {
        return try {
            // Read without a default; an empty string is treated as no record, and any decoding
            // exception is logged and becomes null.
            val json = requireString("studyRecordResultJson")
            if (json.isNotEmpty()) {
                Json.decodeFromString<StudyRecordResult>(json)
            } else {
                null
            }
        } catch (e: Exception) {
            println("❌ 解析studyRecordResult失败: ${e.message}")
            null
        }
    }

    /**
     * The screen title is the course name read from the saved state.
     */
    override val title: String
        get() = courseName

    fun getChapterName(): String {
        return microCourseChapterName
    }

    fun getMicroCourseChapterId(): Int {
        return chapterId
    }

    fun getChapterItems(): List<MicroCourseChapter.MicroCourseItem> {
        return chapterItemsJson
    }

    fun isChapterFinished(): Boolean {
        return isAlreadyFinished
    }

    val counting: StateFlow<Int>
        get() = timer.countingFlow

    fun getDataSource(): SnapshotStateList<ExamItemScreen> {
        return screenList
    }

    fun getStudyRecordResult(): StudyRecordResult? {
        return studyRecordResultObj
    }

    override fun prepare() {
        // Starts counting only when items exist and the timer is idle, so repeated prepare calls
        // don't restart it.
        if (!timer.isCounting() && screenList.isNotEmpty()) {
            timer.startCounting()
        }
    }

    fun populateScreens() {

        // Guards against building twice if the handle becomes ready again, which would duplicate
        // every screen.
        if (screenList.isNotEmpty()) {
            return
        }

        val chapterItems = getChapterItems()
        if (chapterItems.isEmpty()) {
            return
        }

        val items = mutableListOf<MicroCourseExamItem>()

        chapterItems.forEach { item ->
            val examItem = when (item.type) {
                // Type 1 is single choice, 2 multiple choice, 3 true/false, and any other value is
                // treated as subjective; stored answers are revealed only when the chapter is
                // already finished.
                1 -> MicroCourseExamItem.SingleChoice(
                    id = item.id,
                    question = item.content,
                    answer = if (isChapterFinished()) item.answer else "",
                    options = item.microCourseItemOptions.map {
                        MicroCourseExamItem.Option(it)
                    },
                    item = item,
                    handle = savedStateHandle
                )
                2 -> MicroCourseExamItem.MultipleChoice(
                    id = item.id,
                    question = item.content,
                    answer = if (isChapterFinished()) item.answer.toList()
                        .map { it.toString() } else emptyList(),
                    options = item.microCourseItemOptions.map {
                        MicroCourseExamItem.Option(it)
                    },
                    item = item,
                    handle = savedStateHandle
                )
                3 -> MicroCourseExamItem.Judge(
                    id = item.id,
                    question = item.content,
                    answer = if (isChapterFinished()) {
                        // Only the exact strings "true" and "false" map to a boolean; anything
                        // else leaves the answer unset.
                        when (item.answer) {
                            "true" -> true
                            "false" -> false
                            else -> null
                        }
                    } else {
                        null
                    },
                    item = item,
                    handle = savedStateHandle
                )
                else -> MicroCourseExamItem.Subjective(
                    id = item.id,
                    question = item.content,
                    answer = if (isChapterFinished()) item.answer else "",
                    item = item,
                    handle = savedStateHandle
                )
            }
            items.add(examItem)
        }

        // groupBy keeps the order in which each typeName first appears and the item order inside
        // each group, so item types [1, 3, 1] become both single-choice screens followed by the
        // true/false one.
        val group = items.groupBy { it.typeName }
        group.forEach { entry ->
            val isChapterFinished = isChapterFinished()
            screenList.addAll(entry.value.map { ExamItemScreen(it, isChapterFinished) })
        }

        // Marks the screen finished only for chapters that were already completed.
        setLoaded(isChapterFinished())
    }

    fun submitExam(
        toaster: ToasterState,
        progress: ProgressState,
        alert: AlertProgressState,
        empty: Boolean,
        toDownload: Boolean = false,
        callback: (String) -> Unit
    ) {

        // Without a logged-in user nothing is submitted and the callback is never called.
        repository.info().value?.let { user ->
            val id = user.id
            // Elapsed time and ids are captured on the caller's thread before the coroutine
            // starts.
            val time = counting.value
            val courseId = this.courseId
            val chapterId = getMicroCourseChapterId()
            scope.launch {
                withContext(uoocDispatchers.io) {
                    submitExamConfirmed(
                        toDownload,
                        alert,
                        empty,
                        progress,
                        courseId,
                        chapterId,
                        time,
                        id,
                        toaster,
                        callback,
                    )
                }
            }
        }
    }

    // 提交作答记录并回调结果
    private suspend fun submitExamConfirmed(
        toDownload: Boolean,
        alert: AlertProgressState,
        empty: Boolean,
        progress: ProgressState,
        courseId: Int,
        chapterId: Int,
        time: Int,
        userId: Int,
        toaster: ToasterState,
        callback: (String) -> Unit,
    ) {
        // The dialogs, the upload and the result are the extension submitExam's (SubmitExam file):
        // empty is whether the submit button was pressed, toDownload whether the dialog was confirmed.
        submitExam(
            toaster,
            progress,
            alert,
            empty,
            toDownload,
            courseId,
            chapterId,
            time,
            userId,
            callback
        )
    }

    /**
     * Produces one map per screen in the same order, each with answer, isCorrect and
     * microCourseItemId; an unanswered item gets an empty answer and isCorrect false.
     */
    internal fun buildAnswerMaps(dataSource: List<ExamItemScreen>): List<Map<String, Any>> {
        return dataSource.map {
            val item = it.model
            when (item) {
                is MicroCourseExamItem.SingleChoice -> {
                    // The first checked option is the answer, and its own isCorrect flag is sent
                    // unchanged.
                    item.options.find { opt -> opt.isChecked }?.let { selectedOpt ->
                        mapOf(
                            "answer" to selectedOpt.option.optionTitle,
                            "isCorrect" to selectedOpt.option.isCorrect,
                            "microCourseItemId" to item.id
                        )
                    } ?: mapOf(
                        "answer" to "",
                        "isCorrect" to false,
                        "microCourseItemId" to item.id
                    )
                }

                is MicroCourseExamItem.MultipleChoice -> {
                    // Selected and correct titles are sorted and joined before comparing, so
                    // selecting C then A gives "AC", which matches correct options A and C; any
                    // extra or missing option makes it false.
                    val correctOptions = item.options.filter { opt -> opt.option.isCorrect }
                    val selectedOptions = item.options.filter { opt -> opt.isChecked }
                    if (selectedOptions.isNotEmpty()) {
                        val selectedTitles =
                            selectedOptions.map { opt -> opt.option.optionTitle }.sorted()
                        val correctTitles =
                            correctOptions.map { opt -> opt.option.optionTitle }.sorted()
                        mapOf(
                            "answer" to selectedTitles.joinToString(""),
                            "isCorrect" to (selectedTitles.joinToString("") == correctTitles.joinToString("")),
                            "microCourseItemId" to item.id
                        )
                    } else {
                        mapOf(
                            "answer" to "",
                            "isCorrect" to false,
                            "microCourseItemId" to item.id
                        )
                    }
                }

                is MicroCourseExamItem.Judge -> {
                    // The checked option's content is mapped 正确 to true and 错误 to false, and its
                    // string form is compared with the item's stored answer; any other content
                    // falls through to the empty answer.
                    item.options.find { opt -> opt.isChecked }?.let { selectedOpt ->
                        val correctAnswer = item.item.answer
                        mapOf(
                            "正确" to true,
                            "错误" to false
                        )[selectedOpt.option.optionContent]?.let { answer ->
                            mapOf(
                                "answer" to answer,
                                "isCorrect" to (answer.toString() == correctAnswer),
                                "microCourseItemId" to item.id
                            )
                        }
                    } ?: mapOf(
                        "answer" to "",
                        "isCorrect" to false,
                        "microCourseItemId" to item.id
                    )
                }

                else -> {
                    // Subjective items are always sent with an empty answer and isCorrect false.
                    mapOf(
                        "answer" to "",
                        "isCorrect" to false,
                        "microCourseItemId" to item.id
                    )
                }
            }
        }
    }
}
