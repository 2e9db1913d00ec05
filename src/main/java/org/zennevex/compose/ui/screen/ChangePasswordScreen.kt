/*
 * Renders a password-change form with three text fields (old password, new password and
 * confirmation) and a submit button. Each field is a BasicTextField whose border, placeholder and
 * optional eye icon come from a private decoration composable. The text of all three fields lives
 * in the view model's oldPwd, newPwd and newPwd2 states. Each field reads its state and writes
 * every edit back through a small update function. Show/hide flags for the last two fields are
 * remembered locally, and the button hands submission to changePwd.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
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
import org.zennevex.compose.resources.ic_pwd_hide
import org.zennevex.compose.resources.ic_pwd_show
import org.zennevex.compose.resources.Res
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.ChangePasswordViewModel

/**
 * Screen tagged with the route key "change_password"; its modelContent receives the view model, a
 * navigator and the status bar height.
 */
@Route("change_password")
class ChangePasswordScreen : BasicScreen<ChangePasswordViewModel>() {

    /**
     * Builds the form in one column with 20dp side margins: old password, new password,
     * confirmation, then the note and button, with fixed spacers setting every gap.
     */
    @Composable
    override fun modelContent(
        model: ChangePasswordViewModel,
        navigator: Navigator,
        statusBarHeight: Dp
    ) {
        // Padding is applied before the white background, so the strip of statusBarHeight above
        // the form is not painted white by this Box, and the form starts below the status bar.
        Box(
            Modifier
                .padding(top = statusBarHeight)
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.size(20.dp))
                Text(
                    text = "原密码",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.size(10.dp))

                // The old password field has no visibility toggle, so its text is always shown
                // masked.
                BasicTextField(
                    value = model.oldPwd.value,
                    onValueChange = { updateOldPwd(model, it) },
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
                    keyboardActions = KeyboardActions(
                        onDone = { onOldPwdAction(this) }
                    ),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    decorationBox = { innerTextField ->
                        oldPwdContent(model, innerTextField)
                    }
                )

                Spacer(modifier = Modifier.size(30.dp))

                Text(
                    text = "新密码",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.size(10.dp))
                // Visibility flag for the new password only; remember keeps it across
                // recompositions, but it is not held by the view model, so it starts hidden again
                // whenever this content re-enters composition.
                val showPwd = remember { mutableStateOf(false) }
                // Set up like the old password field, except the mask is dropped while showPwd is
                // true; flipping the flag recomposes the field with VisualTransformation.None and
                // the raw text appears.
                BasicTextField(
                    value = model.newPwd.value,
                    onValueChange = { updateNewPwd(model, it) },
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
                    keyboardActions = KeyboardActions(
                        onDone = { onNewPwdAction(this) }
                    ),
                    singleLine = true,
                    visualTransformation = if(showPwd.value) VisualTransformation.None else PasswordVisualTransformation(),
                    decorationBox = { innerTextField ->
                        newPwdContent(model, showPwd, innerTextField)
                    }
                )

                Spacer(modifier = Modifier.size(10.dp))
                // A separate flag from showPwd, so revealing the confirmation does not reveal the
                // new password, and the reverse.
                val showConfirmPwd = remember { mutableStateOf(false) }
                // Confirmation field; it writes to newPwd2, and nothing in this screen compares
                // that value with newPwd.
                BasicTextField(
                    value = model.newPwd2.value,
                    onValueChange = { updateConfirmPwd(model, it) },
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
                    keyboardActions = KeyboardActions(
                        onDone = { onConfirmPwdAction(this) }
                    ),
                    singleLine = true,
                    visualTransformation = if(showConfirmPwd.value) VisualTransformation.None else PasswordVisualTransformation(),
                    decorationBox = { innerTextField ->
                        confirmPwdContent(model, showConfirmPwd, innerTextField)
                    }
                )

                Spacer(modifier = Modifier.size(10.dp))
                // This requirement note is text only; the screen itself checks neither length nor
                // character mix before the button hands off to the view model.
                Text(
                    text = "*设置6-16字符的登录密码，包含数字与字母",
                    color = Color(0xFFF63642),
                    fontSize = 12.sp
                )

                // LocalToaster is a CompositionLocal and can only be read during composition, so
                // it is captured here rather than inside onClick, which runs outside composition.
                val toaster = LocalToaster.current
                Spacer(modifier = Modifier.size(50.dp))
                // Content padding is zero, so the content gets the full 44dp height, and the 22dp
                // corner radius is exactly half of that, giving fully rounded ends.
                Button(
                    onClick = {
                        submitChangePwd(model, toaster)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF006FFF),
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(0.dp),
                    content = changePasswordNextStepButtonLambda
                )
            }
        }
    }

    /**
     * Runs from the click handler, outside composition, which is why the toaster is passed in
     * rather than read from LocalToaster here.
     */
    private fun submitChangePwd(model: ChangePasswordViewModel, toaster: ToasterState)
    {
        model.changePwd(toaster)
    }

    /**
     * Stores the whole TextFieldValue, not just its text, so cursor position and selection survive
     * the round trip through the view model; the field reads model.oldPwd back on the next
     * recomposition.
     */
    private fun updateOldPwd(model: ChangePasswordViewModel, str: TextFieldValue) {
        model.oldPwd.value = str
    }

    /**
     * Same round trip for the new password, through model.newPwd.
     */
    private fun updateNewPwd(model: ChangePasswordViewModel, str: TextFieldValue) {
        model.newPwd.value = str
    }

    /**
     * Writes the confirmation entry into model.newPwd2, the state the third field and its
     * placeholder both read.
     */
    private fun updateConfirmPwd(model: ChangePasswordViewModel, str: TextFieldValue) {
        model.newPwd2.value = str
    }

    /**
     * Frame for the old password field: a bordered Box stacks the input and, while the text is
     * empty, a grey placeholder on top of it.
     */
    @Composable
    private fun oldPwdContent(
        model: ChangePasswordViewModel,
        innerTextField: @Composable () -> Unit,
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
            contentAlignment = Alignment.CenterStart,
        ) {
            // The extra 8dp of vertical padding appears only in this field, so its text sits 8 + 8
            // = 16dp inside the top border, against 8dp in the other two fields.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                innerTextField()
            }

            // The placeholder is driven by model.oldPwd, the same state the field shows, so typing
            // one character hides it and deleting the last character brings it back.
            if (model.oldPwd.value.text.isEmpty()) {
                Text(
                    text = "请输入原密码",
                    Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = Color(0xFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    /**
     * Frame for the new password field: a Row holds the input and a tap-to-toggle eye icon, and
     * the grey placeholder overlays the Row while the text is empty.
     */
    @Composable
    private fun newPwdContent(
        model: ChangePasswordViewModel,
        showPwd: MutableState<Boolean>,
        innerTextField: @Composable () -> Unit,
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
            contentAlignment = Alignment.CenterStart,
        ) {
            // Top vertical alignment pins the icon to the top of the row rather than centring it
            // against the text line.
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the input all the width the icon does not take, so long text
                // stops short of the icon instead of running underneath it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                }

                // animateContentSize sits before size in the chain, so when the icon switches
                // between 11dp and 8dp tall the change is animated over 500 ms instead of jumping.
                val rippleClickable = Modifier
                    .animateContentSize(tween(durationMillis = 500))
                    .rippleClickable {
                        toggleNewPwdVisibility(showPwd)
                    }
                // The icon follows the flag: ic_pwd_hide at 16 by 8dp while the text is visible,
                // ic_pwd_show at 16 by 11dp while it is masked.
                Image(
                    painter = painterResource(if(showPwd.value) Res.drawable.ic_pwd_hide else Res.drawable.ic_pwd_show),
                    contentDescription = "password",
                    modifier = if(showPwd.value)
                        rippleClickable
                            .size(16.dp, 8.dp)
                    else
                        rippleClickable
                            .size(16.dp, 11.dp)
                )
            }

            // Drawn after the Row inside the same Box, so the placeholder paints over the input
            // area; it disappears as soon as model.newPwd holds any text.
            if (model.newPwd.value.text.isEmpty()) {
                Text(
                    text = "请输入新密码",
                    Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = Color(0xFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    /**
     * Same layout as newPwdContent, but it reads newPwd2 for the placeholder and toggles the flag
     * handed in for the confirmation field through toggleConfirmPwdVisibility.
     */
    @Composable
    private fun confirmPwdContent(
        model: ChangePasswordViewModel,
        showPwd: MutableState<Boolean>,
        innerTextField: @Composable () -> Unit,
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
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                }

                val rippleClickable = Modifier
                    .animateContentSize(tween(durationMillis = 500))
                    .rippleClickable {
                        toggleConfirmPwdVisibility(showPwd)
                    }
                Image(
                    painter = painterResource(if(showPwd.value) Res.drawable.ic_pwd_hide else Res.drawable.ic_pwd_show),
                    contentDescription = "password",
                    modifier = if(showPwd.value)
                        rippleClickable
                            .size(16.dp, 8.dp)
                    else
                        rippleClickable
                            .size(16.dp, 11.dp)
                )
            }

            // Shown only while the confirmation text is empty, independent of whether the new
            // password field is empty.
            if (model.newPwd2.value.text.isEmpty()) {
                Text(
                    text = "请再次输入新密码",
                    Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = Color(0xFF91969F),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    private fun onOldPwdAction(keyboardActionScope: KeyboardActionScope) {

    }

    private fun onNewPwdAction(keyboardActionScope: KeyboardActionScope) {

    }

    private fun onConfirmPwdAction(keyboardActionScope: KeyboardActionScope) {

    }

    /**
     * Flips the flag passed in; since it is a MutableState, the write triggers recomposition,
     * which swaps both the field's mask and its icon.
     */
    private fun toggleNewPwdVisibility(showPwd: MutableState<Boolean>) {
        showPwd.value = !showPwd.value
    }

    /**
     * Same body as toggleNewPwdVisibility, but it is reached only from the confirmation icon, so
     * it only ever receives the confirmation field's flag.
     */
    private fun toggleConfirmPwdVisibility(showPwd: MutableState<Boolean>) {
        showPwd.value = !showPwd.value
    }
}
