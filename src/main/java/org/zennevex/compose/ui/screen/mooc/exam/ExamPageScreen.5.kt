package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

/**
 * Registered under the route "exam_page" and excluded from module assembly.
 */
@Route(path = "exam_page")
@ModuleAssemble(type = AssembleType.DisableAssemble)
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {
    
    // Lays out one editable text field per entry of the list, each decorated with the hint.
    @Composable
    fun textWithMultipleEdit(
        model: MoocExamQuestionViewModel,
        saver: State<ExamQuestionSaver.Companion.MutableListContainer<TextFieldValue>>,
        hint: String,
        list: List<MutableState<TextFieldValue>>,
        state: ToasterState,
        nav: Navigator
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // The loop index also selects the hint decoration, so the position of an entry in
                // the list, not its identity, decides what MultipleEditHint shows for it.
                for ((index, kv) in list.withIndex()) {
                    // remember is keyed on nothing, so this slot keeps the state it first saw at
                    // this call position; if the list is reordered or an entry replaced, the field
                    // goes on editing the old state object.
                    val kvState = remember { kv }
                    val textValue = getTextFieldValue(kvState)
                    // The font family is read from the surrounding LocalTextStyle so the field
                    // matches the theme while the size and weight stay fixed at 14sp normal.
                    val textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalTextStyle.current.fontFamily
                    )
                    val kKeyboardOption = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )
                    // Pressing Done on the keyboard hands the action scope to onImeDone rather
                    // than only moving focus.
                    val kKeyboardAction = KeyboardActions(
                        onDone = {
                            onImeDone(it)
                        }
                    )
                    // Multi-line input is allowed, so the Done action is the way to finish editing
                    // and text can wrap as the field grows in height.
                    val kSingleLine = false
                    // Edits never write to kvState directly; every change passes through
                    // limitTextLength, which receives the field's state and the proposed value and
                    // decides what is kept.
                    BasicTextField(
                        value = textValue,
                        onValueChange = {
                            limitTextLength(kvState, it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        textStyle = textStyle,
                        keyboardOptions = kKeyboardOption,
                        keyboardActions = kKeyboardAction,
                        singleLine = kSingleLine,
                        visualTransformation = VisualTransformation.None,
                        decorationBox = {
                            MultipleEditHint(
                                hint = hint,
                                index = index,
                                state = kvState,
                                content = it
                            )
                        }
                    )
                }
            }
        }
    }
    
}
