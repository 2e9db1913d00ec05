/*
 * Draws the login screen: a full-screen box with two oval radial-gradient backgrounds sized from
 * the screen width, and a LazyColumn whose last item holds either a password form or a
 * phone-and-code form, chosen by model.loginType. Text edits and taps go through small private
 * handlers that write into LoginViewModel state or call Navigator, so the composables mostly read
 * state. State shared between the form and the overlays is created once in modelContent and passed
 * down: the country-code popup flag, its animated alpha, the screen bounds of the code selector
 * and the alert holder. When the flexible-host build flag is on, the top bar also gets a server
 * switcher dialog, and verification steps the model requests are routed to
 * LoginScreenVerifyCallback.
 */
package org.zennevex.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalDensity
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.lerp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlin.math.abs
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_down_arrow
import org.zennevex.compose.resources.ic_pwd_hide
import org.zennevex.compose.resources.ic_pwd_show
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.PaddinglessPopup
import org.zennevex.compose.utils.PhoneNumberVisualTransformation
import org.zennevex.compose.utils.PopupPropertiesImpl
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.keyboard.switchIosKeyboardBehavior
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.LoginViewModel

/**
 * Canvas-based checkbox component
 *
 * @param modifier Modifier for the component
 * @param checked Whether the checkbox is checked
 * @param onCheckedChange Called when the checkbox state changes
 */
@Composable
fun CanvasCheckbox(
    modifier: Modifier = androidx.compose.ui.Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The whole box is one click target. Each tap reports the inverse of the current checked value
    // and leaves storing it to the caller, so the drawing changes only when the caller passes a
    // new checked value.
    androidx.compose.foundation.layout.BoxWithConstraints(
        modifier = modifier.then(
            Modifier.rippleClickable(
                onClick = { onCheckedChange(!checked) }
            )
        )
    ) {
        // BoxWithConstraints is used so the corner radius can read maxWidth. Half the width in
        // pixels turns the rounded rectangle into a circle or pill: a 12dp box at density 3 is
        // 36px wide and gets an 18px radius.
        Canvas(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            if (checked) {
                // Selected state: filled background with checkmark
                drawRoundRect(
                    color = Color(0xFF006FFF),
                    size = size,
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(maxWidth.roundToPx() / 2f)
                )

                // Draw checkmark
                val path = androidx.compose.ui.graphics.Path().apply {
                    // The checkmark is placed in fractions of the canvas so it scales with the
                    // box. For a 36px square the points are (7.2, 18), (14.4, 25.2) and (28.8,
                    // 10.8): a short stroke down, then a long stroke up.
                    moveTo(size.width * 0.2f, size.height * 0.5f)
                    lineTo(size.width * 0.4f, size.height * 0.7f)
                    lineTo(size.width * 0.8f, size.height * 0.3f)
                }

                // A round-capped stroke draws only the line of the open path, 1.5dp wide, in white
                // over the filled background.
                drawPath(
                    path = path,
                    color = androidx.compose.ui.graphics.Color.White,
                    style = androidx.compose.ui.graphics.drawscope.Stroke(
                        width = androidx.compose.ui.unit.Dp(1.5f).toPx(),
                        cap = androidx.compose.ui.graphics.StrokeCap.Round
                    )
                )
            } else {
                // Unselected state: border only
                val borderColor = androidx.compose.ui.graphics.Color(0xFFEBEBEB) // Light gray

                // Draw rounded border
                drawRoundRect(
                    color = borderColor,
                    size = size,
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(maxWidth.roundToPx() / 2f),
                    style = androidx.compose.ui.graphics.drawscope.Stroke(
                        width = androidx.compose.ui.unit.Dp(1.0f).toPx()
                    )
                )
            }
        }
    }
}


/**
 * Registered under the route path "login". The base class supplies the LoginViewModel to
 * modelContent and actions. A successful login sets the model's result and then pops this screen.
 */
@Route(path = "login")
class LoginScreen : BasicScreen<LoginViewModel>() {

    /**
     * Creates the state the whole screen shares and lays out three layers inside one
     * BoxWithConstraints: the gradient background with the login list, the country-code popup
     * anchored under the code selector, and the model's alert. The popup and alert come after the
     * list, so they are drawn above it.
     */
    @Composable
    override fun modelContent(model: LoginViewModel, navigator: Navigator, paddingValues: Dp) {
        val focusManager = LocalFocusManager.current
        // Screen bounds of the country-code selector. phoneFieldContent writes them on every
        // layout pass, and they are read here to place the popup.
        val rect = remember { mutableStateOf(Rect.Zero) }
        val countryPopupState = remember { mutableStateOf(false) }
        // Fades from 0 to 1 over 500ms when the popup opens and back again when it closes.
        // phoneFieldContent uses the same value to rotate and tint the arrow, so the arrow and the
        // popup move together.
        val countryPopupAlpha = animateFloatAsState(
            targetValue = if (countryPopupState.value) 1f else 0f,
            animationSpec = tween(500)
        )
        val activity = LocalComposeUIViewControllerConfiguration.current
        // Keyed on Unit, so the switch is turned on once when this screen enters composition and
        // turned off when it leaves. This ties the setting to this screen's lifetime.
        DisposableEffect(Unit) {
            activity.switchIosKeyboardBehavior(true)
            onDispose {
                activity.switchIosKeyboardBehavior(false)
            }
        }
        val density = LocalDensity.current
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().background(Color.White).pointerInput(Unit) {
                //点击事件，清除焦点以关闭键盘
                detectTapGestures {
                    focusManager.clearFocus()
                }
            }
        ) {
            val maxWidthPx = with(density) { maxWidth.toPx() }
            // scale is 375dp in pixels divided by the available width in pixels. It is 1 at a
            // 375dp width and shrinks as the width grows: at 750dp it is 0.5, and the 191dp top
            // shape becomes 95.5dp.
            val scale = with(density) { 375.dp.toPx() / maxWidthPx }
            val sideShapeOffset = 120.dp * scale
            val topShapeSize = 191.dp * scale
            val sideShapeSize = 255.dp * scale
            // The shape and gradient rectangles are remembered without keys. They are computed
            // from the width seen on the first composition and kept afterwards. The top shape sits
            // at the top-left corner; it is topShapeSize wide and 0.91099477 of that tall.
            val spacerPosition = remember {
                with(density) {
                    Rect(
                        Offset(0f, 0f),
                        Size(topShapeSize.toPx(), (topShapeSize * 0.91099477f).toPx())
                    )
                }
            }
            // Builds a square that starts 20% of the shape's width to the left of it and 35% of
            // its height above it, with side = height × 1.35. For a 200px by 182.2px shape, dx =
            // -40, dy ≈ -63.8 and side ≈ 246, so the square spans about (-40, -63.8) to (206,
            // 182.2).
            val topGradientRect = remember {
                val dy = -(spacerPosition.bottom - spacerPosition.top) * 0.35f
                val dx = -(spacerPosition.right - spacerPosition.left) * 0.2f
                val side = spacerPosition.bottom - spacerPosition.top + abs(dy)
                Rect(Offset(spacerPosition.left + dx, spacerPosition.top + dy), Size(side, side))
            }
            // The side shape starts sideShapeOffset from the left edge at the top. It is
            // sideShapeSize wide and 1.02 times that tall.
            val sideShapeRect = remember {
                with(density) {
                    Rect(
                        Offset(sideShapeOffset.toPx(), 0f),
                        Size(sideShapeSize.toPx(), (sideShapeSize * 1.02f).toPx())
                    )
                }
            }
            // Built the same way as the top square, but shifted right by 5% of the width and up by
            // 40% of the height, so side = height × 1.4. A 255px by 260.1px shape gives dx =
            // 12.75, dy ≈ -104 and side ≈ 364.
            val sideGradientRect = remember {
                val dy = -(sideShapeRect.bottom - sideShapeRect.top) * 0.4f
                val dx = (sideShapeRect.right - sideShapeRect.left) * 0.05f
                val side = sideShapeRect.bottom - sideShapeRect.top + abs(dy)
                Rect(Offset(sideShapeRect.left + dx, sideShapeRect.top + dy), Size(side, side))
            }
            // Remembered once, so the same alert holder is passed to the login panel and rendered
            // at the end of this box.
            val alertState = remember { model.alert }
            // The list starts at the padding minus the tab bar height, but never below 0. With
            // 88dp of padding and a 44dp tab bar it starts at 44dp; with padding smaller than the
            // tab bar it starts at 0. listHeight is what remains of the box below that point.
            val listTop = (paddingValues - getPlatform().tabBarHeight).coerceAtLeast(0.dp)
            val listHeight = maxHeight - listTop

            // Clips a background to the oval of the given bounds; the first bounds are not used.
            @Composable
            fun genericShapeForRect(shapeRect: Rect, ovalRect: Rect): GenericShape {
                // The oval path is built once per call site and reused on every recomposition.
                // GenericShape ignores the size and layout direction it receives and adds this
                // path each time, so the background is clipped to a fixed oval in pixels.
                val ovalPath = remember {
                    Path().apply {
                        addOval(Rect(ovalRect.left, ovalRect.top, ovalRect.right, ovalRect.bottom))
                    }
                }
                return GenericShape { _, _ ->
                    addPath(ovalPath)
                }
            }

            // The two radial gradients are stacked: the top oval is painted first and the side
            // oval over it. Each gradient radius is its square's side divided by 1.6, while the
            // oval's radius is half the side, so the clip cuts the gradient off at 80% of its
            // radius. Padding comes after the backgrounds, so the ovals stay at box coordinates
            // while the list moves down by listTop.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(
                        Brush.radialGradient(
                            0f to Color(0xFFFFFDF5),
                            1f to Color(0xFFFFFEFB).copy(alpha = 1f),
                            center = topGradientRect.center,
                            radius = (topGradientRect.right - topGradientRect.left) / 1.6f
                        ),
                        genericShapeForRect(spacerPosition, topGradientRect)
                    )
                    .background(
                        Brush.radialGradient(
                            0f to Color(0xFFECF5FF),
                            1f to Color(0xFFFDFEFF).copy(alpha = 1f),
                            center = sideGradientRect.center,
                            radius = (sideGradientRect.right - sideGradientRect.left) / 1.6f
                        ),
                        genericShapeForRect(sideShapeRect, sideGradientRect)
                    )
                    .padding(top = listTop),
                contentAlignment = Alignment.TopCenter
            ) {
                // All content sits in a LazyColumn, so the form scrolls when its content is taller
                // than listHeight.
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    addLoginItems(
                        density,
                        spacerPosition,
                        listHeight,
                        model,
                        navigator,
                        rect,
                        countryPopupState,
                        countryPopupAlpha,
                        alertState
                    )
                }
            }
            // The popup stays composed while the alpha is above 0, not while the flag is true. It
            // therefore keeps showing through the 500ms fade-out after the flag turns false.
            if (countryPopupAlpha.value > 0f) {
                // The offset is the selector's left edge and its top plus its height, which is its
                // bottom. A selector at top 300px with height 40px puts the popup at y = 340px.
                PaddinglessPopup(
                    Alignment.TopStart,
                    IntOffset(
                        rect.value.left.toInt(),
                        (rect.value.top + (rect.value.bottom - rect.value.top)).toInt()
                    ),
                    {
                        // The callback passed here only clears the flag; the alpha animation then
                        // removes the popup once it reaches 0.
                        dismissPopup(countryPopupState)
                    },
                    PopupPropertiesImpl(true, true, true, false, false, true)
                ) {
                    Box(modifier = Modifier.alpha(countryPopupAlpha.value)) {
                        countryCodePopup(model, countryPopupState)
                    }
                }
            }
            // Placed last in the box, after the list and the popup.
            alert(alertState.value)
        }

    }

    /**
     * Centers a white card, 60% of the available width, in the dialog. The card is clipped and
     * filled with the same 10dp rounded shape and holds the environment list.
     */
    @Composable
    private fun environmentSwitcherDialog(
        model: LoginViewModel,
        networkContainerEnvironment: NetworkContainer.Environment,
        state: MutableState<Boolean>
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth(.6f).wrapContentHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White, RoundedCornerShape(10.dp))
                , contentAlignment = Alignment.Center

            ) {
                environmentList(model, networkContainerEnvironment, state)
            }
        }
    }

    @Composable
    private fun environmentList(
        model: LoginViewModel,
        networkContainerEnvironment: NetworkContainer.Environment,
        state: MutableState<Boolean>
    ) {
        // The environments are read from the enum once and ordered by ordinal. Each row is
        // compared with the environment passed in, and the matching one is drawn in blue.
        val networkContainerEnvironments = remember {
            NetworkContainer.Environment.entries.sortedBy { it.ordinal }
        }
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(10.dp))
            // selected is remembered per row, so a row's highlight reflects the environment passed
            // on that row's first composition.
            networkContainerEnvironments.forEach { env ->
                val selected = remember { networkContainerEnvironment == env }
                Text(
                    env.alias,
                    modifier = Modifier.fillMaxWidth().rippleClickable(true, true) {
                        // A tap first closes the dialog and then asks the model to switch to this
                        // environment.
                        selectEnvironment(state, model, env)
                    }.padding(vertical = 10.dp),
                    color = if (selected) Color.Blue else Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            Spacer(Modifier.height(10.dp))
        }
    }

    /**
     * Forwards to the RowScope extension so the label can use align inside the top bar row.
     */
    @Composable
    override fun actions(scope: RowScope, model: LoginViewModel, navigator: Navigator) {
        scope.actions(model, navigator)
    }

    /**
     * Shows nothing unless the flexible-host build flag is set. The label shows the current
     * environment's alias with every "环境" removed, in blue between fixed brackets. Tapping the
     * label toggles the dialog flag.
     */
    @Composable
    @JvmName("rowActions")
    fun RowScope.actions(
        model: LoginViewModel,
        navigator: Navigator
    ) {
        if (BuildConfigImpl.isEnableFlexibleHost()) {
            val state = remember { mutableStateOf(false) }
            val networkContainerEnvironment = model.networkContainer.environment
            val position = buildAnnotatedString {
                append("切换服务器(")
                withStyle(SpanStyle(color = Color.Blue)) {
                    append(networkContainerEnvironment.alias.replace("环境", ""))
                }
                append(")")
            }
            Text(
                position,
                modifier = Modifier.align(Alignment.CenterVertically).rippleClickable {
                    state.value = !state.value
                },
                color = Color.Unspecified,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The dialog is kept while this alpha is above 0, so it stays up to 400ms after the
            // flag turns false.
            val alpha = animateFloatAsState(
                targetValue = if (state.value) 1f else 0f,
                animationSpec = tween(400)
            )
            if (alpha.value > 0f) {
                PaddinglessDialog(
                    {
                        dismissState(state)
                    },
                    DialogPropertiesImpl(true, true, false, true)
                ) {
                    environmentSwitcherDialog(model, networkContainerEnvironment, state)
                }
            }
        }
    }

    /**
     * Clears the dialog flag before switching, so the flag is already false when replaceService
     * runs.
     */
    private fun selectEnvironment(
        state: MutableState<Boolean>,
        model: LoginViewModel,
        env: NetworkContainer.Environment
    ) {
        state.value = false
        model.replaceService(env)
    }

    private fun dismissState(state: MutableState<Boolean>) {
        state.value = false
    }

    /**
     * Builds the single tall list item: login-type tabs, the sliding form area, the login button,
     * the register link and the license checkbox row. A weighted Spacer pins the license row to
     * the bottom. minHeight comes from addLoginItems, so the item fills the list below the top
     * spacer.
     */
    @Composable
    fun LazyItemScope.loginPanelNew(
        model: LoginViewModel,
        navigator: Navigator,
        rect: MutableState<Rect>,
        countryPopupState: MutableState<Boolean>,
        popupAlpha: State<Float>,
        alert: MutableState<AlertProgressState>,
        minHeight: Dp
    ) {
        val toaster = LocalToaster.current
        // Keyed on Unit, so the country codes load each time this item enters composition. A
        // LazyColumn item that scrolls out and back in enters composition again.
        LaunchedEffect(Unit) {
            model.loadCountryCodes()
        }
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(min = minHeight).animateContentSize(tween(500)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 36.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // loginType 0 is password login and 1 is code login. Any other value shows neither
                // form below, and the tabs animate as if it were code login.
                val isPasswordLogin = model.loginType.value == 0
                val codeLoginProgress = animateFloatAsState(
                    targetValue = if (isPasswordLogin) 0f else 1f,
                    animationSpec = tween(500)
                )
                // Both tabs interpolate color and weight on the same progress value: the left tab
                // uses 1 - progress and the right tab uses progress. Halfway through, each has
                // weight lerp(400, 500, 0.5) = 450 and a color midway between the two end colors.
                Text(
                    "账号密码登录",
                    modifier = Modifier.rippleClickable {
                        model.loginType.value = 0
                    },
                    color = lerp(Color(0xFF91969F), Color(0xFF006FFF), 1f - codeLoginProgress.value),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(
                        lerp(
                            FontWeight.Normal.weight,
                            FontWeight.Medium.weight,
                            1f - codeLoginProgress.value
                        )
                    ),
                    fontFamily = LocalTextStyle.current.fontFamily
                )
                VerticalDivider(
                    modifier = Modifier.padding(horizontal = 10.dp).height(6.dp),
                    thickness = 1.dp,
                    color = Color.Gray
                )
                Text(
                    "验证码登录",
                    modifier = Modifier.rippleClickable {
                        model.loginType.value = 1
                    },
                    color = lerp(Color(0xFF91969F), Color(0xFF006FFF), codeLoginProgress.value),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(
                        lerp(
                            FontWeight.Normal.weight,
                            FontWeight.Medium.weight,
                            codeLoginProgress.value
                        )
                    )
                )
            }
            Spacer(Modifier.height(30.dp))
            // Read here, outside the button's click lambda, because composition locals can only be
            // read during composition; the same applies to the toaster above.
            val progressiveLoadingDialog = LocalProgressiveLoadingDialog.current
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().animateContentSize(tween(500))
            ) {
                // Both AnimatedVisibility blocks share one Box. During a switch both forms are
                // laid out at once, one sliding out and the other sliding in, while
                // animateContentSize eases the Box between their heights.
                val isPasswordLogin = model.loginType.value == 0
                val isCodeLogin = model.loginType.value == 1
                // passwordVisible lives here rather than in passwordLoginPanel, so it survives the
                // password form leaving composition when the user switches to code login.
                val passwordVisible = remember { mutableStateOf(false) }
                // The password form enters from and leaves toward the left by its full width. The
                // code form below uses the opposite sign and moves on the right, so the two slide
                // as a pair.
                androidx.compose.animation.AnimatedVisibility(
                    visible = isPasswordLogin,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    enter = slideInHorizontally(
                        initialOffsetX = {
                            val width = it
                            -width
                        }, animationSpec = tween(500)
                    ),
                    exit = slideOutHorizontally(
                        targetOffsetX = {
                            val width = it
                            -width
                        }, animationSpec = tween(500)
                    )
                ) {
                    passwordLoginPanel(
                        model = model, passwordVisible = passwordVisible, navigator = navigator
                    )
                }
                androidx.compose.animation.AnimatedVisibility(
                    visible = isCodeLogin,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().animateContentSize(tween(500)),
                    enter = slideInHorizontally(
                        initialOffsetX = {
                            it
                        }, animationSpec = tween(500)
                    ),
                    exit = slideOutHorizontally(
                        targetOffsetX = {
                            it
                        }, animationSpec = tween(500)
                    )
                ) {
                    codeLoginPanel(model, rect, countryPopupState, popupAlpha, navigator)
                }
            }
            Spacer(Modifier.height(50.dp))
            // The button always calls onLoginClicked, which runs the license check and chooses
            // between the prompt and the login.
            Button(
                onClick = {
                    onLoginClicked(model, alert, progressiveLoadingDialog, toaster, navigator)
                },
                modifier = Modifier.padding(horizontal = 36.dp).fillMaxWidth(),
                shape = RoundedCornerShape(21.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF007AFF), contentColor = Color.White
                ),
                contentPadding = PaddingValues(vertical = 9.dp)
            ) {
                Text("登录")
            }
            Text(
                "注册",
                modifier = Modifier.padding(
                    top = 18.dp
                ).rippleClickable {
                    navigateToRegister(navigator)
                },
                color = Color.Black,
                fontSize = 17.sp
            )
            // heightIn gives the Column a minimum height, and this weighted Spacer takes whatever
            // that minimum leaves after the other children, pushing the license row to the bottom.
            // If the content is already taller than the minimum, the Spacer gets no height.
            Spacer(Modifier.weight(1f))
            Row(modifier = Modifier.padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                val acceptLicense = model.isAcceptLicense
                // The checkbox is drawn from model.isAcceptLicense and writes back through
                // onLicenseCheckedChanged. onLoginClicked checks the same flag.
                CanvasCheckbox(
                    Modifier.padding(5.dp).size(12.dp).clip(CircleShape),
                    acceptLicense
                ) {
                    onLicenseCheckedChanged(model, it)
                }
                Text(
                    text = buildAnnotatedString {
                        append("我已阅读并同意")
                        // Both links open the same webview route with different page paths. The
                        // open functions ignore the link annotation passed to the listener.
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "privacy",
                                styles = TextLinkStyles(
                                    style = SpanStyle(
                                        color = Color(0xFF006FFF),
                                        fontSize = 12.sp
                                    ),
                                    pressedStyle = SpanStyle(
                                        color = Color(0xFF006FFF),
                                        fontSize = 12.sp
                                    )
                                ),
                                linkInteractionListener = {
                                    openUserAgreement(navigator, it)
                                }
                            )
                        ) {
                            append("《示例学堂平台服务协议》")
                        }
                        append("与")
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "privacy",
                                styles = TextLinkStyles(
                                    style = SpanStyle(
                                        color = Color(0xFF006FFF),
                                        fontSize = 12.sp
                                    ),
                                    pressedStyle = SpanStyle(
                                        color = Color(0xFF006FFF),
                                        fontSize = 12.sp
                                    )
                                ),
                                linkInteractionListener = {
                                    openPrivacyPolicy(navigator, it)
                                }
                            )
                        ) {
                            append("《示例学堂隐私政策》")
                        }
                    },
                    color = Color.Black,
                    fontSize = 12.sp
                )
            }
            // The bottom space is the platform navigation bar height plus 20dp of padding.
            Spacer(
                Modifier.padding(
                    bottom = 20.dp
                ).height(getPlatform().navigationBarHeight)
            )
        }
    }

    private fun onLicenseCheckedChanged(
        model: LoginViewModel,
        accept: Boolean
    ) {
        model.isAcceptLicense = accept
    }

    private fun navigateToRegister(navigator: Navigator) {
        navigator.navigateByPath(
            "register"
        )
    }

    /**
     * Without license acceptance, shows a prompt instead of logging in. Confirming the prompt only
     * sets the flag, so the login button must be pressed again to start login. Otherwise
     * model.login receives the loading dialog and toaster plus three callbacks: success handling,
     * navigation to reset_password, and a suspend lambda that runs the verification page and
     * passes the resulting entity to the callback the model supplies.
     */
    private fun onLoginClicked(
        model: LoginViewModel,
        alert: MutableState<AlertProgressState>,
        progressiveLoadingDialog: ProgressState,
        toaster: ToasterState,
        navigator: Navigator
    ) {
        if (!model.isAcceptLicense) {
            val linkStyle = SpanStyle(
                color = Color(0xFF006FFF),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // Only the words between the brackets are links. Each bracket is appended with the
            // link style but without a link, so it looks the same and does nothing when tapped.
            alert.value.showSimpleAlert(
                message = buildAnnotatedString {
                    append("点击确认按钮代表您同意")
                    withStyle(linkStyle) {
                        append("《")
                    }
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "privacy",
                            styles = TextLinkStyles(style = linkStyle, pressedStyle = linkStyle),
                            linkInteractionListener = {
                                openUserAgreement(navigator, it)
                            }
                        )
                    ) {
                        append("用户协议")
                    }
                    withStyle(linkStyle) {
                        append("》")
                    }
                    append("与")
                    withStyle(linkStyle) {
                        append("《")
                    }
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "privacy",
                            styles = TextLinkStyles(style = linkStyle, pressedStyle = linkStyle),
                            linkInteractionListener = {
                                openPrivacyPolicy(navigator, it)
                            }
                        )
                    ) {
                        append("隐私政策")
                    }
                    withStyle(linkStyle) {
                        append("》")
                    }
                },
                title = "提示",
                callback = {
                    onLicenseDialogConfirmed(
                        model,
                        it
                    )
                },
                confirmButtonConfig = {
                    configureConfirmButton(
                        it
                    )
                }
            )
        } else {
            model.login(
                progressiveLoadingDialog,
                toaster,
                {
                    onLoginSuccess(
                        model,
                        navigator
                    )
                },
                {
                    navigateToResetPassword(
                        navigator
                    )
                }
            ) {
                LoginScreenVerifyCallback(navigator)(it)
            }
        }
    }

    /**
     * Applied to the alert's confirm button configuration: it sets the button text to "确定" and
     * sets the text color.
     */
    private fun configureConfirmButton(it: ButtonAction) {
        it.text = "确定"
        it.textColor = Color(0xFF007AFF)
    }

    private fun navigateToResetPassword(navigator: Navigator) {
        navigator.navigateByPath(
            "reset_password"
        )
    }

    /**
     * Sets the success result on the model before popping, so the result is in place before this
     * screen is removed.
     */
    private fun onLoginSuccess(
        model: LoginViewModel,
        navigator: Navigator
    ) {
        model.setResultSuccess()
        navigator.pop()
    }

    /**
     * Only a true confirmation sets the flag; false leaves it unchanged rather than clearing it.
     */
    private fun onLicenseDialogConfirmed(
        model: LoginViewModel,
        confirmed: Boolean
    ) {
        if (confirmed) {
            model.isAcceptLicense = true
        }
    }

    /**
     * Pushes the shared webview route with a display name and a relative page path. The annotation
     * argument is not used.
     */
    private fun openUserAgreement(
        navigator: Navigator,
        annotation: LinkAnnotation
    ) {
        navigator.navigateByPath(
            "common_webview", BasicParams.of(
                "name" to "用户协议",
                "url" to "app/html/disclaimer"
            )
        )
    }

    private fun openPrivacyPolicy(
        navigator: Navigator,
        annotation: LinkAnnotation
    ) {
        navigator.navigateByPath(
            "common_webview", BasicParams.of(
                "name" to "隐私政策",
                "url" to "app/html/privacy"
            )
        )
    }


    /**
     * Both transformations are remembered, so phoneField receives the same
     * PhoneNumberVisualTransformation instance, and uses it in onValueChange, across
     * recompositions.
     */
    @Composable
    private fun codeLoginPanel(
        model: LoginViewModel,
        rect: MutableState<Rect>,
        countryPopupState: MutableState<Boolean>,
        popupAlpha: State<Float>,
        navigator: Navigator
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 35.dp), verticalArrangement = Arrangement.Top
        ) {
            val visualTransformation = remember { PhoneNumberVisualTransformation() }
            val codeTransformation = remember { VisualTransformation.None }
            phoneField(
                model, visualTransformation, rect, countryPopupState, popupAlpha
            )
            Spacer(Modifier.height(30.dp))
            verifyField(
                model, codeTransformation, navigator
            )
        }
    }

    /**
     * Stacks the account and password fields, with a right-aligned link that opens the
     * "forgot_password" route.
     */
    @Composable
    private fun passwordLoginPanel(
        model: LoginViewModel,
        passwordVisible: MutableState<Boolean>,
        navigator: Navigator
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 35.dp), verticalArrangement = Arrangement.Top
        ) {
            accountField(model)
            Spacer(Modifier.height(30.dp))
            passwordField(model, passwordVisible)
            Spacer(Modifier.height(10.dp))
            Text(
                text = "忘记密码?",
                modifier = Modifier.align(Alignment.End).rippleClickable {
                    navigateToForgotPassword(navigator)
                },
                color = Color(0xFF006FFF),
                fontSize = 14.sp
            )
        }
    }

    private fun navigateToForgotPassword(navigator: Navigator) {
        navigator.navigateByPath("forgot_password")
    }

    /**
     * Every edit is reduced to at most six digits before it is stored: input "12a34567" filters to
     * "1234567" and is cut to "123456". The selection is clamped into 0 to the new length, so the
     * cursor never points past the end; a selection at 8 becomes 6.
     */
    @Composable
    fun verifyField(
        model: LoginViewModel,
        visualTransformation: VisualTransformation,
        navigator: Navigator
    ) {

        val toaster = LocalToaster.current
        val progressiveLoadingDialog = LocalProgressiveLoadingDialog.current
        BasicTextField(
            value = model.verificationCode.value, onValueChange = { s ->
                val userInputString = visualTransformation.filter(s.annotatedString).text
                val newString = userInputString.text.filter { it.isDigit() }
                val pureNumberString = if (newString.length > 6) newString.substring(0, 6) else newString
                val newTextFieldValue = s.copy(text = pureNumberString)
                model.verificationCode.value = newTextFieldValue.copy(
                    selection = TextRange(
                        start = newTextFieldValue.selection.start.coerceIn(
                            0, newTextFieldValue.text.length
                        ), end = newTextFieldValue.selection.end.coerceIn(
                            0, newTextFieldValue.text.length
                        )
                    ), text = newTextFieldValue.text.filter { it.isDigit() })
            }, modifier = Modifier.fillMaxWidth().wrapContentHeight(), singleLine = true, textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ), keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next
            ), keyboardActions = KeyboardActions(onDone = {
                ignoreVerificationImeAction(this)
            }), visualTransformation = visualTransformation
        ) {
            verifyFieldContent(model, progressiveLoadingDialog, toaster, navigator, it)
        }
    }

    private fun ignoreVerificationImeAction(it: KeyboardActionScope) {

    }

    /**
     * Decoration box for the code field. The text field takes the remaining width, the send button
     * sits at the end, the placeholder overlays the start while the code is empty, and a 1dp
     * divider runs along the bottom.
     */
    @Composable
    private fun verifyFieldContent(
        model: LoginViewModel,
        progressiveLoadingDialog: ProgressState,
        toaster: ToasterState,
        navigator: Navigator,
        it: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                    it()
                }

                // The value passed to rippleClickable is true only while countingDown is -1 or 0,
                // the two states that show a send label. -1 shows "获取验证码", 0 shows "重新获取", and any
                // other value is shown as its number.
                Box(
                    modifier = Modifier.padding(start = 16.dp).wrapContentSize()
                        .rippleClickable(model.countingDown.value <= 0) {
                            sendVerificationCode(model, progressiveLoadingDialog, toaster, navigator)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        when (model.countingDown.value) {
                            -1 -> "获取验证码"
                            0 -> "重新获取"
                            else -> model.countingDown.value.toString()
                        }, color = Color(0xFF006FFF), fontSize = 13.sp
                    )
                }
            }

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

    /**
     * Asks the model to send a code with the loading dialog and toaster. When the model calls the
     * trailing lambda, LoginScreenVerifyCallback runs the verification page and forwards the
     * model's callback.
     */
    private fun sendVerificationCode(
        model: LoginViewModel,
        progressiveLoadingDialog: ProgressState,
        toaster: ToasterState,
        navigator: Navigator
    ) {
        model.sendCode(
            progressiveLoadingDialog,
            toaster
        ) {
            LoginScreenVerifyCallback(navigator)(it)
        }
    }

    /**
     * Phone number field. Edits go through onPhoneNumberChanged, and the same
     * PhoneNumberVisualTransformation formats the stored text for display.
     */
    @Composable
    fun phoneField(
        model: LoginViewModel,
        visualTransformation: PhoneNumberVisualTransformation,
        rect: MutableState<Rect>,
        countryPopupState: MutableState<Boolean>,
        popupAlpha: State<Float>
    ) {
        BasicTextField(
            value = model.phoneNumber.value,
            onValueChange = {
                onPhoneNumberChanged(visualTransformation, model, it)
            },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            singleLine = true,
            textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ),
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = {
                ignorePhoneImeAction(this)
            })
        ) {
            phoneFieldContent(rect, countryPopupState, model, popupAlpha, it)
        }
    }

    /**
     * Runs the new text through the transformation's filter and clamps the selection to the length
     * of that filtered text. It then stores only the digit characters, so phoneNumber ends up
     * holding digits and any non-digit character from the filter is removed again.
     */
    private fun onPhoneNumberChanged(
        visualTransformation: PhoneNumberVisualTransformation,
        model: LoginViewModel,
        newValue: TextFieldValue
    ) {
        val formattedValue = newValue.copy(
            text = visualTransformation.filter(newValue.annotatedString).text.text
        )
        val coercedValue = formattedValue.copy(
            selection = TextRange(
                start = formattedValue.selection.start.coerceIn(0, formattedValue.text.length),
                end = formattedValue.selection.end.coerceIn(0, formattedValue.text.length)
            )
        )
        model.phoneNumber.value = coercedValue.copy(text = coercedValue.text.filter { it.isDigit() })
    }

    private fun ignorePhoneImeAction(it: KeyboardActionScope) {

    }

    /**
     * Decoration box for the phone field. The country-code selector on the left records its screen
     * bounds and toggles the popup when tapped. Its arrow turns from 0 to 180 degrees and shifts
     * color with the popup's alpha, so at alpha 0.5 it points sideways at 90 degrees.
     */
    @Composable
    private fun phoneFieldContent(
        rect: MutableState<Rect>,
        countryPopupState: MutableState<Boolean>,
        model: LoginViewModel,
        popupAlpha: State<Float>,
        it: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .onGloballyPositioned { updateBoundsFromCoordinates(rect, it) }
                        .rippleClickable {
                            toggleCountryDropdown(countryPopupState)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "+" + model.selectCountryCode.value.toString(),
                        color = Color.Black,
                        fontSize = 15.sp
                    )
                    Image(
                        painterResource(Res.drawable.ic_down_arrow),
                        contentDescription = "arrow",
                        modifier = Modifier.padding(start = 8.dp, end = 15.dp).size(12.dp)
                            .rotate(popupAlpha.value * 180f),
                        colorFilter = ColorFilter.tint(
                            lerp(Color.Black, Color(0xFF006FFF), popupAlpha.value)
                        )
                    )
                }
                Box(
                    modifier = Modifier.weight(1f).wrapContentHeight().padding(top = 8.dp, bottom = 8.dp)
                ) {
                    it()
                    // The placeholder is laid over the field inside the same Box and is shown only
                    // while the stored number is empty.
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
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                color = Color(0xFFF7F7F7),
                thickness = 1.dp
            )
        }

    }

    private fun toggleCountryDropdown(countryPopupState: MutableState<Boolean>) {
        countryPopupState.value = !countryPopupState.value
    }

    /**
     * Stores the selector's position on screen and its size in pixels. This runs whenever its
     * global position changes, so the popup anchor follows the selector when the list scrolls.
     */
    private fun updateBoundsFromCoordinates(
        rect: MutableState<Rect>, it: LayoutCoordinates
    ) {
        rect.value = Rect(it.positionOnScreen(), it.size.toSize())
    }

    /**
     * Account field for password login. It reads and writes model.phoneNumber, the same state the
     * code-login phone field uses, but stores edits unchanged. Letters entered here stay until the
     * phone field's next edit filters them out.
     */
    @Composable
    fun accountField(model: LoginViewModel) {
        BasicTextField(
            value = model.phoneNumber.value, onValueChange = {
                onAccountChanged(model, it)
            }, modifier = Modifier.fillMaxWidth().wrapContentHeight(), singleLine = true, textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ), keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ), keyboardActions = KeyboardActions(onDone = {
                ignoreAccountImeAction(this)
            }), visualTransformation = VisualTransformation.None
        ) {
            accountFieldContent(model, it)
        }
    }

    private fun ignoreAccountImeAction(it: KeyboardActionScope) {

    }

    @Composable
    private fun accountFieldContent(
        model: LoginViewModel,
        it: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 8.dp, bottom = 8.dp)) {
                it()
            }
            if (model.phoneNumber.value.text.isEmpty()) {
                Text(
                    "请输入账号",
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

    private fun onAccountChanged(
        model: LoginViewModel,
        newValue: TextFieldValue
    ) {
        model.phoneNumber.value = newValue
    }

    private fun togglePasswordVisibility(passwordVisible: MutableState<Boolean>) {
        passwordVisible.value = !passwordVisible.value
    }

    /**
     * The visual transformation follows passwordVisible: a new PasswordVisualTransformation masks
     * the text while it is false, and no transformation applies while it is true. The stored
     * password is the same in both cases.
     */
    @Composable
    fun passwordField(
        model: LoginViewModel,
        passwordVisible: MutableState<Boolean>
    ) {
        BasicTextField(
            value = model.password.value, onValueChange = {
                onPasswordChanged(model, it)
            }, modifier = Modifier.fillMaxWidth().wrapContentHeight(), singleLine = true, textStyle = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalTextStyle.current.fontFamily
            ), keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next
            ), keyboardActions = KeyboardActions(onDone = {
                ignorePasswordImeAction(this)
            }), visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        ) {
            passwordFieldContent(model, passwordVisible, it)
        }
    }

    private fun ignorePasswordImeAction(it: KeyboardActionScope) {

    }

    @Composable
    private fun passwordFieldContent(
        model: LoginViewModel,
        passwordVisible: MutableState<Boolean>,
        it: @Composable () -> Unit,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clipToBounds(),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 8.dp, bottom = 8.dp)) {
                it()
            }
            if (model.password.value.text.isEmpty()) {
                Text(
                    "请输入密码",
                    modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                    fontSize = 15.sp,
                    color = Color(0xFF91969F),
                    textAlign = TextAlign.Start
                )
            }
            // The icon sits at the end, over the field, and toggles visibility when tapped. Its
            // size switches between 16×8dp and 16×11dp with the state, and animateContentSize
            // eases that change over 500ms.
            val iconModifier = Modifier.align(Alignment.CenterEnd).animateContentSize(tween(500))
                .rippleClickable {
                    togglePasswordVisibility(passwordVisible)
                }
            Image(
                painterResource(if (passwordVisible.value) Res.drawable.ic_pwd_hide else Res.drawable.ic_pwd_show),
                contentDescription = "password",
                modifier = if (passwordVisible.value) iconModifier.size(16.dp, 8.dp) else iconModifier.size(16.dp, 11.dp)
            )
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                color = Color(0xFFF7F7F7),
                thickness = 1.dp
            )
        }
    }

    private fun onPasswordChanged(
        model: LoginViewModel,
        it: TextFieldValue
    ) {
        model.password.value = it
    }

    /**
     * A 125dp-wide card between 10dp and 200dp tall, padded 8dp vertically. The LazyColumn inside
     * scrolls once the codes need more than that height.
     */
    @Composable
    private fun countryCodePopup(
        model: LoginViewModel,
        countryPopupState: MutableState<Boolean>
    ) {
        val density = LocalDensity.current
        Box(
            modifier = Modifier.width(125.dp).heightIn(10.dp, 200.dp)
                .boxShadow(
                    density,
                    ShadowValues(
                        6.dp,
                        Color(0x30000000),
                        2.dp,
                        DpOffset(5.dp, 6.dp),
                        RoundedCornerShape(6.dp),
                        true,
                        false,
                        null
                    )
                )
                .background(Color.White, RoundedCornerShape(6.dp))
                .padding(vertical = 8.dp)
        ) {
            LazyColumn {
                addCountryCodeItems(model, countryPopupState)
            }
        }

    }

    /**
     * Each row shows "+", then the pair's first value, then its second value. A tap stores the
     * first value as the selected code and clears the popup flag, so the popup then fades out.
     */
    private fun LazyListScope.addCountryCodeItems(
        model: LoginViewModel, countryPopupState: MutableState<Boolean>
    ) {
        val countryCodes = model.countryCodes
        itemsIndexed(countryCodes) { _, code ->
            Text(
                "+${code.first} ${code.second}",
                modifier = Modifier.rippleClickable {
                    model.selectCountryCode.value = code.first
                    countryPopupState.value = false
                }
            )
        }
    }

    /**
     * Leaves half the top shape's height, converted from pixels to dp, blank at the top. The
     * panel's minimum height is the rest of listHeight, never below 0: for listHeight 700dp and a
     * 182dp-tall shape, topSpace is 91dp and the panel is at least 609dp tall.
     */
    private fun LazyListScope.addLoginItems(
        density: Density,
        spacerRect: Rect,
        listHeight: Dp,
        model: LoginViewModel,
        navigator: Navigator,
        rect: MutableState<Rect>,
        countryPopupState: MutableState<Boolean>,
        countryPopupAlpha: State<Float>,
        alert: MutableState<AlertProgressState>
    ) {
        val topSpace = with(density) {
            (spacerRect.bottom - spacerRect.top).toDp()
        } / 2f
        item {
            Spacer(
                Modifier.height(topSpace)
            )
        }
        item {
            Spacer(Modifier)
        }
        item {
            Spacer(Modifier)
        }
        item {
            loginPanelNew(
                model = model,
                navigator = navigator,
                rect,
                countryPopupState,
                countryPopupAlpha,
                alert,
                (listHeight - topSpace).coerceAtLeast(0.dp)
            )
        }
    }

    /**
     * Used as the popup's dismiss callback; the popup leaves composition once its alpha reaches 0.
     */
    private fun dismissPopup(countryPopupState: MutableState<Boolean>) {
        countryPopupState.value = false
    }

}
