package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import com.zennevex.annotation.Route
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.ui.screen.mooc.exam.ExamStartPanel
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel
import org.zennevex.compose.viewModel.mooc.exam.Exam

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    @Composable
    fun BoxScope.playExtraView(
        data: MutableState<MoocIndexNode>,
        controller: VideoPlayerController,
        viewModel: MoocMarqueeModel,
        context: Context,
        launcher: StorageLauncher
    ) {
        val firstSrt = remember {
            val item = data.value.data
            // The cast throws if the node's data is not a UnitCourseItem, so this view is meant
            // only for nodes that carry one.
            val list = (item as UnitCourseItem).videoPlayList
            val sub = list.firstOrNull()?.subtitle
            val text = sub?.firstOrNull()?.uri ?: ""
            mutableStateOf(text)
        }
        // The first subtitle URI starts empty when the first video has no subtitle, and this
        // effect may replace it later.
        LaunchedEffect(Unit) {
            PlayExtraViewIndexEffect(data, firstSrt)
        }
        // Remembered once, so this seeds the source only from the first value of firstSrt and
        // later changes must be written by the effects.
        val source = remember { mutableStateOf(readTextState(firstSrt)) }
        val subtitle = remember {
            mutableStateListOf<UnitCourseItem.Subtitle>()
        }
        LaunchedEffect(Unit) {
            PlayExtraViewSourceEffect(controller, subtitle, source, firstSrt)
        }
        val scope = rememberCoroutineScope()
        // Keyed on source.value, so the previous setup is disposed and a new one built each time
        // the subtitle source changes.
        DisposableEffect(source.value) {
            createExtraViewEffect(source, scope, viewModel, context, launcher, subtitle, this)
        }
        LaunchedEffect(Unit) {
            PlayExtraViewSrtCountEffect(viewModel, source, subtitle)
        }
        // The overlay fades in and out with the loaded subtitle list, so an empty list hides it.
        val visible = subtitle.isNotEmpty()
        val nodeModifier = Modifier.padding(bottom = 15.dp).align(Alignment.BottomCenter)
        AnimatedVisibility(
            visible = visible,
            modifier = nodeModifier,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            renderSubtitleOverlay(subtitle, controller, this)
        }
    }

    @Composable
    fun testComponent(
        item: MoocIndexNode,
        state: MutableState<MoocIndexNode>,
        model: MoocMarqueeModel,
        obj: Any?,
        section: MoocIndexNode.SectionType,
        stamp: MutableState<Int>,
        navHostController: Navigator,
        width: Float
    ) {
        val node = state.value
        val st = stamp.value
        // Rebuilt when the node or the stamp changes, so bumping stamp forces a fresh read of obj
        // for the same node.
        val courseItem = remember(node, st) {
            mutableStateOf(obj as? UnitCourseItem)
        }
        // Keyed only on the node, so a stamp change alone does not reset this flag, and the effect
        // below keeps it current.
        val finished = remember(state.value) {
            mutableStateOf(readCourseItemState(courseItem)?.finished == 1)
        }
        LaunchedEffect(state.value) {
            TestComponentLabelEffect(obj, courseItem)
        }
        LaunchedEffect(
            state.value, readCourseItemState(courseItem), stamp.value
        ) {
            TestComponentStateEffect(courseItem, finished)
        }
        // A finished test shows its score, an unfinished one the exam to start
        val extra = remember(
            stamp.value, state.value, readCourseItemState(courseItem),
            state.value.extra.value, section
        ) {
            // The same item.extra is read as ViewScore or as Exam by the finished flag, and a
            // failed cast leaves null.
            if (readFlagState(finished)) {
                mutableStateOf(item.extra.value as? ViewScore)
            } else {
                mutableStateOf(item.extra.value as? Exam)
            }
        }
        val toaster = LocalToaster.current
        LaunchedEffect(
            stamp.value, section, item, state.value, state.value.extra.value
        ) {
            TestComponentClickEffect(section, extra, state, model, obj, toaster)
        }
        val options = remember(
            state.value, section, state.value.extra.value
        ) {
            // The list stays empty unless extra holds an Exam, so a finished test with a score
            // shows no question types.
            mutableStateListOf<Pair<String, Any?>>().also {
                val exam = extra.value as? Exam
                if (exam != null) {
                    it.addAll(
                        listOf(
                            "单选题" to exam.singleChoiceQuestion,
                            "多选题" to exam.multipleChoiceQuestion,
                            "填空题" to exam.fillInQuestion,
                            "名词解释题" to exam.explanation,
                            "问答题" to exam.questionAnswer,
                            "论述题" to exam.discussion,
                            "判断题" to exam.judgment,
                            "综合题" to exam.comprehensive
                        )
                    )
                }
            }
        }
        // Re-run when finished or extra changes, because options is not rebuilt when only the flag
        // flips.
        LaunchedEffect(section, readFlagState(finished), extra.value) {
            TestComponentListEffect(section, finished, extra, options)
        }
        // The exam panel is drawn only for TEST sections, although the effects above run for every
        // section.
        if (section == MoocIndexNode.SectionType.TEST) {
            ExamStartPanel(
                element = state,
                dataList = options,
                examInstance = extra,
                courseId = readCourseItemState(courseItem)?.courseId ?: 0,
                taskId = readCourseItemState(courseItem)?.taskId ?: 0,
                finished = readFlagState(finished),
                navHostController = navHostController,
                width = width,
                isTest = true,
                title = "测验"
            )
        }
    }

    @Composable
    fun textComponent(
        obj: Any?,
        padding: Float,
        size: MutableState<Size>
    ) {
        val parsedData = remember(obj) {
            // A non-string obj is parsed as empty rich text instead of failing.
            mutableStateOf(RichTextCompose(obj as? String ?: ""))
        }
        val density = LocalDensity.current
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(animationSpec = tween(400))
        ) {
            renderRichTextContent(parsedData, size, density, padding, this)
        }
    }

}
