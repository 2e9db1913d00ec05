/*
 * Renders a course's assessment tab as one scrolling list: a tappable assessment-criteria card
 * first, then up to three titled sections of exam, homework and test cards, then bottom spacing.
 * modelContent opens the LazyColumn, and buildAssessContent in the companion fills it. That
 * builder reaches back into the screen instance for the member extension addAssessSection and for
 * the card composables. The data comes from the view model's assess value; while that value is
 * null, only the criteria card and the trailing spacer appear. Each card's runtime type picks its
 * layout, and the homework and test buttons open the mooc_exam_start path with an isReview flag
 * derived from the item's doX state.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.models.TestListData
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_right_more
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.format
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toSafeLocalDateTime
import org.zennevex.compose.viewModel.mooc.tabs.AassessItem
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel.Companion.copy

@Route(path = "mooc_aassess")
class MoocAassessScreen : BasicStatelessScreen<MoocAassessViewModel>() {

    /**
     * The companion has no screen instance, so its helpers take the model, the navigator and,
     * where needed, the screen itself as explicit parameters.
     */
    companion object {
        /**
         * Navigate to assessment criteria screen
         */
        private fun navigateToAssessmentCriteria(model: MoocAassessViewModel, navigator: Navigator) {
            // copy comes from the view model's companion and returns a nullable value. A non-null
            // result is passed as navigation state. A null result falls back to a plain path
            // navigation that carries only cid. Both branches pass __depth as 1.
            val course = model.copy()
            if (course != null) {
                navigator.navigateWithState("assessment_criteria", course, BasicParams.of("__depth" to 1))
            } else {
                navigator.navigateByPath("assessment_criteria", BasicParams.of("cid" to model.cid, "__depth" to 1))
            }
        }

        /**
         * Navigate to homework start exam screen
         */
        private fun navigateToHomeworkStart(navigator: Navigator, model: MoocAassessViewModel, hpData: HomeworkData.Data, b: Boolean) {
            // Only the 查看 button on a homework card calls this, and that button shows whenever
            // view is true, whatever doX is. Because isReview is !b and b is the item's doX, a
            // homework that is both viewable and doable opens with isReview false, and a view-only
            // one opens with isReview true. The tag 作业 marks the item as homework for the target
            // screen.
            navigator.navigateByPath(
                "mooc_exam_start", BasicParams.of(
                    "cid" to model.cid,
                    "id" to hpData.id,
                    "courseName" to hpData.name,
                    "isReview" to !b,
                    "tag" to "作业"
                )
            )
        }

        /**
         * Navigate to homework review exam screen
         */
        private fun navigateToHomeworkReview(navigator: Navigator, model: MoocAassessViewModel, hpData: HomeworkData.Data, b: Boolean) {
            // Only the 做作业 button calls this, and that branch is reached only when doX is true, so
            // isReview is always false here. Route and parameters match navigateToHomeworkStart;
            // the only difference between them is the b value each caller passes.
            navigator.navigateByPath(
                "mooc_exam_start", BasicParams.of(
                    "cid" to model.cid,
                    "id" to hpData.id,
                    "courseName" to hpData.name,
                    "isReview" to !b,
                    "tag" to "作业"
                )
            )
        }

        /**
         * Navigate to test start exam screen
         */
        private fun navigateToTestStart(navigator: Navigator, model: MoocAassessViewModel, tData: TestListData.Data, b: Boolean) {
            // Only the test 查看 branch calls this, and that branch requires doX to be false, so b
            // is false and isReview is always true. The tag 测验 marks the item as a test.
            navigator.navigateByPath(
                "mooc_exam_start", BasicParams.of(
                    "cid" to model.cid,
                    "id" to tData.id,
                    "courseName" to tData.name,
                    "isReview" to !b,
                    "tag" to "测验"
                )
            )
        }

        /**
         * Navigate to test review exam screen
         */
        private fun navigateToTestReview(navigator: Navigator, model: MoocAassessViewModel, tData: TestListData.Data, b: Boolean) {
            // Only the 做测验 branch calls this, and that branch requires doX to be true, so b is
            // true and isReview is always false.
            navigator.navigateByPath(
                "mooc_exam_start", BasicParams.of(
                    "cid" to model.cid,
                    "id" to tData.id,
                    "courseName" to tData.name,
                    "isReview" to !b,
                    "tag" to "测验"
                )
            )
        }

        /**
         * Build the content for the assess list
         */
        private fun buildAssessContent(
            model: MoocAassessViewModel,
            screen: MoocAassessScreen,
            navigator: Navigator,
            scope: LazyListScope
        ) {
            // Assessment criteria item
            scope.item {
                // The criteria card is added before the assess value is checked, so it shows even
                // before any assessment data has loaded.
                screen.renderAssessmentCriteria(model, navigator)
            }

            // Assess list
            model.assess.value?.let { aassessItem: AassessItem ->
                val examList = aassessItem.examList
                val workList = aassessItem.workList
                val testList = aassessItem.testList
                // addAssessSection is a member extension of the screen on LazyListScope. Calling
                // it from the companion needs the screen as dispatch receiver, which with
                // supplies, and scope as extension receiver.
                with(screen) {
                    // Sections always appear in the order exam, homework, test. An empty list
                    // contributes neither its title nor any cards, so a course with no tests shows
                    // no 测验 heading.
                    scope.addAssessSection(examList, "考核", navigator)
                    scope.addAssessSection(workList, "作业", navigator)
                    scope.addAssessSection(testList, "测验", navigator)
                }
            }

            // Bottom spacing
            scope.item {
                // This spacer is an item like the others, so the column's 10dp spacedBy gap comes
                // before it, and the list ends with 22dp of space below the last card.
                Spacer(Modifier.height(12.dp))
            }
        }

        /**
         * Shared heading for every section. Its 20dp top padding stacks on the LazyColumn's 10dp
         * item spacing.
         */
        @Composable
        fun sectionTitle(s: String) {
            Text(
                modifier = Modifier
                    .padding(start = 12.dp, top = 20.dp, end = 12.dp)
                    .fillMaxWidth(),
                text = s,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    /**
     * Modifier order matters here: the first padding forms the outer margin, and the background
     * and click area then cover only the white card. The trailing start padding insets the label
     * inside that card.
     */
    @Composable
    fun renderAssessmentCriteria(model: MoocAassessViewModel, navigator: Navigator) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(6.dp))
                .rippleClickable {
                    navigateToAssessmentCriteria(model, navigator)
                }
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "考核标准",
                color = Color(0xFF006FFF),
                fontSize = 14.sp,
            )
            // The weighted spacer takes all free width, which pins the arrow icon to the card's
            // right edge.
            Spacer(Modifier.weight(1f))
            Image(
                modifier = Modifier
                    .padding(12.dp)
                    .size(12.dp),
                painter = painterResource(Res.drawable.ic_right_more),
                contentDescription = null,
            )
        }
    }

    /**
     * item is typed Any and dispatched by runtime type. ExamListItem, HomeworkData.Data and
     * TestListData.Data each get their own layout. Any other type still draws the padded white
     * card, but with nothing inside it.
     */
    @Composable
    fun renderAssessmentItem(
        model: MoocAassessViewModel,
        navigator: Navigator,
        item: Any
    ) {
        Box(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color.White, shape = RoundedCornerShape(6.dp))
                .padding(15.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            when (item) {
                is ExamListItem -> {
                    val now = remember {
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val endTime = item.endTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss")
                        // For exams, only the numeric flag marks expiry, with 1 meaning expired.
                        // The homework branch also accepts a status string.
                        val expire = item.expire == 1 // 是否过期：0否1是
                        // The deadline is shown at day precision, so the time of day in endTime
                        // never appears on the card.
                        val expireStr = endTime.format("yyyy年MM月dd日")
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // weight(1f) lets the name take whatever width the status label
                            // leaves. A long name is cut with an ellipsis instead of pushing the
                            // status off the row.
                            Text(
                                modifier = Modifier.padding(end = 15.dp, bottom = 2.dp)
                                    .weight(1f),
                                text = item.name,
                                color = Color.Black,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 2
                            )
                            // An expired item always shows 已过期, whatever status the server sent,
                            // so the label and its grey colour below stay consistent.
                            val text = "·" + if (expire) "已过期" else item.status
                            Text(
                                text = text,
                                color = when {
                                    // Checks run in order, so expiry wins over status. For exams,
                                    // any status other than 未提交 is drawn green.
                                    expire -> Color(0xFF999999)
                                    item.status == "未提交" -> Color(0xFFF63642)
                                    else -> Color(0xFF07C160)
                                },
                                fontSize = 12.sp
                            )
                        }
                        // An expired card reads as the date followed by 已截止. Otherwise it reads
                        // 截止时间： followed by the date.
                        val deadlineText = if (expire)
                            "$expireStr" + "已截止"
                        else "截止时间：$expireStr"
                        Text(text = deadlineText, color = Color(0xFF999999), fontSize = 12.sp)
                        // Exam cards have no action button. This notice strip is the only call to
                        // action, and its text depends on expiry alone.
                        Box(
                            modifier = Modifier.fillMaxSize()
                                .wrapContentHeight()
                                .background(
                                    color = Color(0xFFFFEEEF),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(vertical = 6.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            val s =  if (expire) "已停止答题" else "请在电脑上完成"
                            Text(text = s, color = Color(0xFFF63642), fontSize = 12.sp)
                        }
                    }
                }

                is HomeworkData.Data -> {
                    // now is captured when this card first composes and is kept across
                    // recompositions. The 未开始 check therefore compares the start time against that
                    // moment and does not flip on its own. A fresh value is taken only when the
                    // card leaves composition and comes back.
                    val now = remember {
                        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val endTime = item.endTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss")
                        val startTime = item.startTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss")
                        // Either signal marks the homework as expired: the numeric flag being 1,
                        // or the status text already reading 已过期.
                        val expire = item.expire == 1 || item.status == "已过期" // 是否过期：0否1是
                        val expireStr = endTime.format("yyyy年MM月dd日")
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                modifier = Modifier.padding(end = 15.dp, bottom = 2.dp)
                                    .weight(1f),
                                text = item.name,
                                color = Color.Black,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 2
                            )
                            // Statuses outside the listed ones are drawn in transparent colour, so
                            // such a label takes up space but cannot be seen.
                            Text(
                                text = "·" + if (expire) "已过期" else item.status,
                                color = when {
                                    expire -> Color(0xFF999999)
                                    item.status == "未提交" -> Color(0xFFF63642)
                                    item.status == "未批改" -> Color(0xFF07C160)
                                    item.status == "已批改" -> Color.Black
                                    else -> Color.Transparent
                                },
                                fontSize = 12.sp
                            )
                        }
                        // Uses the same deadline wording rule as the exam card.
                        Text(
                            text = if (expire)
                                "$expireStr" + "已截止"
                            else "截止时间：$expireStr",
                            color = Color(0xFF999999), fontSize = 12.sp
                        )
                        // A thin divider separates the title and deadline from the
                        // score-and-action row.
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(top = 3.dp, bottom = 1.dp)
                                .fillMaxWidth(),
                            thickness = 1.dp,
                            color = Color(0xFFF7F7F7)
                        )
                        Row(
                            modifier = Modifier.fillMaxSize().wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A score shows only if it parses as a number greater than zero. For
                            // example, "85" gives 得分：85分, while "0", "-3", an empty string or
                            // non-numeric text all give 得分：-.
                            Text(
                                text = "得分：" + item.score.let { score ->
                                    if (score.toFloatOrNull()?.let { it > 0 } == true) {
                                        "${score}分"
                                    } else {
                                        "-"
                                    }
                                }, color = Color(0xFF999999), fontSize = 12.sp
                            )
                            // The weighted spacer pushes whichever action button is chosen to the
                            // right end of the row.
                            Spacer(Modifier.weight(1f))
                            val doX = item.state.doX
                            val view = item.state.view
                            // A doable homework whose start time is still after the remembered now
                            // counts as not yet started.
                            val todo = doX && now < startTime
                            when {
                                view -> {
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .background(
                                                color = Color(0xFF006FFF),
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                            .clip(RoundedCornerShape(12.dp))
                                            .rippleClickable(true) {
                                                navigateToHomeworkStart(
                                                    navigator,
                                                    model,
                                                    item,
                                                    doX
                                                )
                                            }
                                            .padding(horizontal = 17.dp, vertical = 3.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        Text(text = "查看", color = Color.White, fontSize = 12.sp)
                                    }
                                }

                                todo -> { // 未开始
                                    // There is no click modifier, so this grey 未开始 pill does
                                    // nothing when tapped.
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .background(
                                                color = Color(0xFF91969F),
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                            .clip(RoundedCornerShape(12.dp))
                                            .padding(horizontal = 17.dp, vertical = 3.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        Text(text = "未开始", color = Color.White, fontSize = 12.sp)
                                    }
                                }

                                doX -> { // 做作业
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .background(
                                                color = Color(0xFF006FFF),
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                            .clip(RoundedCornerShape(12.dp))
                                            .rippleClickable(true) {
                                                navigateToHomeworkReview(
                                                    navigator,
                                                    model,
                                                    item,
                                                    doX
                                                )
                                            }
                                            .padding(horizontal = 17.dp, vertical = 3.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        Text(
                                            text = "做作业",
                                            color = Color.White,
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                is TestListData.Data -> {
                    // Test cards reverse the text roles of the other cards: sectionText is the
                    // bold title, and name is the grey second line.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val endTime = item.endTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss")
                        val now = remember {
                            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                        }
                        // Expiry here comes only from the numeric flag. It changes the status
                        // label and greys the buttons, but it does not disable them.
                        val expire = item.expire == 1  // 是否过期：0否1是
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                modifier = Modifier.padding(end = 15.dp, bottom = 2.dp)
                                    .weight(1f),
                                text = item.sectionText,
                                color = Color.Black,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 2
                            )
                            val s = "·" + if (expire) "已过期" else item.status
                            // Colour matching for tests uses 待批改 for the green state, while
                            // homework matches 未批改. Any unmatched status is printed to standard
                            // output and drawn transparent.
                            Text(text = s, color = when {
                                expire -> Color(0xFF999999)
                                item.status == "未提交" -> Color(0xFFF63642)
                                item.status == "待批改" -> Color(0xFF07C160)
                                item.status == "已批改" -> Color.Black
                                else -> { println("aassessItem.status:::${item.status}")
                                    Color.Transparent
                                }
                            }, fontSize = 12.sp)
                        }
                        Text(text = item.name, color = Color(0xFF999999), fontSize = 12.sp)
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(top = 3.dp, bottom = 1.dp)
                                .fillMaxWidth(),
                            thickness = 1.dp,
                            color = Color(0xFFF7F7F7)
                        )
                        Row(
                            modifier = Modifier.fillMaxSize().wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Score text follows the same rule as homework: only a value that
                            // parses as a number greater than zero is shown with 分; anything else
                            // shows -.
                            Text(text = "得分：" + item.score.let { score ->
                                if (score.toFloatOrNull()?.let { it > 0 } == true) {
                                    "${score}分"
                                } else {
                                    "-"
                                }
                            }, color = Color(0xFF999999), fontSize = 12.sp)
                            Spacer(Modifier.weight(1f))
                            val doX = item.state.doX
                            val view = item.state.view
                            // Unlike homework, tests have no 未开始 state and never consult a start
                            // time. When both view and doX are false, the row shows the score with
                            // no button.
                            when {
                                // doX wins over view here, so a test that is both viewable and
                                // doable shows the 做测验 button.
                                view && !doX -> {
                                    // The 查看 button appears only for tests that can be viewed but
                                    // no longer done; a doable one goes to the 做测验 branch
                                    // below.
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .background(
                                                color = if (expire) Color(0xFF91969F)
                                                else Color(0xFF006FFF),
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                            .clip(RoundedCornerShape(12.dp))
                                            .rippleClickable {
                                                // doX is false in this branch, so the test screen
                                                // always opens with isReview true.
                                                navigateToTestStart(navigator, model, item, doX)
                                            }
                                            .padding(horizontal = 17.dp, vertical = 3.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        Text(text = "查看", color = Color.White, fontSize = 12.sp)
                                    }
                                }

                                doX -> { // 做测验
                                    // An expired test gets the grey background but keeps its click
                                    // handler, so it still navigates.
                                    Box(
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .background(
                                                color = if (expire) Color(0xFF91969F)
                                                else Color(0xFF006FFF),
                                                shape = RoundedCornerShape(12.dp)
                                            )
                                            .clip(RoundedCornerShape(12.dp))
                                            .rippleClickable {
                                                // doX is true in this branch, so the test screen
                                                // always opens with isReview false.
                                                navigateToTestReview(navigator, model, item, doX)
                                            }
                                            .padding(horizontal = 17.dp, vertical = 3.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        Text(
                                            text = "做测验",
                                            color = Color.White,
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * An empty list adds nothing, not even the title item. model is not a parameter of this
     * function, so it resolves through the screen's own scope.
     */
    fun LazyListScope.addAssessSection(
        list: SnapshotStateList<*>,
        title: String,
        navigator: Navigator
    ) {
        if (list.isNotEmpty()) {
            item {
                sectionTitle(title)
            }
            // The state list is copied into a plain list before being handed to the lazy items.
            // The items block then indexes a fixed list even if the state list changes afterwards.
            val immutableList = list.toList()
            // The index is ignored. Elements are nullable because the list is
            // SnapshotStateList<*>, so a null element throws at the !! when its card composes.
            itemsIndexed(immutableList) { _, item ->
                renderAssessmentItem(model, navigator, item!!)
            }
        }
    }

    /**
     * Entry point that the base screen composes with the view model and navigator. Everything
     * visible on this tab is built inside the single LazyColumn below.
     */
    @Composable
    override fun modelContent(model: MoocAassessViewModel, navigator: Navigator, contentPadding: Dp) {
        // The scroll controller comes from a composition local, so the nestedScroll modifier
        // forwards this list's scroll deltas to whatever enclosing container provided it.
        val connection = LocalScrollController.current
        LazyColumn(
            modifier = Modifier.fillMaxSize().nestedScroll(connection)
                 .background(color = Color(0xFFF7F7F7)),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Passes the screen instance explicitly because buildAssessContent lives in the
            // companion and needs it to reach the member extension and the composables. this is
            // the LazyListScope that the builder adds items to.
            buildAssessContent(model, this@MoocAassessScreen, navigator, this)
        }
    }
}
