/*
 * Builds a form with an account field and a code field, each a title over an input with an
 * underline. The account field's title, hint and keyboard follow isMail(). The code field's
 * trailing label sends the code, and countingDown sets both its text and whether it takes taps.
 * inputField keeps no state of its own; it only reads and writes the MutableState it is handed, so
 * the typed text lives in the model.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.CertificationOtherAccountViewModel

/**
 * 其他账号认证: the certification needs a mail box (isMail) or a phone number of the user, checked
 * by a code sent to it; the checked account and code go back to the caller as the screen result.
 */
@Route(path = "certification_other_account")
class CertificationOtherAccountScreen : BasicScreen<CertificationOtherAccountViewModel>() {

    @Composable
    override fun modelContent(model: CertificationOtherAccountViewModel, navigator: Navigator, paddingTop: Dp) {
        // These composition locals are read here, during composition, because they cannot be read
        // inside the click lambdas; the lambdas capture these values instead.
        val toaster = LocalToaster.current
        val progress = LocalProgressiveLoadingDialog.current
        val focusManager = LocalFocusManager.current
        // The top padding comes before the background, so the paddingTop strip is not painted
        // white. The side padding comes after fillMaxSize, so the white spans the full width.
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .background(Color.White)
                .pointerInput(Unit) {
                    // A tap on the page clears focus, so the user can leave either field without
                    // using the keyboard's action key.
                    detectTapGestures { focusManager.clearFocus() }
                }
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.size(25.dp))
            // isMail() is asked separately for the title, the hint and the keyboard type, so all
            // three switch together.
            Text(
                text = if (model.isMail()) "邮箱" else "手机号",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.size(5.dp))
            inputField(
                state = model.emailOrPhoneAccount,
                hint = if (model.isMail()) "请输入邮箱" else "请输入手机号",
                keyboardType = if (model.isMail()) KeyboardType.Email else KeyboardType.Phone
            )
            Spacer(Modifier.size(34.dp))
            Text(text = "验证码", color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.size(5.dp))
            // Decimal only picks the on-screen keypad; onValueChange does no filtering, so any
            // text can still be entered or pasted.
            inputField(
                state = model.verificationCode,
                hint = "请输入验证码",
                keyboardType = KeyboardType.Decimal
            ) {
                // The tap is enabled only while countingDown is 0 or below. That holds for -1
                // before any send and 0 once a countdown ends; a value such as 42 blocks it.
                Box(
                    modifier = Modifier.padding(start = 16.dp).wrapContentSize()
                        .rippleClickable(model.countingDown.value <= 0) {
                            // sendCode's callback builds an AfsCheckAction with the navigator and
                            // invokes it with the value that sendCode passes in.
                            model.sendCode(progress, toaster) { AfsCheckAction(navigator)(it) }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // For example, -1 shows 获取验证码, 0 shows 重新获取, and 42 is shown as "42".
                    Text(
                        when (model.countingDown.value) {
                            -1 -> "获取验证码"
                            0 -> "重新获取"
                            else -> model.countingDown.value.toString()
                        },
                        color = Color(0xFF006FFF),
                        fontSize = 13.sp
                    )
                }
            }
            Spacer(Modifier.size(68.dp))
            // The screen pops only when checkValidCode runs its callback; the check gets only the
            // toaster.
            Button(
                onClick = {
                    model.checkValidCode(toaster) { navigator.pop() }
                },
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(44.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF006FFF),
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(0.dp),
                content = confirmButtonLambda
            )
        }
    }

    /**
     * Both inputs share this field. It stores a TextFieldValue, so the cursor and selection
     * survive recomposition along with the text.
     */
    @Composable
    private fun inputField(
        state: MutableState<TextFieldValue>,
        hint: String,
        keyboardType: KeyboardType,
        trailing: @Composable () -> Unit = {}
    ) {
        // singleLine keeps each entry on one row, and ImeAction.Next sets the keyboard's action
        // key to move on instead of submitting.
        BasicTextField(
            value = state.value,
            onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            singleLine = true,
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = ImeAction.Next
            )
        ) { innerTextField ->
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the input whatever width the trailing content leaves, so
                    // the send-code label keeps its size.
                    Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                        innerTextField()
                    }
                    trailing()
                }
                // The hint is drawn in the same box as the input, only while the text is empty, so
                // it vanishes at the first character.
                if (state.value.text.isEmpty()) {
                    Text(
                        hint,
                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                        fontSize = 15.sp,
                        color = Color(0xFF91969F),
                        textAlign = TextAlign.Start
                    )
                }
                // The divider sits at the box bottom, inside the row's 8 dp bottom padding, as the
                // field's underline.
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    color = Color(0xFFF7F7F7),
                    thickness = 1.dp
                )
            }
        }
    }
}
