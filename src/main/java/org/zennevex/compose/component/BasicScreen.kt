package org.zennevex.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.SavedStateHandle

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.LocalNavigatorController
import org.zennevex.compose.utils.Navigator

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
    // Keyed on Unit, so the prepare check and createEffect run once per entry into composition,
    // not on every recomposition.
    DisposableEffect(Unit) {
        // Preparation is skipped unless the model reports it needs it, so a model kept across
        // recompositions is not prepared twice.
        if (model.shouldRePrepare()) {
            reprepare(model)
        }
        createEffect()
        // 当 Composable 被移除时，执行回调
        onDispose(disposeEffect)
    }
}

private fun prepareModel(model: BasicViewModel) {
    model.prepare()
}

private fun doNothingFirst(): Unit = Unit

private fun doNothingSecond(): Unit = Unit

val BasicScreen<*>.navigator: Navigator
    @Composable get() = LocalNavigatorController.current

val BasicScreen<*>.tabNavigator: Navigator
    /**
     * Resolves to the same navigator as the navigator property.
     */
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
    // Read at call time inside composition, so the result goes to whichever navigator is provided
    // at this point in the tree.
    val navigator = LocalNavigatorController.current
    navigator.pushForResult(path, params) { result ->
        callback(result)
    }
}

/**
 * 设置结果并关闭当前页面
 */
fun <T : BasicViewModel> BasicScreen<T>.setResultAndFinish(result: ScreenResult) {
    // A failure to set the result is only printed, never rethrown, so the screen stays open and
    // callers get no error.
    try {
        model.setResult(result)
    } catch (e: Exception) {
        println(" 设置结果失败: ${e.message}")
    }
}

/**
 * 取消操作并关闭当前页面
 */
fun <T : BasicViewModel> BasicScreen<T>.setResultCancelAndFinish() {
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
