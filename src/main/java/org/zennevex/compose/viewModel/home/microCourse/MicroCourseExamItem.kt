/*
 * Models the exam questions of a micro course as view models, with one sealed subtype for each
 * question kind: single choice, multiple choice, true/false and subjective. Each subtype keeps its
 * answer in observable answerContent, and the constructors pre-check the options that match the
 * given answer. For the choice and true/false kinds, prepare() creates an IO coroutine scope once,
 * sets isAnswered from the pre-checked options, then launches a collector that keeps isAnswered in
 * step with answerContent. recycle() cancels that scope, and contentBehavior holds the swappable
 * composable that renders the item.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle

import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.models.sdyk.MicroCourseAnalysis
import org.zennevex.compose.models.sdyk.MicroCourseChapter

@ModuleAssemble(type = AssembleType.DisableAssemble)
sealed class MicroCourseExamItem(
    open val id: Int,
    val type: Int,
    val typeName: String,
    open val question: String = "",
    open val options: List<Option> = emptyList(),
    open val item: MicroCourseChapter.MicroCourseItem,
    savedStateHandle: SavedStateHandle
) : BasicStatelessViewModel(savedStateHandle) {

    /**
     * Pairs a course option with a mutable checked flag; subtype constructors set isChecked in
     * place with onEach, so the Option instances passed in are themselves changed.
     */
    data class Option(
        val option: MicroCourseChapter.MicroCourseItem.MicroCourseItemOption,
        var isChecked: Boolean = false
    )

    /**
     * Held in Compose state so UI reading it recomposes when a new analysis is assigned.
     */
    internal var analysis: MutableState<MicroCourseAnalysis?> = mutableStateOf(null)
    /**
     * A plain Boolean, not Compose state, so writes to it from prepare() or the IO collectors do
     * not by themselves cause recomposition.
     */
    open var isAnswered: Boolean = false
    var isFinished: Boolean = false

    // Composable used to render this item's content; starts with a default one.
    val contentBehavior: MutableState<@Composable ColumnScope.(MicroCourseExamItem) -> Unit> =
        mutableStateOf<@Composable ColumnScope.(MicroCourseExamItem) -> Unit>({ })

    internal lateinit var scope: CoroutineScope
    /**
     * The scope is created only on the first call; later calls keep the existing scope.
     */
    override fun prepare() {
        super.prepare()
        if (::scope.isInitialized) return
        scope = CoroutineScope(Dispatchers.IO)
    }

    /**
     * The guard lets recycle() run before prepare() without touching an uninitialized lateinit
     * property.
     */
    override fun recycle() {
        super.recycle()
        if (::scope.isInitialized) scope.cancel()
    }

    /**
     * An option is pre-checked when its optionTitle equals answer, e.g. answer "B" checks only the
     * option titled "B".
     */
    data class SingleChoice(
        override val id: Int,
        override val question: String,
        val answer: String = "",
        override val options: List<Option>,
        override val item: MicroCourseChapter.MicroCourseItem,
        val handle: SavedStateHandle
    ) : MicroCourseExamItem(
        id = id,
        type = 1,
        typeName = "单选题",
        question = question,
        options = options.onEach { op -> op.isChecked = op.option.optionTitle == answer },
        item = item,
        savedStateHandle = handle,
    ) {
        // Seeded with the given answer; the collector in prepare() treats any non-empty string as
        // answered.
        val answerContent: MutableState<String> = mutableStateOf(answer)

        override fun prepare() {
            // Read before super.prepare(), because after that call the scope is always initialized
            // and the first call could not be told apart.
            val started = ::scope.isInitialized
            super.prepare()
            options.forEach {
                if (it.isChecked) {
                    isAnswered = true
                }
            }
            // prepare() returns early when the scope was already set, and this guard skips the
            // collector in that case too; only the prepare() call that creates the scope
            // launches a collector.
            if (started) return
            // snapshotFlow emits the current value first, so isAnswered is set immediately, e.g.
            // "" gives false and "A" gives true; distinctUntilChanged drops repeated values.
            scope.launch {
                snapshotFlow { answerContent.value }
                    .distinctUntilChanged()
                    .collect {
                        isAnswered = it.isNotEmpty()
                    }
            }
        }
    }

    /**
     * Options whose title appears in answer are pre-checked, e.g. ["A","C"] checks A and C.
     */
    data class MultipleChoice(
        override val id: Int,
        override val question: String,
        val answer: List<String> = emptyList(),
        override val options: List<Option>,
        override val item: MicroCourseChapter.MicroCourseItem,
        val handle: SavedStateHandle
    ) : MicroCourseExamItem(
        id = id,
        type = 2,
        typeName = "多选题",
        question = question,
        options = options.onEach { op ->
            op.isChecked = answer.any { it == op.option.optionTitle }
        },
        item = item,
        savedStateHandle = handle,
    ) {
        // Copies the answer titles into a snapshot list so that UI edits are observable.
        val answerContent: SnapshotStateList<String> = mutableStateListOf(*answer.toTypedArray())

        override fun prepare() {
            val started = ::scope.isInitialized
            super.prepare()
            options.forEach {
                if (it.isChecked) {
                    isAnswered = true
                }
            }
            // Same lifecycle as SingleChoice: one collector per scope, cancelled by
            // recycle().
            if (started) return
            scope.launch {
                // Only the list size is watched, so replacing one title with another leaves
                // isAnswered unchanged, and emptying the list sets it to false.
                snapshotFlow { answerContent.size }
                    .distinctUntilChanged()
                    .collect {
                        isAnswered = it > 0
                    }
            }
        }
    }

    /**
     * Builds two fixed options: answer true checks the first, false checks the second, and null
     * checks neither.
     */
    data class Judge(
        override val id: Int,
        override val question: String,
        val answer: Boolean? = null,
        override val item: MicroCourseChapter.MicroCourseItem,
        val handle: SavedStateHandle
    ) : MicroCourseExamItem(
        id = id,
        type = 3,
        typeName = "判断题",
        question = question,
        options = listOf(
            Option(MicroCourseChapter.MicroCourseItem.MicroCourseItemOption(1, optionTitle = "A", optionContent = "正确"), answer == true),
            Option(MicroCourseChapter.MicroCourseItem.MicroCourseItemOption(2, optionTitle = "B", optionContent = "错误"), answer == false)
        ),
        item = item,
        savedStateHandle = handle,
    ) {
        val answerContent: MutableState<Boolean?> = mutableStateOf(answer)

        override fun prepare() {
            val started = ::scope.isInitialized
            super.prepare()
            options.forEach {
                if (it.isChecked) {
                    isAnswered = true
                }
            }
            if (started) return
            scope.launch {
                snapshotFlow { answerContent.value }
                    .distinctUntilChanged()
                    .collect {
                        // null means no choice has been made yet.
                        isAnswered = it != null
                    }
            }
        }
    }

    /**
     * Has no prepare() override, so isAnswered is never derived from answerContent in this class.
     */
    data class Subjective(
        override val id: Int,
        override val question: String,
        private val answer: String = "",
        override val item: MicroCourseChapter.MicroCourseItem,
        val handle: SavedStateHandle
    ) : MicroCourseExamItem(
        id = id,
        type = 4,
        typeName = "名词解释",
        question = question,
        item = item,
        savedStateHandle = handle,
    ) {
        /**
         * The private answer is used only as the starting text of this state.
         */
        val answerContent = mutableStateOf(answer)
    }

}
