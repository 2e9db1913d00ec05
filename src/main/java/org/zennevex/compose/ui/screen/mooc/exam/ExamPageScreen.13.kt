package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import kotlin.Pair
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>(
    defaultInitialState = ExamQuestionSaver()
) {


    // Multi-line text answer with uploaded and local image lists and an add-image button.
    @Composable
    fun textEditWithMultipleImage(
        model: MoocExamQuestionViewModel,
        stateOfData: State<ExamQuestionSaver.Companion.MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>,
        stateOfTextField: MutableState<TextFieldValue>,
        stateOfNetImages: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        stateOfNativeImages: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        ts: ToasterState,
        navigator: Navigator
    ) {
        // remember keeps the first state object passed in. If a caller later passes a different
        // MutableState, this composable keeps reading and writing the old one until it leaves
        // composition.
        val textState = remember {
            stateOfTextField
        }
        // Same rule as textState: the list first passed in stays bound for the lifetime of this
        // composition.
        val networkImages = remember {
            stateOfNetImages
        }
        val nativeImages = remember {
            stateOfNativeImages
        }
        // Scope tied to this composable. Coroutines launched through it by the collectors below
        // are cancelled when it leaves composition.
        val scope = rememberCoroutineScope()
        // Drives the picker dialog at the bottom. The add button and the collectors can all flip
        // it.
        val isShowPicker = remember {
            mutableStateOf(false)
        }
        // Padding comes before background, so the white fill sits inside the 13/12 dp outer margin
        // rather than under it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 13.dp)
                .padding(horizontal = 12.dp)
                .background(color = Color.White)
        ) {
            // The border is drawn before the clip, and the inner padding is applied after both, so
            // content is inset 15/14 dp from the rounded edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        width = 1.dp,
                        color = Color(0xFFF2F2F2),
                        shape = RoundedCornerShape(6.dp),
                    )
                    .clip(shape = RoundedCornerShape(6.dp))
                    .padding(horizontal = 15.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every edit is routed through limitTextLength2 instead of being assigned
                // directly. The shown value is likewise read back through getTextFieldValue2.
                BasicTextField(
                    value = getTextFieldValue2(textState),
                    onValueChange = {
                        limitTextLength2(textState, it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    singleLine = false,
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalTextStyle.current.fontFamily
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = ::onImeActionDone
                    ),
                    visualTransformation = VisualTransformation.None,
                    decorationBox = {
                        this.renderEditorWithPlaceholder(textState, it)
                    },
                )
                // Uploaded images get 12 dp above and 10 dp below. When both lists are present,
                // the gap before the local images totals 20 dp.
                if (networkImages.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                    )
                    // The fixed 70 dp height keeps every thumbnail row the same size however many
                    // items it holds.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(70.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        addImageItems(networkImages, this)
                    }
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
                if (nativeImages.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The index is passed so renderRemovableImage can act on the right entry
                        // of nativeImages. The list is re-read on every recomposition, so indices
                        // track the current order.
                        nativeImages.forEachIndexed { index, pair ->
                            BoxWithConstraints(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                renderRemovableImage(
                                    index = index,
                                    list = nativeImages,
                                    pair = pair,
                                    screen = this@ExamPageScreen,
                                    navigator = navigator,
                                    scope = this
                                )
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
                // Read during composition so the dialog below receives the current
                // CompositionLocal value.
                val ps = LocalProgressiveLoadingDialog.current
                // The add button disappears once 9 or more uploaded images exist. Only
                // networkImages is counted; local images in nativeImages do not count toward that
                // 9.
                AnimatedVisibility(visible = (networkImages.toList().size < 9)) {
                    AddImageButton(
                        state = isShowPicker,
                        scope = this
                    )
                }
                // Shared between the two collectors and the dialog to tell apart a picker closed
                // by a collected result from one closed otherwise.
                val isCollectedFromPicker = remember {
                    mutableStateOf(false)
                }
                // Keyed on Unit, so this starts once when entering composition and is not
                // restarted when parameters change. Both collectors must therefore rely on the
                // remembered states, not on fresh arguments.
                LaunchedEffect(Unit) {
                    collectImageCount(
                        isShowPickerState = isShowPicker,
                        scope = scope,
                        isCollectedFromPickerState = isCollectedFromPicker
                    )
                }
                LaunchedEffect(Unit) {
                    collectPickerVisibility(
                        isCollectedFromPickerState = isCollectedFromPicker,
                        scope = scope,
                        isShowPickerState = isShowPicker
                    )
                }
                // The dialog exists only while isShowPicker is true. Setting it false removes it
                // from composition entirely.
                if (isShowPicker.value) {
                    showPickerDialog(
                        isShowPicker = isShowPicker,
                        isCollectedFromPicker = isCollectedFromPicker,
                        navigator = navigator,
                        model = model,
                        ps = ps,
                        ts = ts,
                        netImages = networkImages,
                        nativeImages = nativeImages
                    )
                }
           }
        }
    }

}
