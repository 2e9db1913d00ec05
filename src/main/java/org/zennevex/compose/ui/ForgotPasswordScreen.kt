/*
 * Shows the first step of password recovery: a phone number with a country code picked from a
 * fading popup list, and a code field whose send button doubles as a countdown. modelContent lays
 * out both fields over the view model's state, and the next-step button asks the model to check
 * the code before toResetPassword moves on. The number typed is kept in the model as digits only,
 * and toResetPassword prefixes it with the selected country code unless that code is 86. codeRect
 * and expanded are shared between the field's code selector and the popup, which opens just below
 * the selector.
 */
package org.zennevex.compose.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_down_arrow
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessPopup
import org.zennevex.compose.utils.PhoneNumberVisualTransformation
import org.zennevex.compose.utils.PopupPropertiesImpl
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.ForgotPasswordViewModel

/**
 * 找回密码: the phone number and the code sent to it are checked here, then reset_password sets
 * the new password for that account and code.
 */
@Route(path = "forgot_password")
class ForgotPasswordScreen : BasicScreen<ForgotPasswordViewModel>() {

    /**
     * Builds the screen from the model's phone, code, country code and countdown state; the popup
     * is drawn after the Column so it is placed on top of it.
     */
    @Composable
    override fun modelContent(model: ForgotPasswordViewModel, navigator: Navigator, paddingTop: Dp) {
        val toaster = LocalToaster.current
        // The progress dialog and the toaster are handed to the model's verifyCode and sendCode
        // calls so the model can show progress and messages.
        val dialog = LocalProgressiveLoadingDialog.current
        val focusManager = LocalFocusManager.current
        // Bounds of the country code, in screen pixels; the code list opens right below them.
        val codeRect = remember { mutableStateOf(Rect.Zero) }
        // Whether the country code list should be open; tapping the selector toggles it and the
        // popup's dismiss callback sets it to false.
        val expanded = remember { mutableStateOf(false) }
        // Eases between 0 and 1 over 300 ms; the value drives the list's alpha, the arrow's
        // rotation and tint, and whether the popup exists at all.
        val popupAlpha = animateFloatAsState(
            targetValue = if (expanded.value) 1f else 0f,
            animationSpec = tween(300)
        )
        // The top padding is applied before the white background, so the area above paddingTop is
        // not painted; the horizontal padding comes after it, so the white spans the full width.
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .background(Color.White)
                .pointerInput(Unit) {
                    // A tap on any empty part of the form clears focus, which closes the keyboard.
                    detectTapGestures {
                        focusManager.clearFocus()
                    }
                }
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.size(25.dp))
            Text(text = "手机号", color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.size(5.dp))
            // The current popupAlpha is passed down so the arrow turns and changes colour in step
            // with the list's fade.
            phoneField(model, codeRect, expanded, popupAlpha.value)
            Spacer(Modifier.size(34.dp))
            Text(text = "验证码", color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.size(5.dp))
            // The navigator goes in because sending a code may first need the check that
            // registerAfsCheck starts.
            verifyField(model, dialog, toaster, navigator)
            Spacer(Modifier.size(68.dp))
            Button(
                onClick = {
                    model.verifyCode(dialog, toaster) {
                        // Passed to verifyCode as its callback, so moving on to reset_password is
                        // left to the model deciding when to call it.
                        toResetPassword(model, navigator)
                    }
                },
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
                nextStepButton()
            }
        }
        // The list stays while it fades out, as the log-in screen's does.
        if (popupAlpha.value > 0f) {
            // Anchored at the top left and shifted to the selector's left edge and bottom in
            // screen pixels, as recorded by the selector's onGloballyPositioned.
            PaddinglessPopup(
                Alignment.TopStart,
                IntOffset(codeRect.value.left.toInt(), codeRect.value.bottom.toInt()),
                { expanded.value = false },
                PopupPropertiesImpl(true, true, true, false, false, true)
            ) {
                // The alpha is applied inside the popup, so the list fades while the popup window
                // itself stays at full opacity.
                Box(modifier = Modifier.alpha(popupAlpha.value)) {
                    countryCodeList(model, expanded)
                }
            }
        }
    }

    /**
     * The checked account and code go on to reset_password, which then resets rather than sets.
     */
    private fun toResetPassword(model: ForgotPasswordViewModel, navigator: Navigator) {
        // The account is the stored digits, prefixed by the country code unless that code is 86:
        // code 86 with 12345678 gives "12345678", code 852 with 12345678 gives "85212345678". The
        // code field's text is passed unchanged.
        navigator.navigateByPath(
            "reset_password",
            BasicParams.of(
                "account" to model.phoneNumber.value.text.filter { it.isDigit() }
                    .let { if (model.selectCountryCode.value == 86) it else "${model.selectCountryCode.value}$it" },
                "code" to model.verificationCode.value.text
            )
        )
    }

    /**
     * Phone field with the country code selector at its start, the number input filling the rest
     * and a thin divider along the bottom.
     */
    @Composable
    private fun phoneField(
        model: ForgotPasswordViewModel,
        codeRect: MutableState<Rect>,
        expanded: MutableState<Boolean>,
        popupAlpha: Float
    ) {
        // Remembered so the same instance serves both to reshape typed text in onValueChange and
        // to display it through visualTransformation.
        val visualTransformation = remember { PhoneNumberVisualTransformation() }
        // The typed value is run through the transformation's filter, its selection is clamped to
        // the length of that formatted text, and finally every non-digit is removed; so the model
        // keeps only digits and formatting exists only on screen.
        BasicTextField(
            value = model.phoneNumber.value,
            onValueChange = { value ->
                val formatted = value.copy(text = visualTransformation.filter(value.annotatedString).text.text)
                model.phoneNumber.value = formatted.copy(
                    selection = TextRange(
                        formatted.selection.start.coerceIn(0, formatted.text.length),
                        formatted.selection.end.coerceIn(0, formatted.text.length)
                    )
                ).let { it.copy(text = it.text.filter { char -> char.isDigit() }) }
            },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            singleLine = true,
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            visualTransformation = visualTransformation
        ) { innerTextField ->
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The country code selector: tapping toggles expanded, and every layout pass
                    // records its bounds in codeRect for the popup to use.
                    Row(
                        modifier = Modifier
                            .onGloballyPositioned {
                                codeRect.value = Rect(it.positionOnScreen(), it.size.toSize())
                            }
                            .rippleClickable { expanded.value = !expanded.value },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shown with a leading plus sign, so a selected code of 86 reads "+86".
                        Text("+" + model.selectCountryCode.value.toString(), color = Color.Black, fontSize = 15.sp)
                        // The arrow turns with popupAlpha from 0 to 180 degrees and its tint moves
                        // from black to blue; at alpha 0.5 it points sideways and is half-tinted.
                        Image(
                            painterResource(Res.drawable.ic_down_arrow),
                            contentDescription = "arrow",
                            modifier = Modifier.padding(start = 8.dp, end = 15.dp).size(12.dp)
                                .rotate(popupAlpha * 180f),
                            colorFilter = ColorFilter.tint(lerp(Color.Black, Color(0xFF006FFF), popupAlpha))
                        )
                    }
                    // weight(1f) gives the input all width left after the selector; the
                    // placeholder is stacked on the input in the same Box.
                    Box(modifier = Modifier.weight(1f).wrapContentHeight().padding(top = 8.dp, bottom = 8.dp)) {
                        innerTextField()
                        // Shown only while the stored number is empty, so it disappears at the
                        // first digit.
                        if (model.phoneNumber.value.text.isEmpty()) {
                            Text(
                                "请输入手机号",
                                modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                                fontSize = 15.sp,
                                color = Color(0xFF91969F),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
                // Aligned to the bottom of the outer Box, so it lines up under both the selector
                // and the input.
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    color = Color(0xFFF7F7F7),
                    thickness = 1.dp
                )
            }
        }
    }

    /**
     * The popup's content: a fixed 125 dp width, a height between 10 and 200 dp, a shadow drawn
     * before the rounded white background, and a scrolling list of the model's country codes.
     */
    @Composable
    private fun countryCodeList(model: ForgotPasswordViewModel, expanded: MutableState<Boolean>) {
        Box(
            modifier = Modifier.width(125.dp).heightIn(10.dp, 200.dp)
                .boxShadow(
                    LocalDensity.current,
                    ShadowValues(
                        6.dp,
                        Color(0x30000000),
                        2.dp,
                        DpOffset(5.dp, 6.dp),
                        RoundedCornerShape(6.dp),
                        true,
                        false
                    )
                )
                .background(Color.White, RoundedCornerShape(6.dp))
                .padding(vertical = 8.dp)
        ) {
            LazyColumn {
                // Built once per run of the list's content block from the country code list, the
                // model and expanded; each item is drawn by calling it with the item scope and its
                // index.
                val itemContent = IndexedItemContent(model.countryCodes, model, expanded)
                // The item count comes from model.countryCodes, the same list that
                // IndexedItemContent is given, so the indices passed to it stay within that list.
                items(model.countryCodes.size) { index ->
                    itemContent(this, index)
                }
            }
        }
    }

    /**
     * Verification code input with the send or countdown text at its right end.
     */
    @Composable
    private fun verifyField(
        model: ForgotPasswordViewModel,
        dialog: ProgressState,
        toaster: com.dokar.sonner.ToasterState,
        navigator: Navigator
    ) {
        // Input keeps digits only and cuts them to six, and its selection is clamped to the kept
        // text: typing "12a3456789" stores "123456" with the cursor at most at 6.
        BasicTextField(
            value = model.verificationCode.value,
            onValueChange = { value ->
                val digits = value.text.filter { it.isDigit() }.let { if (it.length > 6) it.substring(0, 6) else it }
                model.verificationCode.value = TextFieldValue(
                    text = digits,
                    selection = TextRange(
                        value.selection.start.coerceIn(0, digits.length),
                        value.selection.end.coerceIn(0, digits.length)
                    )
                )
            },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            singleLine = true,
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            )
        ) { innerTextField ->
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The Row has its own vertical padding, so the placeholder below, centred in the
                // outer Box, lines up with the input text.
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                        innerTextField()
                    }
                    // countingDown is 0 when no countdown runs, so the send text shows then.
                    Box(
                        modifier = Modifier.padding(start = 16.dp).wrapContentSize()
                            .rippleClickable(model.countingDown.value <= 0) {
                                // sendCode receives the dialog, the toaster and a lambda that
                                // passes the callback it gets, together with the navigator, on to
                                // registerAfsCheck.
                                model.sendCode(dialog, toaster) { callback ->
                                    registerAfsCheck(navigator, callback)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // While a countdown runs the remaining count is shown as a bare number,
                        // such as 42, in place of the send text.
                        Text(
                            if (model.countingDown.value <= 0) "获取验证码" else model.countingDown.value.toString(),
                            color = Color(0xFF006FFF),
                            fontSize = 13.sp
                        )
                    }
                }
                // Drawn in the outer Box over the whole row rather than inside the input's Box,
                // and only while the code text is empty.
                if (model.verificationCode.value.text.isEmpty()) {
                    Text(
                        "请输入验证码",
                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                        fontSize = 15.sp,
                        color = Color(0xFF91969F),
                        textAlign = TextAlign.Start
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    color = Color(0xFFF7F7F7),
                    thickness = 1.dp
                )
            }
        }
    }
}
