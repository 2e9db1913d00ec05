/*
 * Builds a reset-password screen with one masked text field, a hint line and a submit button, all
 * in a single white column. Typed text goes through updatePassword into model.password, and the
 * field reads it back from there, so the view model holds the only copy of the entered value. A
 * remembered show/hide flag is shared by the field's visual transformation and the eye icon in
 * PasswordFieldDecoration. Submitting hands the toaster to resetPwd with a callback that pops the
 * navigator to its root, and the back handler also pops to root.
 */
package org.zennevex.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_pwd_hide
import org.zennevex.compose.resources.ic_pwd_show
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.ResetPasswordViewModel

/**
 * 重置密码
 */
@Route(path = "reset_password")
class ResetPasswordScreen : BasicScreen<ResetPasswordViewModel>() {

    /**
     * The toaster is read here from the composition local because submitResetPassword runs from a
     * plain click lambda outside composition, where LocalToaster.current cannot be read.
     */
    @Composable
    override fun modelContent(model: ResetPasswordViewModel, navigator: Navigator, topPadding : Dp) {
        val toaster = LocalToaster.current
        // Top padding comes before background, so the strip of height topPadding above is left
        // unpainted. The 20dp horizontal padding comes after fillMaxSize, so white fills the full
        // width while the children are inset.
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .background(Color.White)
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.size(25.dp))
            Text(
                text = "密码",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.size(5.dp))
            // This flag is kept in composition, not in the model, so the field starts masked each
            // time the screen is composed anew. The same state object drives both the masking
            // below and the icon in the decoration.
            val passwordVisible = remember { mutableStateOf(false) }
            // The field keeps no text of its own. It shows model.password.value, and each edit is
            // written back through updatePassword; without that write, typed characters would
            // never appear.
            BasicTextField(
                value = model.password.value,
                onValueChange = { updatePassword(model, it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                readOnly = false,
                textStyle = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalTextStyle.current.fontFamily
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onPasswordImeAction(this) },
                ),
                singleLine = true,
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                decorationBox = { innerTextField: @Composable () -> Unit ->
                    PasswordFieldDecoration(
                        model = model,
                        state = passwordVisible,
                        innerTextField = innerTextField
                    )
                }
            )
            Spacer(modifier = Modifier.size(10.dp))
            // This line only displays the rule. The field's input reaches resetPwd as typed, and
            // this screen makes no length or character check.
            Text(
                text = "*设置6-16字符的登录密码，包含数字与字母",
                color = Color(0xFFF63642),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.size(68.dp))
            // Horizontal padding is applied before fillMaxWidth, so the button sits a further 16dp
            // inside the column's 20dp. Zero content padding leaves the full 44dp height to the
            // label.
            Button(
                onClick = { submitResetPassword(model, toaster, navigator) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF006FFF),
                    contentColor = Color.White,
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                confirmButtonText()
            }
        }
    }

    /**
     * Whether and when the callback runs is up to resetPwd. This method only supplies the toaster
     * for messages and a callback that leaves the screen by popping to root.
     */
    private fun submitResetPassword(
        model: ResetPasswordViewModel,
        toaster: ToasterState,
        navigator: Navigator
    ) {
        model.resetPwd(toaster) { popToRoot(navigator) }
    }

    private fun popToRoot(navigator: Navigator) {
        navigator.popUntilRoot()
    }

    /**
     * Stacks the field content, placeholder, eye icon and bottom divider in one Box, so they
     * overlap instead of lining up one after another.
     */
    @Composable
    private fun PasswordFieldDecoration(
        model: ResetPasswordViewModel,
        state: MutableState<Boolean>,
        innerTextField: @Composable () -> Unit
    ) {
        // Clipping keeps the icon's size animation and the overlapping children from drawing past
        // the box's edges.
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clipToBounds(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The 8dp vertical padding gives the text room above the divider, which is drawn over
            // the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp, bottom = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                innerTextField()
            }
            // The check reads the model rather than the field, so the placeholder disappears as
            // soon as the first character is stored and comes back when the text is cleared.
            if (model.password.value.text.isEmpty()) {
                Text(
                    text = "请输入密码",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = Color(0xFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start,
                )
            }
            // When the password is visible, ic_pwd_hide is shown at 16×8dp; when it is masked,
            // ic_pwd_show is shown at 16×11dp.
            val drawable = if (state.value) Res.drawable.ic_pwd_hide else Res.drawable.ic_pwd_show
            // animateContentSize sits before the size modifier, so on toggle the icon grows or
            // shrinks between 16×8dp and 16×11dp over 500ms instead of jumping.
            Image(
                painter = painterResource(resource = drawable),
                contentDescription = "password",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .animateContentSize(animationSpec = tween(durationMillis = 500))
                    .rippleClickable { togglePasswordVisibility(state) }
                    .let { if (state.value) it.size(16.dp,  8.dp) else it.size(16.dp,  11.dp) },
            )
            // Aligned to the bottom of the outer box, the 1dp line overlaps the field's lower
            // padding rather than taking space of its own.
            HorizontalDivider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7)
            )
        }
    }

    /**
     * Flipping the shared state recomposes both the field, which switches its masking, and the
     * decoration, which swaps the icon.
     */
    private fun togglePasswordVisibility(state: MutableState<Boolean>) {
        state.value = !state.value
    }

    private fun onPasswordImeAction(scope: KeyboardActionScope) {
        // The done action does nothing here
    }

    /**
     * The whole TextFieldValue is stored, not only its text, so the cursor position and selection
     * survive recomposition.
     */
    private fun updatePassword(model: ResetPasswordViewModel, value: TextFieldValue) {
        model.password.value = value
    }

    /**
     * Like the submit callback, a back press returns to the navigator's root rather than to the
     * previous screen; false is returned after the pop.
     */
    override suspend fun onBackPressed(model: ResetPasswordViewModel, navigator: Navigator): Boolean {
        navigator.popUntilRoot()
        return false
    }

}
