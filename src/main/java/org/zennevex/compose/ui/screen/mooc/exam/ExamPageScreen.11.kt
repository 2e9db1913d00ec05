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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.unit.max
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

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {

    @Composable
    fun singleOption(
        model: MoocExamQuestionViewModel,
        index: Int,
        option: Question.Option,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        choice: ExamQuestionSaver.SingleChoice,
        listState: LazyListState,
        pagerState: ComposePagerState,
        toasterState: ToasterState,
        navigator: Navigator,
    ) {
        // Keyed on order, content and index, so the rich text is rebuilt only when the option's
        // content or position changes, not on every recomposition.
        val textState = remember(option.order, option.content, index) {
            mutableStateOf(
                RichTextCompose(
                    option.content,
                    onImageClick = { imageUrlList, pos -> onImageClick(data, imageUrlList, pos) },
                    onUrlClick = { url -> onUrlClick(toasterState, navigator, url) }
                )
            )
        }
        // Holds this option's selected flag locally; the effect below rewrites it from the saved
        // answer whenever that answer changes.
        val mutable = remember {
            mutableStateOf(choice.answer.value == option.order)
        }
        // keep the selection mark in sync with the saved answer
        LaunchedEffect(choice.answer.value) {
            // An option counts as selected only when the saved answer equals its order string, so
            // choosing another option clears this one.
            mutable.value = choice.answer.value == option.order
        }
        // Both states keep the same 32dp circle so the order label does not shift when selection
        // changes; selected fills it blue, unselected draws only a light outline.
        val bg = if (isPickerVisible(mutable)) Modifier.size(32.dp)
            .background(color = Color(0xFF006FFF), shape = CircleShape)
            .clip(CircleShape)
        else Modifier.size(32.dp)
            .border(1.dp, color = Color(0xFFEBEBEB), CircleShape)
            .clip(CircleShape)
        Row(
            Modifier.fillMaxWidth().wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 13.5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
// order Picker ==========================
            Box(
                bg.rippleClickable(enable = !model.isViewMode) {
                    // Taps are ignored in view mode, so the saved answer cannot change while
                    // reviewing.
                    selectSingleChoice(choice, option)
                },
                Alignment.Center
            ) {
                // White on the blue fill when selected, grey on the outline otherwise, so the
                // order label stays readable.
                Text(
                    text = option.order,
                    color = if (isPickerVisible(mutable)) Color.White
                    else Color(0xFF91969F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier.weight(1f).wrapContentHeight(),
                Alignment.TopStart
            ) {
                // Height is held between 20dp and the larger of the measured text height and 30dp,
                // so an unmeasured text still reserves a row and a tall text is not clipped.
                RichTextPlatformView(
                    textState.value,
                    LocalTextStyle.current.copy(color = Color.Black, fontSize = 16.sp),
                    Modifier.padding(top = 5.dp / 2).fillMaxWidth().wrapContentHeight()
                        .requiredHeightIn(20.dp, max(textState.value.height.value, 30.dp))
                        .background(Color.Transparent)
                )
            }
        }
    }
}
