/*
 * Shows a web page inside a multiplatform WebView and connects it to the screen's model.
 * modelContent builds one WebViewState and one WebViewNavigator, gives both to CommonWebviewModel,
 * applies the WebView settings once, and builds a JS bridge that holds the model's handlers only
 * when registerUoocJsBridge is set. Every URL request is sent through model.interceptUrlRequest,
 * and every JS alert is sent to the app's alert dialog. The handlers get two pieces of screen
 * state: the keyboardNotify flag, which puts the keyboard-height observer into composition, and
 * socialJoinDialogState, which opens SocialJoinDialog. The navigator is destroyed on back press
 * and again when the settings effect is disposed. Full-screen pages hide the top bar and get a
 * black background.
 */
package org.zennevex.compose.ui.home.mooc

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.setting.PlatformWebSettings
import com.multiplatform.webview.util.KLogSeverity
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewEvent
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.LocalIntentLauncherProvider
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_arrow_right
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.Bugly
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.UrlLauncher
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.keyboard.dispatchKeyboardHeight
import org.zennevex.compose.utils.keyboard.switchIosKeyboardBehavior
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

/**
 * Registered under the route path "common_webview". BasicScreen supplies the back handling, top
 * bar and content hooks that are overridden below, all typed to CommonWebviewModel.
 */
@Route(path = "common_webview")
class CommonWebviewScreen : BasicScreen<CommonWebviewModel>() {

    override fun recycle() {
        // The base recycle runs first, then a log line is printed.
        super.recycle()
        println("回收♻️")
    }

    override suspend fun onBackPressed(
        model: CommonWebviewModel,
        navigator: Navigator
    ): Boolean {
        // The safe call means nothing is destroyed if the model never received a navigator, for
        // example when back is pressed before modelContent's remember block has run. The base
        // class result still decides whether the back press is consumed.
        model.getWebViewNavigator()?.destory()
        return super.onBackPressed(model, navigator)
    }

    @Composable
    override fun actions(
        scope: RowScope,
        model: CommonWebviewModel,
        navigator: Navigator,
    ) {
        // needShare is checked before needBrowserOpenAction, so whenever needShare is true no
        // browser action is drawn, whatever the other flag says.
        if (model.needShare) {
            return
        }
        if (!model.needBrowserOpenAction) {
            return
        }
        // Read during composition because the click lambda runs outside composition, where
        // LocalContext cannot be read.
        val context = LocalContext.current
        Text(
            text = "浏览器打开",
            color = Color.Black,
            modifier = with(Modifier) {
                wrapContentHeight()
            }.rippleClickable {
                // Opens model.courseUrl, the same URL given to rememberWebViewState as the initial
                // page, not the URL the WebView is showing after in-page navigation.
                UrlLauncher.openUrl(context, model.courseUrl)
            },
        )
    }

    @Composable
    override fun modelContent(
        model: CommonWebviewModel,
        navigator: Navigator,
        topBarHeight: Dp,
    ) {
        val controller = LocalComposeUIViewControllerConfiguration.current
        val context = LocalContext.current
        // 为当前屏幕禁用 iOS 原生键盘的自动处理
        DisposableEffect(Unit) {
            // Runs once when the screen enters composition, and the empty onDispose does not
            // switch it back. When a JS handler turns keyboardNotify on, keyboard height reaches
            // the page through keyboardNotify instead.
            controller.switchIosKeyboardBehavior(false)
            onDispose {
            }
        }
        // set webview state
        val state = rememberWebViewState(model.courseUrl, model.getCommonHeader(context)) {
            model.setWebViewState(it)
        }
        val alertDialog = LocalAlertDialog.current
        // Starts false and becomes true only in the LaunchedEffect after the first composition has
        // been applied. The WebView is therefore composed only from the following recomposition
        // on.
        val pageAnimationShowing = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            pageAnimationShowing.value = true
        }
        //注册javascript handler
        val toaster = LocalToaster.current
        val alert = LocalAlertDialog.current
        val progress = LocalProgressiveLoadingDialog.current
        val storageLauncher = LocalStorageLauncher.current
        // The intent launcher is read only on Android. On other platforms null is passed as
        // locationLauncher to registerJsHandler.
        val intentLauncher = if (isAndroid()) LocalIntentLauncherProvider.current else null
        // A non-null value shows SocialJoinDialog. It is set through the showSocialJoinDialog
        // callback given to registerJsHandler, and cleared by the dialog's onDismiss.
        val socialJoinDialogState = remember { mutableStateOf<SocialJoinDialogState?>(null) }

        // 检查相机和文件权限状态
        LaunchedEffect(Unit) {
            if (isAndroid()) {
                // Keyed on Unit, so the check runs once each time the screen enters composition,
                // and only on Android.
                model.checkCameraAndFilePermission(context)
            }
        }
        val scope = rememberCoroutineScope()
        // Remembered so the navigator survives recomposition. Its interceptor and event lambda
        // keep the context, launchers and dialogs captured in the first composition.
        val webViewNavigator = remember {
            WebViewNavigator(
                scope,
                object : RequestInterceptor {
                    override fun onInterceptUrlRequest(
                        request: WebRequest,
                        navigator: WebViewNavigator,
                    ): WebRequestInterceptResult {
                        // The result decides what happens to each URL request the WebView makes.
                        // The navigator passed to the interceptor by the library is forwarded to
                        // the model, not the remembered one.
                        return model.interceptUrlRequest(
                            request,
                            navigator,
                            context,
                            storageLauncher,
                            toaster,
                            progress,
                        )
                    }
                },
            ) { alertEvent ->
                when (alertEvent) {
                    is WebViewEvent.JsAlert -> {
                        // The page's alert is resolved only when the app dialog calls back,
                        // through alertEvent.callback(). Events other than JsAlert fall through
                        // the when and are ignored.
                        alertDialog.show(
                            message = alertEvent.message,
                            callback = { alertEvent.callback() },
                        )
                    }
                }
            }.also {
                // Stored in the model so that onBackPressed and the model's own methods can reach
                // the same navigator.
                model.setWebViewNavigator(it)
            }
        }

        //监听键盘高度
        val keyboardNotify = remember { mutableStateOf(false) }
        // The flag starts false and is passed to registerJsHandler, so only a JS handler turns it
        // on. While it is true, keyboardNotify is in composition and its observer runs; setting it
        // back to false removes keyboardNotify and its DisposableEffect stops the observer.
        if (keyboardNotify.value) {
            this.keyboardNotify(context, webViewNavigator)
        }

        DisposableEffect(Unit) {
            // Applied once, keyed on Unit, so later changes to values such as model.disableBounce
            // are not applied to these settings again.
            state.webSettings.apply {
                // JavaScript must be on for the JS bridge and the page's handlers to work.
                isJavaScriptEnabled = true
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                // 设置 webview 不缩放
                supportZoom = false
                // Together with supportZoom = false, the page stays at a scale of 1.0.
                zoomLevel = 1.0

                // ssl pinning
                sslPiningHosts = listOf(
                    "course-portal.example",
                    "course-university.example",
                    "course.example",
                    "aliyun.com",
                    "alicdn.com",
                    "edu-partner.example",
                    "tencent.com",
                    "tencentmeeting.com",
                    "partner.example",
                )

                // android
                androidWebSettings.apply {
                    isSafeBrowsingEnabled = false
                    loadsImagesAutomatically = true
                    // DOM storage lets the page use localStorage and sessionStorage on Android.
                    domStorageEnabled = true
                    // 不使用宽视区元标记
                    useWideViewPort = false
                }

                // iOS
                iOSWebSettings.apply {
                    // 根据模型配置决定 webview 的回弹效果
                    bounces = !model.disableBounce
                    // 禁止 video 自动播放
                    mediaTypesRequiringUserActionForPlayback = PlatformWebSettings.MediaTypesRequiringUserActionForPlayback.ALL
                    // 隐藏水平滚动条
                    showHorizontalScrollIndicator = false
                }

                // Only error-level messages from the WebView library are logged.
                logSeverity = KLogSeverity.Error

            }
            onDispose {
                // Runs when the screen leaves composition. After a back press, destory is
                // therefore reached both here and from onBackPressed.
                webViewNavigator.destory()
            }
        }
        LaunchedEffect(Unit) {
            // Keyed on Unit. Whatever the model does with the state runs in this effect's
            // coroutine, which is cancelled when the screen leaves composition.
            model.observeWebViewState(state)
        }

        //注册javascript handler
        val jsBridge = remember(model.registerUoocJsBridge) {
            // The bridge is always created and passed to the WebView, but it only has handlers
            // when registerUoocJsBridge is set; otherwise the page sees a bridge with nothing
            // registered. The option is read in prepare, after the first composition, so the
            // bridge is made again once it is known.
            WebViewJsBridge(webViewNavigator, "android").apply {
                if (model.registerUoocJsBridge) {
                    // Only the handler objects are registered; the map keys are not used here. The
                    // bridge name "android" is used on every platform.
                    model.jsHandlerMap.values.forEach {
                        register(it)
                    }
                }
            }
        }
        // The block enters composition when registerUoocJsBridge first reads true, so its two
        // Unit-keyed effects run at that point and not before.
        if (model.registerUoocJsBridge) {
            //监听底部导航栏高度
            val navigationBarHeight = getPlatform().getNavigationBarHeight()
            LaunchedEffect(Unit) {
                model.bottomNavigationBarHeightFlow.emit(navigationBarHeight)
            }
            LaunchedEffect(Unit) {
                // This effect runs after the composition in which the bridge's remember block
                // registered the entries of jsHandlerMap. It hands the model the navigator, UI
                // helpers, keyboard flag and dialog callback that those handlers can use.
                model.registerJsHandler(
                    navigator = navigator,
                    context = context,
                    storageLauncher = storageLauncher,
                    locationLauncher = intentLauncher,
                    toaster = toaster,
                    progress = progress,
                    alert = alert,
                    keyboardNotify = keyboardNotify,
                    webViewNavigator = webViewNavigator,
                    showSocialJoinDialog = { dialogState ->
                        socialJoinDialogState.value = dialogState
                    },
                )
            }
        }
        // The padding pushes the page below the top bar. The background is black when the model's
        // WebView state is full screen, and white otherwise, including when the model has no state
        // yet.
        val paddingModifier = with(Modifier) {
            padding(top = topBarHeight)
        }
        val bg = if (model.getWebViewState()?.isFullScreen == true) {
            paddingModifier.background(Color.Black)
        } else {
            paddingModifier.background(Color.White)
        }
        BoxWithConstraints(modifier = bg.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The bar is shown only while loading. During its exit animation the state is
                // already not Loading, so the progress lambda falls back to 1.0f and the bar stays
                // full while it hides.
                AnimatedVisibility(visible = state.loadingState is LoadingState.Loading) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                    ) {
                        // The bar is 2 dp tall inside a 3 dp box, leaving a 1 dp strip of the box
                        // below it.
                        LinearProgressIndicator(
                            progress = {
                                val loadingState = state.loadingState
                                if (loadingState is LoadingState.Loading) loadingState.progress else 1.0f
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(2.dp),
                            color = Color(0xFF006FFF),
                            trackColor = Color(0xFFF8FAFB),
                            strokeCap = StrokeCap.Square,
                            gapSize = 0.dp,
                        )
                    }
                }
                LaunchedEffect(Unit) {
                    // Hands the state to the model again after composition, so getWebViewState
                    // does not depend only on the remember lambda.
                    model.setWebViewState(state)
                }
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    if (pageAnimationShowing.value) {
                        // captureBackPresses is false, so the library does not take back presses
                        // for page history; they reach this screen's onBackPressed. Registering
                        // with and releasing from Bugly both depend on model.isAcceptLicense,
                        // checked at create and at dispose.
                        WebView(
                            state = state,
                            modifier = Modifier.fillMaxSize(),
                            captureBackPresses = false,
                            navigator = webViewNavigator,
                            webViewJsBridge = jsBridge,
                            onCreated = {
                                getPlatform().nativeWebviewHandle(it)
                                if (model.isAcceptLicense) {
                                    //注册 WebView 到 bugly sdk
                                    Bugly.setWebview(it, webViewNavigator)
                                }
                            },
                            onDispose = {
                                //从 bugly sdk 释放 WebView
                                if (model.isAcceptLicense) {
                                    Bugly.releaseWebview(it)
                                }
                            }
                        )
                    }
                }
            }
        }

        //社会生加入确认弹窗
        val dialogState = socialJoinDialogState.value
        // Reads socialJoinDialogState during composition, so the dialog appears and disappears as
        // the JS handler sets the state and onDismiss clears it.
        if (dialogState != null) {
            SocialJoinDialog(
                state = dialogState,
                onDismiss = { socialJoinDialogState.value = null },
            )
        }
    }

    // 监听键盘高度变化并把动画后的高度同步给 WebView
    @Composable
    fun keyboardNotify(context: Context, navigator: WebViewNavigator) {
        // keyboardHeight holds the target height for the animation. notification holds the latest
        // value pushed by the observer.
        val keyboardHeight = remember { mutableStateOf(0.dp) }
        val notification = remember { mutableStateOf(KeyboardHeightNotification(0.dp)) }
        val density = LocalDensity.current
        // The observer takes the navigation bar height in pixels, converted with the current
        // density. For example, 48 dp at density 2.75 rounds to 132 px.
        val navigationBarHeightPx = with(density) { getPlatform().getNavigationBarHeight().roundToPx() }
        val observer = remember {
            // Remembered once, so the observer keeps the density and bar height from its first
            // composition. Each callback replaces the notification object.
            PlatformKeyboardHeightObserver(context, density, navigationBarHeightPx) {
                notification.value = it
            }
        }
        notification.value.consume()
        // Keyed on the notification object, so each new notification restarts the effect and
        // copies its dpValue into the animation target.
        LaunchedEffect(notification.value) {
            keyboardHeight.value = notification.value.dpValue.value
        }
        // An 800 ms FastOutSlowIn animation. A new target that arrives mid-animation continues
        // from the current animated value instead of jumping.
        val animatedKeyboardHeight by animateDpAsState(
            keyboardHeight.value,
            tween(800, easing = FastOutSlowInEasing),
        )
        LaunchedEffect(Unit) {
            // Every frame value is sent to the page, not just the final one. A keyboard opening to
            // 300.dp sends a rising series from 0.dp over about 800 ms, and snapshotFlow skips
            // consecutive equal values.
            snapshotFlow { animatedKeyboardHeight }.collect { height ->
                navigator.dispatchKeyboardHeight(height)
            }
        }
        DisposableEffect(Unit) {
            // Observation starts after composition and stops when keyboardNotify leaves
            // composition, either because the flag turned false or because the screen is gone.
            observer.startObserving()
            onDispose {
                observer.stopObserving()
            }
        }
    }

    @Composable
    override fun modelTopBar(
        model: CommonWebviewModel,
        navigator: Navigator,
        topBarHeightState: MutableState<Dp>
    ) {
        // Returns without calling super, so while full screen neither the bar nor the base class's
        // handling of topBarHeightState runs.
        val fullScreen = model.getWebViewState()?.isFullScreen == true
        if (fullScreen) {
            return
        }
        super.modelTopBar(model, navigator, topBarHeightState)
    }

    @Composable
    fun SocialJoinDialog(
        state: SocialJoinDialogState,
        onDismiss: () -> Unit,
    ) {
        // Layout from top to bottom: title, spacer, cycle title, identity card, optional
        // certification card, action row. Confirm calls only state.onConfirm; this composable does
        // not clear socialJoinDialogState on confirm.
        PaddinglessDialog(onDismiss, DialogPropertiesImpl(true, false, false)) {
            androidx.compose.foundation.layout.Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The padding is applied before widthIn and fillMaxWidth. On a 360 dp screen, 36
                // dp per side leaves 288 dp, which is under the 304 dp cap. On a 500 dp screen,
                // 428 dp is left and the card is capped at 304 dp.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .widthIn(max = 304.dp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp)),
                ) {
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(66.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "确认提示",
                            color = Color(0xFF171A3B),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // A 1 dp box with no background, so it adds space but draws no line.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .height(1.dp),
                    )
                    androidx.compose.foundation.layout.Column(
                        modifier = Modifier
                            .padding(
                                start = 32.dp,
                                top = 24.dp,
                                end = 32.dp,
                                bottom = 22.dp,
                            )
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "请确认您选择的课程周期：",
                            color = Color(0xFF9AA3AD),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start,
                        )
                        // A blank cycle title is skipped entirely. When shown, the 4 dp spacer
                        // adds to the column's 12 dp spacing, giving 28 dp in total before the
                        // identity card.
                        if (state.cycleTitle.isNotBlank()) {
                            Text(
                                text = state.cycleTitle,
                                color = Color(0xFF171A3B),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                        //以"社会生"身份加入
                        androidx.compose.foundation.layout.Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(6.dp))
                                .background(Color(0xFFEDF5FF))
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFFD9E9FF),
                                    shape = RoundedCornerShape(6.dp),
                                )
                                .padding(horizontal = 14.dp, vertical = 13.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SocialIdentityIcon()
                            androidx.compose.foundation.layout.Column(
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .weight(1f),
                            ) {
                                Text(
                                    text = "以“社会生”身份加入",
                                    color = Color(0xFF337EF6),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Text(
                                    text = "仅个人兴趣学习，学校不算成绩",
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = Color(0xFF7F8A96),
                                    fontSize = 12.sp,
                                )
                            }
                        }
                        //如果是校内学生需要认定学分
                        if (state.onCertification != null) {
                            // The card exists only when onCertification is non-null. The safe call
                            // inside the click lambda still guards the invoke.
                            androidx.compose.foundation.layout.Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color(0xFFF8FAFB))
                                    .rippleClickable { state.onCertification?.invoke() }
                                    .padding(horizontal = 14.dp, vertical = 14.dp),
                            ) {
                                Text(
                                    text = "如果您是在校学生需要认定学分：",
                                    color = Color(0xFF9AA3AD),
                                    fontSize = 13.sp,
                                )
                                //请先完成【身份认证】后再加入
                                androidx.compose.foundation.layout.Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        modifier = Modifier.weight(1f),
                                        text = "请先完成【身份认证】后再加入",
                                        color = Color(0xFF337EF6),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    )
                                    Icon(
                                        painter = painterResource(Res.drawable.ic_arrow_right),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp),
                                        tint = Color(0xFFB3BAC3),
                                    )
                                }
                            }
                        }
                    }
                    // cancelText is always non-null here, so the row shows both cancel and confirm
                    // halves.
                    DialogActionRow(
                        confirmText = "确认加入",
                        cancelText = "取消",
                        confirmAction = state.onConfirm,
                        cancelAction = onDismiss,
                    )
                }
            }
        }
    }

    @Composable
    fun DialogActionRow(
        confirmText: String,
        cancelText: String?,
        confirmAction: () -> Unit,
        cancelAction: () -> Unit,
    ) {
        // A 1 dp divider sits above a 54 dp row of buttons that share the width by weight.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF1F3F6)),
            )
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null cancelText only the confirm half is drawn, filling the whole row.
                // Otherwise cancel, a 1 dp separator and confirm share it; a 288 dp row gives each
                // button (288 − 1) / 2 = 143.5 dp.
                if (cancelText != null) {
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .rippleClickable { cancelAction() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = cancelText,
                            color = Color(0xFF9AA3AD),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color(0xFFF1F3F6)),
                    )
                }
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .rippleClickable { confirmAction() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = confirmText,
                        color = Color(0xFF2080F6),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }

    @Composable
    fun SocialIdentityIcon() {
        // Draws a circle over a rounded rectangle, both scaled to the canvas. At 40 dp the circle
        // has a 5.6 dp radius centred at (20, 13.6). The rectangle starts at (10.8, 21.6), is 18.4
        // × 10.4 dp, and has 4.8 dp corners, so it is centred at x = 20 under the circle.
        Canvas(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFFDCEBFF)),
        ) {
            drawCircle(
                color = Color.White,
                radius = size.width * 0.14f,
                center = Offset(size.width * 0.5f, size.height * 0.34f),
            )
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(size.width * 0.27f, size.height * 0.54f),
                size = Size(size.width * 0.46f, size.height * 0.26f),
                cornerRadius = CornerRadius(
                    size.width * 0.12f,
                    size.width * 0.12f,
                ),
            )
        }
    }
}
