/*
 * Shows a course's score breakdown as one card inside a lazy list, fed by the view model's
 * nullable progress state. modelContent takes the scroll connection from a composition local and
 * passes it to ScorePanel. ScorePanel builds a full-size LazyColumn and asks buildScoreList to add
 * a single item once progress is present. ScoreCard shows the total with an exam-eligibility
 * label, a table of seven assessment items between a header row and a total row, and numbered
 * notes. buildRow styles each table row by comparing its index with the item count, and
 * formatScore drops the decimals from whole scores.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.formatImpl
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel
import org.zennevex.compose.viewModel.mooc.tabs.Weight

@Route(path = "mooc_score")
class MoocScoreScreen : BasicStatelessScreen<MoocScoreViewModel>() {
    /**
     * Adds at most one item to the list. It reads state.value while the LazyColumn content is
     * built, so a later change to the view model's data rebuilds the list. It adds through the
     * passed scope, which ScorePanel sets to the same receiver.
     */
    private fun LazyListScope.buildScoreList(
        state: MutableState<CourseProgress?>,
        scope: LazyListScope
    ) {
        println("home/course/progress===>> MoocIndexViewModel  dataRemember.value+${state.value}")
        // While progress is null, no item is added and the screen shows only the empty grey
        // background.
        state.value?.let { progress ->
            scope.item {
                ScoreCard(progress)
            }
        }
    }

    /**
     * Lays out a rounded card with three stacked parts: a score header row, the weight table and
     * the notes text. The background is painted before the clip and the inner padding, so the
     * white fill covers the padded area.
     */
    @Composable
    private fun LazyItemScope.ScoreCard(
        progress: CourseProgress
    ) {
        //得分信息
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                //设置卡片样式
                .background(Color.White, RoundedCornerShape(13.dp))
                .clip(RoundedCornerShape(13.dp))
                .padding(horizontal = 15.dp, vertical = 20.dp)
            ,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //当前成绩
                Row(
                    modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // progress.score is appended as received, with no parsing. The empty SpanStyle
                    // adds no styling, so the label, score and unit all render in the same style.
                    Text(
                        text = buildAnnotatedString {
                            append("当前成绩 ")
                            withStyle(
                                style = SpanStyle(),
                                block = {
                                    append(progress.score)
                                }
                            )
                            append("分")
                        },
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        color = Color.Black
                    )

                    // Only an allowExam value of exactly 1 counts as eligible. Any other value,
                    // such as 0 or 2, shows the not-eligible text and the second color.
                    Text(
                        text = if (progress.allowExam == 1) "已达到参加期末考试条件" else "未达到参加期末考试条件",
                        color = if(progress.allowExam == 1) Color(0xFF07C160) else Color(0xFFF63642),
                        fontSize = 12.sp
                    )
                }

                Column(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(6.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keyed on progress, so the rows are rebuilt only when a different progress
                    // value arrives. Each numeric field goes through toIntOrNull or toFloatOrNull
                    // with a fallback of 0, so a string such as "12.5" or "" shows as 0% rather
                    // than throwing. videoTotal is inserted as is, while the other totals are
                    // parsed. The exam row shows only examTotal, and the discussion and
                    // teacher-adjustment rows use "-" where no count exists.
                    val list :SnapshotStateList<Weight> = remember(progress){
                        mutableStateListOf<Weight>(
                            Weight(
                                name = "视频",
                                value = "${progress.video.toIntOrNull() ?: 0}%",
                                progress = "${progress.videoCnt.toIntOrNull() ?: 0}/${progress.videoTotal}",
                                score = progress.videoScore.toFloatOrNull() ?: 0f
                            ),
                            Weight(
                                name = "作业",
                                value = "${progress.homework.toIntOrNull() ?: 0}%",
                                progress = "${progress.homeworkCnt.toIntOrNull() ?: 0}/${progress.homeworkTotal.toIntOrNull() ?: 0}",
                                score = progress.homeworkScore.toFloatOrNull() ?: 0f
                            ),
                            Weight(
                                name = "测验",
                                value = "${progress.test.toIntOrNull() ?: 0}%",
                                progress = "${progress.testCnt.toIntOrNull() ?: 0}/${progress.testTotal.toIntOrNull() ?: 0}",
                                score = progress.testScore.toFloatOrNull() ?: 0f
                            ),
                            Weight(
                                name = "考试",
                                value = "${progress.finalExam.toIntOrNull() ?: 0}%",
                                progress = "${progress.examTotal.toString().toIntOrNull() ?: 0}",
                                score = progress.examScore.toFloatOrNull() ?: 0f
                            ),
                            Weight(
                                name = "讨论",
                                value = "${progress.discuz.toIntOrNull() ?: 0}%",
                                progress = "-",
                                score = progress.discussScore.toFloatOrNull() ?: 0f
                            ),
                            Weight(
                                name = "签到",
                                value = "${progress.signin.toIntOrNull() ?: 0}%",
                                progress = "${progress.signinCnt.toIntOrNull() ?: 0}/${progress.signinTotal.toIntOrNull() ?: 0}",
                                score = progress.signinScore.toFloatOrNull() ?: 0f
                            ),
                            Weight(
                                name = "教师调分",
                                value = "-",
                                progress = "-",
                                score = progress.modifyScore.toFloatOrNull() ?: 0f
                            )
                        )
                    }
                    // This is the item count (7), not the last index. buildRow compares row
                    // indices against it to recognise the total row.
                    val lastIndex = list.size

                    // Index -1 marks the header row, which gets the shaded background and
                    // medium-weight text.
                    buildRow(lastIndex, "考核项", "权重", "完成进度", "加权得分", -1)

                    // Item rows get indices 0 through 6, which never equal the count of 7. None of
                    // them is highlighted, and each score goes through formatScore.
                    list.forEachIndexed { index, weight ->
                        buildRow(
                            lastIndex,
                            weight.name,
                            weight.value,
                            weight.progress,
                            formatScore(weight.score),
                            index
                        )
                    }
                    // Index list.size (7) equals count, so this total row is shaded and its score
                    // column uses the highlight color. Its score is progress.score unformatted,
                    // unlike the item rows.
                    buildRow(
                        lastIndex,
                        "当前得分",
                        "",
                        "",
                        progress.score,
                        list.size
                    )
                }


                // Notes 1 and 2 are always present. The third note appears only when
                // isAiCorrection is true.
                val weighting: String = buildString {
                    append("${1}.参加期末考试的条件：已完成视频及测验任务数/视频及测验任务总数${progress.examTaskRatio}%")
                    appendLine()
                    append("${2}.最终成绩请以学校教务公布成绩为准，此处展示成绩仅供参考")
                    appendLine()
                    // With discuz at "5", the note reads "3." plus the heading, two bullet lines
                    // and then the AI sentence without a number. With "0" or a non-integer discuz,
                    // only the AI sentence is added, prefixed with "3.".
                    if (progress.isAiCorrection) {
                        val discuzNum = progress.discuz.toIntOrNull() ?: 0
                        if (discuzNum > 0) {
                            append("${3}.论坛得分说明：")
                            appendLine()
                            append("   • 论坛分采用【数量+AI质量评分】双重标准")

                            appendLine()
                            append("   • AI将根据您的内容综合评估每条言论。请避免无意义打卡、AI生成等")

                            appendLine()
                        }
                        append(
                            "${
                                (
                                        if (discuzNum > 0) "" else "3."
                                        ) + "讨论区成绩由AI批改，分数仅供参考，最终成绩以教师评定为准"
                            }"
                        )
                    }
                }
                // The notes text sits below the table inside the same card and uses a smaller grey
                // font.
                Text(
                    text = weighting,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    fontSize = 12.sp,
                    color = Color(0xFF91969F)
                )
            }
        }
    }

    /**
     * Draws one table row with four equal-width centred columns. The index selects the style: -1
     * is the header, and index equal to count is the total row. Both get the shaded background;
     * the header alone gets medium weight, and the total row alone gets the colored score.
     */
    @Composable
    private fun ColumnScope.buildRow(
        count: Int,
        title: String,
        weight: String,
        progress: String,
        score: String,
        index: Int
    ) {
        val header = index == -1
        val highlight = index == count
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (header || highlight) Color(0xFFF8FAFB) else Color.Transparent)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = if (header) FontWeight.Medium else FontWeight.Normal,
                color = Color.Black,
                textAlign = TextAlign.Center
            )

            Text(
                text = weight,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = if (header) FontWeight.Medium else FontWeight.Normal,
                color = Color.Black,
                textAlign = TextAlign.Center
            )

            Text(
                text = progress,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = if (header) FontWeight.Medium else FontWeight.Normal,
                color = Color.Black,
                textAlign = TextAlign.Center
            )

            Text(
                text = score,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = if (header) FontWeight.Medium else FontWeight.Normal,
                color = if (highlight) Color(0xFF006FFF) else Color.Black,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Drops the decimals when the float is whole. 85.0 converts to 85, which compares equal, and
     * gives "85". A score of 85.5 converts to 85, which does not match, so it goes through
     * formatImpl with a two-decimal pattern.
     */
    private fun formatScore(score: Float): String {
        val int = score.toInt()
        return if (int.toFloat() == score) {
            "$int"
        } else {
            formatImpl("%.2f", score)
        }
    }

    /**
     * Public entry that can be reused without the screen's composition local. The nested scroll
     * hook is attached only when a connection is passed in.
     */
    @Composable
    fun ScorePanel(model: MoocScoreViewModel, scroller: NestedScrollConnection? = null) {
        val state = model.data
        val modified = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .let {
                // With a null scroller, the modifier is returned unchanged, so the list scrolls on
                // its own.
                scroller?.let { it1 ->
                    it.nestedScroll(it1)
                } ?: it
            }
        LazyColumn(
            modifier = modified
        ) {
            // this is passed as the explicit scope, so items land in this LazyColumn.
            buildScoreList(state, this)
        }
    }

    /**
     * Reads the scroll controller provided higher up the tree, letting the list's scrolling work
     * with the surrounding home layout. The navigator and padding arguments go unused.
     */
    @Composable
    override fun modelContent(model: MoocScoreViewModel, navigator: Navigator, padding: Dp) {
        val scrollController = LocalScrollController.current
        ScorePanel(model, scroller = scrollController)
    }

}
