/*
 * Holds the answer state for one exam question. fromQuestion picks a subclass from the question's
 * numeric type code and seeds it with the student's saved answer as Compose snapshot state. For
 * choice questions it may shuffle the options and map the saved answer onto the shown keys. For
 * text questions it runs the saved HTML through formatTextWithMultiFiles, which pulls out attached
 * files and images. The text subclasses split those attachments into image and file lists, and
 * commitAnswer joins them back together. The companion's state-backed pair, triple and list
 * containers report emptiness through isValueEmpty.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.fleeksoft.ksoup.Ksoup
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.models.TestInfo
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.viewModel.mooc.exam.Question

/**
 * Each subclass passes a fixed type code to the base: 0 single, 1 multiple, 2 judge, 3 fill-in, 4
 * explanation, 5 question-answer, 6 discussion, 7 comprehensive, and -1 by default for Fake. It
 * also passes its answer state as modify, so generic code can reach the answer without knowing the
 * subclass.
 */
@ModuleAssemble(type = AssembleType.DisableAssemble)
sealed class ExamQuestionSaver(
    open val type: Int = 0,
    val data: Question,
    var modify: Any? = null,
    savedStateHandle: SavedStateHandle,
) : BasicStatelessViewModel(savedStateHandle) {

    /**
     * Keyed scratch state shared by whoever holds this saver, and emptied by recycle.
     */
    val saver = mutableStateMapOf<String, Any?>()

    /**
     * Only the scratch map is cleared. The answer state and the question stay as they are.
     */
    override fun recycle() {
        saver.clear()
    }

    /**
     * The answer is the whole list of answer objects for the question and its children. By default
     * it is an empty state list wrapped in a MutableState.
     */
    class Comprehensive(
        val question: Question.Comprehensive,
        val answer: MutableState<List<TestPaper.AnswerObject>> = mutableStateOf(mutableStateListOf()),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(7, question, answer, savedStateHandle)

    class Discussion(
        val question: Question.Discussion,
        val answer: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>> = mutableStateOf(TextFieldValue("") pairTo mutableStateListOf<Pair<Boolean, Pair<String, String>>>()),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(6, question, answer, savedStateHandle) {

        /**
         * editController is the same MutableState that sits in answer, so typing into it changes
         * answer. imageSource and fileSource are new lists built by filter, so adding or removing
         * attachments changes only them and not answer.second. For example,
         * [(true,img1),(false,f1),(true,img2)] gives images [img1,img2] and files [f1].
         */
        val editController = answer.value.first
        val imageSource = answer.value.second.value.filter {
            it.first
        }.toMutableStateList()

        val fileSource = answer.value.second.value.filter {
            !it.first
        }.toMutableStateList()

        // Text plus images first, then files
        val commitAnswer: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>
            get() = derivedStateOf {
                // Each read of the getter makes a new derivedStateOf, and it recomputes when the
                // text or either list changes. With the example above the result is img1, img2,
                // f1, so images always come before files whatever the original order was.
                MutablePair(editController.value, mutableStateListOf(*(imageSource + fileSource).toTypedArray()))
            }

    }

    class Explanation(
        val question: Question.Explanation,
        val answer: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>> = mutableStateOf(TextFieldValue("") pairTo mutableStateListOf<Pair<Boolean, Pair<String, String>>>()),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(4, question, answer, savedStateHandle) {
        /**
         * Works the same way as in Discussion: the text state is shared with answer, and the two
         * attachment lists are separate copies split by the Boolean flag.
         */
        val editController = answer.value.first
        val imageSource = answer.value.second.value.filter {
            it.first
        }.toMutableStateList()

        val fileSource = answer.value.second.value.filter {
            !it.first
        }.toMutableStateList()

        // Text plus images first, then files
        val commitAnswer: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>
            get() = derivedStateOf {
                // Makes a fresh MutablePair on each recompute, so holders should read commitAnswer
                // again rather than keep an old pair.
                MutablePair(editController.value, mutableStateListOf(*(imageSource + fileSource).toTypedArray()))
            }
    }

    /**
     * Placeholder for a type code that fromQuestion does not know. It wraps a FakeQuestion with id
     * 0 and has no answer, so modify stays null.
     */
    class Fake(
        val typeName: String,
        override val type: Int = -1,
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(type, Question.FakeQuestion(0, typeName), savedStateHandle = savedStateHandle)

    class FillIn(
        val question: Question.FillInQuestion,
        val answer: State<MutableListContainer<TextFieldValue>> = mutableStateOf(MutableListContainer()),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(3, question, answer, savedStateHandle) {
        /**
         * The cast cannot check the generic argument, so every non-null state in the collection
         * passes. The result holds the container's own state objects, so edits reach answer. The
         * list is fixed when the object is built and does not follow later changes to the
         * collection.
         */
        @Suppress("UNCHECKED_CAST")
        val editControllers: List<MutableState<TextFieldValue>> =
            answer.value.collection.mapNotNull { it as? MutableState<TextFieldValue> }.toList()
    }

    /**
     * Holds the chosen option key as a string, which is empty when nothing is chosen.
     */
    class Judge(
        val question: Question.JudgeChoiceQuestion,
        val answer: MutableState<String> = mutableStateOf(""),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(2, question, answer, savedStateHandle)

    /**
     * Holds the chosen option keys. When the options were shuffled these are shown keys, sorted.
     */
    class MultipleChoice(
        val question: Question.MultipleChoiceQuestion,
        val answer: SnapshotStateList<String> = mutableStateListOf(),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(1, question, answer, savedStateHandle)

    class QuestionAnswer(
        val question: Question.QuestionAnswer,
        val answer: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>> = mutableStateOf(TextFieldValue("") pairTo mutableStateListOf<Pair<Boolean, Pair<String, String>>>()),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(5, question, answer, savedStateHandle) {
        /**
         * Same split as the other text types: shared text state, plus separate image and file
         * lists taken from answer.
         */
        val editController = answer.value.first
        val imageSource = answer.value.second.value.filter {
            it.first
        }.toMutableStateList()

        val fileSource = answer.value.second.value.filter {
            !it.first
        }.toMutableStateList()

        // Text plus images first, then files
        val commitAnswer: State<MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>
            get() = derivedStateOf {
                // Images first, then files, rebuilt from the current text and lists.
                MutablePair(editController.value, mutableStateListOf(*(imageSource + fileSource).toTypedArray()))
            }
    }

    /**
     * When the options were shuffled, the answer holds the key as shown, not the stored key.
     */
    class SingleChoice(
        val question: Question.SingleChoiceQuestion,
        val answer: MutableState<String> = mutableStateOf(""),
        savedStateHandle: SavedStateHandle,
    ) : ExamQuestionSaver(0, question, answer, savedStateHandle)

    companion object {

        /**
         * Each slot is its own observable state, so either one can be replaced on its own. isEmpty
         * needs both slots to be empty by isValueEmpty. A list of attachment pairs counts as empty
         * only when it has no items, because a Pair is never empty.
         */
        class MutablePair<T, P>(t1: T, t2: P) {
            val first = mutableStateOf(t1)
            val second = mutableStateOf(t2)
            val isEmpty get() = first.isStateEmpty() && second.isStateEmpty()
            val isNotEmpty get() = !isEmpty
        }

        /**
         * Same rule as MutablePair, across three separately observable slots.
         */
        class MutableTripe<T, P, K>(t1: T, t2: P, t3: K) {
            val first = mutableStateOf(t1)
            val second = mutableStateOf(t2)
            val third = mutableStateOf(t3)
            val isEmpty get() = first.isStateEmpty() && second.isStateEmpty() && third.isStateEmpty()
            val isNotEmpty get() = !isEmpty
        }

        /**
         * Wraps each vararg item in its own MutableState. A container with no items counts as
         * empty, since all() over nothing is true.
         */
        class MutableListContainer<T>(vararg args: Any?) {
            val collection: SnapshotStateList<MutableState<Any?>> =
                mutableStateListOf(*args.map { mutableStateOf(it) }.toTypedArray())
            val isEmpty get() = collection.all { it.isStateEmpty() }
            val isNotEmpty get() = !isEmpty
        }

        fun MutableState<*>.isStateEmpty() = value.isValueEmpty()

        // Null, empty text and lists whose items are all empty count as empty
        fun Any?.isValueEmpty(): Boolean = when (this) {
            // Any other type, such as Pair or a number, is never empty. An empty list counts as
            // empty.
            null -> true
            is String -> isEmpty()
            is List<*> -> all { it.isValueEmpty() }
            is TextFieldValue -> text.isEmpty()
            else -> false
        }

        const val MAX_COMMIT_LENGTH = 5000

        /**
         * Takes a saved HTML answer and returns the remaining text plus the attachments pulled out
         * of it. Images are tagged true with an empty name, and files are tagged false with a
         * (url, name) pair.
         */
        fun formatTextWithMultiFiles(
            studentAnswer: String,
            formatText: Boolean = false,
            removeImage: Boolean = true
        ): Pair<String, SnapshotStateList<Pair<Boolean, Pair<String, String>>>> {
            // Empty input gives empty text and no attachments, with no parsing.
            if (studentAnswer.isEmpty()) return Pair("", mutableStateListOf())
            // The plus signs between tag names and attributes are turned into spaces, so the
            // parser reads them as real attributes. For example, <img+style=...> becomes <img
            // style=...>.
            val document = Ksoup.parse(
                studentAnswer
                    .replace("p+style", "p style")
                    .replace("img+style", "img style")
                    .replace("a+style", "a style")
                    .replace("\"+src=\"", "\" src=\"")
                    .replace("\"+href=\"", "\" href=\"")
                    .replace("\"+title=\"", "\" title=\"")
            )
            // First pattern: a <p> with exactly two child nodes, text ones included, where the
            // second is an <a> with both href and title. That paragraph is removed from the
            // document and yields (href, title).
            var extraFiles = document.getElementsByTag("p").mapNotNull {
                when {
                    it.childNodeSize() == 2 && it.childNode(1).nodeName() == "a" -> {
                        val aNode = it.childNode(1)
                        val fileUrl = aNode.attr("href")
                        val fileName = aNode.attr("title")
                        if (fileUrl.isNotEmpty() && fileName.isNotEmpty()) {
                            it.remove()
                            Pair(fileUrl, fileName)
                        } else null
                    }
                    else -> null
                }
            }.toList()
            // The second pattern is tried only when the first found no file at all. It matches a
            // <p> whose first element is an <img> holding an <a> with href and title, and that
            // paragraph is removed too.
            if (extraFiles.isEmpty()) {
                extraFiles = document.select("p").mapNotNull {
                    when {
                        it.childrenSize() > 0 && it.child(0).tagName() == "img" && it.child(0).childrenSize() > 0 -> {
                            val p = it.child(0).child(0)
                            println("pStyle===>>>${p.tagName()}  ${p.attr("href")}  ${p.attr("title")}")
                            when {
                                p.tagName() == "a" && p.attr("href").isNotEmpty() && p.attr("title").isNotEmpty() -> {
                                    it.remove()
                                    Pair(p.attr("href"), p.attr("title"))
                                }
                                else -> null
                            }
                        }
                        else -> null
                    }
                }.toList()
            }
            // File entries are flagged false so the text question subclasses sort them into
            // fileSource.
            val filesInfo = extraFiles.map { Pair(false, it) }
            // Each <img> with a non-empty src is taken out of the document. An <img> with no src
            // stays in the text. When removeImage is false, images stay in the HTML and the list
            // has only files. Any <img> still inside a paragraph that was already removed as a
            // file is not seen here.
            val images = if (removeImage) {
                document.select("img").mapNotNull {
                    val imageUrl = it.attr("src")
                    if (imageUrl.isNotEmpty()) {
                        it.remove()
                        imageUrl
                    } else null
                }.map { Pair(true, Pair(it, "")) }
            } else emptyList()
            // Images come before files in the list. formatText picks plain text, with all markup
            // dropped, instead of the full HTML.
            return Pair(
                if (formatText) document.text() else document.outerHtml(),
                images.plus(filesInfo).toMutableStateList()
            )
        }

        /**
         * A type string that is not a number becomes null and falls to Fake. Each score is parsed
         * as a float and then cut to an Int, so "2.5" becomes 2, and an unparseable score becomes
         * 0.
         */
        fun fromQuestion(que: TestPaper.Question, info: TestInfo, isViewMode: Boolean, childMode: Boolean = false, savedStateHandle: SavedStateHandle): ExamQuestionSaver =
            when (que.type.toIntOrNull()) {
                10 -> {
                    // original option key -> key shown after shuffling
                    val keyMapping = mutableStateMapOf<String, String>()
                    // Shuffling happens only when not in view mode and optionRand is "1". In view
                    // mode the stored keys are shown exactly as they are.
                    val randomOrder = !isViewMode && info.optionRand == "1"
                    val options =
                        if (randomOrder) {
                            // The keys keep their original order while the contents are shuffled,
                            // so the labels stay in order and only the text moves. For example,
                            // A:x, B:y, C:z shuffled to [C:z, A:x, B:y] shows A:z, B:x, C:y and
                            // records C→A, A→B, B→C. The original key is kept as the third Option
                            // argument.
                            val keys = que.displayOptions.map { it.key }.toList()
                            que.displayOptions.shuffled().mapIndexed { index, data ->
                                keyMapping[data.key] = keys[index]
                                Question.Option(keys[index], data.value, data.key)
                            }
                        } else que.displayOptions.map { Question.Option(it.key, it.value) }
                    var answer = que.studentAnswerList.firstOrNull() ?: ""
                    if (randomOrder) {
                        // The saved answer is read one character at a time, each character is
                        // mapped to its shown key, and the result is sorted. With the mapping
                        // above, "C" becomes "A". A character with no mapping is kept as it is.
                        answer = answer.toCharArray().map { keyMapping[it.toString()] ?: it.toString() }.sorted().joinToString("")
                    }
                    SingleChoice(
                        Question.SingleChoiceQuestion(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que, options),
                        mutableStateOf(answer)
                    , savedStateHandle)
                }
                11 -> {
                    // original option key -> key shown after shuffling
                    val keyMapping = mutableStateMapOf<String, String>()
                    val randomOrder = !isViewMode && info.optionRand == "1"
                    val options =
                        if (randomOrder) {
                            val keys = que.displayOptions.map { (key, _) -> key }.toList()
                            que.displayOptions.shuffled().mapIndexed { index, data ->
                                keyMapping[data.key] = keys[index]
                                Question.Option(keys[index], data.value, data.key)
                            }
                        } else que.displayOptions.map { (key, value) -> Question.Option(key, value) }
                    // Each saved key is mapped to its shown key and the list is sorted, so
                    // ["A","C"] becomes ["A","B"] with the example mapping.
                    val studentAnswers =
                        if (randomOrder) que.studentAnswerList.map { keyMapping[it] ?: it }.sorted()
                        else que.studentAnswerList
                    MultipleChoice(
                        Question.MultipleChoiceQuestion(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que, options),
                        mutableStateListOf(*studentAnswers.toTypedArray())
                    , savedStateHandle)
                }
                20 -> {
                    // Judge options are never shuffled. Only the first saved answer is used.
                    Question.JudgeChoiceQuestion(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que, que.displayOptions.map { Question.Option(it.key, it.value) })
                    .let {
                        Judge(it, mutableStateOf(que.studentAnswerList.firstOrNull() ?: ""), savedStateHandle)
                    }
                }
                // There is one text field per display option. Extra saved answers are dropped and
                // missing ones are left blank, so 3 blanks with the answers ["a"] give "a", "",
                // "".
                30 -> {
                    FillIn(
                        Question.FillInQuestion(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que),
                        mutableStateOf(
                            MutableListContainer<TextFieldValue>(
                                *que.studentAnswerList.run {
                                    (0 until que.displayOptions.size).map {
                                        if (size > it) TextFieldValue(get(it)) else TextFieldValue("")
                                    }
                                }.toTypedArray()
                            )
                        )
                    , savedStateHandle)
                }
                31 -> {
                    // formatText is true, so the editor gets plain text. Image and file links in
                    // the saved HTML become attachments instead.
                    val (explanation, extras) = formatTextWithMultiFiles(que.studentAnswerList.firstOrNull() ?: "", formatText = true)
                    println("名词解释题接收到?==$explanation  ${extras.map { it.second.first }}")
                    Explanation(
                        Question.Explanation(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que),
                        mutableStateOf(TextFieldValue(explanation) pairTo extras)
                    , savedStateHandle)
                }
                40 -> {
                    // Uses the same parsing as the explanation type. The text goes into the editor
                    // and the attachments go into the shared list.
                    val (answer, extras) = formatTextWithMultiFiles(que.studentAnswerList.firstOrNull() ?: "", formatText = true)
                    QuestionAnswer(
                        Question.QuestionAnswer(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que),
                        mutableStateOf(TextFieldValue(answer) pairTo extras)
                    , savedStateHandle)
                }
                60 -> {
                    // Uses the same parsing again. The parsed text, although named question, is
                    // the student's answer text.
                    val (question, extras) = formatTextWithMultiFiles(que.studentAnswerList.firstOrNull() ?: "", formatText = true)
                    Discussion(
                        Question.Discussion(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que),
                        mutableStateOf(TextFieldValue(question) pairTo extras)
                    , savedStateHandle)
                }
                // Each child is built by calling this method again with childMode set to true.
                // Children of unknown type are dropped, and the rest are ordered by type code, so
                // single choice comes before multiple choice and so on. The answer keeps the flat
                // saved object list.
                50 -> {
                    //综合题拥有子题目
                    val answerObjectList = que.studentAnswerObjectList.groupBy { it.qid }
                    Comprehensive(
                        Question.Comprehensive(que.id, que.score.toFloatOrNull()?.toInt() ?: 0, que.question, que, que.comprehensiveChildren.map {
                            fromQuestion(it, info, isViewMode, true, savedStateHandle)
                        }
                        .filter{ it !is Fake }.sortedBy { it.type }),
                        mutableStateOf(que.studentAnswerObjectList)
                    , savedStateHandle)
                }
                else -> {
                    // Any type code not listed above ends here, including codes that are not
                    // numbers.
                    Fake("未知题型", savedStateHandle = savedStateHandle)
                }
            }

        /**
         * Wraps both values in a MutablePair, so each side becomes its own observable state.
         */
        infix fun <A, B> A.pairTo(that: B) = MutablePair(this, that)
    }
}
