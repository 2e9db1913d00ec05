/*
 * Renders the account security settings page as a card of four tappable rows: phone, email, change
 * password and delete account. It also hosts two modal dialogs whose visibility lives in state
 * objects owned by AccountSecurityViewModel. Tapping the phone or email row goes through
 * handleAccountAction, which opens a password check dialog; a correct password then navigates to
 * "change_account" with the contact type and value. The unbind link opens a second dialog that
 * collects a six-digit code, sends codes with a countdown and calls unbindPhone. Both dialogs
 * report messages through one shared toaster state.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.coerceIn
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.Toaster
import com.dokar.sonner.rememberToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_arrow_right
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.to
import org.zennevex.compose.viewModel.AccountSecurityViewModel

/**
 * 账号安全页面
 */
@Route(path = "account_security")
class AccountSecurityScreen : BasicScreen<AccountSecurityViewModel>() {
    /**
     * Builds the whole page on every recomposition. The model's dialog flags and the code input
     * are read through remembered references, so writes made here and in handleAccountAction reach
     * the same state objects. The two dialogs are composed after the main column, and each is
     * gated by its own animated value rather than by its raw flag.
     */
    @Composable
    override fun modelContent(model: AccountSecurityViewModel, navigator: Navigator, topPadding: Dp) {
        // Density is needed to turn the platform screen width, given in pixels, into dp.
        val density = LocalDensity.current
        // Holds the password typed into the check dialog. This state is local to the composable
        // and is not stored in the model.
        val passwordCheckTextState = remember {
            mutableStateOf(TextFieldValue(""))
        }
        // Both dialogs are sized as a fraction of this width. For example, 1080 px at a density of
        // 2.75 gives about 392.7 dp, so a dialog at 0.8 of that is about 314 dp wide.
        val maxWidth = with(density) { getPlatform().screenSize().width.toDp() }
        // The remember block keeps the model's own state holder, so assignments to .value below
        // update the model's verification code, not a copy of it.
        val verificationCode = remember {
            model.verificationCode
        }
        // This is the model's flag for showing the unbind dialog. Setting it to true or false
        // drives unbindDialogDisplayAnimation.
        val showUnbindDialog = remember {
            model.showUnbindCheckDialog
        }
        // Holds a three-part value: a shown flag, a contact type (0 for phone, 1 for email, -1 for
        // none) and the current contact string. The flag is read through .first, and the confirm
        // button destructures all three parts.
        val passwordCheckDialogDisplayState = remember {
            model.showPasswordCheckDialog
        }
        // Both effects are keyed on Unit, so each runs once when the screen enters composition,
        // not on recomposition. Because these values live in the model, resetting them stops an
        // earlier visit's open dialog or typed text from showing again.
        LaunchedEffect(Unit) {
            // 重置修改联系方式对话框及密码输入
            passwordCheckDialogDisplayState.value = false to -1 to ""
            // The password field is cleared together with the dialog state so that reopening the
            // dialog starts empty.
            passwordCheckTextState.value = TextFieldValue()
        }
        LaunchedEffect(Unit) {
            // 重置解绑对话框及验证码输入
            showUnbindDialog.value = false
            // The code field is cleared here. The countdown in the model is left untouched.
            verificationCode.value = TextFieldValue()
        }
        // Animates from 0 to 1 over 300 ms when the password dialog flag turns on, and back to 0
        // when it turns off. The dialog below stays composed while this value is above 0, so it
        // lingers until the animation reaches 0.
        val animateAlphaFloat = animateFloatAsState(if (passwordCheckDialogDisplayState.value.first) 1f else 0f, tween(300)).value
        // This animation uses the same 300 ms scheme for the unbind dialog. The dialog is removed
        // only once the value has fallen back to exactly 0.
        val unbindDialogDisplayAnimation = animateFloatAsState(if (showUnbindDialog.value) 1f else 0f, tween(300)).value
        // The outer column applies the top padding passed in by the base screen and fills the rest
        // of the screen with the grey page background.
        Column(
            Modifier.padding(
                top = topPadding
            ).fillMaxSize().background(
                color = Color(0xFFF7F7F7)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier.fillMaxSize().padding(12.dp, 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The clip and the background use the same 8 dp corner radius, so the row ripples
                // are cut to the card's rounded corners.
                Column(
                    Modifier.fillMaxWidth().wrapContentHeight().clip(
                        RoundedCornerShape(8.dp)
                    ).background(
                        Color.White, RoundedCornerShape(8.dp)
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Action id 0 opens the password check dialog for the phone number. The
                    // padding comes after rippleClickable, so the whole padded row area responds
                    // to taps.
                    Row(
                        Modifier.fillMaxWidth().rippleClickable {
                            // 点击手机号
                            handleAccountAction(0, navigator, model)
                        }.padding(15.dp, 18.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "手机号", color = Color.Black, fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The unbind link needs both a non-empty phone number and a non-blank
                        // email. If either is missing, neither the link nor its divider is shown.
                        if (model.phoneNumber.value.isNotEmpty() && model.email.value.isNotBlank()) {
                            // 同时绑定了手机号和邮箱时才可解绑手机号
                            Text("解绑", Modifier.rippleClickable {
                                // 弹出解绑确认对话框
                                showUnbindDialog.value = true
                            }.padding(10.dp, 5.dp), color = Color(0xFF006FFF), fontSize = 12.sp)
                            VerticalDivider(
                                Modifier.padding(start = 5.dp, end = 15.dp).height(7.dp), 1.dp, color = Color(0xFFD9D9D9)
                            )
                        }
                        // The row shows the model's phoneNumber, but handleAccountAction passes
                        // realPhoneNumber to the dialog. The text shown here and the value sent to
                        // "change_account" can therefore come from different fields.
                        if (model.phoneNumber.value.isNotEmpty()) {
                            Text(model.phoneNumber.value, color = Color(0xFF91969F), fontSize = 16.sp)
                        }
                        Image(
                            painterResource(Res.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Divider(
                        Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp
                    )
                    // Action id 1 opens the password check dialog with the model's email as the
                    // contact.
                    Row(
                        Modifier.fillMaxWidth().rippleClickable {
                            // 点击邮箱
                            handleAccountAction(1, navigator, model)
                        }.padding(15.dp, 18.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "邮箱", color = Color.Black, fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The email text is always composed, even when it is empty. The phone
                        // number, by contrast, is only shown when it is non-empty.
                        Text(model.email.value, color = Color(0xFF91969F), fontSize = 16.sp)
                        Image(
                            painterResource(Res.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Divider(
                        Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp
                    )
                    // Action id 2 skips the dialog and navigates straight to "change_password".
                    Row(
                        Modifier.fillMaxWidth().rippleClickable {
                            // 点击密码
                            handleAccountAction(2, navigator, model)
                        }.padding(15.dp, 18.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "修改密码", color = Color.Black, fontSize = 16.sp
                        )
                        Image(
                            painterResource(Res.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Divider(
                        Modifier.padding(horizontal = 15.dp).fillMaxWidth(), color = Color(0xFFF0F0F0), thickness = 0.5.dp
                    )
                    // Action id 4 navigates to "cancel_account". The id 3 is never passed from
                    // this screen.
                    Row(
                        Modifier.fillMaxWidth().rippleClickable {
                            // 点击注销账号
                            handleAccountAction(4, navigator, model)
                        }.padding(15.dp, 18.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "注销账号", color = Color.Black, fontSize = 16.sp
                        )
                        Image(
                            painterResource(Res.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
                // The weighted spacer pushes the card to the top by taking up the rest of the
                // inner column's height.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // One toaster state is shared by both dialogs and by the model calls that receive it.
        // Messages from verifyPassword, sendCode and unbindPhone appear through the Toaster placed
        // in each dialog.
        val state = rememberToasterState()
        if (animateAlphaFloat > 0f) {
            // Dismissing the dialog from outside clears all three parts of the dialog state at
            // once. The password text is not cleared here.
            PaddinglessDialog({
                passwordCheckDialogDisplayState.value = false to -1 to ""
            }, DialogPropertiesImpl(true, true, false)) {
                Box(Modifier.width(maxWidth * 0.8f).wrapContentHeight().clip(
                    RoundedCornerShape(8.dp)
                ).background(Color.White, RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart) {
                    Column(Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // The title reads "修改邮箱" only when the contact type is 1. Every other
                        // type, including -1 while the dialog closes, shows "修改手机号".
                        Text("修改" + (if (passwordCheckDialogDisplayState.value.second == 1) "邮箱" else "手机号"), Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier = Modifier.height(15.dp))
                        val passwordString = passwordCheckTextState.value
                        // The field shows the password as plain text, because the visual
                        // transformation is None. Its search action is an empty handler, so only
                        // the confirm button submits the password.
                        BasicTextField(
                            passwordString,
                            {
                                passwordCheckTextState.value = it
                            },
                            Modifier.padding(horizontal = 32.dp).fillMaxWidth().wrapContentHeight(),
                            textStyle = TextStyle(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = LocalTextStyle.current.fontFamily
                            ),
                            keyboardActions = KeyboardActions(onSearch = {}),
                            visualTransformation = VisualTransformation.None,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Ascii,
                                imeAction = ImeAction.Search
                            )
                        ) { innerTextField ->
                            Box(
                                Modifier.fillMaxWidth().wrapContentHeight().clipToBounds().border(
                                    1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp)
                                ).padding(
                                    start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp
                                ),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Row(
                                    Modifier.fillMaxWidth().wrapContentHeight(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Box(
                                        Modifier.weight(1f).wrapContentHeight(),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        innerTextField()
                                    }
                                }
                                // The placeholder is drawn in the same box as the input and
                                // aligned to its start. It disappears once any character is typed.
                                if (passwordCheckTextState.value.text.isEmpty()) {
                                    Text(
                                        text = "请输入密码",
                                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 15.sp,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, color = Color(0xFFF3F4F6))
                        Row(Modifier.fillMaxWidth().height(49.5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            // Cancel clears the dialog state the same way as dismissing it, and
                            // starts the 300 ms fade-out.
                            Text("取消", Modifier.weight(1f).rippleClickable { passwordCheckDialogDisplayState.value = false to -1 to "" }, color = Color(0xFF999999), fontSize = 16.sp, textAlign = TextAlign.Center)
                            VerticalDivider(Modifier.fillMaxHeight(), 1.dp, color = Color(0xFFF3F4F6))
                            Text("确定", Modifier.weight(1f).rippleClickable {
                                val passwordText = passwordCheckTextState.value.text
                                // The contact type and value are read when the button is tapped,
                                // so the callback below uses what the dialog opened with, even
                                // though it clears that state first.
                                val (_, currentContactType, currentContact) = passwordCheckDialogDisplayState.value
                                // 校验密码正误
                                model.verifyPassword(passwordText, state, currentContactType) {
                                    // 密码验证成功, 前往修改账号页面
                                    passwordCheckDialogDisplayState.value = false to -1 to ""
                                    // The dialog state is reset before navigating, so the dialog
                                    // is already closing when "change_account" opens with the type
                                    // (0 or 1) and the contact value.
                                    navigator.navigateByPath("change_account", BasicParams.of(
                                        "type" to currentContactType,
                                        "account" to currentContact
                                    ))
                                }
                            }, color = Color(0xFF006FFF), fontSize = 16.sp, textAlign = TextAlign.Center)
                        }
                    }
                    // The Toaster sits inside the dialog's box, so toasts posted to the shared
                    // state appear within the dialog.
                    Toaster(state, showCloseButton = true, alignment = Alignment.Center)
                }
            }
        }
        if (unbindDialogDisplayAnimation > 0f) {
            // This loading-dialog handle is read from the composition local and passed to sendCode
            // together with the toaster state.
            val progressDialogState = LocalProgressiveLoadingDialog.current
            // Dismissing only clears the flag. The typed code stays in the model until the
            // screen's reset effect runs again.
            PaddinglessDialog({
                showUnbindDialog.value = false
            }, DialogPropertiesImpl(true, true, false)) {
                Box(Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                    Column(Modifier.width(maxWidth * 0.8f).wrapContentHeight().clip(
                        RoundedCornerShape(8.dp)
                    ).background(Color.White, RoundedCornerShape(8.dp)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text("解绑手机", Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        Spacer(modifier = Modifier.height(15.dp))
                        // The remembered None transformation is used both to display the field and
                        // to pre-filter input in onValueChange.
                        val visualTransformation = remember {
                            VisualTransformation.None
                        }
                        BasicTextField(
                            verificationCode.value,
                            { newValue ->
                                // 只保留数字, 最多 6 位
                                val filteredInput = visualTransformation.filter(newValue.annotatedString).text.text.filter { character ->
                                    character.isDigit()
                                }
                                // Caps the digits at six. For example, typing "12a3456789" filters
                                // to "123456789", which is then cut to "123456".
                                val newVerificationCode = if (filteredInput.length > 6) {
                                    filteredInput.substring(0, 6)
                                } else {
                                    filteredInput
                                }
                                // With VisualTransformation.None the earlier filter leaves the
                                // text unchanged, so the digit filter and the six-character cap
                                // alone decide the new text.
                                var res = newValue.copy(newVerificationCode)
                                // The incoming selection points into the unfiltered text, so it is
                                // clamped to the new length. A cursor at 10 in "12a3456789"
                                // becomes 6 in "123456".
                                res = res.copy(selection = res.selection.coerceIn(0, res.text.length))
                                val newText = res.text.filter {
                                    it.isDigit()
                                }
                                // Only digits remain when the value is written to the model's
                                // state, so the model never holds letters or more than six
                                // characters.
                                verificationCode.value = res.copy(newText)
                            },
                            Modifier.padding(horizontal = 32.dp).fillMaxWidth().wrapContentHeight(),
                            textStyle = TextStyle(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = LocalTextStyle.current.fontFamily
                            ),
                            keyboardActions = KeyboardActions(onSearch = {}),
                            visualTransformation = visualTransformation,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions.Default.copy(
                                keyboardType = KeyboardType.Ascii,
                                imeAction = ImeAction.Done
                            )
                        ) { innerTextField ->
                            Box(
                                Modifier.fillMaxWidth().wrapContentHeight().clipToBounds().border(
                                    1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp)
                                ).padding(
                                    start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp
                                ),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The input takes the weighted width, and the send-code button
                                // sits to its right inside the same bordered box.
                                Row(Modifier.fillMaxWidth().wrapContentHeight()) {
                                    Box(Modifier.weight(1f).wrapContentHeight()) {
                                        innerTextField()
                                    }
                                    Box(
                                        Modifier.padding(start = 16.dp).wrapContentSize().rippleClickable(model.countingDown.value <= 0) {
                                            model.sendCode(progressDialogState, state) {
                                                // sendCode gets a callback that starts
                                                // AfsCheckLauncher with the navigator and whatever
                                                // value sendCode passes to it.
                                                AfsCheckLauncher(navigator).launch(it)
                                            }
                                        },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // -1: 尚未发送, 0: 倒计时结束, 其余为剩余秒数
                                        val countingDown = model.countingDown.value
                                        // Shows "获取验证码" for -1, "重新获取" for 0, and the remaining
                                        // seconds for any other value, such as "42".
                                        Text(
                                            when (countingDown) {
                                                -1 -> "获取验证码"
                                                0 -> "重新获取"
                                                else -> model.countingDown.value.toString()
                                            },
                                            color = Color(0xFF006FFF),
                                            fontSize = 13.sp
                                        )
                                    }
                                }
                                // The placeholder appears only while the code is empty. It
                                // overlaps the input area because both are aligned to the start of
                                // the box.
                                if (verificationCode.value.text.isEmpty()) {
                                    Text(
                                        text = "请输入验证码",
                                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 15.sp,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, color = Color(0xFFF3F4F6))
                        Row(Modifier.fillMaxWidth().height(49.5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Text("取消", Modifier.weight(1f).rippleClickable { showUnbindDialog.value = false }, color = Color(0xFF999999), fontSize = 16.sp, textAlign = TextAlign.Center)
                            VerticalDivider(Modifier.fillMaxHeight(), 1.dp, color = Color(0xFFF3F4F6))
                            // Confirming needs exactly six digits, since input is capped at six. A
                            // shorter code shows a toast and returns early, so the dialog stays
                            // open.
                            Text("确定", Modifier.weight(1f).rippleClickable {
                                // 解绑手机号
                                if (verificationCode.value.text.length < 6) {
                                    state.showToast("验证码不正确")
                                    return@rippleClickable
                                }
                                // The dialog flag is cleared right after unbindPhone is called.
                                // Any later message from the model goes through the shared toaster
                                // state.
                                model.unbindPhone(state)
                                showUnbindDialog.value = false
                            }, color = Color(0xFF006FFF), fontSize = 16.sp, textAlign = TextAlign.Center)
                        }
                    }
                    // This is a second Toaster on the same state, placed inside the unbind dialog
                    // so its code-length and sending messages show above the dialog.
                    Toaster(state, showCloseButton = true, alignment = Alignment.Center)
                }
            }
        }
    }

    /**
     * Maps a row's action id to its effect. Ids 0 and 1 open the password check dialog by writing
     * a shown flag, the type and the contact into the model's state. Ids 2 and 4 navigate by path.
     * Any other id does nothing, because the when has no else branch.
     */
    fun handleAccountAction(
        actionId: Int,
        navigator: Navigator,
        model: AccountSecurityViewModel
    ) {
        when (actionId) {
            0 -> { // phone
                // The dialog receives realPhoneNumber, and that value later becomes the "account"
                // parameter for "change_account".
                model.showPasswordCheckDialog.value = true to 0 to model.realPhoneNumber.value
            }
            1 -> { // email
                // The email path uses the same email value that the row displays.
                model.showPasswordCheckDialog.value = true to 1 to model.email.value
            }
            2 -> { // password
                navigator.navigateByPath("change_password")
            }
            4 -> { // cancel account
                navigator.navigateByPath("cancel_account")
            }
        }
    }
}
