/*
 * Renders a form for changing the account identifier: an email or phone field chosen by
 * model.type, a verification-code field with an inline send control, and a confirm button. Both
 * fields read their TextFieldValue from the view model's account and verificationCode state and
 * write a rewritten value back on each edit. For the phone field that rewrite leaves digits only,
 * and for the code field at most six digits. The send control reads model.countingDown both to
 * pick its label and to enable itself only when the value is zero or below. It then hands the
 * loading dialog, toaster and a check-opening callback to model.sendCode, while the confirm button
 * hands the toaster and a navigator-popping callback to model.changeAccount.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.coerceIn
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PhoneNumberVisualTransformation
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.ChangeAccountViewModel

/**
 * Tags the screen with the route path change_account; the type argument binds it to
 * ChangeAccountViewModel, whose instance arrives as the model parameter.
 */
@Route(path = "change_account")
class ChangeAccountScreen : BasicScreen<ChangeAccountViewModel>() {
    /**
     * Applies padding only as a top inset, while the sides get a fixed 20 dp inside the
     * tap-handling area.
     */
    @Composable
    override fun modelContent(
        model: ChangeAccountViewModel,
        navigator: Navigator,
        padding: Dp
    ) {
        // Captured here so the tap handler below can clear focus, which ends editing in whichever
        // field is focused and lets the soft keyboard close.
        val focusManager = LocalFocusManager.current
        // Modifier order matters here. The top padding comes before background, so the white fill
        // starts below the inset. The horizontal padding comes after pointerInput, so taps in the
        // side margins are still inside the area that clears focus.
        Column(
            modifier = Modifier
                .padding(top = padding) // padding top
                .fillMaxSize()
                .background(Color.White)
                .pointerInput(Unit) {
                    // pointerInput is keyed on Unit, so the tap detector is installed once and not
                    // restarted when the screen recomposes.
                    detectTapGestures { focusManager.clearFocus() }
                }
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Both values are read from composition locals here and passed on as plain arguments
            // to model.sendCode and model.changeAccount.
            val toaster = LocalToaster.current
            val progress = LocalProgressiveLoadingDialog.current

            Spacer(modifier = Modifier.size(20.dp))

            // 邮箱 / 手机号
            Text(
                if (model.type == 1) "邮箱" else "手机号",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(modifier = Modifier.size(10.dp))

            // 输入用户名区域
            val visualTransformation = remember {
                // Chosen once by remember with no key: type 1 gets no transformation and any other
                // type gets the phone formatter, so a later change to model.type does not swap it.
                if (model.type == 1) VisualTransformation.None
                else PhoneNumberVisualTransformation()
            }
            // Single-line field whose IME action is Next; the keyboard type follows model.type,
            // Email for 1 and Phone for any other value.
            BasicTextField(
                value = model.account.value,
                onValueChange = {
                    if (visualTransformation is PhoneNumberVisualTransformation) {
                        // Phone branch: the formatter's output text replaces the edit, then the
                        // selection is clamped, then non-digits are dropped. The stored value is
                        // therefore plain digits, and the formatting appears only when
                        // visualTransformation draws it.
                        var trans = it.copy(
                            text = visualTransformation.filter(it.annotatedString).text.text
                        )
                        // Clamping keeps the selection inside the rewritten text; for example, a
                        // cursor at 9 over a 7-character text becomes 7.
                        trans = trans.copy(
                            selection = trans.selection.coerceIn(
                                0, trans.text.length
                            )
                        )
                        // Only digits survive; for example, a transformed text of "138 0013" would
                        // be stored as "1380013".
                        trans = trans.copy(
                            text = trans.text.filter { it.isDigit() }
                        )
                        model.account.value = trans
                    } else {
                        // Email mode stores the edit as typed, including its selection and
                        // composition range.
                        model.account.value = it
                    }
                },
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                readOnly = false,
                textStyle = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalTextStyle.current.fontFamily
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                    keyboardType = if (model.type == 1) KeyboardType.Email else KeyboardType.Phone
                ),
                keyboardActions = KeyboardActions(
                    onDone = {

                    }
                ),
                singleLine = true,
                visualTransformation = visualTransformation,
                decorationBox = {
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
                            .padding(
                                start = 12.dp,
                                end = 12.dp,
                                top = 8.dp,
                                bottom = 8.dp
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Holds the editable text; the placeholder below is a sibling in the same
                        // bordered, padded outer box, so both share its start alignment.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Draws the editable text itself; BasicTextField needs the decoration
                            // box to call this once or no input is shown.
                            it()
                        }

                        // The placeholder appears only while the stored text is empty. For the
                        // phone field, that means no digits are stored, since the formatting is
                        // never part of the value.
                        if (model.account.value.text.isEmpty())
                            // Declared after the inner field, so it is drawn above it at the start
                            // edge.
                            Text(
                                if (model.type == 1) "请输入邮箱" else "请输入手机号",
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .fillMaxWidth(),
                                color = Color(0xFF91969F),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Start
                            )
                    }
                }
            )

            Spacer(modifier = Modifier.size(30.dp))
            // 验证码
            Text(
                "验证码", color = Color.Black, fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(modifier = Modifier.size(10.dp))

            // 输入验证码区域
            // 验证码输入框与发送按钮在同一行显示
            val codeTransformation = remember { VisualTransformation.None }
            // Each edit keeps only digits and cuts them to the first six, then clamps the
            // selection to the new length. For example, pasting "12a3456789" yields digits
            // "123456789", which are stored as "123456" with the cursor limited to 0..6.
            // VisualTransformation.None passes text through unchanged, so filtering through it
            // leaves the input as typed.
            BasicTextField(
                value = model.verificationCode.value,
                onValueChange =
                {
                    val digits = codeTransformation.filter(it.annotatedString).text.text.filter { it.isDigit() }
                    var trans = it.copy(
                        text = if (digits.length > 6) digits.substring(0, 6) else digits
                    )

                    val verificationCode = model.verificationCode
                    trans = trans.copy(selection = trans.selection.coerceIn(0, trans.text.length))
                    trans = trans.copy(text = trans.text.filter { it.isDigit() })

                    verificationCode.value = trans
                },
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                readOnly = false,
                textStyle = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalTextStyle.current.fontFamily
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Ascii,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {

                    }
                ),
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                decorationBox = {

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
                            .padding(
                                start = 12.dp,
                                end = 12.dp,
                                top = 8.dp,
                                bottom = 8.dp
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The row gives the input all remaining width through weight(1f) and
                        // places the send control after it, 16 dp away.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // 输入区
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Editable code text, confined to the weighted box to the left of
                                // the send control.
                                it()
                            }
                            // 发送按钮
                            Box(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .wrapContentSize()
                                    .rippleClickable(
                                        enabled = model.countingDown.value <= 0,
                                    ) {
                                        // Clickable only while countingDown is zero or below. The
                                        // model receives the loading dialog, the toaster, and a
                                        // callback that builds AfsCheckEffect with the navigator
                                        // and calls openCheck with whatever value the model passes
                                        // in.
                                        model.sendCode(
                                            progress,
                                            toaster,
                                            { AfsCheckEffect(navigator).openCheck(it) }
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // Picks the label from the countdown. -1 shows the first-send
                                // text, 0 shows the resend text, and any other value shows the
                                // number itself, so 42 renders "42". The email wording is used
                                // when type is 1.
                                Text(
                                    when (model.countingDown.value) {
                                        -1 -> if (model.type == 1) "发送到邮箱" else "获取验证码"
                                        0 -> if (model.type == 1) "重新发送" else "重新获取"
                                        else -> model.countingDown.value.toString()
                                    },
                                    color = Color(0xFF006FFF),
                                    fontSize = 13.sp
                                )
                            }
                        }

                        // Same empty-value placeholder rule as the account field, drawn over the
                        // row at the start edge while no code is stored.
                        if(model.verificationCode.value.text.isEmpty())
                            Text(
                                "请输入验证码",
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .fillMaxWidth(),
                                color = Color(0xFF91969F),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Start
                            )

                    }
                }
            )

            // The confirm button below calls model.changeAccount with the toaster and a callback
            // that pops the navigator. Its 22 dp corner radius is half its 44 dp height, which
            // gives fully rounded ends.
            Spacer(modifier = Modifier.size(50.dp))

            // 确定按钮
            Button(
                onClick =  {
                    model.changeAccount(
                        toaster,
                        { navigator.pop() }
                    )
                },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                contentPadding = PaddingValues(0.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF006FFF),
                    contentColor = Color.White
                )
            ) {

            }
        }
    }

}
