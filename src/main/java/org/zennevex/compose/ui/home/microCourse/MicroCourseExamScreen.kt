/*
 * Runs a micro-course practice as a pager of ExamItemScreen pages taken from
 * model.getDataSource(), one MicroCourseExamItem each. model.currentPageIndex is the shared page
 * position. The bottom bar and the answer sheet's result write it, and two coroutines with a
 * syncing flag keep it and the pager in step in both directions. Each option row keeps a local
 * selected state that a coroutine refreshes from the item's answer. A click writes the answer, the
 * options' isChecked and isAnswered back into the item. Submitting replaces this screen with the
 * result route, and a back press before that only raises exitDialogShown.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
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
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamItem
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

/**
 * 微课练习：one question a page. While practising the answers are chosen here and submitted at the
 * end; opened with isFinished true it shows a submitted chapter with each question's analysis.
 */
@Route(path = "micro_course_exam")
class MicroCourseExamScreen : BasicScreen<MicroCourseExamViewModel>() {

    /** Raised by a back press on an unsubmitted practice; [UnsubmittedAlertWatcher] shows the alert. */
    val exitDialogShown = mutableStateOf(false)

    /**
     * One page: the question [model] and, when [isFinished], its analysis instead of answering.
     */
    class ExamItemScreen(val model: MicroCourseExamItem, val isFinished: Boolean) {

        // index is zero-based; the header shows it plus one against total, e.g. "3/10".
        @Composable
        fun Content(index: Int, total: Int, examModel: MicroCourseExamViewModel) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = model.typeName,
                        modifier = Modifier
                            .background(Color(0xFF2080F6).copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color(0xFF2080F6),
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(text = "${index + 1}/$total", color = Color(0xFF999999), fontSize = 12.sp)
                }
                Text(
                    text = model.question,
                    color = Color(0xFF171A3B),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // Every branch follows one pattern. A remembered selected flag per option is
                // refreshed by an effect keyed on the item's answer, and the row's click writes
                // the answer into the item and marks it answered.
                when (val item = model) {
                    is MicroCourseExamItem.SingleChoice -> item.options.forEachIndexed { position, option ->
                        val selected = remember { mutableStateOf(false) }
                        // Keyed on the chosen title, so every new choice reruns this for all
                        // options of the question.
                        LaunchedEffect(item.answerContent.value) {
                            singleChoiceSelectCoroutine(item, position, selected)
                        }
                        OptionRow(option.option.optionTitle, option.option.optionContent, selected.value) {
                            // The answer holds the option's title. The === check compares
                            // identity, so exactly the clicked option ends up checked even if
                            // another option has equal content.
                            item.answerContent.value = option.option.optionTitle
                            item.options.forEach { it.isChecked = it === option }
                            item.isAnswered = true
                        }
                    }

                    is MicroCourseExamItem.MultipleChoice -> item.options.forEach { option ->
                        val selected = remember { mutableStateOf(false) }
                        // Each click adds or removes exactly one title, so the size changes on
                        // every click and this effect reruns each time.
                        LaunchedEffect(item.answerContent.size) {
                            multiChoiceSelectCoroutine(item, option, selected)
                        }
                        OptionRow(option.option.optionTitle, option.option.optionContent, selected.value) {
                            val title = option.option.optionTitle
                            // The click toggles the title. For example, [A] becomes [A, B] after
                            // clicking B, then [B] after clicking A. Emptying the list makes the
                            // question unanswered again.
                            if (item.answerContent.contains(title)) item.answerContent.remove(title)
                            else item.answerContent.add(title)
                            option.isChecked = item.answerContent.contains(title)
                            item.isAnswered = item.answerContent.isNotEmpty()
                        }
                    }

                    is MicroCourseExamItem.Judge -> listOf(true, false).forEachIndexed { position, correct ->
                        val selected = remember { mutableStateOf(false) }
                        LaunchedEffect(item.answerContent.value) {
                            judgementAnswerCoroutine(correct, item, selected)
                        }
                        val option = item.options[position]
                        OptionRow(option.option.optionTitle, option.option.optionContent, selected.value) {
                            // A judgement answer is stored as the Boolean, not as the option
                            // title.
                            item.answerContent.value = correct
                            item.options.forEachIndexed { i, op -> op.isChecked = i == position }
                            item.isAnswered = true
                        }
                    }

                    is MicroCourseExamItem.Subjective -> {
                        // 名词解释 needs no answer here (the answer sheet shows it as 无需作答).
                        LaunchedEffect(item) { item.isAnswered = true }
                        Text(
                            text = "无需作答",
                            color = Color(0xFF999999),
                            fontSize = 14.sp
                        )
                    }
                }
                if (isFinished) {
                    // The analysis block shows only in finished mode, and only once getAnalysis
                    // yields a non-null value for this question's id.
                    val analysis = examModel.getAnalysis(model.id).value
                    if (analysis != null) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFF6F8F9), RoundedCornerShape(8.dp))
                                .padding(12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Text("正确答案：${analysis.answer}", color = Color(0xFF1FA463), fontSize = 14.sp)
                            Text("解析：${analysis.analysis}", color = Color(0xFF171A3B), fontSize = 14.sp)
                        }
                    }
                }
            }
        }

        @Composable
        private fun OptionRow(title: String, content: String, selected: Boolean, onSelect: () -> Unit) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        if (selected) Color(0xFF2080F6).copy(alpha = 0.08f) else Color(0xFFF6F8F9),
                        RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .rippleClickable { if (!isFinished) onSelect() }
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .then(
                            if (selected) Modifier.background(Color(0xFF2080F6), CircleShape)
                            else Modifier.border(1.dp, Color(0xFF999999), CircleShape)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(title, color = if (selected) Color.White else Color(0xFF171A3B), fontSize = 13.sp)
                }
                Spacer(Modifier.width(10.dp))
                Text(content, color = Color(0xFF171A3B), fontSize = 15.sp)
            }
        }
    }

    /** State writers used by the option coroutines. */
    object OptionStateWriters {
        fun writeCheckedState(state: MutableState<Boolean>, checked: Boolean) {
            state.value = checked
        }

        fun writeSingleSelectedState(state: MutableState<Boolean>, selected: Boolean) {
            state.value = selected
        }

        fun writeSelectedState(state: MutableState<Boolean>, selected: Boolean) {
            state.value = selected
        }
    }

    companion object {
        fun writeStringState(state: MutableState<String>, value: String) {
            state.value = value
        }

        fun readExitDialogState(state: MutableState<Boolean>): Boolean = state.value

        fun writeExitDialogState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun writeLastPageState(state: MutableState<Boolean>, isLast: Boolean) {
            state.value = isLast
        }

        /** The answer sheet: every page as (typeName, index, isAnswered), picked page comes back. */
        private fun openAnswerSheet(model: MicroCourseExamViewModel, navigator: Navigator) {
            // Each page becomes a map of typeName, index and isAnswered. The list is stored
            // through ViewModelStateManager, and only the returned id is passed, as
            // "__examDataId".
            val pages = model.getDataSource().mapIndexed { index, page ->
                mapOf<String, Any>(
                    "typeName" to page.model.typeName,
                    "index" to index,
                    "isAnswered" to page.model.isAnswered
                )
            }
            val stateId = ViewModelStateManager.storeStateSync(pages)
            navigator.pushForResult(
                "micro_course_exam_sheet",
                BasicParams.of(
                    "chapterName" to model.getChapterName(),
                    "currentIndex" to model.currentPageIndex,
                    "totalCount" to pages.size,
                    "__examDataId" to stateId
                )
            ) { result ->
                if (result is ScreenResult.Data) {
                    (result.data as? Int)?.let { model.currentPageIndex = it }
                }
            }
        }

        /** After a submit: the practice is replaced by its result page. */
        private fun openResult(model: MicroCourseExamViewModel, navigator: Navigator, recordId: String) {
            // The pop runs first and the result route is opened in its callback, so the result
            // screen replaces the practice instead of stacking on it.
            navigator.pop {
                navigator.navigateWithState(
                    "micro_course_exam_result",
                    model.getChapterItems(),
                    BasicParams.of(
                        "courseId" to model.courseId,
                        "courseName" to model.courseName,
                        "microCourseChapterId" to model.getMicroCourseChapterId(),
                        "microCourseChapterName" to model.getChapterName(),
                        "microCourseChapterStudyRecordId" to recordId
                    )
                )
            }
        }
    }

    @Composable
    override fun actions(scope: RowScope, model: MicroCourseExamViewModel, navigator: Navigator) {
        // Finished mode shows no timer.
        if (model.isFinished) return
        val seconds = model.counting.collectAsState()
        // The label reads "00:00" until the countdown coroutine writes text from the collected
        // counting value.
        val text = remember { mutableStateOf("00:00") }
        LaunchedEffect(Unit) {
            countdownSyncCoroutine(seconds, text)
        }
        Text(
            text = text.value,
            modifier = Modifier.padding(end = 16.dp),
            color = Color(0xFF171A3B),
            fontSize = 14.sp
        )
    }

    @Composable
    override fun modelContent(model: MicroCourseExamViewModel, navigator: Navigator, topPadding: Dp) {
        val pages = model.getDataSource()
        // The pager starts on the model's page: back from the answer sheet that is the question
        // picked there. Keyed on it, the pager does not restore the page it had when it was left.
        val entryPage = remember { model.currentPageIndex }
        // The pager state is built once, positioned at the entry page.
        val pagerState = remember { ComposePagerState().apply { setPageIndex(entryPage) } }
        // Raised while the pager's own move is written to the model, so it is not echoed back.
        val syncing = remember { mutableStateOf(false) }
        val alertState = LocalAlertDialog.current

        LaunchedEffect(Unit) { pageIndexSyncCoroutine(pagerState, model, syncing) }
        LaunchedEffect(Unit) { pageChangeSyncCoroutine(model, pagerState, syncing) }
        // The watcher is started inside this content's effect scope, so it is given this screen,
        // whose exitDialogShown a back press raises.
        LaunchedEffect(Unit) { UnsubmittedAlertWatcher(this@MicroCourseExamScreen, alertState, navigator).start() }

        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color.White)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5))
                    .padding(horizontal = 12.dp, vertical = 5.dp)
            ) {
                Text(text = model.getChapterName(), color = Color(0xFF999999), fontSize = 12.sp)
            }
            if (pages.isNotEmpty()) {
                key(entryPage) {
                    ComposePager(
                        pageCount = pages.size,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        composePagerState = pagerState
                    ) {
                        // getOrNull renders an empty page instead of throwing if the pager asks
                        // for an index outside pages.
                        pages.getOrNull(index)?.Content(index, pages.size, model)
                    }
                }
            } else {
                // With no pages the spacer still takes the weighted height, keeping the bottom bar
                // at the bottom.
                Spacer(Modifier.weight(1f))
            }
        }
    }

    @Composable
    override fun modelBottomBar(model: MicroCourseExamViewModel, navigator: Navigator) {
        val isLast = remember { mutableStateOf(false) }
        // isLast is false until LastPageTracker writes it, so "next" is shown at first.
        LaunchedEffect(Unit) { LastPageTracker(model, isLast).start() }
        val toaster = LocalToaster.current
        val progress = LocalProgressiveLoadingDialog.current
        val alert = LocalAlertDialog.current

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(bottom = getPlatform().navigationBarHeight + 15.dp)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The buttons share the row equally. A first page that is neither last nor finished
            // shows 答题卡 and 下一题. A last unfinished page shows 答题卡, 上一题 and 交卷. A last finished
            // page shows only 上一题.
            if (!model.isFinished) {
                BarButton("答题卡", false) { openAnswerSheet(model, navigator) }
            }
            if (model.currentPageIndex > 0) {
                BarButton("上一题", false) { model.currentPageIndex -= 1 }
            }
            if (!isLast.value) {
                // No upper bound is checked here; the button is offered only while isLast is
                // false.
                BarButton("下一题", true) { model.currentPageIndex += 1 }
            } else if (!model.isFinished) {
                BarButton("交卷", true) {
                    // On success the callback gets the new study record id, which openResult
                    // passes to the result screen.
                    model.submitExam(toaster, progress, alert, true) { recordId ->
                        openResult(model, navigator, recordId)
                    }
                }
            }
        }
    }

    @Composable
    private fun RowScope.BarButton(text: String, filled: Boolean, onClick: () -> Unit) {
        // weight(1f) gives every visible button the same width. filled chooses a solid blue body
        // or a blue outline.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .then(
                    if (filled) Modifier.background(Color(0xFF2080F6), RoundedCornerShape(20.dp))
                    else Modifier.border(1.dp, Color(0xFF2080F6), RoundedCornerShape(20.dp))
                )
                .clip(RoundedCornerShape(20.dp))
                .rippleClickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = if (filled) Color.White else Color(0xFF2080F6),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * An unsubmitted practice raises exitDialogShown and returns false. A finished one returns
     * true.
     */
    override suspend fun onBackPressed(model: MicroCourseExamViewModel, navigator: Navigator): Boolean {
        // A practice that is not submitted asks first; the alert pops the screen itself.
        if (!model.isFinished) {
            exitDialogShown.value = true
            return false
        }
        return true
    }
}
