/*
 * Renders a course-withdrawal form in which the user sees the account that will receive a
 * verification code, types the code, ticks an acknowledgement and submits. All form state lives in
 * WithdrawCourseViewModel. The code field writes model.verificationCode, the acknowledgement row
 * flips model.isAgreed, and model.countingDown sets the send button's label and whether it can be
 * tapped. Sending calls model.sendCode, and submitting runs WithdrawCourseQuitAction in a
 * coroutine. The bottom link leaves through the navigator without doing anything else.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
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

import kotlinx.coroutines.launch

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.CanvasCheckbox
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel

/**
 * Registers this screen under the route path "withdraw_course", so the Navigator can open it by
 * that path.
 */
@Route(path = "withdraw_course")
class WithdrawCourseScreen : BasicScreen<WithdrawCourseViewModel>() {

  /**
   * topPadding is applied before the 16dp inset, so the content begins below whatever the base
   * screen draws at the top and then gets its own margin.
   */
  @Composable
  override fun modelContent(model: WithdrawCourseViewModel, navigator: Navigator, topPadding: Dp) {
    // The three composition locals are read here, in composable scope, because click and coroutine
    // lambdas are not composable and cannot read .current themselves; the lambdas below capture
    // these values instead.
    val toaster = LocalToaster.current
    val alert = LocalAlertDialog.current
    val progress = LocalProgressiveLoadingDialog.current
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(top = topPadding)
        .padding(16.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // The title puts model.course and model.period inside the book-title brackets.
      Text(
        text = "申请退课《${model.course}·${model.period}》",
        modifier = Modifier.padding(bottom = 16.dp),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
      )
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
      ) {
        // isMail is read through .value, so this label recomposes whenever the model switches
        // between mail and phone verification.
        Text(
          text = if (model.isMail.value) "邮箱" else "手机号",
          color = Color.Black,
          fontSize = 16.sp,
          fontWeight = FontWeight.Medium,
          modifier = Modifier.padding(bottom = 4.dp)
        )
        Box(modifier = Modifier
          .padding(bottom = 16.dp)
          .fillMaxWidth()
          .background(Color(0xFFF7F7F7), RoundedCornerShape(8.dp))
          .border(1.dp, Color(0xFFEEEEEE), RoundedCornerShape(8.dp))
          .padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart) {
          // The account is shown read-only; the user cannot edit where the code is sent.
          Text(
            text = model.verifyAccount,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
          )
        }
      }
      Spacer(modifier = Modifier.height(12.dp))
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = "验证码",
          color = Color.Black,
          fontSize = 16.sp,
          fontWeight = FontWeight.Medium,
          modifier = Modifier.padding(bottom = 4.dp)
        )
        // remember keeps one instance across recompositions, and the same instance is used both to
        // filter input and as the field's visualTransformation. Because None passes text through
        // unchanged, the filter step yields the raw text.
        val transformation = remember { VisualTransformation.None }
        // Worked example: pasting "12a3.456789" with the cursor at 10 leaves digits "123456789".
        // That is cut to "123456", and the cursor is pulled back to 6. The Decimal keyboard can
        // offer '.', which the digit filter drops.
        BasicTextField(
          value = model.verificationCode.value,
          onValueChange = {
            // Keep only digits, at most six of them, with the selection inside the new text
            val text = transformation.filter(it.annotatedString).text.text.filter { c -> c.isDigit() }
            val value = it.copy(text = if (text.length > 6) text.substring(0, 6) else text)
            val coerced = value.copy(selection = value.selection.coerceIn(0, value.text.length))
            model.verificationCode.value = coerced.copy(text = coerced.text.filter { c -> c.isDigit() })
          },
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color(0xFFEEEEEE), RoundedCornerShape(8.dp)),
          textStyle = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = LocalTextStyle.current.fontFamily
          ),
          keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next),
          keyboardActions = KeyboardActions(
            onDone = {

            }
          ),
          singleLine = true,
          visualTransformation = transformation,
          decorationBox = {
            val status = model.countingDown.value.toInt()
            val enabled = status <= 0
            val text = when (status) {
              -1 -> if (!model.isMail.value) "获取验证码" else "发送到邮箱"
              // The countdown value selects the button label and state. -1 gives the first-send
              // label, 0 gives the resend label, and both are tappable. Any positive value is
              // shown as a bare number with the button disabled. Other negative values also show
              // their number but stay tappable, since enabled only tests status <= 0.
              0 -> if (!model.isMail.value) "重新获取" else "重新发送"
              else -> status.toString()
            }
            Box(modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight()
              .clipToBounds()
              .padding(horizontal = 16.dp, vertical = 8.dp),
              contentAlignment = Alignment.CenterStart,
            ) {
              Row(
                modifier = Modifier
                  .fillMaxWidth()
                  .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // weight(1f) gives the text input all the row width left over after the send
                // button, so a long code never pushes the button out.
                Box(modifier = Modifier
                  .weight(1f)
                  .wrapContentHeight(), contentAlignment = Alignment.TopStart) {
                  // it is the inner text field supplied by BasicTextField; the decoration box must
                  // place it exactly once, here inside the weighted box.
                  it()
                }
                Box(
                  modifier = Modifier
                    .padding(start = 16.dp)
                    .wrapContentSize()
                    .rippleClickable(enabled = enabled) {
                      // sendCode receives the loading dialog and toaster captured above, plus a
                      // callback. When the model invokes that callback with onCertify, a new
                      // AfsCheckLauncher is built from the navigator and called with it.
                      model.sendCode(progress, toaster) { onCertify ->
                        AfsCheckLauncher(navigator)(onCertify)
                      }
                    },
                  contentAlignment = Alignment.Center
                ) {
                  Text(
                    text = text,
                    color = Color(0xFF006FFF),
                    fontSize = 13.sp
                  )
                }
              }
              // Placeholder while nothing has been typed
              if (model.verificationCode.value.text.isEmpty()) {
                // Declared after the Row inside the same Box, so it is drawn over the empty input
                // area, left-aligned like the typed text.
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
          }
        )
      }
      Spacer(modifier = Modifier.height(12.dp))
      // A fixed red notice shown to every user regardless of model state.
      Text(
        text = "注：学习平台退课不等于教务系统退课。如涉及教务系统退课，请咨询学校教务处",
        color = Color.Red,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
      )
      Spacer(modifier = Modifier.height(12.dp))
      // Tapping anywhere on the row flips the agreement, so the small 12dp checkbox need not be
      // hit exactly.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .rippleClickable{
            model.isAgreed = !model.isAgreed
          },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
      ) {
        // onCheckedChange ignores the value it is given and negates isAgreed, just as the row
        // click does. Both paths therefore toggle the same field the same way.
        CanvasCheckbox(
          modifier = Modifier
            .padding(5.dp)
            .size(12.dp)
            .clip(CircleShape),
          checked = model.isAgreed,
          onCheckedChange = {
            model.isAgreed = !model.isAgreed
          }
        )
        Text(
          text = "我已知学习记录将被清空，造成的后果由本人承担！",
          fontSize = 12.sp
        )
      }
      Spacer(modifier = Modifier.height(32.dp))
      // The scope is tied to this composition, so a running quit action is cancelled if the screen
      // leaves composition. Each tap launches its own coroutine.
      val scope = rememberCoroutineScope()
      Button(
        modifier = Modifier
          .fillMaxWidth()
          .height(48.dp),
        shape = RoundedCornerShape(22.dp),
        colors = ButtonDefaults.buttonColors(Color(0xFF006FFF), contentColor = Color.White),
        onClick = {
          scope.launch {
            // The action is built fresh on each tap and receives the whole model, so the code and
            // agreement state it uses are whatever the model holds at that moment.
            WithdrawCourseQuitAction(model, toaster, alert, navigator)()
          }
        }
      ) {
        // The button label comes from withdrawTitle rather than a literal string.
        withdrawTitle()
      }
      Spacer(modifier = Modifier.height(15.dp))
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight(), contentAlignment = Alignment.Center) {
        Text(
          text = "再考虑一下",
          modifier = Modifier
            .wrapContentSize()
            .rippleClickable {
              // Goes back one screen without sending anything or changing the model.
              navigator.pop()
            },
          color = Color.Black,
          fontSize = 17.sp,
          fontWeight = FontWeight.Medium
        )
      }
    }
  }
}
