/*
 * Renders a registration form with phone, verification code and password fields, a register button
 * and a license-acceptance row, all backed by state held in RegisterViewModel. Each field reads
 * its TextFieldValue from the view model and writes edits back, through a filter for phone and
 * code, so the view model holds the one copy that both the field and its placeholder decoration
 * read. The isAcceptLicense flag is shared by the checkbox, the consent dialog's callback and the
 * register button, and the button shows the dialog instead of registering until the flag is set.
 * Sending a code and registering are handed to the view model together with the loading dialog and
 * toaster taken from composition locals, while moves to the agreement pages and away after
 * registration go through the Navigator.
 */
package org.zennevex.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_pwd_hide
import org.zennevex.compose.resources.ic_pwd_show
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PhoneNumberVisualTransformation
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.RegisterViewModel

/**
 * Reachable under the route path register; the screen draws nothing itself beyond what
 * modelContent composes, and it overrides the BasicScreen hook that receives the
 * RegisterViewModel, the Navigator and the top inset.
 */
@Route(path = "register")
class RegisterScreen : BasicScreen<RegisterViewModel>() {

    /**
     * Builds a white full-screen column shifted down by paddingTop, holding a weighted form
     * column, then the license row, then a bottom spacer, with the alert composed after the
     * column.
     */
    @Composable
    override fun modelContent(model: RegisterViewModel, navigator: Navigator, paddingTop: Dp) {
        val toaster = LocalToaster.current
        // Neither the dialog nor the toaster is used here directly; both are passed unchanged to
        // verifyField, which hands them to sendCode, and to model.register.
        val dialog = LocalProgressiveLoadingDialog.current
        // remember keeps the holder read from model.alert at first composition, so later
        // recompositions reuse that same reference; the button's onClick and the final alert call
        // both read its current value.
        val alert = remember { model.alert }
        val focusManager = LocalFocusManager.current
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .background(Color.White)
                .pointerInput(Unit) {
                    // A tap on the background removes focus from whichever text field holds it.
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                }
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives the form column all height left after the license row and bottom
            // spacer, so those two stay at the bottom of the screen whatever the fields need.
            Column(
                modifier = Modifier.weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(Modifier.size(25.dp))
                phoneField(model)
                Spacer(Modifier.size(34.dp))
                verifyField(model, dialog, toaster, navigator)
                Spacer(Modifier.size(34.dp))
                passwordField(model)
                Spacer(Modifier.size(10.dp))
                // The password rule stated here is display only; passwordField stores the typed
                // value without checking length or content.
                Text(
                    text = "*设置6-16字符的登录密码，包含数字与字母",
                    color = Color(0XFFF63642),
                    fontSize = 12.sp
                )
                Spacer(Modifier.size(93.dp))
                // Until isAcceptLicense is true, pressing the button opens the consent dialog and
                // makes no register call; once it is true, the same press calls model.register.
                Button(
                    onClick = {
                        if (!model.isAcceptLicense) {
                            // The license has to be accepted before registering
                            alert.value.showSimpleAlert(
                                buildAnnotatedString {
                                    // The consent message mixes plain text, blue bracket
                                    // characters and two clickable links; the brackets are styled
                                    // spans outside the links, so only the agreement names
                                    // themselves respond to taps.
                                    append("点击确认按钮代表您同意")
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0XFF006FFF),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    ) {
                                        append("《")
                                    }
                                    // Each link opens the common_webview route with a display name
                                    // and a relative url; the pressed style equals the normal
                                    // style, so a tap gives no visual change, and both links share
                                    // the same tag.
                                    withLink(
                                        LinkAnnotation.Clickable(
                                            tag = "privacy",
                                            linkInteractionListener = {
                                                navigator.navigateByPath("common_webview", BasicParams.of(
                                                    "name" to "用户协议",
                                                    "url" to "app/html/disclaimer"
                                                ))
                                            },
                                            styles = TextLinkStyles(
                                                style = SpanStyle(
                                                    color = Color(0XFF006FFF),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Medium
                                                ),
                                                pressedStyle = SpanStyle(
                                                    color = Color(0XFF006FFF),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Medium
                                                )
                                            )
                                        )
                                    ) {
                                        append("用户协议")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0XFF006FFF),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    ) {
                                        append("》")
                                    }
                                    append("与")
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0XFF006FFF),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    ) {
                                        append("《")
                                    }
                                    withLink(
                                        LinkAnnotation.Clickable(
                                            tag = "privacy",
                                            linkInteractionListener = {
                                                navigator.navigateByPath("common_webview", BasicParams.of(
                                                    "name" to "隐私政策",
                                                    "url" to "app/html/privacy"
                                                ))
                                            },
                                            styles = TextLinkStyles(
                                                style = SpanStyle(
                                                    color = Color(0XFF006FFF),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Medium
                                                ),
                                                pressedStyle = SpanStyle(
                                                    color = Color(0XFF006FFF),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Medium
                                                )
                                            )
                                        )
                                    ) {
                                        append("隐私政策")
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = Color(0XFF006FFF),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    ) {
                                        append("》")
                                    }
                                },
                                title = "提示",
                                callback = { accepted ->
                                    if (accepted) {
                                        model.isAcceptLicense = true
                                    }
                                },
                                confirmButtonConfig = { action ->
                                    action.text = "确定"
                                    action.textColor = Color(0XFF007AFF)
                                }
                            )
                        } else {
                            // register receives the loading dialog and toaster; the trailing
                            // lambda, whenever register calls it, first pops the navigation stack
                            // to its root and then calls jumpToMine, in that order.
                            model.register(dialog, toaster) {
                                navigator.popUntilRoot()
                                model.jumpToMine()
                            }
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0XFF006FFF),
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text("注册")
                }
                // Takes the height left inside the form column below the button, keeping fields
                // and button packed at the top.
                Spacer(Modifier.weight(1f))
            }
            // License row below the form; its checkbox and links are the second way, besides the
            // dialog, to change isAcceptLicense or open the agreement pages.
            Row(
                modifier = Modifier.padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The checkbox shows model.isAcceptLicense and reports changes through
                // onAcceptLicenseChange, so ticking it has the same effect as confirming the
                // dialog, and unticking clears the flag again, making the next button press show
                // the dialog.
                CanvasCheckbox(
                    Modifier.padding(5.dp).size(12.dp).clip(CircleShape),
                    model.isAcceptLicense
                ) { onAcceptLicenseChange(model, it) }
                // Same two destinations as the dialog links but at 12 sp; here the book-title
                // brackets are inside each link's text, so they are tappable too.
                Text(
                    text = buildAnnotatedString {
                        append("我已经阅读并同意")
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "privacy",
                                linkInteractionListener = {
                                    navigator.navigateByPath("common_webview", BasicParams.of(
                                        "name" to "用户协议",
                                        "url" to "app/html/disclaimer"
                                    ))
                                },
                                styles = TextLinkStyles(
                                    style = SpanStyle(color = Color(0XFF006FFF), fontSize = 12.sp),
                                    pressedStyle = SpanStyle(color = Color(0XFF006FFF), fontSize = 12.sp)
                                )
                            )
                        ) {
                            append("《用户协议》")
                        }
                        append("与")
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "privacy",
                                linkInteractionListener = {
                                    navigator.navigateByPath("common_webview", BasicParams.of(
                                        "name" to "隐私政策",
                                        "url" to "app/html/privacy"
                                    ))
                                },
                                styles = TextLinkStyles(
                                    style = SpanStyle(color = Color(0XFF006FFF), fontSize = 12.sp),
                                    pressedStyle = SpanStyle(color = Color(0XFF006FFF), fontSize = 12.sp)
                                )
                            )
                        ) {
                            append("《隐私政策》")
                        }
                    },
                    color = Color.Black,
                    fontSize = 12.sp
                )
            }
            // The spacer's height equals the platform navigation bar height and the padding adds
            // 20 dp below it, keeping the license row above the system bar area.
            Spacer(Modifier.padding(bottom = 20.dp).height(platform.navigationBarHeight))
        }
        // Composes the alert held in alert.value after the layout, as part of this screen's
        // content, so a dialog set by showSimpleAlert is drawn from here.
        alert(alert.value)
    }

    /**
     * Sole writer of the flag from the checkbox; it stores the checked value as given, with no
     * further checks.
     */
    private fun onAcceptLicenseChange(viewModel: RegisterViewModel, checked: Boolean) {
        viewModel.isAcceptLicense = checked
    }

    /**
     * Phone number label and field; the text lives in viewModel.phoneNumber, so the field, its
     * filter and the placeholder check all read the same state.
     */
    @Composable
    fun phoneField(viewModel: RegisterViewModel) {
        Text(
            text = "手机号",
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.size(5.dp))
        // One PhoneNumberVisualTransformation instance is kept across recompositions and used
        // twice: as the field's display transformation and inside filterPhoneInput.
        val visualTransformation = remember { PhoneNumberVisualTransformation() }
        // Reading .value here subscribes this composable to phoneNumber, so every write made by
        // filterPhoneInput recomposes the field with the filtered text.
        val phoneNumber = viewModel.phoneNumber.value
        // The edit is not stored directly; onValueChange routes each TextFieldValue through
        // filterPhoneInput, which writes the result to the view model.
        BasicTextField(
            value = phoneNumber,
            onValueChange = {
                filterPhoneInput(
                    visualTransformation,
                    viewModel,
                    it
                )
            },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = {

            }),
            singleLine = true,
            visualTransformation = visualTransformation
        ) {
            // The decoration lambda places the inner text field next to the placeholder and
            // divider drawn by phoneFieldDecoration.
            phoneFieldDecoration(viewModel, it)
        }
    }

    // Keeps only the digits and clamps the selection to the new text
    private fun filterPhoneInput(
        visualTransformation: PhoneNumberVisualTransformation,
        viewModel: RegisterViewModel,
        it: TextFieldValue,
    ) {
        // Runs the incoming text through the same transformation the field displays with, and
        // takes only its text, not its offset mapping.
        val filter = visualTransformation.filter(it.annotatedString)
        val filterValue =
            it.copy(text = filter.text.text)
        // The selection from the edit is clamped to the transformed text length before the digit
        // filter runs, so the clamp is against the length before non-digits are removed; the
        // stored value holds digits only.
        viewModel.phoneNumber.value = filterValue.copy(
            selection = TextRange(
                filterValue.selection.start.coerceIn(
                    0,
                    filterValue.text.length
                ),
                filterValue.selection.end.coerceIn(0, filterValue.text.length)
            )
        ).let { clamped ->
            clamped.copy(text = clamped.text.filter { char -> char.isDigit() })
        }
    }

    /**
     * Overlays three children in one clipped box: the padded inner text field, a grey placeholder
     * shown only while the phone text is empty, and a 1 dp divider at the bottom edge.
     */
    @Composable
    private fun phoneFieldDecoration(
        viewModel: RegisterViewModel,
        innerTextField: @Composable (() -> Unit)
    ) {
        // clipToBounds keeps the overlaid children from drawing outside the field's own box.
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(0.dp, 8.dp)
            ) {
                innerTextField.invoke()
            }
            // The placeholder sits on top of the empty inner field and disappears on the first
            // stored digit, since it checks the view model text rather than the field's internal
            // state.
            if (viewModel.phoneNumber.value.text.isEmpty()) {
                Text(
                    text = "请输入手机号",
                    modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                    color = Color(0XFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0XFFF7F7F7)
            )
        }
    }

    /**
     * Verification code label and field; besides the text, it needs the dialog, toaster and
     * navigator only to pass them to the send-code button in its decoration.
     */
    @Composable
    fun verifyField(
        viewModel: RegisterViewModel,
        dialog: ProgressState,
        toaster: ToasterState,
        navigator: Navigator
    ) {
        Text(
            text = "验证码",
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.size(5.dp))
        // VisualTransformation.None is remembered once; it leaves text unchanged for display, and
        // in filterVerificationCode its filter returns the input text as is, so digit-stripping
        // and the length cut are the only changes.
        val visualTransformation = remember { VisualTransformation.None }
        val value = viewModel.verificationCode.value
        // Every edit goes through filterVerificationCode, which stores at most six digits in
        // viewModel.verificationCode.
        BasicTextField(
            value = value,
            onValueChange = { filterVerificationCode(visualTransformation, viewModel, it) },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = {

            }),
            singleLine = true,
            visualTransformation = visualTransformation
        ) {
            verifyCodeDecoration(viewModel, dialog, toaster, navigator, it)
        }
    }

    // Keeps at most six digits and clamps the selection to the new text
    private fun filterVerificationCode(
        visualTransformation: VisualTransformation,
        viewModel: RegisterViewModel,
        it: TextFieldValue,
    ) {
        // Strips non-digits, then cuts to the first six characters; for example "12a3456789"
        // becomes "123456789" and then "123456".
        val filteredValue = visualTransformation.filter(it.annotatedString).text.text.filter {
            it.isDigit()
        }.let { if (it.length > 6) it.substring(0, 6) else it }
        // The original selection is clamped to the new length, so a cursor at index 10 on a
        // ten-character input ends at index 6; the last digit filter leaves already-filtered text
        // unchanged.
        viewModel.verificationCode.value = it.copy(text = filteredValue)
            .let {
                it.copy(
                    selection = TextRange(
                        it.selection.start.coerceIn(0, it.text.length),
                        it.selection.end.coerceIn(0, it.text.length)
                    )
                )
            }.let { clamped ->
                clamped.copy(text = clamped.text.filter { char -> char.isDigit() })
            }
    }

    /**
     * Same overlay pattern as the phone decoration, but the padded row splits into a weighted text
     * area and a send-code button on the right.
     */
    @Composable
    private fun verifyCodeDecoration(
        viewModel: RegisterViewModel,
        dialog: ProgressState,
        toaster: ToasterState,
        navigator: Navigator,
        innerTextField: @Composable (() -> Unit)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(0.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text field all width the button leaves, so a longer button
                // label narrows the input area.
                Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                    innerTextField.invoke()
                }
                // The button accepts clicks only when countingDown is zero or negative, so it
                // stays disabled while a countdown value above zero is shown.
                val enabled = viewModel.countingDown.value.toInt() <= 0
                Box(
                    modifier = Modifier.padding(start = 16.dp).wrapContentSize().rippleClickable(
                        enabled = enabled
                    ) {
                        // sendCode receives the loading dialog and toaster; whatever value it
                        // passes to the trailing lambda is handed with the navigator to
                        // registerAfsCheck.
                        viewModel.sendCode(dialog, toaster) {
                            registerAfsCheck(navigator, it)
                        }
                    },
                    contentAlignment = Alignment.Center
                ) {
                    // The label follows countingDown: -1 shows the initial get-code text, 0 shows
                    // the retry text, and any other value such as 37 shows the number itself.
                    val count = viewModel.countingDown.value.toInt()
                    Text(
                        text = when {
                            count == -1 -> "获取验证码"
                            count != 0 -> viewModel.countingDown.value.toInt().toString()
                            else -> "重新获取"
                        },
                        color = Color(0XFF006FFF),
                        fontSize = 13.sp
                    )
                }
            }
            // Placeholder overlay shown while the stored code is empty, read from the view model
            // like the phone placeholder.
            if (viewModel.verificationCode.value.text.isEmpty()) {
                Text(
                    text = "请输入验证码",
                    modifier = Modifier.align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = Color(0XFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0XFFF7F7F7)
            )
        }
    }

    /**
     * Password label and field; only the visibility flag lives here, while the text lives in
     * viewModel.password.
     */
    @Composable
    fun passwordField(viewModel: RegisterViewModel) {
        Text(
            text = "密码",
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.size(5.dp))
        // The show/hide flag is remembered locally, not in the view model, so it starts as false
        // and the password starts masked each time this composable enters composition.
        val status = remember { mutableStateOf(false) }
        val pwd = viewModel.password.value
        // Unlike phone and code, each edit is stored as typed, with no filtering, clamping or
        // length limit.
        BasicTextField(
            value = pwd,
            onValueChange = { viewModel.password.value = it },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = {

            }),
            singleLine = true,
            visualTransformation = if (status.value) VisualTransformation.None else PasswordVisualTransformation(),
        ) {
            passwordFieldDecoration(viewModel, status, it)
        }
    }

    /**
     * Clipped overlay of the padded inner field, a placeholder shown while the password is empty,
     * a toggle icon at the end and a bottom divider; it shares status with passwordField, so the
     * icon flips the field's transformation.
     */
    @Composable
    private fun passwordFieldDecoration(
        viewModel: RegisterViewModel,
        status: MutableState<Boolean>,
        innerTextField: @Composable (() -> Unit)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(0.dp, 8.dp)
            ) {
                innerTextField.invoke()
            }
            if (viewModel.password.value.text.isEmpty()) {
                Text(
                    text = "请输入密码",
                    modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                    color = Color(0XFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
            // The icon follows the flag: ic_pwd_show while the password is masked, ic_pwd_hide
            // while it is visible, and tapping it inverts the flag.
            Image(
                painter = painterResource(if (status.value) Res.drawable.ic_pwd_hide else Res.drawable.ic_pwd_show),
                modifier = Modifier.align(Alignment.CenterEnd).animateContentSize(
                    animationSpec = tween(
                        durationMillis = 500,
                    )
                ).rippleClickable {
                    status.value = !status.value
                }.let {
                    // The size is chosen after rippleClickable from the current flag, giving 16 by
                    // 8 dp when the password is visible and 16 by 11 dp when masked.
                    if (status.value) it.size(16.dp, 8.dp) else it.size(16.dp, 11.dp)
                },
                contentDescription = "password"
            )
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0XFFF7F7F7)
            )
        }
    }

}
