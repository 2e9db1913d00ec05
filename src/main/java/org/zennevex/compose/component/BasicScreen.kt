/*
 * Provides an abstract base for screens that hold a view model, plus helpers built around it.
 * Content() draws nothing until a model is injected. Once one is, it runs the one-time prepare
 * effect, installs a back handler, and lays out the content, the bottom bar and an overlaid top
 * bar, which share a Dp state for the bar height. Back presses from the system and from the
 * top-bar arrow both go through the suspend onBackPressed, and the screen is popped only when that
 * returns true. createScreen pairs a screen with a view model taken from Koin, and the extensions
 * expose the navigator, result passing and a loading indicator.
 */
package org.zennevex.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import io.github.alexzhirkevich.compottie.Compottie
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.zennevex.compose.resources.Res
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.LocalNavigatorController
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.TabOptions
import org.zennevex.compose.utils.lottieBytes

/**
 * 页面基类：持有 ViewModel，绘制页眉、内容与底栏，处理返回键
 * 内容区铺满整个页面，页眉叠在上方，modelContent 收到页眉的高度作为顶部留白
 */
abstract class BasicScreen<T : BasicViewModel> : TabImpl, BasicScreenSerializer {

    /**
     * Leaves model unset, so hasModel stays false until injectViewModel is called; createScreen
     * relies on this by building the screen first and injecting afterwards.
     */
    constructor()

    constructor(viewModel: T) {
        injectViewModel(viewModel)
    }

    /**
     * Set by injectViewModel; read before that it throws (see [hasModel]).
     */
    lateinit var model: T
        /**
         * Only injectViewModel can assign model, so every write goes through one place.
         */
        private set

    /** Whether injectViewModel has run. */
    val hasModel: Boolean
        get() = ::model.isInitialized

    fun injectViewModel(viewModel: T) {
        model = viewModel
    }

    override val options: TabOptions
        /**
         * The tab index is always 0u; before injection the title falls back to the class's simple
         * name, and for a class without one the nullable name turns into the text "null".
         */
        @Composable
        get() = TabOptions(0u, title = if (hasModel) model.title else this::class.simpleName.toString())

    /**
     * 渲染页面；还没有 ViewModel 时不绘制
     */
    @Composable
    fun Content() {
        val navigator = LocalNavigatorController.current
        if (!hasModel) return
        Content(model, navigator)
    }

    @Composable
    open fun Content(model: T, navigator: Navigator) {
        // Passes the screen's own prepare as the re-prepare callback, so subclass overrides of
        // prepare run here rather than the default prepareModel.
        AutoPrepareEffect(model, reprepare = { prepare(it, navigator) })
        val scope = rememberCoroutineScope()
        // Starts at 0.dp and is handed as MutableState to the top bar so the bar can write its
        // measured height; content reads it as its top padding.
        val topBarHeight = remember { mutableStateOf(0.dp) }
        // Only when something can be popped; the root screen leaves the back press to the system.
        BackHandler(enabled = canPop()) {
            // onBackPressed is a suspend function, so it runs in a coroutine tied to this
            // composition.
            scope.launch {
                if (onBackPressed(model, navigator)) {
                    navigator.pop()
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(rootColor)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    // Reading .value here makes the content recompose whenever the top bar's
                    // height changes.
                    modelContent(model, navigator, topBarHeight.value)
                }
                modelBottomBar(model, navigator)
            }
            // Placed after the Column inside the Box, so the top bar is drawn above the content.
            modelTopBar(model, navigator, topBarHeight)
        }
    }

    /**
     * 页面内容，topPadding 为页眉所占的高度
     */
    @Composable
    open fun modelContent(model: T, navigator: Navigator, topPadding: Dp) {
    }

    @Composable
    open fun modelTopBar(model: T, navigator: Navigator, topBarHeight: MutableState<Dp>) {
        val scope = rememberCoroutineScope()
        // The arrow's pop path matches the system back handler, so both honour onBackPressed.
        BasicTopbar(
            model = model,
            navigator = navigator,
            handlePopUpTo = {
                scope.launch {
                    if (onBackPressed(model, navigator)) {
                        navigator.pop()
                    }
                }
            },
            topBarHeight = topBarHeight,
            showDebugBack = forceShowingBack(),
            actions = { actions(this, model, navigator) }
        )
    }

    @Composable
    open fun modelBottomBar(model: T, navigator: Navigator) {
    }

    /**
     * 页眉右侧插槽
     */
    @Composable
    open fun actions(scope: RowScope, model: T, navigator: Navigator) {
    }

    /**
     * Returning true lets the screen be popped.
     */
    open suspend fun onBackPressed(model: T, navigator: Navigator): Boolean {
        // By default every back press is allowed to pop.
        return true
    }

    open val rootColor: Color
        @Composable
        get() = Color.White

    @Composable
    open fun canPop(): Boolean {
        return LocalNavigatorController.current.canPop
    }

    /**
     * Padding of the content: the height of the platform's system bars.
     */
    @Composable
    open fun calculatePaddingValue(): PaddingValues {
        return PaddingValues(0.dp)
    }

    /**
     * 准备 ViewModel（首次进入页面时）
     */
    open fun prepare(model: T, navigator: Navigator) {
        // Default preparation delegates straight to the view model; AutoPrepareEffect calls this
        // only when the model reports it should re-prepare.
        model.prepare()
    }

    /**
     * Shows the back arrow also when nothing can be popped (debug builds).
     */
    open fun forceShowingBack(): Boolean = false

    open fun onReturnBack() {
    }

    open fun recycle() {
        // Guarded because reading an uninjected lateinit model would throw.
        if (hasModel) model.recycle()
    }
}

/**
 * The anonymous object implements only KoinComponent, so the rootScope branch is the one taken.
 * The view model is resolved before screenFactory runs, and it receives a fresh empty
 * SavedStateHandle before being injected into the screen.
 */
@OptIn(KoinInternalApi::class)
inline fun <reified V : BasicViewModel, reified T : BasicScreen<V>> createScreen(
    screenFactory: () -> T
): T {
    // 创建一个临时对象来访问Koin
    val temp: KoinComponent = object : KoinComponent {}
    // 获取当前作用域
    val scope = when (temp) {
        is KoinScopeComponent -> temp.scope
        else -> temp.getKoin().scopeRegistry.rootScope
    }
    // 获取ViewModel实例（从Koin）
    val viewModel = scope.get<V>()
    // 创建Screen实例
    val screen = screenFactory()
    // 注入空的SavedStateHandle
    viewModel.injectSavedStateHandle(SavedStateHandle())
    // 注入ViewModel
    screen.injectViewModel(viewModel)
    return screen
}


val BasicScreen<*>.dialogState: ProgressState
    @Composable get() = LocalProgressiveLoadingDialog.current

@Composable
fun <T : BasicViewModel> AutoPrepareEffect(
    model: T,
    reprepare: (T) -> Unit = ::prepareModel,
    createEffect: () -> Unit = ::doNothingFirst,
    disposeEffect: () -> Unit = ::doNothingSecond
) {
    // Keyed on Unit, so the body runs once when this enters the composition and does not restart
    // if model changes. onDispose runs disposeEffect when it leaves.
    DisposableEffect(Unit) {
        if (model.shouldRePrepare()) {
            reprepare(model)
        }
        createEffect()
        // 当 Composable 被移除时，执行回调
        onDispose(disposeEffect)
    }
}

/**
 * Named functions serve as the default callbacks because default parameters here take function
 * references.
 */
private fun prepareModel(model: BasicViewModel) {
    model.prepare()
}

private fun doNothingFirst(): Unit = Unit

private fun doNothingSecond(): Unit = Unit

/**
 * Both this and tabNavigator return the same composition-local navigator.
 */
val BasicScreen<*>.navigator: Navigator
    @Composable get() = LocalNavigatorController.current

val BasicScreen<*>.tabNavigator: Navigator
    @Composable get() = LocalNavigatorController.current

/**
 * 带状态数据的导航扩展函数
 * @param path 目标页面路径
 * @param state 携带的状态数据
 */
inline fun <reified T : BasicViewModel> BasicScreen<T>.navigateWithState(
    path: String,
    state: Any,
    params: BasicParams = BasicParams.empty(),
    navigator: Navigator
) {
    navigator.navigateWithState(path, state, params)
}

@Composable
fun <T : BasicViewModel> BasicScreen<T>.pushForResult(
    path: String,
    params: BasicParams = BasicParams.empty(),
    callback: (ScreenResult) -> Unit
) {
    val navigator = LocalNavigatorController.current
    // Reads the navigator from the composition, which is why the function must be composable; the
    // callback receives whatever ScreenResult the pushed screen reports.
    navigator.pushForResult(path, params) { result ->
        callback(result)
    }
}

/**
 * 设置结果并关闭当前页面
 */
fun <T : BasicViewModel> BasicScreen<T>.setResultAndFinish(result: ScreenResult) {
    try {
        // If no model was injected, reading model throws, and the catch prints the message instead
        // of propagating it. This only hands the result to the model.
        model?.setResult(result)
    } catch (e: Exception) {
        println(" 设置结果失败: ${e.message}")
    }
}

/**
 * 取消操作并关闭当前页面
 */
fun <T : BasicViewModel> BasicScreen<T>.setResultCancelAndFinish() {
    // The three wrappers below choose a ScreenResult kind: Cancel, Data wrapping the payload, or
    // Success.
    setResultAndFinish(ScreenResult.Cancel)
}

/**
 * 设置数据结果并关闭当前页面
 */
fun <T : BasicViewModel> BasicScreen<T>.setResultDataAndFinish(data: Any) {
    setResultAndFinish(ScreenResult.Data(data))
}

/**
 * 设置成功结果并关闭当前页面
 */
fun <T : BasicViewModel> BasicScreen<T>.setResultSuccessAndFinish() {
    setResultAndFinish(ScreenResult.Success)
}

// Centered looping Lottie animation with a "loading" caption
val loadingContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val composition by rememberLottieComposition {
            // The animation asset is read as bytes and decoded as UTF-8 JSON text for the
            // composition spec.
            LottieCompositionSpec.JsonString(Res.lottieBytes("progressive_loading").decodeToString())
        }

        // IterateForever keeps the 30dp animation looping for as long as the indicator is shown.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            isPlaying = true,
            iterations = Compottie.IterateForever,
        )

        Image(
            rememberLottiePainter(
                composition = composition,
                progress = { progress }
            ), "Lottie animation",
            modifier = Modifier.size(30.dp),
        )
        Spacer(Modifier.height(14.dp))
        // The caption is white, so the indicator expects a dark backdrop behind it.
        Text(
            "加载中...",
            color = Color.White,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}
