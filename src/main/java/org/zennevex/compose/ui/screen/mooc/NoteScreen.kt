/*
 * Lets the user type a note into a fixed-height white box and save it through
 * NoteViewModel.submit. The text lives in the view model's textContentField, which the field both
 * reads and writes. Each edit passes through EmojiUtils.filterEmoji before it is stored, and a
 * grey hint shows while the text is empty. Pressing save hands the toaster to submit. Its success
 * callback pops this screen from a coroutine switched to the main dispatcher.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.EmojiUtils
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.NoteViewModel

/**
 * 记笔记：为当前学习单元（cid、catalogId）写一条笔记，保存成功后返回上一页
 */
@Route(path = "note")
class NoteScreen : BasicScreen<NoteViewModel>() {

    @Composable
    override fun modelContent(model: NoteViewModel, navigator: Navigator, topPadding: Dp) {
        // The toaster is passed to submit, so submit can show its own messages.
        val toaster = LocalToaster.current
        // This scope is tied to the screen's composition, so the launched pop is cancelled if the
        // screen has already left the composition.
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
                .padding(top = topPadding)
                .padding(15.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(12.dp)
            ) {
                // The field is a TextFieldValue, so copy replaces only the text and keeps the
                // selection and composition of the edited value.
                BasicTextField(
                    value = model.textContentField.value,
                    onValueChange = { value ->
                        // Emoji are taken out, as in the discussion inputs.
                        model.textContentField.value = value.copy(text = EmojiUtils.filterEmoji(value.text))
                    },
                    modifier = Modifier.fillMaxSize(),
                    textStyle = TextStyle(fontSize = 14.sp, color = Color(0xFF333333)),
                )
                // The hint is drawn in the same Box after the field, at its top-left, and
                // disappears as soon as one character remains after filtering.
                if (model.textContentField.value.text.isEmpty()) {
                    Text(text = "请输入笔记内容", fontSize = 14.sp, color = Color(0xFF91969F))
                }
            }
            // A press only starts submit. Staying on or leaving the page depends on whether submit
            // calls the success lambda.
            Button(
                onClick = {
                    model.submit(toaster) {
                        // submit reports success from its io context; leaving the page happens on
                        // the main thread.
                        scope.launch {
                            // navigator.pop runs on uoocDispatchers.main, whatever thread submit's
                            // callback arrived on.
                            withContext(uoocDispatchers.main) { navigator.pop() }
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(Color(0xFF006FFF), contentColor = Color.White),
            ) {
                // The label is the only content of the full-width, 44.dp-high button.
                Text(text = "保存", fontSize = 16.sp)
            }
        }
    }
}
