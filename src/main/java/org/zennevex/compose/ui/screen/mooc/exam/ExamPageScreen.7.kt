package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.Question

/**
 * Screen for an exam page, registered under the "exam_page" route, with ExamQuestionSaver as its
 * saved state.
 */
@Route(path = "exam_page")
@ModuleAssemble(type = AssembleType.DisableAssemble)
class ExamPageScreen :
    BasicStatelessScreen<ExamQuestionSaver>() {
    // Draws one multiple-choice option row: its selection box, its order label and its rich-text content.
    @Composable
    fun multiOption(
        model: MoocExamQuestionViewModel,
        index: Int,
        option: Question.Option,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        choice: ExamQuestionSaver.MultipleChoice,
        lazyListState: LazyListState,
        pagerState: ComposePagerState,
        toasterState: ToasterState,
        navigator: Navigator,
    ) {
        // Rebuilt only when the option's order, its index or its content changes, so recomposition
        // keeps the same parsed rich text and its measured height. Image taps open the previewer
        // at the tapped index, and link taps go through the shared URL handler.
        val richText = remember(option.order, index, option.content) {
            mutableStateOf(
                RichTextCompose(
                    option.content, { list, index ->
                        openImagePreview(data, list, index.toInt())
                    }, {
                        handleClickUrl(toasterState, navigator, it)
                    })
            )
        }
        // Seeded once from the saved answers. Later changes reach it only through the effect
        // below, because remember has no keys here.
        val isChecked = remember {
            mutableStateOf(
                choice.answer.contains(option.order)
            )
        }
        // Re-runs only when the number of saved answers changes, not when their contents change at
        // the same count.
        LaunchedEffect(choice.answer.size) {
            // Keep the checked state in step with the saved answers.
            isChecked.value = choice.answer.contains(option.order)
        }
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                horizontal = 12.dp, vertical = 13.5.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A checked option gets a filled blue rounded square, and an unchecked one gets a
            // light grey outline with the same 4dp corners. The clip keeps the ripple inside the
            // rounded shape.
            Box(modifier = Modifier.size(32.dp)
                .then(
                    if (getBooleanState(isChecked)) Modifier
                        .background(
                            Color(0xFF006FFF),
                            RoundedCornerShape(4.0.dp)
                        )
                        .clip(RoundedCornerShape(4.0.dp))
                    else Modifier
                        .border(1.0.dp, Color(0xFFEBEBEB), RoundedCornerShape(4.0.dp))
                        .clip(RoundedCornerShape(4.0.dp)))
                .rippleClickable(
                    isEnabled = !model.isViewMode
                ) {
                    // Taps are ignored in view mode, so saved answers cannot change while only
                    // being viewed.
                    toggleOptionSelection(choice, option)
                }, contentAlignment = Alignment.Center
            ) {
                // The label is white on the filled box when checked and grey otherwise, following
                // the same checked state as the box.
                Text(
                    text = option.order,
                    color = if (getBooleanState(isChecked)) Color.White else Color(0xFF91969F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The height is held between 20dp and the measured rich-text height, with that
                // upper bound raised to at least 30dp. For example, a measured height of 0dp still
                // allows up to 30dp, and 48dp allows up to 48dp.
                RichTextPlatformView(
                    richTextState = richText.value,
                    textStyle = LocalTextStyle.current.copy(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    modifier = Modifier
                        .padding(top = 2.5.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .requiredHeightIn(
                            min = 20.dp,
                            max = richText.value.height.value.coerceAtLeast(30.0.dp)
                        )
                        .background(Color.Transparent)
                )
            }
        }
    }
}
