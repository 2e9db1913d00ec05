/*
 * Backs an exam question screen. prepare() loads the test info and paper off the main thread
 * through PrepareResultLambda, wraps each question in an ExamQuestionSaver, and keeps them in
 * data, ordered by type. A snapshotFlow on data.size feeds PagerRebuildCollector whenever the
 * question count changes. To build the answer JSON, buildSaverPayload turns each saver into maps,
 * buildCommitJson flattens them, and the hand-written toJsonArrayString helpers render the text.
 * Uploads, saving and committing are launched in viewModelScope and handed to top-level functions,
 * and a commit can suspend until a caller supplies an AfsEntity.
 */
package org.zennevex.compose.viewModel.mooc.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dokar.sonner.ToasterState
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.put
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.safeString
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.serialization.encodeToString
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver.Companion.MutablePair
import org.zennevex.compose.viewModel.mooc.exam.uploadImage as uploadImageTask
import org.zennevex.compose.viewModel.mooc.exam.uploadMultipleImage as uploadMultipleImageTask

class MoocExamQuestionViewModel : BasicViewModel() {

    /**
     * Holds the most recent save launched by safePaper, so a newer save can cancel the one still
     * in flight.
     */
    private var pendingSaveJob: Job? = null

    private val viewScope: CoroutineScope get() = viewModelScope

    internal val scope: CoroutineScope get() = viewScope

    val isStartingLoading = mutableStateOf(false)
    /**
     * The Boolean says whether a dialog is visible, and the PaperDialog says which content it
     * shows.
     */
    val paperDialog = mutableStateOf<Pair<Boolean, PaperDialog>>(false to PaperDialog.NotShow)

    companion object {
        sealed class PaperDialog {
            data object NotShow : PaperDialog()
            data class NotComplete(
                val count: Int,
                val safePaper: () -> Unit
            ) : PaperDialog()

            data class ScoreRequired(
                val score: Float,
                val requiredScore: Float
            ) : PaperDialog()

            data class ScoreByObjective(
                val objectiveScore: Float
            ) : PaperDialog()
        }

        // The new instance shares this one's savedStateHandle and the same saver objects. It also
        // shares the same MutableState for currentQuestionIndex, because the var is reassigned to
        // that state object rather than to its value. pagerSaver is not copied.
        fun MoocExamQuestionViewModel.copy(): MoocExamQuestionViewModel {
            val reborn = MoocExamQuestionViewModel()
            reborn.injectSavedStateHandle(savedStateHandle)
            reborn.data.addAll(data)
            reborn.currentQuestionIndex = currentQuestionIndex
            return reborn
        }

        // Gives one map per answerable question, keyed by "qid" plus "answer" and sometimes
        // "options", or null for a Fake saver. Comprehensive recurses into its children, drops
        // their nulls and flattens the result, then appends its own entry with answer "read". For
        // example, a comprehensive item with two fill-in children yields three maps, with the
        // parent last.
        internal fun buildSaverPayload(
            question: ExamQuestionSaver,
            viewModel: MoocExamQuestionViewModel
        ): List<Map<String, Any>>? {
            return when (question) {
                is ExamQuestionSaver.Comprehensive -> {
                    // 处理父级题型
                    question.question.children.mapNotNull {
                        buildSaverPayload(it, viewModel)
                    }.flatten().plus(mapOf("qid" to question.question.tid, "answer" to "read"))
                }

                is ExamQuestionSaver.Discussion -> {
                    listOf(
                        mapOf(
                            "qid" to question.question.tid,
                            "answer" to listOf(
                                question.commitAnswer.buildQuestionHtml(
                                    viewModel.client
                                )
                            )
                        )
                    )
                }

                is ExamQuestionSaver.Explanation -> {
                    listOf(
                        mapOf(
                            "qid" to question.question.tid,
                            "answer" to listOf(
                                question.commitAnswer.buildQuestionHtml(
                                    viewModel.client
                                )
                            )
                        )
                    )
                }

                is ExamQuestionSaver.Fake -> {
                    null
                }

                is ExamQuestionSaver.FillIn -> {
                    // Each blank's value is read as a TextFieldValue; any other value becomes an
                    // empty string, and every text passes through safeString.
                    listOf(mapOf("qid" to question.question.tid, "answer" to question.answer.value.collection.toList().map { safeString((it.value as? TextFieldValue)?.text ?: "") }))
                }

                is ExamQuestionSaver.Judge -> {
                    // Judge answers are sent as a one-element list, together with every option of
                    // the question, not just the chosen one, each unchecked and with key and
                    // keyText both set to its order.
                    listOf(
                        mapOf(
                            "qid" to question.question.tid,
                            "answer" to listOf(question.answer.value),
                            "options" to question.question.options.map {
                                json.decodeFromJsonElement<OptionModel>(buildJsonObject {
                                    put("text", it.content)
                                    put("key", it.order)
                                    put("keyText", it.order)
                                    put("checked", false)
                                })
                            }
                        )
                    )
                }

                is ExamQuestionSaver.MultipleChoice -> {
                    // The spread adds the "answer" and "options" pairs from buildOptionAnswers
                    // next to "qid". Answers are sorted first, so the selection order does not
                    // change the payload.
                    listOf(
                        mapOf(
                            "qid" to question.question.tid,
                            *viewModel.buildOptionAnswers(
                                question.answer.sorted(),
                                question.question.options
                            ).toTypedArray()
                        )
                    )
                }

                is ExamQuestionSaver.QuestionAnswer -> {
                    listOf(
                        mapOf(
                            "qid" to question.question.tid,
                            "answer" to listOf(question.commitAnswer.buildQuestionHtml(viewModel.client))
                        )
                    )
                }

                is ExamQuestionSaver.SingleChoice -> {
                    // A single choice reuses the multiple-choice path with a one-element answer
                    // list.
                    listOf(
                        mapOf(
                            "qid" to question.question.tid,
                            *viewModel.buildOptionAnswers(
                                listOf(question.answer.value),
                                question.question.options
                            ).toTypedArray()
                        )
                    )
                }
            }
        }
    }

    val cid by lazy { requireInt("cid") }
    /**
     * The delegate makes tag a Lazy<String>, so requireString("tag") runs only the first time
     * tag.value is read, which happens in prepare.
     */
    val tag by mutableStateOf(lazy { requireString("tag") })
    var headTitle by mutableStateOf("测验")
        private set
    val tid by lazy { requireInt("tid") }

    private val isViewModeFlag by lazy { requireBoolean("isViewMode", false) }

    /**
     * The property holds a MutableState object, not an Int, so assigning it swaps the whole state
     * holder.
     */
    var currentQuestionIndex = mutableStateOf(0)
    override val title: String get() = headTitle
    val isViewMode get() = isViewModeFlag

    val data = mutableStateListOf<ExamQuestionSaver>()
    val pagerSaver = mutableStateListOf<ExamQuestionSaver>()

    // 按题型分组, 每组前插入一个题型标题项 (-1)
    val sortedData: List<Pair<Int, Pair<Int, ExamQuestionSaver>>>
        get() = data.mapIndexed { index, saver -> Triple(saver.type, saver, index + 1) }
            .groupBy { it.first }
            .entries
            .sortedBy { it.key }
            .filter { it.value.isNotEmpty() }
            .map { (type, group) ->
                ExamQuestionSaver.Fake(group.first().second.data.typeName(), type, SavedStateHandle()) to
                    group.mapIndexed { _, (_, saver, order) -> order to saver }.sortedBy { it.first }
            }
            .flatMap { (fake, questions) ->
                listOf<Pair<Int, Pair<Int, ExamQuestionSaver>>>(-1 to (fake.type to fake)) +
                    questions.sortedBy { it.first }.mapIndexed { index, question -> index to question }
            }
            .toList()

    /**
     * For each answer, every option whose displayed order equals it is collected. The key recorded
     * for "answer" is the option's originOrder when that is non-empty, otherwise its order, while
     * the OptionModel keeps the displayed order as key. Example: answer "B" on an option shown as
     * B with originOrder "D" gives answer ["D"] and one option keyed "B". Empty answers give two
     * empty lists, and an answer matching no option adds nothing.
     */
    internal fun buildOptionAnswers(
        answers: List<String>,
        options: List<Question.Option>
    ): List<Pair<String, Any>> {
        val keyMappedForOption = mutableListOf<Pair<String, String>>()
        // 记录选中的选项
        val optionObjectForAnswer = mutableListOf<OptionModel>()
        // 记录 answer
        answers.forEach { ans ->
            // 解析选项内容
            options.forEach { option ->
                if (option.order == ans) {
                    // Both branches build the same OptionModel; they differ only in which key goes
                    // into keyMappedForOption.
                    optionObjectForAnswer += if (option.originOrder.isNotEmpty()) {
                        keyMappedForOption += option.originOrder to option.content
                        json.decodeFromJsonElement<OptionModel>(buildJsonObject {
                            put("text", option.content)
                            put("key", option.order)
                            put("keyText", option.order)
                            put("checked", false)
                        })
                    } else {
                        keyMappedForOption += option.order to option.content
                        json.decodeFromJsonElement<OptionModel>(buildJsonObject {
                            put("text", option.content)
                            put("key", option.order)
                            put("keyText", option.order)
                            put("checked", false)
                        })
                    }
                }
            }
        }
        return mutableListOf(
            "answer" to keyMappedForOption.map { it.first }.sorted(),
            // 排序 [A,B,C]
            "options" to optionObjectForAnswer.sortedBy { it.key }
        )
    }

    /**
     * 预处理习题数据信息
     */
    override fun prepare() {
        // Returning once data holds questions stops a repeated prepare call from loading the paper
        // again and appending duplicates.
        if (data.isNotEmpty()) return
        // The handle is captured before launching so every saver created in the coroutine receives
        // this same instance.
        val currentSaver = savedStateHandle
        headTitle = tag.value

        viewScope.launch {
            // The loader returns a Result. A failure is only printed, leaving data empty and
            // headTitle at the tag.
            val result = withContext(uoocDispatchers.io) {
                PrepareResultLambda(this@MoocExamQuestionViewModel)()
            }
            result.onFailure {
                println("error:${it.message}")
            }.onSuccess { (testInfo, paper) ->

                headTitle = testInfo.courseName

                // Fake savers are removed before sorting. sortedBy is stable, so questions of one
                // type keep their paper order.
                data.addAll(paper.map {
                    ExamQuestionSaver.fromQuestion(
                        que = it,
                        info = testInfo,
                        savedStateHandle = currentSaver,
                        isViewMode = isViewMode
                    )
                }.filter { examQuestionSaver ->
                    examQuestionSaver !is ExamQuestionSaver.Fake
                }.sortedBy { it.type })
            }
        }

        // 监听题目数量变化
        viewScope.launch {
            // snapshotFlow first emits the current size, then a new value only when the count
            // differs, so the collector does not run again for edits that leave the size
            // unchanged.
            snapshotFlow { data.size }.distinctUntilChanged().collect(PagerRebuildCollector(this@MoocExamQuestionViewModel))
        }
    }

    /**
     * Returns as soon as the save coroutine is launched; it does not wait for the save to finish.
     * The previous job is cancelled first.
     */
    suspend fun safePaper() {
        pendingSaveJob?.cancel()
        pendingSaveJob = viewScope.launch {
            withContext(Dispatchers.IO) {
                savePaperSafely(this@MoocExamQuestionViewModel)
            }
        }
    }

    /**
     * Returns null when no saver produces a payload, for example when data is empty, instead of an
     * empty array.
     */
    internal fun buildCommitJson(): String? {
        val commitQuestionList = data.mapNotNull { savedQuestion ->
            buildSaverPayload(savedQuestion, this)
        }.flatten()

        return if (commitQuestionList.isEmpty()) {
            null
        } else {
            commitQuestionList.toJsonArrayString()
        }
    }

    fun uploadFile(
        file: File,
        progressive: ProgressState,
        toaster: ToasterState,
        callback: (String) -> Unit
    ) {
        viewScope.launch {
            uploadFileOnIo(progressive, this@MoocExamQuestionViewModel, callback, file, toaster)
        }
    }

    internal suspend fun uploadImageInner(image: ByteArray, callback: (String) -> Unit) =
        uploadImageAndCallback(image, this, callback)

    /**
     * uploadImageTask is the aliased top-level uploadImage, so this member delegates to it rather
     * than calling itself.
     */
    fun uploadImage(image: ByteArray, callback: (String) -> Unit) {
        viewScope.launch {
            uploadImageTask(image, callback)
        }
    }

    /**
     * HEIC data is recognised by its brand text in the file header and converted. Any other input
     * is returned as the same array.
     */
    internal fun convertHeicToJpg(byteArray: ByteArray): ByteArray {
        val imageFormats = listOf("ftypheic", "ftypheix")
        // Only the first 12 bytes (or fewer for a shorter input) are read. The brand
        // tag is matched anywhere within those bytes.
        val header = byteArray.decodeToString(0, minOf(12, byteArray.size))
        if (imageFormats.any { header.contains(it) }) {
            return convertToJpg(byteArray)
        }
        return byteArray
    }

    fun uploadMultipleImage(
        images: List<File>,
        progressive: ProgressState,
        toaster: ToasterState,
        callback: (List<String>) -> Unit
    ) {
        // An empty list completes at once with an empty result, and no coroutine or progress
        // handling starts.
        if (images.isEmpty()) {
            callback(listOf())
            return
        }
        viewScope.launch {
            uploadMultipleImageTask(progressive, images, callback, toaster)
        }
    }

    /**
     * Resolved through Koin when the view model is constructed.
     */
    internal val client: UoocClient = get()

    internal val afsEntity = mutableStateOf<AfsEntity?>(null)

    /**
     * Suspends until the callback handed to shouldJump is invoked, then returns that entity. The
     * callback must be called at most once, because resuming a continuation twice throws. If it is
     * never called, the caller stays suspended. shouldJump runs in its own viewScope coroutine, so
     * cancelling the waiting caller does not cancel it.
     */
    internal suspend fun waitForAfsEntity(
        shouldJump: suspend (((AfsEntity) -> Unit)) -> Unit
    ): AfsEntity = suspendCancellableCoroutine { continuation ->
        viewScope.launch {
            shouldJump { entity ->
                continuation.resume(entity)
            }
        }
    }

    /**
     * The whole commit flow, including dialogs, progress, captcha waiting and exit, runs in
     * CommitPaperLambda. This method only launches it in viewScope.
     */
    fun commitPaper(
        toaster: ToasterState,
        progressiveDialog: ProgressState,
        exitCallback: () -> Unit,
        pairDialog: MutableState<Pair<Boolean, PaperDialog>>,
        jumpCompletedCheck: Boolean = false,
        shouldJump: suspend (((AfsEntity) -> Unit)) -> Unit,
    ) {
        viewScope.launch {
            CommitPaperLambda(
                jumpCompletedCheck,
                this@MoocExamQuestionViewModel,
                pairDialog,
                shouldJump,
                progressiveDialog,
                toaster,
                exitCallback
            )()
        }
    }
}

/**
 * Renders a list as JSON text by hand. Example: listOf(mapOf("qid" to 5, "answer" to listOf("A")))
 * becomes [{"qid":5,"answer":["A"]}]. Strings are wrapped in quotes without escaping, so their
 * content must already be escaped.
 */
fun <E> List<E>.toJsonArrayString() = joinToString(",", "[", "]") {
    it.toJsonValue()
}

/**
 * Maps become objects, Strings are quoted, OptionModel goes through the kotlinx serializer, and
 * anything else, such as numbers, booleans or null, uses toString.
 */
private fun Any?.toJsonValue(): CharSequence {
    return when (this) {
        is Map<*, *> -> entries.joinToString(",", "{", "}") {
            it.toJsonEntry()
        }

        is String -> "\"$this\""
        is OptionModel -> json.encodeToString(this)
        else -> toString()
    }
}

/**
 * Values that are lists become nested arrays. Strings, OptionModel and other values are handled as
 * in toJsonValue.
 */
private fun Map.Entry<*, *>.toJsonEntry(): CharSequence = "\"$key\":${
    when (val value = value) {
        is List<*> -> value.toJsonArrayString()
        is String -> "\"$value\""
        is OptionModel -> json.encodeToString(value)
        else -> value.toString()
    }
}"

/**
 * Builds the answer HTML: the typed text in a paragraph, followed by the attachments joined by
 * spaces. Images become img tags, and other files become a paragraph holding a document icon from
 * the client's base URL and a link named after the file. Attribute quotes are written as
 * backslash-quote so the markup can sit inside a quoted JSON string. Example: text "hi" with one
 * image "x" gives <p>hi</p><img src=\"x\"/> before safeString.
 */
internal fun State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>.buildQuestionHtml(
    client: UoocClient
): String {
    val stateValue = value

    val question = stateValue.first.value.text.takeIf { it.isNotEmpty() } ?: ""


    // With no attachments, only the text paragraph is emitted.
    val urlPath = if (stateValue.second.value.isEmpty()) {
        ""
    } else {
        stateValue.second.value.joinToString(" ") { (isImg, value) ->
            val (src, name) = value
            if (isImg) {
                "<img src=\\\"$src\\\"/>"
            } else {
                val icon =
                    "${client.environment.baseUrl}assets/ueditor/dialogs/attachment/fileTypeImages/icon_doc.gif"
                "<p style=\\\"line-height: 16px;\\\">" +
                        "<img style=\\\"vertical-align: middle; " +
                        "margin-right: 2px;\\\" " +
                        "src=\\\"$icon\\\"/>" +
                        "<a style=\\\"font-size:12px; color:#0066cc;\\\" " +
                        "href=\\\"$src\\\" title=\\\"$name\\\">$name</a>" +
                        "</p>"
            }
        }
    }
    return safeString(
        "<p>" +
                "$question" +
                "</p>" +
                urlPath
    )
}
