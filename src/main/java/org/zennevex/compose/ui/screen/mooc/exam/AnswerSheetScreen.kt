/*
 * Draws an exam answer sheet: a five-column grid in which each question is a numbered circle,
 * filled blue once it has an answer, and each Fake entry becomes a full-width section title.
 * modelContent reads the list from the wrapped question view model, buildAnswerGrid turns each
 * entry into a title row or a cell, and AnswerItem styles the cell through hasAnswer. A tap on a
 * cell goes to selectQuestion, which writes a zero-based index into currentQuestionIndex and then
 * pops this screen. The bottom button also pops, but it leaves the index unchanged.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route

import kotlin.Pair

import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

/**
 * Screen registered under the answer_sheet route; all of its data comes from the exam question
 * view model held in model.model.
 */
@Route(path = "answer_sheet")
class AnswerSheetScreen : BasicScreen<AnswerSheetViewModel>() {

    /**
     * 检查题目是否已作答
     */
    fun hasAnswer(data: ExamQuestionSaver): Boolean {
        // Single choice, judge and the text types check the string inside their state holder,
        // multiple choice checks its collection directly, and Fake headers never count as
        // answered.
        return when (data) {
            is ExamQuestionSaver.Fake -> false
            is ExamQuestionSaver.SingleChoice -> data.answer.value.isNotEmpty()
            is ExamQuestionSaver.MultipleChoice -> data.answer.isNotEmpty()
            is ExamQuestionSaver.Judge -> data.answer.value.isNotEmpty()
            is ExamQuestionSaver.Discussion -> data.answer.value.isNotEmpty
            is ExamQuestionSaver.Explanation -> data.answer.value.isNotEmpty
            is ExamQuestionSaver.FillIn -> data.answer.value.isNotEmpty
            is ExamQuestionSaver.QuestionAnswer -> data.answer.value.isNotEmpty
            is ExamQuestionSaver.Comprehensive -> {
                // 综合题：任一子题已作答即视为已作答
                val childrenList = data.question.children
                // Recursion handles nested children; a comprehensive question with an empty
                // children list yields false, so its cell stays unfilled.
                childrenList.any { child ->
                    hasAnswer(child)
                }
            }
        }
    }

    @Composable
    override fun modelContent(
        model: AnswerSheetViewModel,
        navigator: Navigator,
        hemPadding: Dp
    ) {
        // Without the inner question model the screen draws nothing at all, not even the bottom
        // button.
        val viewModel = model.model ?: return
        // remember has no key here, so the list is read once on first composition and a later
        // reassignment of sortedData is not picked up while this screen stays in composition.
        val sortedDataList = remember { viewModel.sortedData }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFF000000).copy(alpha = 0.01f)
            )
            // The fixed count of 5 must match the GridItemSpan(5) used for titles and the footer,
            // or those rows would not fill a line; weight(1f) makes the grid take all height left
            // after the dividers and the bottom bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .padding(top = hemPadding)
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                // The grid's own LazyGridScope is passed on so the companion helper can add items
                // to it.
                buildAnswerGrid(sortedDataList, this@AnswerSheetScreen, viewModel, model, navigator, this)
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFF000000).copy(alpha = 0.01f)
            )
            // The bar is 49dp tall plus the platform navigation bar height as bottom padding, so
            // the button sits above the system bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = getPlatform().navigationBarHeight)
                    .height(49.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The background is drawn with the same 19dp rounded shape used for clipping, so
                // the ripple and the fill share one outline.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 5.dp)
                        .fillMaxSize()
                        .background(
                            color = Color(0xFF006FFF),
                            shape = RoundedCornerShape(19.dp)
                        )
                        .clip(RoundedCornerShape(19.dp))
                        .rippleClickable { popBack(navigator) },
                    contentAlignment = Alignment.Center
                ) {
                    // The label reads "continue answering"; this button returns without changing
                    // the selected question.
                    Text(text = "继续答题", color = Color.White, fontSize = 16.sp)
                }
            }
        }
    }

    /**
     * Draws one question cell; the number shown and the number used for navigation both come from
     * the first element of data.
     */
    @Composable
    fun AnswerItem(
        index: Int,
        data: Pair<Int, ExamQuestionSaver>,
        viewModel: MoocExamQuestionViewModel,
        model: AnswerSheetViewModel,
        navigator: Navigator
    ) {
        // For example, data = (3, saver) shows "3" and selects index 2.
        val (position, saver) = data
        // 检查题目是否已作答
        val hasAnswer = hasAnswer(saver)
        // The flag starts false for each cell and becomes true after a tap, which disables the
        // click so a second tap during the pop cannot navigate twice.
        val ischecked = remember() { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // 32dp circle centered in a full-width cell with 10dp vertical padding.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .rippleClickable(
                        enabled = !ischecked.isChecked()
                    ) {
                        selectQuestion(position, model, navigator, ischecked)
                    }
                    .then(
                        if (hasAnswer) {
                            // An answered question gets a solid blue circle.
                            Modifier.background(
                                color = Color(0xFF006FFF),
                                shape = CircleShape
                            )
                        } else {
                            // An unanswered question gets only a light grey 1dp ring.
                            Modifier.border(1.dp, Color(0xFFEBEBEB), CircleShape)
                        }
                    )
                    .clip(CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Text colour follows the same flag as the fill, white on blue or dark on the
                // empty ring.
                Text(
                    text = position.toString(),
                    color = if (hasAnswer)  Color.White else Color(0xFF171A3B),
                    fontSize = 14.sp,
                )
            }
        }
    }

    companion object {
        /**
         * Small readers and writers for the per-cell tap flag.
         */
        private fun MutableState<Boolean>.isChecked(): Boolean = value
        private fun MutableState<Boolean>.setChecked(checked: Boolean) { value = checked }

        /**
         * Converts the 1-based number on the cell to a zero-based index, stores it, pops, and then
         * locks the cell.
         */
        private fun selectQuestion(
            position: Int,
            model: AnswerSheetViewModel,
            navigator: Navigator,
            ischecked: MutableState<Boolean>
        ) {
            // For example, position 1 becomes index 0.
            val index = position - 1
            println(" AnswerSheetScreen: 选择题目 $position -> 索引 $index")
            // The safe calls mean that when the inner model or its index state is null, nothing is
            // stored, but the screen still pops.
            model.model?.currentQuestionIndex?.value = index
            navigator.pop()
            // The flag is set after pop, so the cell is disabled only once navigation has been
            // requested.
            ischecked.setChecked(true)
        }

        /**
         * Walks the entries in list order, adding a full-row title for each Fake saver and a
         * single cell for every other entry, and then ends with a spacer row.
         */
        private fun buildAnswerGrid(
            sortedDataList: List<Pair<Int, Pair<Int, ExamQuestionSaver>>>,
            screen: AnswerSheetScreen,
            viewModel: MoocExamQuestionViewModel,
            model: AnswerSheetViewModel,
            navigator: Navigator,
            gridScope: LazyGridScope
        ) {
            sortedDataList.forEach { data ->
                val position: Int = data.first
                val pair: Pair<Int, ExamQuestionSaver> = data.second
                val saver = pair.second
                // A Fake saver stands for a section heading and never produces a clickable cell.
                if (saver is ExamQuestionSaver.Fake) {
                    gridScope.item(
                        span = { fullLineSpan(this) }
                    ) {
                        QuestionTitleItem(pair, this)
                    }
                } else {
                    gridScope.item(
                        span = { singleSpan(this) }
                    ) {
                        AnswerCell(screen, position, pair, viewModel, model, navigator, this)
                    }
                }
            }
            // A 20dp full-width spacer keeps the last row of cells clear of the divider under the
            // grid.
            gridScope.item(
                span = { footerSpan(this) }
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                )
            }
        }

        /**
         * A span of 5 fills a whole row of the five-column grid.
         */
        private fun fullLineSpan(itemSpanScope: LazyGridItemSpanScope): GridItemSpan =
            GridItemSpan(5)

        private fun singleSpan(itemSpanScope: LazyGridItemSpanScope): GridItemSpan =
            GridItemSpan(1)

        private fun footerSpan(itemSpanScope: LazyGridItemSpanScope): GridItemSpan =
            GridItemSpan(5)

        /**
         * Shows the saver's data.title in medium weight, with extra top padding to separate one
         * section from the previous one.
         */
        @Composable
        private fun QuestionTitleItem(pair: Pair<Int, ExamQuestionSaver>, lazyGridItemScope: LazyGridItemScope) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = pair.second.data.title,
                    modifier = Modifier.padding(top = 20.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        /**
         * Passes the outer position as the index argument and the inner pair as the data that
         * AnswerItem reads.
         */
        @Composable
        private fun AnswerCell(
            screen: AnswerSheetScreen,
            position: Int,
            pair: Pair<Int, ExamQuestionSaver>,
            viewModel: MoocExamQuestionViewModel,
            model: AnswerSheetViewModel,
            navigator: Navigator,
            scope: LazyGridItemScope
        ) {
            screen.AnswerItem(position, pair, viewModel, model, navigator)
        }

        /**
         * Shared by the bottom button; it only pops and does not touch currentQuestionIndex.
         */
        private fun popBack(navigator: Navigator) {
            navigator.pop()
        }
    }

}
