/*
 * Shows a submitted micro-course chapter's result, read from model.studyResult. A score card
 * counts up from 0 toward correctCount and shows the item count and correct rate. A five-column
 * grid holds one coloured circle per answer, and a bottom button leads to the analysis. The
 * circles and the button both call openAnalysis. It does nothing until the result is loaded, and
 * otherwise reopens the exam route in finished mode with the result serialised into its params.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.serialization.json.Json
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.models.sdyk.StudyRecordResult
import org.zennevex.compose.utils.LocalNavigatorController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamResultViewModel

/**
 * 练习结果：the score the server gave a submitted chapter and its answer sheet, one circle a
 * question (blue right, red wrong); a circle or 查看解析 opens the questions with their analysis.
 */
@Route(path = "micro_course_exam_result")
class MicroCourseExamResultScreen : BasicScreen<MicroCourseExamResultViewModel>() {

    companion object {
        /** The submitted chapter again, read-only, with each question's analysis. */
        private fun openAnalysis(model: MicroCourseExamResultViewModel, navigator: Navigator) {
            // With no result loaded yet, a tap is silently ignored.
            val result = model.studyResult.value ?: return
            // The result travels as a JSON string produced with the kotlinx serializer, and
            // isFinished true puts the exam screen in its read-only mode. The circle's number is
            // not passed, so every circle opens the same chapter view.
            navigator.navigateWithState(
                "micro_course_exam",
                model.dataSource,
                BasicParams.of(
                    "courseName" to model.courseName,
                    "courseId" to model.courseId,
                    "microCourseChapterName" to model.microCourseChapterName,
                    "microCourseChapterId" to model.microCourseChapterId,
                    "microCourseChapterStudyRecordId" to model.microCourseChapterStudyRecordId,
                    "isFinished" to true,
                    "studyRecordResultJson" to Json.encodeToString(StudyRecordResult.serializer(), result)
                )
            )
        }
    }

    /**
     * Draws one answer-sheet cell. payload.third.isCorrect picks blue or red, and number is the
     * label.
     */
    @Composable
    fun AnswerCircle(
        number: Int,
        payload: Triple<Int, MicroCourseChapter.MicroCourseItem, StudyRecordResult.ItemStudyRecordResult>
    ) {
        val navigator = LocalNavigatorController.current
        val correct = payload.third.isCorrect
        // The outer padding spaces the cells, and fillMaxWidth with aspectRatio(1f) makes each
        // cell square before the circle is painted. clip comes after background so the ripple
        // stays inside the circle.
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 10.dp)
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .background(if (correct) Color(0xFF2080F6) else Color(0xFFF2503C), CircleShape)
                .clip(CircleShape)
                .rippleClickable { openAnalysis(model, navigator) },
            contentAlignment = Alignment.Center
        ) {
            Text(text = number.toString(), color = Color.White, fontSize = 16.sp)
        }
    }

    @Composable
    override fun modelContent(model: MicroCourseExamResultViewModel, navigator: Navigator, topPadding: Dp) {
        val result = model.studyResult.value
        // The displayed score starts at 0 and survives recomposition. Keying the effect on result
        // restarts the count when result turns from null to loaded or is replaced.
        val shownScore = remember { mutableStateOf(0) }
        LaunchedEffect(result) {
            if (result != null) showScoreDelayed(shownScore, result.correctCount)
        }
        // toList takes a copy of formatList, typed List<Any?> so it matches the mapper
        // constructors.
        val items: List<Any?> = model.formatList.toList()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .padding(top = topPadding)
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(text = model.microCourseChapterName, color = Color(0xFF171A3B), fontSize = 15.sp)
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = shownScore.value.toString(),
                        color = Color(0xFF2080F6),
                        fontSize = 36.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // With no result the score reads "0/0".
                    Text(text = "/${result?.itemCount ?: 0}", color = Color(0xFF999999), fontSize = 16.sp)
                }
                // A null result or an empty correctRate both display "0%".
                Text(
                    text = "正确率 ${result?.correctRate?.ifEmpty { "0%" } ?: "0%"}",
                    color = Color(0xFF999999),
                    fontSize = 13.sp
                )
            }
            // Fixed(5) puts five cells per row, so 12 answers make three rows, the last holding
            // two. weight(1f) lets the grid fill the height left between the score card and the
            // button.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) {
                val content = AnswerSheetItemContent(items, this@MicroCourseExamResultScreen)
                // Each element must be a Triple or this cast throws. Index 2 with a Triple whose
                // first is 7 gives the key "2:7".
                val keys = IndexedItemMapper({ index, item -> "$index:${(item as Triple<*, *, *>).first}" }, items)
                // A null from the key mapper falls back to the plain index. Every cell spans
                // exactly one column.
                items(
                    count = items.size,
                    key = { index -> keys(index) ?: index },
                    span = IndexedItemSpanMapper({ _, _ -> GridItemSpan(1) }, items),
                    contentType = IndexedItemTypeMapper(items)
                ) { index ->
                    content(this, index)
                }
            }
            // The bottom padding adds the platform navigation bar height to 15.dp, keeping the
            // button clear of the system bar.
            Box(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .padding(bottom = getPlatform().navigationBarHeight + 15.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(Color(0xFF2080F6), RoundedCornerShape(20.dp))
                    .clip(RoundedCornerShape(20.dp))
                    .rippleClickable { openAnalysis(model, navigator) },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "查看解析", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.height(0.dp))
        }
    }
}
