/*
 * Builds a form for binding an email address: an email field, a verification-code field capped at
 * six characters with a send/resend button, and a bind button. Both text fields and the countdown
 * are held by EmailBindViewModel. The composables read emailTextField and verifyCodeTextField from
 * it and write every edit back through the onXChanged helpers. The send button calls
 * model.sendCode, and the view model's counting flow then drives that button's label, colour and
 * enabled state. The companion helpers take every dependency as a parameter, so modelContent reads
 * the composition locals once and passes them down.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel

@Route(path = "email_bind")
class EmailBindScreen : BasicScreen<EmailBindViewModel>() {

    /**
     * These helpers keep no state of their own. Everything they touch arrives as arguments from
     * modelContent or from the decoration boxes.
     */
    companion object {
        /**
         * Returns a suspend function that the view model can call with a callback taking an
         * AfsEntity. It forwards that callback unchanged to navigator.pushAfsCheck. Whatever later
         * invokes the callback is decided by the navigator and the view model.
         */
        private fun sendCodeAction(navigator: Navigator): suspend ((AfsEntity) -> Unit) -> Unit =
            { resume ->
                navigator.pushAfsCheck(resume)
            }

        private fun onEmailImeAction(scope: KeyboardActionScope) {

        }

        /**
         * The field reads its value back from model.emailTextField, so the text and cursor shown
         * are whatever is stored here. Nothing is trimmed or checked.
         */
        private fun onEmailChanged(model: EmailBindViewModel, value: TextFieldValue) {
            model.emailTextField.value = value
        }

        /**
         * Draws the grey rounded background, puts the inner text field inside 15dp by 5dp padding,
         * and can overlay a placeholder. The background is drawn with its own shape before clip,
         * so the corners match even though the clip comes second.
         */
        @Composable
        private fun emailFieldDecorator(
            model: EmailBindViewModel,
            content: @Composable () -> Unit,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                    .clip(RoundedCornerShape(6.dp))
                    .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp)
                    .clipToBounds(),
                contentAlignment = Alignment.CenterStart
            ) {
                content()
                // The placeholder follows the model's text, not the field's own state. It is
                // composed after content(), so within the Box it sits on top of the empty field.
                if (model.emailTextField.value.text.isEmpty()) {
                    Text(
                        text = "请输入邮箱",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart),
                        color = Color(0xFF91969F),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }


        private fun onVerifyCodeImeAction(scope: KeyboardActionScope) {

        }

        /**
         * Length is the only rule applied here; characters are not filtered. For example, pasting
         * "1234567" stores "123456".
         */
        private fun onVerifyCodeChanged(model: EmailBindViewModel, value: TextFieldValue) {
            val text = value.text
            if (text.length > 6) {
                // The typed value is copied with the cut text, so the cursor and selection are
                // kept and clamped to the cut text's length.
                model.verifyCodeTextField.value =
                    value.copy(text = text.substring(startIndex = 0, endIndex = 6))
            } else {
                // Any text of six characters or fewer is stored as typed, including an empty
                // value, which brings the placeholder back.
                model.verifyCodeTextField.value = value
            }
        }

        /**
         * Same background and padding as the email decorator, with a send-code button added. It
         * needs the toaster, progress dialog and navigator because the button lives inside the
         * field's decoration.
         */
        @Composable
        private fun verifyCodeFieldDecorator(
            model: EmailBindViewModel,
            toaster: ToasterState,
            progress: ProgressState,
            navigator: Navigator,
            content: @Composable () -> Unit,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                    .clip(RoundedCornerShape(6.dp))
                    .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp)
                    .clipToBounds(),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the text area take all the width the button does not use, so
                    // the button keeps its natural size at the end of the row.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        content()
                    }
                    // -1: no code requested yet, 0: countdown finished, >0: seconds remaining
                    val countDown = model.collectCountingState().collectAsState(-1).value
                    // The label colour is full blue (fraction 1) before any code is requested and
                    // after the countdown ends, and grey (fraction 0) while seconds remain.
                    val progression by animateFloatAsState(targetValue = if (countDown <= 0) 1f else 0f)
                    // While the animation runs, progression moves between 0 and 1. At 0.5, for
                    // example, the label is halfway between grey and blue.
                    val color = lerp(
                        start = Color(0xFF91969F),
                        stop = Color(0xFF006FFF),
                        fraction = progression
                    )
                    // Clicks are accepted only at -1 (first request) or 0 (countdown over). At 30
                    // seconds remaining, for example, the button ignores taps.
                    val enableClick = countDown <= 0
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .rippleClickable(enableClick) {
                                onSendCodeClicked(model, toaster, progress, navigator)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // For example, -1 shows the first-request label, 0 shows the retry label,
                        // and 42 shows the retry label followed by "(42)".
                        Text(
                            text = if (countDown == -1) "获取验证码" else if (countDown == 0) "重新获取" else "重新获取($countDown)",
                            color = color,
                            fontSize = 14.sp
                        )
                    }
                }
                // Composed after the Row, so this placeholder is drawn above the inner field at
                // the row's start while the code text is empty.
                if (model.verifyCodeTextField.value.text.isEmpty()) {
                    Text(
                        text = "请输入验证码",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart),
                        color = Color(0xFF91969F),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }

        /**
         * Passes a suspend step that reaches navigator.pushAfsCheck, so sendCode can open that
         * check with its own callback. The toaster and progress dialog are passed so the view
         * model can report progress and results.
         */
        private fun onSendCodeClicked(
            model: EmailBindViewModel,
            toaster: ToasterState,
            progress: ProgressState,
            navigator: Navigator,
        ) {
            model.sendCode(toaster, progress, sendCodeAction(navigator))
        }

        /**
         * Unlike sending a code, binding receives no progress dialog, only the toaster and the
         * navigator.
         */
        private fun onBindClicked(
            model: EmailBindViewModel,
            toaster: ToasterState,
            navigator: Navigator
        ) {
            model.binding(toaster, navigator)
        }
    }

    /**
     * Lays out, top to bottom, the email label and field, the code label and field, a spacer and
     * the bind button.
     */
    @Composable
    override fun modelContent(model: EmailBindViewModel, navigator: Navigator, topInset: Dp) {
        // These locals are read here because the companion helpers are either not composable or
        // run from click lambdas. They receive the values as arguments instead.
        val progress = LocalProgressiveLoadingDialog.current
        val toaster = LocalToaster.current
        val manager = LocalFocusManager.current
        // The top inset padding comes first, so the white background starts below the inset.
        // pointerInput is placed before the 20dp padding, so taps in that margin also clear focus.
        Box(
            modifier = Modifier
                .padding(top = topInset)
                .background(Color.White)
                .fillMaxSize()
                .pointerInput(Unit) {
                    // tapping outside the fields drops the keyboard focus
                    detectTapGestures(onTap = { manager.clearFocus() })
                }
                .padding(all = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "邮箱",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The email field uses an ASCII keyboard on a single line. Its whole look,
                // placeholder included, comes from emailFieldDecorator.
                BasicTextField(
                    value = model.emailTextField.value,
                    onValueChange = {
                        onEmailChanged(model, it)
                    },
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 30.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalTextStyle.current.fontFamily
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onEmailImeAction(this)
                        }
                    ),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    decorationBox = {
                        emailFieldDecorator(model, it)
                    },
                )

                Text(
                    text = "验证码",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )

                // The code field uses a number keyboard with a Done action. The decoration box
                // gets the toaster, progress dialog and navigator for the send button drawn inside
                // it.
                BasicTextField(
                    value = model.verifyCodeTextField.value,
                    onValueChange = {
                        onVerifyCodeChanged(model, it)
                    },
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 30.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalTextStyle.current.fontFamily
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onVerifyCodeImeAction(this)
                        }
                    ),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    decorationBox = {
                        verifyCodeFieldDecorator(
                            model = model,
                            toaster = toaster,
                            progress = progress,
                            navigator = navigator,
                            content = it
                        )
                    },
                )

                // Adds 20dp on top of the field's own 30dp bottom padding before the bind button.
                Spacer(modifier = Modifier.height(20.dp))

                // The background and clip come before rippleClickable, so the ripple stays inside
                // the 19dp rounded shape. The 9dp padding comes after it, so that padding is part
                // of the tap area too.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color(0xFF006FFF), RoundedCornerShape(19.dp))
                        .clip(RoundedCornerShape(19.dp))
                        .rippleClickable {
                            // The button is always enabled. Any check of the email or code happens
                            // in model.binding, not here.
                            onBindClicked(model, toaster, navigator)
                        }
                        .padding(9.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "绑定",
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }

    /**
     * Defers entirely to BasicScreen, returning the base class's result unchanged.
     */
    override suspend fun onBackPressed(
        model: EmailBindViewModel,
        navigator: Navigator
    ): Boolean {
        return super.onBackPressed(model, navigator)
    }

}
