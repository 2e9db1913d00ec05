/*
 * Shows an exam's entry page in one of two modes. Before the exam is finished, it turns the loaded
 * exam into per-question-type score rows and offers a button to start answering. Once finished, it
 * shows the submitted score with a button to review the paper. modelContent picks the mode from
 * model.isFinished, fills model.list from model.data while unfinished, and hands the matching
 * state to ExamStartPanel. The panel reads that state only through safe casts, so it shows a
 * spinner until the state holds the type its mode expects; both buttons open mooc_exam_question
 * with the same cid, tid and tag, differing only in isViewMode.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalNavigatorController
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toSafeLocalDateTimeString
import org.zennevex.compose.viewModel.mooc.exam.Exam

@Route(path = "mooc_exam_start")
class MoocExamStartScreen : BasicScreen<MoocExamStartViewModel>() {
	
	@Composable
	override fun modelContent(model: MoocExamStartViewModel, navigator: Navigator, scale: Dp) {
		// The panel navigates through this composition-local controller; the navigator parameter
		// is not passed on.
		val controller = LocalNavigatorController.current
		
		// remember keeps this same model.list object across recompositions, so rows the collector
		// below adds to model.list are the rows the panel renders.
		val list = remember { model.list }
		
		// 只有在考试未完成时才收集Flow数据
		if (!model.isFinished) {
			// 在LaunchedEffect中处理异步数据加载
			LaunchedEffect(Unit) {
				// Keyed on Unit, the effect launches once while the exam is unfinished; if
				// isFinished becomes true on a later recomposition, the branch leaves composition
				// and the collection is cancelled. snapshotFlow emits model.data.value on each
				// change, distinctUntilChanged drops repeats of an equal exam, and filterNotNull
				// skips nulls.
				snapshotFlow { model.data.value }
					.distinctUntilChanged()
					.filterNotNull()
					.map { it }
					.collect { exam ->
						
						// 生成题型统计数据
						model.list.clear()
						// Each label is paired with the matching Int score field in a fixed order,
						// so every emission yields exactly eight rows, including types whose score
						// is 0.
						val questionTypes = listOf(
							"单选题" to exam.singleChoiceQuestion,
							"多选题" to exam.multipleChoiceQuestion,
							"填空题" to exam.fillInQuestion,
							"名词解释题" to exam.explanation,
							"问答题" to exam.questionAnswer,
							"论述题" to exam.discussion,
							"判断题" to exam.judgment,
							"综合题" to exam.comprehensive
						)
						// Because the list was cleared just before, a new distinct exam replaces
						// the eight rows instead of appending a second set.
						model.list.addAll(questionTypes)
					}
			}
		}
		
		// This state only serves the panel as a key for the score card's remember and
		// LaunchedEffect; being remembered, it stays the same object, so those keys do not change
		// by themselves.
		val loading = remember {
			mutableStateOf("")
		}
		
		// When finished, the panel gets model.viewScore and shows the score card; otherwise it
		// gets model.data and shows the grid. tid becomes classId and tag the button text.
		ExamStartPanel(
			examAnswers = loading,
			pairs = list,
			examState = if (model.isFinished) model.viewScore else model.data,
			cid = model.cid,
			classId = model.tid,
			showScoreState = model.isFinished,
			navigator = controller,
			enterText = model.tag
		)
	}
}

/**
 * showScoreState selects the branch. examState should hold a ViewScore in score mode or an Exam in
 * grid mode; any other value counts as not loaded. With wrap true the panel fills only the width
 * and takes the given height; topPaddingValues adds space above the grey surface.
 */
@Composable
fun ExamStartPanel(
    examAnswers: MutableState<out Any?>,
    pairs: SnapshotStateList<Pair<String, Int>>,
    examState: MutableState<out Any?>,
    cid: Int,
    classId: Int,
    showScoreState: Boolean,
    navigator: Navigator,
    topPaddingValues: Dp = 0.dp,
    height: Dp = 0.dp,
    wrap: Boolean = false,
    enterText: String
) {
    val baseModifier = Modifier
        .padding(top = topPaddingValues)
    val surfaceModifier =
        if (wrap) baseModifier.fillMaxWidth().wrapContentHeight() else baseModifier.fillMaxSize()
    // Both branches share the grey background and 12dp inner padding; only the wrap branch appends
    // height(height) after the size modifiers.
    Box(
        modifier =
            if (wrap) surfaceModifier.height(height)
                .background(Color(0xFFF7F7F7))
                .padding(12.dp)
            else surfaceModifier
                .background(Color(0xFFF7F7F7))
                .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showScoreState) {
            BoxWithConstraints(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .heightIn(min = 150.dp)
                        .padding(top = 38.dp, bottom = 35.dp),
                content = {
                    // 状态管理
                    val displayScore = remember(examAnswers) {
                        // Seeded with a safe cast, so an Exam or null in examState starts the card
                        // at null, which renders the spinner. It is recreated only when a
                        // different examAnswers object is passed.
                        mutableStateOf<ViewScore?>(examState.value as? ViewScore)
                    }

                    // 监听考试状态变化
                    LaunchedEffect(examAnswers, examState.value) {
                        // examState.value值发生变化，或者 displayScore.value 为 null 时，更新 displayScore
                        if (displayScore.value == null || examState.value != displayScore.value) {
                            // The effect reruns whenever examState.value changes. For example,
                            // viewScore going from null to a loaded ViewScore makes the cast
                            // succeed and the card switches from spinner to score; a later
                            // non-ViewScore value casts back to null.
                            displayScore.value = examState.value as? ViewScore
                        }
                    }

                    val score = displayScore.value
                    if (score != null) {
                        // 成绩显示
                        Column(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = "当前得分",
                                color = Color(0xFF333333),
                                fontSize = 14.sp,
                            )
                            Row(
                                verticalAlignment = Alignment.Bottom,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = score.score,
                                    color = Color(0xFF006FFF),
                                    fontSize = 34.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                // Bottom alignment in the Row plus this 7.5dp bottom padding lifts
                                // the 14sp unit label above the bottom edge of the 34sp score.
                                Text(
                                    text = "分",
                                    modifier = Modifier.padding(bottom = 7.5.dp),
                                    color = Color(0xFF006FFF),
                                    fontSize = 14.sp,
                                )
                            }
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text = "提交时间：" + score.commitTime.toSafeLocalDateTimeString(
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy年MM月dd日HH:mm:ss"
                                ),
                                color = Color(0xFF91969F),
                                fontSize = 14.sp
                            )

                            // The grading notice shows only when the paper is uncorrected and
                            // isSubjective is exactly true; a null isSubjective hides it.
                            if (!score.corrected && score.isSubjective == true) {
                                Text(
                                    text = "试卷存在主观题，请等待批改",
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                            }

                            Spacer(modifier = Modifier.height(33.dp))

                            // 查看试卷按钮
                            val interactionSource = remember { MutableInteractionSource() }
                            // 观察按钮的点击状态
                            val isPressed by interactionSource.collectIsPressedAsState()

                            // 根据按钮的点击状态计算背景透明度
                            val backgroundColor = animateFloatAsState(
                                targetValue = if (isPressed) 0.2f else 0.6f,
                                label = "backgroundAlpha"
                            ).value
                            // background draws its own rounded shape, and clip precedes
                            // rippleClickable so the press ripple stays inside the 19dp corners.
                            // The padding after wrapContentSize sizes the button to its text plus
                            // 43dp by 8dp. Clicking opens the question screen with isViewMode true
                            // to review the submitted paper.
                            Box(
                                modifier = Modifier
                                    .background(
                                        Color(0xFF006FFF),
                                        shape = RoundedCornerShape(19.dp)
                                    )
                                    .clip(shape = RoundedCornerShape(19.dp))
                                    .rippleClickable(
                                        onClick = { // 查看试卷
                                            navigator.navigateByPath(
                                                "mooc_exam_question",
                                                params = BasicParams.of(
                                                    "cid" to cid,
                                                    "tid" to classId,
                                                    "tag" to enterText,
                                                    "isViewMode" to true,
                                                )
                                            )
                                        })
                                    .wrapContentSize()
                                    .padding(horizontal = 43.dp, vertical = 8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "查看试卷",
                                    color = Color.White,
                                    fontSize = 16.sp
                                )
                            }
                        }
                    } else {
                        // Shown while displayScore is null, centred within the card's 150dp
                        // minimum height.
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            )
        } else {
            // The card is bounded between 150dp and 1000dp tall, so the lazy grid inside measures
            // against a finite maximum height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 150.dp, max = 1000.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // pairs stays empty until modelContent's collector fills it, so an empty list
                // shows a spinner instead of a grid holding only the total and the button.
                if (pairs.isNotEmpty()) {
                    // The outer 12dp padding plus the inner 15dp by 20dp padding leave 27dp at
                    // each side and 32dp above and below. With eight rows from modelContent, the
                    // layout is a full-width total, four rows of two types, and a full-width
                    // button.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(12.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 15.dp, vertical = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(19.dp),
                        horizontalArrangement = Arrangement.spacedBy(57.dp),
                        content = {
                            val total = examState.value as? Exam
                            // 第一行：总分
                            item(span = { GridItemSpan(2) }) {
                                Column(
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // If examState does not hold an Exam yet, the cast yields null
                                    // and the total reads 0.
                                    Text(
                                        text = "总分:${total?.totalScore ?: 0}",
                                        color = Color.Black,
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    HorizontalDivider(
                                        modifier = Modifier.padding(top = 15.dp).fillMaxWidth(),
                                        thickness = 1.dp,
                                        color = Color(0xFFF7F7F7)
                                    )
                                }
                            }

                            val currentPairs = pairs.toList()

                            itemsIndexed(currentPairs) { _, pair ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        text = pair.first,
                                        color = Color(0xFF3A3A3C),
                                        fontSize = 15.sp
                                    )
                                    // pair.second is the Int score with the unit character
                                    // appended; for example, 10 is shown as 10分.
                                    Text(
                                        text = "${pair.second}分",
                                        color = Color(0xFF006FFF),
                                        fontSize = 15.sp
                                    )
                                }
                            }

                            // 最后一项：进入考试按钮
                            item(span = { GridItemSpan(2) }) {
                                // The 7dp top padding comes before background, so it spaces the
                                // button from the rows without being painted blue. Clicking opens
                                // the question screen with isViewMode false to start answering,
                                // and the label is the enter prefix followed by enterText.
                                Box(
                                    modifier = Modifier
                                        .padding(top = 7.dp)
                                        .wrapContentSize()
                                        .background(
                                            Color(0xFF006FFF),
                                            shape = RoundedCornerShape(19.dp)
                                        )
                                        .rippleClickable(
                                            onClick = {
                                                navigator.navigateByPath(
                                                    "mooc_exam_question",
                                                    params = BasicParams.of(
                                                        "cid" to cid,
                                                        "tid" to classId,
                                                        "tag" to enterText,
                                                        "isViewMode" to false,
                                                    )
                                                )
                                            })
                                        .padding(horizontal = 43.dp, vertical = 8.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // 进入考试
                                    Text(
                                        text = "进入${enterText}",
                                        color = Color.White,
                                        fontSize = 16.sp
                                    )
                                }
                            }
                        }
                    )
                } else {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
