/*
 * Renders a Compose screen where the user asks to cancel an account. It shows the account from the
 * view model, a verification-code field of at most six digits with an inline send/countdown
 * control, and a button that opens a confirmation alert. modelContent builds the layout, reads the
 * toaster, progress dialog and alert dialog from composition locals, and hands them to the private
 * helpers. Field edits pass through filterVerificationCode into model.verificationCode, which the
 * field reads back as its value. Sending a code goes to model.sendCode, and model.deleteAccount
 * runs only after the user confirms the alert.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.coerceIn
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
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.CancelAccountViewModel

/**
 * The route path registers this screen under cancel_account, and its UI is drawn by the
 * modelContent override.
 */
@Route(path = "cancel_account")
internal class CancelAccountScreen : BasicScreen<CancelAccountViewModel>() {

    // Keeps only the digits of the input, at most six of them.
    private fun filterVerificationCode(
        visualTransformation: VisualTransformation,
        model: CancelAccountViewModel,
        value: TextFieldValue
    ) {
        // The field's transformation is applied first, so filtering sees the displayed text. With
        // VisualTransformation.None, which modelContent passes, the text is unchanged.
        val visualTransformedString = visualTransformation.filter(value.annotatedString).text.text
        val filterString = buildString {
            visualTransformedString.forEach {
                if (it.isDigit())
                    append(it)
            }
        }
        // Truncation happens after filtering, so non-digits do not use up the six slots. Typing
        // "12-34-5678" gives "12345678" and then "123456".
        val cutoffValue = value.copy(text = filterString.take(6))
        // The selection must be clamped because the text may have shrunk. A cursor at 10 in the
        // raw input becomes 6 for "123456", which keeps it inside the new text.
        val newValue = cutoffValue.copy(
            selection = cutoffValue.selection.coerceIn(0, cutoffValue.text.length)
        )
        // Filters once more over the already truncated digits and keeps the clamped selection from
        // newValue.
        val finalString = buildString {
            newValue.text.forEach {
                if (it.isDigit())
                    append(it)
            }
        }
        // Writing to the view model state is what makes the field show the edit, because the field
        // takes its value only from model.verificationCode.
        model.verificationCode.value = newValue.copy(text = finalString)
    }

    /**
     * Draws the decoration around the text field as a bordered box. On the left, the inner field
     * takes the remaining width, and on the right sits the send control. A placeholder is overlaid
     * while the code is empty.
     */
    @Composable
    private fun VisualTransformation.buildSendCodeBox(
        model: CancelAccountViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        navigator: Navigator,
        content: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clipToBounds()
                .border(
                    width = 1.dp,
                    color = Color(0xFFF7F7F7),
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp, bottom = 8.dp)
            ) {
                // weight(1F) lets the input box fill whatever width the send label leaves, so the
                // label keeps its own size.
                Box(
                    modifier = Modifier
                        .weight(1F)
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .wrapContentSize()
                        .rippleClickable(model.countingDown.value <= 0) {
                            sendVerificationCode(model, progress, toaster, navigator)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = when (model.countingDown.value) {
                            -1 -> if (model.isMail.value) "发送到邮箱"
                            else "获取验证码"

                            0 -> if (model.isMail.value) "重新发送"
                            else "重新获取"

                            else -> model.countingDown.value.toString()
                        },
                        color = Color(0xFF006FFF),
                        fontSize = 13.sp
                    )
                }
            }
            // The placeholder is declared after the Row, so it is drawn on top of it, and only
            // while the code is empty. It aligns to the start of the outer Box.
            if (model.verificationCode.value.text.isEmpty())
                Text(
                    text = "请输入验证码",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = Color(0xFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
        }
    }

    private fun sendVerificationCode(
        model: CancelAccountViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        navigator: Navigator
    ) {
        // The callback passed to sendCode builds an AfsCheckAction from the navigator and invokes
        // it with the value sendCode supplies.
        model.sendCode(progress, toaster) { AfsCheckAction(navigator)(it) }
    }

    private fun showConfirmAlert(
        alert: AlertProgressState,
        model: CancelAccountViewModel,
        progress: ProgressState,
        toaster: ToasterState
    ) {
        // The alert message repeats the account from model.verifyAccount, and the callback
        // receives the user's choice as a Boolean.
        alert.showSimpleAlert(
            message = "是否确认将账号${model.verifyAccount}注销，注销账号后并不会解绑邮箱、手机号码，" +
                    "并且将无法登录，请谨慎操作！",
            callback = { confirmDeleteAccount(model, progress, toaster, it) }
        )
    }

    private fun confirmDeleteAccount(
        model: CancelAccountViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        confirmed: Boolean
    ) {
        // A false choice does nothing, so dismissing the alert never reaches deleteAccount.
        if (confirmed)
            model.deleteAccount(progress, toaster)
    }

    @Composable
    override fun modelContent(
        model: CancelAccountViewModel,
        navigator: Navigator,
        topPadding: Dp
    ) {
        // The focus manager is captured here so the tap handler below can clear focus, which ends
        // editing in the code field.
        val fm = LocalFocusManager.current

        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color.White)
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { fm.clearFocus() })
                }
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.size(20.dp))
            // The toaster and progress are read from composition locals here and passed down.
            // sendVerificationCode and the alert callbacks are plain functions and cannot read
            // composition locals themselves.
            val toaster = LocalToaster.current
            val progress = LocalProgressiveLoadingDialog.current
            Text(
                text = "申请注销账号",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = "将账号${model.verifyAccount}注销，注销账号后并不会解绑邮箱、手机号码，并且将无法登录，请谨慎操作！",
                color = Color.Black,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(15.dp))
            // remember keeps the same transformation across recompositions. The same instance is
            // used both for display and in filterVerificationCode, so both see identical text.
            val visualTransformation = remember { VisualTransformation.None }
            // The field holds no state of its own: its value comes from the view model, and each
            // change is filtered back into it.
            BasicTextField(
                value = model.verificationCode.value,
                onValueChange = { filterVerificationCode(visualTransformation, model, it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textStyle = TextStyle(
                    fontFamily = LocalTextStyle.current.fontFamily,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onDone = {}),
                singleLine = true,
                visualTransformation = visualTransformation,
                decorationBox = {
                    visualTransformation.buildSendCodeBox(
                        model,
                        progress,
                        toaster,
                        navigator,
                        it
                    )
                }
            )
            Spacer(modifier = Modifier.size(50.dp))
            // Like the toaster, the alert host is captured during composition for use in the
            // onClick lambda, which is not composable.
            val alert = LocalAlertDialog.current
            // The button only opens the confirmation alert, and nothing is deleted until the alert
            // reports a confirmed choice.
            Button(
                onClick = { showConfirmAlert(alert, model, progress, toaster) },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF006FFF),
                    contentColor = Color.White,
                ),
                contentPadding = PaddingValues(0.dp),
                content = cancelAccountButtonLambda
            )
        }
    }
}
