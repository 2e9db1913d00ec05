package org.zennevex.compose.ui

import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.LocalAppDelegate
import org.zennevex.compose.base.platform
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.killApp
import org.zennevex.compose.utils.rippleClickable

@Composable
fun privacy(pairState: MutableState<Pair<Boolean, (() -> Navigator)?>>, scope: CoroutineScope, repository: UoocRepository) {
    val checked = remember { mutableStateOf(false) }
    // Mirrors the dialog's visibility flag into checked, which drives the scale/alpha animation.
    // snapshotFlow re-reads pairState.value on every snapshot change and distinctUntilChanged
    // drops repeats, so checked is only written when the Pair actually changes.
    LaunchedEffect(Unit) {
        snapshotFlow { pairState.value }
            .distinctUntilChanged()
            .collect {
                setChecked(
                    checked,
                    it.first
                )
            }
    }
    // Runs 0 to 1 over 600ms when checked turns true. The dialog is composed as soon as
    // pairState.value.first is true, so its content grows and fades in from zero scale instead of
    // popping up.
    val animateFloat by animateFloatAsState(targetValue = if(checked.value) 1f else 0f, animationSpec = tween(600, easing = EaseInOutCubic))
    // Visibility follows only the Boolean in pairState. Writing false to null on accept removes
    // the dialog on the next recomposition, with no exit animation.
    if(pairState.value.first) {
        // Back press and outside taps are disabled, so the dialog only closes through the two
        // buttons. dismissDialog only resets the animation flag and does not hide the dialog.
        PaddinglessDialog(onDismissRequest = { dismissDialog(checked) }, properties = DialogPropertiesImpl(dismissOnBackPress = false, dismissOnClickOutside = false, allowKeyboardInput = false)) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                val density = LocalDensity.current
                // Sizes come from platform.screenSize() converted with the current density, not
                // from the dialog's constraints. Example: a 1080px-wide screen at density 3 gives
                // 360dp.
                val screenHeight = with(density) { platform.screenSize().height.toDp() }
                val screenWidth = with(density) { platform.screenSize().width.toDp() }
                Box(modifier = Modifier
                    .scale(animateFloat)
                    .alpha(animateFloat)
                    .wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Card width follows the screen width relative to a 375dp design width
                    BoxWithConstraints(
                        modifier = Modifier
                            .background(Color.White, shape = RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .requiredSizeIn(
                                minWidth = screenWidth * 280f / 375f,
                                minHeight = 20.dp,
                                maxWidth = screenWidth * 280f / 375f,
                                maxHeight = screenHeight.times(0.8f)
                            )
                            .wrapContentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.wrapContentSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Caps the scrollable text area at 60% of the screen height. The whole
                            // card is capped at 80%, which leaves room below it for the divider
                            // and the 47.5dp button row.
                            Box(
                                modifier = Modifier
                                    .requiredSizeIn(minHeight = 20.dp, maxHeight = screenHeight.times(0.6f))
                                    .wrapContentSize(),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // matchParentSize makes the background take the Box's size as set
                                // by the text Column. The image therefore never enlarges the card
                                // and only fills the area the text occupies.
                                BoxWithConstraints(
                                    modifier = Modifier.matchParentSize(),
                                    contentAlignment = Alignment.TopCenter,
                                ) {
                                    splashBackgroundImage(this@BoxWithConstraints)
                                }
                                // verticalScroll keeps the long agreement text readable when it
                                // passes the 60% height cap, instead of pushing the buttons out of
                                // the card.
                                Column(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(horizontal = 20.dp)
                                        .verticalScroll(rememberScrollState()),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Spacer(modifier = Modifier.height(49.dp))
                                    Text(text = "用户协议与隐私政策",
                                        fontSize = 20.sp,
                                        color = Color(0xff171a3b),
                                        fontWeight = FontWeight.Medium
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = buildAnnotatedString {
                                            append("请您务必审慎阅读，充分理解\"用户协议与隐私条款\"，包括但不限于：为了向您提供即时通讯，内容分享等服务，我们需要收集你的设备信息，操作日志等个人信息。您可以在APP\"设置\"中查看、变更，删除个人信息并管理您的授权。您可以阅读")
                                            append("《")
                                            // Link ranges are taken from length before each
                                            // append. The start + 4 and privacyIndex + 4 ends
                                            // depend on "用户协议" and "隐私政策" being exactly four chars
                                            // each. Changing either label means changing its end
                                            // offset too.
                                            val start = length
                                            append("用户协议")
                                            // The link only navigates if pairState.value.second is
                                            // non-null when tapped. After accept sets it to null,
                                            // taps do nothing. navigateByPath is also skipped if
                                            // the factory returns null.
                                            addLink(LinkAnnotation.Clickable(
                                                linkInteractionListener = {
                                                    pairState.value.second?.invoke()
                                                        ?.navigateByPath("common_webview", params = BasicParams.of("name" to "用户协议", "url" to "app/html/disclaimer"))
                                                },
                                                tag = "privacy",
                                                styles = TextLinkStyles(
                                                    style = SpanStyle(color = Color(0xff2080f6)),
                                                    pressedStyle = SpanStyle(color = Color(0xff000000))
                                                )
                                            ), start, start + 4)
                                            append("与")
                                            // Both links use the tag "privacy". Each one is told
                                            // apart by its own linkInteractionListener, not by its
                                            // tag.
                                            val privacyIndex = length
                                            append("隐私政策")
                                            addLink(LinkAnnotation.Clickable(
                                                linkInteractionListener = {
                                                    pairState.value.second?.invoke()
                                                        ?.navigateByPath("common_webview", params = BasicParams.of("name" to "隐私政策", "url" to "app/html/privacy"))
                                                },
                                                tag = "privacy",
                                                styles = TextLinkStyles(
                                                    style = SpanStyle(color = Color(0xff2080f6)),
                                                    pressedStyle = SpanStyle(color = Color(0xff000000))
                                                )
                                            ), privacyIndex, privacyIndex + 4)
                                            append("》")
                                            append("了解详细信息，如您同意，请点击\"同意\"开始接受我们的服务。")
                                        },
                                        modifier = Modifier,
                                        fontSize = 14.sp,
                                        color = Color(0xff666666),
                                        textAlign = TextAlign.Left)
                                    Spacer(modifier = Modifier.height(30.dp))
                                }
                            }
                            HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Color(0xfff3f4f6))
                            Row(
                                modifier = Modifier.fillMaxWidth().height(47.5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                val context = LocalContext.current
                                val delegate = LocalAppDelegate.current
                                // Decline takes the whole left half (weight 1f) as the tap target.
                                // The 13dp vertical padding sits inside rippleClickable, so the
                                // padded area also responds to taps.
                                Box(
                                    modifier = Modifier.weight(1f).wrapContentHeight()
                                        .rippleClickable {
                                            // The delegate is notified before the process is
                                            // killed. If this order were reversed, onKillProcess
                                            // would never run.
                                            delegate.onKillProcess()
                                            context.killApp()
                                        }
                                        .padding(vertical = 13.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(text = "不同意",
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis)
                                }
                                VerticalDivider(modifier = Modifier.fillMaxHeight(), thickness = 1.dp, color = Color(0xfff3f4f6))
                                Box(
                                    modifier = Modifier.weight(1f).wrapContentHeight()
                                        .rippleClickable {
                                            // The dialog is hidden and the navigator factory is
                                            // dropped before the grant is saved. A recomposition
                                            // that reads pairState then no longer shows the
                                            // dialog, even while setPrivacyGranted is still
                                            // running.
                                            pairState.value = false to null
                                            repository.setPrivacyGranted(context)
                                        }
                                        .padding(vertical = 13.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(text = "同意并继续",
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Only writes the given value. The animation target in privacy() reads this state.
 */
private fun setChecked(checked: MutableState<Boolean>, value: Boolean) {
    checked.value = value
}

/**
 * Only resets the animation flag. The dialog stays composed until pairState.value.first becomes
 * false.
 */
private fun dismissDialog(checked: MutableState<Boolean>) {
    checked.value = false
}
