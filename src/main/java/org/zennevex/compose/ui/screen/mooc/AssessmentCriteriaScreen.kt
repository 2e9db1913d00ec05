/*
 * Renders a course's assessment rules as a lazy list that shows exactly one of four items, chosen
 * from the view model's rule, loading and error states, followed by a fixed bottom spacer. When
 * rule data is present, a card shows a rich-text paragraph assembled from the course's check-rule
 * fields, then a two-column weight table built from the same fields. Numeric fields arrive as
 * strings, and each one is parsed with a fallback to zero, so malformed values show as 0 instead
 * of throwing. The table row helper derives striping and emphasis from a row index and the table
 * size, so callers must number rows consistently.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route

import kotlin.collections.listOf

import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.CourseRule
import org.zennevex.compose.utils.formatImpl
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel

@Route(
    path = "assessment_criteria"
)
class AssessmentCriteriaScreen : BasicScreen<MoocAassessViewModel>() {

    @Composable
    override fun modelContent(model: MoocAassessViewModel, navigator: Navigator, topPadding: Dp) {
        // The content lambda is remembered on the model and the screen, so LazyColumn receives the
        // same lambda instance across recompositions while buildListContent still reads the
        // current state each time it runs.
        LazyColumn(
            modifier = Modifier.Companion
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color(0xFFF8FAFB)),
            content = remember<LazyListScope.() -> Unit>(model, this) {
                {
                    buildListContent(model, this@AssessmentCriteriaScreen)
                }
            }
        )
    }

    private fun LazyListScope.buildListContent(
        model: MoocAassessViewModel,
        screen: AssessmentCriteriaScreen
    ) {
        val courseRule = model.courseRule.value.value
        val courseRuleLoading = model.courseRuleLoading.value
        val courseRuleError = model.courseRuleError.value
        // Data takes priority over every other state: a present rule is shown even while loading
        // is true or an error is set. Without data, an error beats loading, and the empty item
        // appears only when neither holds.
        if (courseRule != null) {
            item {
                screen.AssessmentCriteriaContent(courseRule)
            }
        } else {
            when {
                courseRuleError != null -> {
                    item {
                        errorItemContent(courseRuleError)
                    }
                }

                courseRuleLoading -> {
                    item {
                        LoadingItemContent()
                    }
                }

                else -> {
                    item {
                        EmptyItemContent()
                    }
                }
            }
        }
        // The 98dp spacer is appended in every branch, so the last visible item always has this
        // much room below it.
        item {
            Spacer(Modifier.Companion.height(98.dp))
        }
    }

    @Composable
    fun AssessmentCriteriaContent(course: CourseRule.Course) {
        // Padding placed before the background insets the white card 12dp/13dp from the list
        // edges. Padding placed after the clip spaces the content inside the card, with an extra
        // 20dp at the bottom.
        Column(
            modifier = Modifier.Companion
                .padding(
                    horizontal = 12.dp,
                    vertical = 13.dp
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Companion.White, shape = RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 15.dp,
                    bottom = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start
        ) {
            Text(
                "考核方法",
                fontSize = 16.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Companion.Medium
            )
            Spacer(modifier = Modifier.Companion.height(10.dp))
            // The HTML is built inside remember with no keys, so it is computed once, when this
            // item first composes, from the course passed at that time. The discussion percentage
            // parses the same discuz field as the table's discussion row, so both show the same
            // number. examTaskRatio falls back to 0f when it is not numeric, and formatImpl is
            // given a one-decimal pattern.
            val checkRuleIntroRichText by
                remember {
                    mutableStateOf(
                        RichTextCompose(
                            """
                        <p>${course.checkRuleIntro}</p>
                        <span><p>视频:每单个视频的观看进度大于90%才算完成，否则该视频不计入已完成视频个数；</p></span>
                        <span><p>讨论:发布${course.checkRuleDetail.publish}分/条，回复${course.checkRuleDetail.reply}分/条，加精${course.checkRuleDetail.jing}/条，置顶${course.checkRuleDetail.top}分/条，最高100分，再按${(course.checkRule.discuz.toIntOrNull() ?: 0)}%折算实际得分；</p></span>
                        <span><p>签到:累计0次得满分，每日只能签到一次(系统自动记录)。</p></span>
                        <span><p>视频和测验类任务点完成数达${formatImpl("%.1f", (course.examTaskRatio.toFloatOrNull() ?: 0f))}%才能参加考试</p></span>
                    """.trimIndent()
                        )
                    )
                }
            // The line height is set equal to the 14sp font size. The height is never below 10dp
            // and otherwise wraps the rendered text.
            RichTextPlatformView(
                compose = checkRuleIntroRichText,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    lineHeight = 14.sp,
                ),
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .requiredHeightIn(
                        min = 10.dp
                    )
                    .wrapContentHeight()
            )
            Spacer(modifier = Modifier.Companion.height(30.dp))
            Text(
                "线上记分标准",
                fontSize = 16.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Companion.Medium
            )
            Spacer(modifier = Modifier.Companion.height(20.dp))
            // Only the top two corners are rounded, at 6dp, so the table's header stripe gets
            // rounded tops while its bottom edge stays square.
            Column(
                modifier = Modifier.Companion
                    .wrapContentSize()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 6.dp,
                            topEnd = 6.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // List order is display order. Each weight string is parsed to Int, and blank or
                // non-numeric text becomes 0.
                val checkRules = listOf(
                    "视频" to (course.checkRule.video.toIntOrNull() ?: 0),
                    "作业" to (course.checkRule.homework.toIntOrNull() ?: 0),
                    "测验" to (course.checkRule.test.toIntOrNull() ?: 0),
                    "线上期末考试" to (course.checkRule.finalExam.toIntOrNull() ?: 0),
                    "讨论" to (course.checkRule.discuz.toIntOrNull() ?: 0),
                    "签到" to (course.checkRule.signin.toIntOrNull() ?: 0),
                )
                // rowSize counts the header, the six rules and the total, giving 8. buildRow then
                // recognises the total as the row at index rowSize - 2 = 6.
                val rowSize = checkRules.size + 2
                // The header relies on the default index -1, which is what marks it as emphasized.
                buildRow(
                    rowSize = rowSize,
                    leftString = "任务项",
                    rightString = "比重"
                )
                // Data rows take indices 0 through 5 and show the bare number with no percent
                // sign.
                checkRules.forEachIndexed { index, (key, value) ->
                    buildRow(
                        rowIndex = index,
                        rowSize = rowSize,
                        leftString = key,
                        rightString = value.toString()
                    )
                }
                // Index checkRules.size equals rowSize - 2, so the total row is emphasized like
                // the header. For example, weights 20, 10, 20, 40, 5 and 5 sum to 100 and display
                // as "100%". The sum is shown as computed, whatever its value.
                buildRow(
                    rowIndex = checkRules.size,
                    rowSize = rowSize,
                    leftString = "合计",
                    rightString = "${checkRules.sumOf { it.second }}%"
                )
            }
        }
    }

    @Composable
    fun ColumnScope.buildRow(
        rowIndex: Int = -1,
        rowSize: Int,
        leftString: String,
        rightString: String,
    ) {
        // The header row (index -1) is shown emphasized
        val isCurrent = rowIndex == -1 || rowIndex == rowSize - 2
        // In Kotlin the remainder keeps the sign, so -1 % 2 is -1 and the header gets the grey
        // stripe. Indices 0, 2, 4 and 6 stay transparent, while 1, 3 and 5 are grey, which leaves
        // the total row at 6 unstriped.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .background(if (rowIndex % 2 == 0) Color.Companion.Transparent else Color(0xFFF8FAFB))
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            // Both texts have weight 1f, so the row splits its width into two equal,
            // centre-aligned columns regardless of string length.
            Text(
                modifier = Modifier.Companion
                    .weight(1f),
                text = leftString,
                color = Color(0xFF333333),
                fontSize = if (isCurrent) 15.sp else 14.sp,
                fontWeight = if (isCurrent) FontWeight.Companion.Medium else FontWeight.Companion.Normal,
                textAlign = TextAlign.Companion.Center,
            )
            Text(
                modifier = Modifier.Companion
                    .weight(1f),
                text = rightString,
                color = Color(0xFF333333),
                fontSize = if (isCurrent) 15.sp else 14.sp,
                fontWeight = if (isCurrent) FontWeight.Companion.Medium else FontWeight.Companion.Normal,
                textAlign = TextAlign.Companion.Center,
            )
        }
    }

    /**
     * Shows a fixed failure title above the message taken from the view model's error state, and
     * is used only when no rule data is present.
     */
    @Composable
    fun LazyItemScope.errorItemContent(msg: String) {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Text(
                "加载失败",
                fontSize = 16.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Companion.Medium,
                textAlign = TextAlign.Companion.Center
            )
            Spacer(modifier = Modifier.Companion.height(8.dp))
            Text(
                msg,
                color = Color.Companion.Gray,
                fontSize = 14.sp,
                textAlign = TextAlign.Companion.Center
            )
        }
    }

    /**
     * Shown only while loading is set and there is neither data nor an error.
     */
    @Composable
    fun LazyItemScope.LoadingItemContent() {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Text(
                "加载中...",
                color = Color.Companion.Gray,
                fontSize = 14.sp,
                textAlign = TextAlign.Companion.Center
            )
        }
    }

    /**
     * Shown when there is no data, no error and no loading in progress, so it is also what appears
     * before any load has started.
     */
    @Composable
    fun LazyItemScope.EmptyItemContent() {
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Text(
                "暂无考核标准",
                color = Color.Companion.Gray,
                fontSize = 14.sp,
                textAlign = TextAlign.Companion.Center
            )
        }
    }
}
