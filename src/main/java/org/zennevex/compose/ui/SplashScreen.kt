/*
 * Draws the splash route: a full-screen background, a top logo and a bottom logo that fade and
 * scale in 300 ms after the screen appears, and a privacy consent dialog. modelContent gets a
 * UoocRepository from Koin and starts watching it in a coroutine scope tied to the composition. It
 * also launches the privacy observation and the logo delay. The dialog is driven by a MutableState
 * pair from the view model. Its Boolean shows the dialog, and its nullable lambda supplies the
 * Navigator used by the two document links. Agreeing clears the pair and records consent in the
 * repository, while declining calls the app delegate and then kills the app.
 */
package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.getKoin
import org.zennevex.compose.LocalAppDelegate
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_horizontal_logo
import org.zennevex.compose.resources.ic_launchscreen_bg
import org.zennevex.compose.resources.ic_tips_logo
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.killApp
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.SplashViewModel

/**
 * Screen registered under the "splash" route path. Its companion holds the suspend helpers and
 * layout pieces that modelContent wires together.
 */
@Route(path = "splash")
class SplashScreen : BasicScreen<SplashViewModel>() {
    /**
     * Builds the splash UI and starts three pieces of work. The repository watch runs in the
     * remembered scope, while the privacy observation and the logo delay each run in their own
     * LaunchedEffect.
     */
    @Suppress("AssignedValueIsNeverRead")
    @Composable
    override fun modelContent(
        model: SplashViewModel,
        navigator: Navigator,
        padding: Dp
    ) {
        val koin = getKoin()
        val context = LocalContext.current
        // Flow of the stored consent flag, collected below with false as the value until it first
        // emits.
        val privacyGranted = model.isPrivacyGranted()
        @Suppress("AssignedValueIsNeverRead")
        val isPrivacyAgreed by privacyGranted.collectAsState(initial = false)
        // Scope cancelled when this screen leaves composition, so the repository watch launched in
        // it stops with the screen.
        val cancellation = rememberCoroutineScope()
        val delegate = LocalAppDelegate.current
        // Fetching and launching inside remember happens once per entry into composition, not on
        // every recomposition. Moving the launch outside would start a new watcher each time the
        // screen recomposes.
        val repository = remember {
            val repo = koin.get<UoocRepository>()
            cancellation.launch {
                initRepository(repo, context, delegate)
            }
            repo
        }
        // The same state object is passed to observePrivacy and to privacy, so both work on one
        // dialog state.
        val privacyDialog = remember { model.privacyDialog }
        // Keyed on Unit, so this runs once per entry into composition, with isPrivacyAgreed as
        // read at that first composition.
        LaunchedEffect(Unit) {
            observePrivacy(model, context, navigator, isPrivacyAgreed, privacyDialog)
        }
        // Visibility flag for both logos: it starts false and is set to true by delaySplash, and
        // topLogoContent and bottomContent read it.
        val agreeWithPrivacy = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            delaySplash(agreeWithPrivacy)
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the background to the screen without keeping its aspect ratio.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(Res.drawable.ic_launchscreen_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // Takes 0.248 of the screen width, which is 93/375. On a 375dp-wide screen this box is
            // 93dp wide.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(0.248F)
                    .wrapContentHeight()
            ) {
                topLogoContent(agreeWithPrivacy, this)
            }
            // Takes 0.288 of the screen width, which is 108/375. On a 375dp-wide screen this box
            // is 108dp wide.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.288F)
                    .wrapContentHeight()
            ) {
                bottomContent(agreeWithPrivacy, this)
            }
            // Placed last in the Box so the dialog composable follows the logos in drawing order.
            privacy(privacyDialog, cancellation, repository)
        }
    }

    /**
     * Helpers pass MutableState objects rather than values, so the composables that read them
     * recompose when delaySplash or the dialog code writes them.
     */
    internal companion object {
        /**
         * 订阅观察 UoocRepository
         */
        suspend fun initRepository(repository: UoocRepository, context: Context, delegate: AppDelegate) {
            watchRepository(repository, context, delegate)
        }

        /**
         * 隐私已同意时进入主界面，否则弹出隐私协议
         */
        suspend fun observePrivacy(
            model: SplashViewModel,
            context: Context,
            navigator: Navigator,
            isPrivacyAgreed: Boolean,
            privacyDialog: MutableState<Pair<Boolean, (() -> Navigator)?>>
        ) {
            collectPrivacy(model, context, navigator, mutableStateOf(isPrivacyAgreed), privacyDialog)
        }

        /**
         * Shows both logos 300 ms after the screen appears.
         */
        suspend fun delaySplash(visible: MutableState<Boolean>) {
            delay(300)
            setVisible(visible, true)
        }

        /**
         * Reads value during composition, so any caller becomes a reader of the state and
         * recomposes when it flips.
         */
        fun isVisible(visible: MutableState<Boolean>): Boolean {
            return visible.value
        }

        fun setVisible(visible: MutableState<Boolean>, value: Boolean) {
            visible.value = value
        }

        /**
         * Sizes the top logo box from the parent width using a 93dp-wide, 375dp-tall design. With
         * width 93dp, parentAspectRatio is 1, so the top padding is 144dp. The logo box is 93dp
         * wide with ratio 0.248, which gives a height of 375dp. With width 186dp, the ratio is 0.5
         * and the padding becomes 72dp.
         */
        @Composable
        fun topLogoContent(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope
        ) {
            with(parentScope) {
                val width = maxWidth
                // Dp divided by Dp gives a plain Float, so a zero maxWidth would make this ratio
                // infinite.
                val parentAspectRatio = 93.dp.div(width)
                val logoAspectRatio = 93.dp.div(375.dp)
                // aspectRatio uses width over height, so 0.248 makes this box about four times
                // taller than wide.
                BoxWithConstraints(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 144.dp.times(parentAspectRatio))
                        .width(width)
                        .aspectRatio(logoAspectRatio),
                    propagateMinConstraints = false
                ) {
                    animatedTopLogo(visible, this)
                }
            }
        }

        /**
         * Both enter and exit run a fade and a scale together over 500 ms. Both transitions start
         * from the visibility flag, so they fire when delaySplash flips it.
         */
        @Composable
        fun animatedTopLogo(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope
        ) {
            with(parentScope) {
                AnimatedVisibility(
                    visible = isVisible(visible),
                    enter = fadeIn(tween(500)) + scaleIn(tween(500)),
                    exit = fadeOut(tween(500)) + scaleOut(tween(500)),
                ) {
                    tipsLogoImage(parentScope, this)
                }
            }
        }

        /**
         * The image fills the aspect-ratio box built in topLogoContent through matchParentSize
         * from the BoxWithConstraints scope.
         */
        @Composable
        @Suppress("UNUSED_PARAMETER")
        fun AnimatedVisibilityScope.tipsLogoImage(
            parentScope: BoxWithConstraintsScope,
            scope: AnimatedVisibilityScope,
        ) {
            with(parentScope) {
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(Res.drawable.ic_tips_logo),
                    contentDescription = null,
                )
            }
        }

        /**
         * Sizes the bottom logo box from a 108dp by 28dp design. With width 108dp,
         * parentAspectRatio is 1: the box is 28dp tall, sitting 14dp above the navigation bar
         * height. With width 216dp, the gap shrinks to 7dp and the height becomes 56dp.
         */
        @Composable
        fun bottomContent(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope,
        ) {
            with(parentScope) {
                val width = maxWidth
                val logoAspectRatio = 108.dp.div(28.dp)
                val parentAspectRatio = 108.dp.div(width)
                // The two padding calls add up. The navigation bar height comes first so the
                // scaled gap is measured above the system bar.
                BoxWithConstraints(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = platform.navigationBarHeight)
                        .padding(bottom = 14.dp.times(parentAspectRatio))
                        .width(width)
                        .aspectRatio(logoAspectRatio),
                    propagateMinConstraints = false
                ) {
                    animatedBottomLogo(visible, this)
                }
            }
        }

        /**
         * Same 500 ms fade-plus-scale transitions as the top logo, driven by the same flag, so
         * both logos appear together.
         */
        @Composable
        fun animatedBottomLogo(
            visible: MutableState<Boolean>,
            parentScope: BoxWithConstraintsScope
        ) {
            with(parentScope) {
                AnimatedVisibility(
                    visible = isVisible(visible),
                    enter = fadeIn(tween(500)) + scaleIn(tween(500)),
                    exit = fadeOut(tween(500)) + scaleOut(tween(500)),
                ) {
                    horizontalLogoImage(parentScope, this)
                }
            }
        }

        /**
         * Fills the bottom aspect-ratio box through matchParentSize, the same way tipsLogoImage
         * fills the top box.
         */
        @Composable
        @Suppress("UNUSED_PARAMETER")
        fun AnimatedVisibilityScope.horizontalLogoImage(
            parentScope: BoxWithConstraintsScope,
            scope: AnimatedVisibilityScope,
        ) {
            with(parentScope) {
                Image(
                    modifier = Modifier.matchParentSize(),
                    painter = painterResource(Res.drawable.ic_horizontal_logo),
                    contentDescription = null,
                )
            }
        }

    }
}

/**
 * Shows the consent dialog while pairState.first is true. The card animates in from scale and
 * alpha 0 to 1. Its links open web pages through the Navigator from pairState.second, and its two
 * buttons either kill the app or record consent.
 */
@Composable
fun privacy(pairState: MutableState<Pair<Boolean, (() -> Navigator)?>>, scope: CoroutineScope, repository: UoocRepository) {
    // Target of the open animation: true animates to 1 and false animates to 0. It is kept apart
    // from pairState so the animation can start after the dialog is first composed.
    val checked = remember { mutableStateOf(false) }
    // snapshotFlow turns reads of pairState into a flow. distinctUntilChanged compares whole
    // pairs, so a new lambda with the same Boolean also emits, but that only rewrites the same
    // checked value.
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
    // Runs over 600 ms with EaseInOutCubic. The result drives both scale and alpha of the card
    // below.
    val animateFloat by animateFloatAsState(targetValue = if(checked.value) 1f else 0f, animationSpec = tween(600, easing = EaseInOutCubic))
    // Once first becomes false, the dialog leaves composition at once.
    if(pairState.value.first) {
        // Back press and outside taps do not dismiss the dialog, so the user must pick one of the
        // two buttons. Keyboard input is turned off as well.
        PaddinglessDialog(onDismissRequest = { dismissDialog(checked) }, properties = DialogPropertiesImpl(dismissOnBackPress = false, dismissOnClickOutside = false, allowKeyboardInput = false)) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                val density = LocalDensity.current
                // Screen size from the platform is converted from pixels to Dp with the current
                // density. The card limits below are computed from these values.
                val screenHeight = with(density) { platform.screenSize().height.toDp() }
                val screenWidth = with(density) { platform.screenSize().width.toDp() }
                // Scale and alpha share animateFloat, so at 0 the card is both invisible and
                // collapsed to its center.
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
                            // Caps the scrollable text area at 0.6 of the screen height, under the
                            // card's 0.8 cap. The rest leaves room for the divider and the 47.5dp
                            // button row.
                            Box(
                                modifier = Modifier
                                    .requiredSizeIn(minHeight = 20.dp, maxHeight = screenHeight.times(0.6f))
                                    .wrapContentSize(),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The background image sits behind the text column and fills this
                                // box through matchParentSize.
                                BoxWithConstraints(
                                    modifier = Modifier.matchParentSize(),
                                    contentAlignment = Alignment.TopCenter,
                                ) {
                                    this@BoxWithConstraints.splashBackgroundImage()
                                }
                                // Vertical scrolling lets the agreement text fit inside the 0.6
                                // height cap on short screens.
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
                                            // Link ranges are computed from the builder length
                                            // before each title is appended. The end offsets add
                                            // 4, the length of each four-character title, so
                                            // changing a title means changing that offset too.
                                            val start = length
                                            append("用户协议")
                                            // The click opens the common_webview route for the
                                            // user agreement. If pairState.second is null, invoke
                                            // is skipped and the click does nothing.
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
                                            // The same offset rule applies: privacyIndex marks the
                                            // start of the privacy policy title, and +4 covers its
                                            // four characters.
                                            val privacyIndex = length
                                            append("隐私政策")
                                            // Opens common_webview with the privacy policy path.
                                            // It uses the same optional Navigator lambda as the
                                            // first link.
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
                            // Fixed 47.5dp row with two equal-weight buttons split by a 1dp
                            // divider.
                            Row(
                                modifier = Modifier.fillMaxWidth().height(47.5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                val context = LocalContext.current
                                val delegate = LocalAppDelegate.current
                                Box(
                                    modifier = Modifier.weight(1f).wrapContentHeight()
                                        .rippleClickable {
                                            // The delegate's onKillProcess is called first, then
                                            // killApp.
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
                                // The accept button takes the same width as the decline button
                                // because both use weight 1.
                                Box(
                                    modifier = Modifier.weight(1f).wrapContentHeight()
                                        .rippleClickable {
                                            // Setting first to false removes the dialog and drops
                                            // the Navigator lambda. Consent is then stored through
                                            // the repository with the current context.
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
 * Writes the dialog animation target. It is called from the snapshotFlow collector with the pair's
 * Boolean.
 */
internal fun setChecked(checked: MutableState<Boolean>, value: Boolean) {
    checked.value = value
}

/**
 * Sets the animation target to false, so the card animates toward scale and alpha 0 if the dialog
 * is still shown.
 */
private fun dismissDialog(checked: MutableState<Boolean>) {
    checked.value = false
}
