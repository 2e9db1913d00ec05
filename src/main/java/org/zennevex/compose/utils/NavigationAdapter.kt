/*
 * Maps Navigator calls onto a Navigation Compose NavHostController, and sends parameters as a JSON
 * "bundle" query argument on the route. It also supplies a CompositionLocal that hands the
 * Navigator down the Compose tree. popToAndNavigate, navigateByPath, replaceByPath and
 * clearStackAndNavigate share one path: a throttle check keyed by an action prefix plus the path,
 * then a coroutine on the injected scope that switches to the main dispatcher, changes the back
 * stack, and releases the key whether the navigation worked or threw. navigate, navigateWithState,
 * pop and the popUntil methods skip the throttle and only log failures. pushForResult gets its
 * result back through ScreenResultManager under a generated request id carried in the bundle.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import com.zennevex.annotation.ScreenResultListener
import com.zennevex.annotation.ScreenResultManager
import io.github.aakira.napier.Napier
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.zennevex.compose.core.uoocDispatchers

/**
 * 🔑 创建CompositionLocal用于在Compose树中传递NavigatorController
 */
val LocalNavigatorController: ProvidableCompositionLocal<Navigator> = staticCompositionLocalOf<Navigator> {
    // Reading the local with no provider above it fails here with an IllegalStateException.
    // Because it is static, providing a new value recomposes the whole provided subtree instead of
    // tracking individual readers.
    error("Navigator not provided")
}

/**
 * 导航适配器，实现 Navigator 接口，适配 Navigation Compose。
 *
 * 功能特性：
 * - 统一的导航API，支持路径模式
 * - 防抖机制，避免重复导航问题
 *
 * 防抖机制说明：
 * - 所有防抖逻辑统一由 NavigationThrottleManager 管理
 * - 导航操作切换到 Main 线程执行，避免线程安全问题
 *
 */
open class NavigationAdapter(
    /**
     * 兼容 Navigation Compose 的控制器
     */
    val navController: NavHostController,
) : Navigator, KoinComponent {


    /**
     * Koin resolves this on first use, not at construction, so the scope only has to exist by the
     * first navigation call. Every launch in the class uses this one scope.
     */
    private val lazyScope: Lazy<CoroutineScope> = inject()

    private fun scope() = lazyScope.value

    /**
     * 唯一的防抖管理器 - 统一管理所有防抖逻辑
     */
    internal val throttleManager = NavigationThrottleManager()

    /**
     * 构建带参数的完整路径 - 参数序列化为JSON后放入bundle查询参数
     *
     * @param path 路径
     * @param params 参数（放入bundle查询参数）
     * @return 完整路径
     */
    fun buildRouteWithBundle(path: String, params: BasicParams?): String {
        // Null or empty params return the path unchanged, so a route without parameters gets no
        // query at all.
        if (params == null || params.toMap().isEmpty()) return path

        val regularParams = params.toMap()
        if (regularParams.isNotEmpty()) {
            // Each value is turned into a string with toString before encoding, so the bundle is
            // always a flat JSON object of strings: an Int 3 arrives as "3", and a nested object
            // arrives as its toString text.
            val stringMap = regularParams.mapValues { (_, value) -> value.toString() }
            val rawJson = Json.encodeToString(stringMap)
            // "%" is replaced first so that the escapes added by the later replacements are not
            // escaped a second time. Only these six characters are escaped; for example {"q":"a
            // b"} becomes {"q":"a%20b"}, giving path?bundle={"q":"a%20b"}.
            val jsonString = rawJson
                .replace("%", "%25")
                .replace("&", "%26")
                .replace("=", "%3D")
                .replace("?", "%3F")
                .replace("#", "%23")
                .replace(" ", "%20")
            println("🔧 JSON序列化: $rawJson")
            return "$path?bundle=$jsonString"
        }

        return path
    }

    /**
     * 生成请求ID（用于pushForResult）
     */
    @OptIn(ExperimentalTime::class)
    fun generateRequestId(): String {
        // Built from the current epoch milliseconds plus a random number from 1000 to 9998 (the
        // upper bound is exclusive), e.g. req_123456789_4821. Two calls in the same millisecond
        // differ only in the random part.
        return "req_${Clock.System.now().toEpochMilliseconds()}_${Random.nextInt(1000, 9999)}"
    }

    /**
     * 回退至指定路径并导航
     * @param popPath 回退的目标路径，
     * 如果路径存在于堆栈中，则回退至该路径，
     * 否则回退至根路径
     * @param path 导航的目标完整路径
     * @param params 导航的参数
     */
    override fun popToAndNavigate(popPath: String, path: String, params: BasicParams) {
        // This uses the same key string as navigateByPath, so the throttle sees both calls to one
        // path as one navigation. Unlike navigateByPath, no pending check is made here.
        val routeKey = "navigate_$path"
        if (!throttleManager.canNavigate(routeKey)) return

        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    // Already on popPath means nothing happens: the new navigation is skipped, and
                    // the key is released.
                    if (navController.currentBackStackEntry?.destination?.route == popPath) {
                        throttleManager.markNavigationComplete(routeKey)
                        return@withContext
                    }
                    // Routes are compared as whole strings, including any query template they were
                    // registered with.
                    val found = navController.currentBackStack.value.any { it.destination.route == popPath }
                    // When popPath is present in the stack it is popped to; otherwise the stack
                    // is popped back to the root before the target is pushed.
                    if (!found) {
                        // The root is the start route of the current destination's parent graph,
                        // or else the graph's start route, or else "/"; inclusive=false keeps that
                        // root entry. Example: stack [home, a, b] with popPath x absent becomes
                        // [home], and then the target is pushed.
                        navController.popBackStack(
                            route = navController.currentDestination?.parent?.startDestinationRoute
                                ?: navController.graph.startDestinationRoute ?: "/",
                            inclusive = false
                        )
                    } else {
                        // The popPath entry itself is kept: [home, a, b] with popPath a becomes
                        // [home, a, target] after the navigate below.
                        navController.popBackStack(
                            popPath,
                            inclusive = false
                        )
                    }
                    navController.navigate(buildRouteWithBundle(path, params))
                    println("🔄 新导航已执行: $path")
                    throttleManager.markNavigationComplete(routeKey)

                } catch (e: Exception) {
                    println("❌ 导航出错: ${e.message}")
                    // The key is released after an exception too, so one failed navigation does
                    // not keep blocking this path.
                    throttleManager.markNavigationComplete(routeKey)
                }
            }
        }


    }


    /**
     * 退出当前页面并返回结果（pop() 的别名）
     *
     * @param result 要返回的结果
     */
    override fun finishWithResult(result: ScreenResult) {
        println("🏁 finishWithResult: 设置结果并返回")
        // 简单 pop，结果由ScreenResultManager通过key传递
        pop()
    }

    /**
     * 检查当前是否有返回历史
     *
     * @return true如果可以返回
     */
    override val canPop: Boolean
        get() = navController.previousBackStackEntry != null


    /**
     * 强制重置导航状态（用于调试和紧急恢复）
     */
    fun forceResetNavigationState() {
        throttleManager.forceReset()
    }

    /**
     * 获取导航状态调试信息
     */
    fun getNavigationDebugInfo(): String {
        return throttleManager.getDebugInfo()
    }

    /**
     * 标记导航完成（公共API，用于UI组件调用）
     */
    fun markNavigationComplete(routeKey: String) {
        // The replaceByPath extension marks a start and releases its key only on failure, so after
        // a successful replace that key can be released here or through forceResetNavigationState.
        throttleManager.markNavigationComplete(routeKey)
    }

    /**
     * 通过路径导航
     *
     * @param path 目标路径
     */
    override fun navigate(path: String) {
        // Unlike the other navigation methods, this bypasses the throttle entirely. Failures are
        // only logged.
        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    // The path is used as given; no bundle is appended.
                    navController.navigate(path)
                } catch (e: Exception) {
                    Napier.e("❌ Navigate error: ${e.message}")
                }
            }
        }
    }

    override fun navigateByPath(
        path: String,
        params: BasicParams
    ) {
        // There are two gates: canNavigate for the throttle, then isNavigationPending for a
        // navigation under this key that is still running. Either one drops the call with nothing
        // more than a log line.
        val routeKey = "navigate_$path"

        // 防抖检查
        if (!throttleManager.canNavigate(routeKey)) return

        // 重复请求拦截
        if (throttleManager.isNavigationPending(routeKey)) {
            println("🚫 导航已在处理中: $routeKey")
            return
        }

        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    val fullPath = buildRouteWithBundle(path, params)
                    // launchSingleTop avoids a second copy when the same route is already on top.
                    // restoreState brings back state that an earlier pop with saveState kept for
                    // that destination.
                    navController.navigate(fullPath) {
                        // 启用Saveable States恢复
                        restoreState = true
                        // 避免多次点击的多个实例
                        launchSingleTop = true
                    }
                    println("📍 导航成功: $path")
                    throttleManager.markNavigationComplete(routeKey)
                } catch (e: Exception) {
                    println("❌ 导航出错: ${e.message}")
                    throttleManager.markNavigationComplete(routeKey)
                }
            }
        }
    }


    /**
     * 替换当前页面（对象化版本）
     *
     * @param path 要替换的目标路径
     * @param params 路由参数
     */

    override fun replaceByPath(
        path: String,
        params: BasicParams
    ) {
        // A replace has its own "replace_" key, so a replace and a navigateByPath to the same path
        // are throttled separately.
        val routeKey = "replace_$path"

        // 防抖检查
        if (!throttleManager.canNavigate(routeKey)) return

        // 重复请求拦截
        if (throttleManager.isNavigationPending(routeKey)) {
            println("🚫 替换导航已在处理中: $routeKey")
            return
        }

        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    val fullPath = buildRouteWithBundle(path, params)
                    // 获取当前destination的完整路由
                    val currentRoute = navController.currentBackStackEntry?.destination?.route
                    navController.navigate(fullPath) {
                        // inclusive=true removes the current entry so the target takes its place:
                        // [home, a] with current a becomes [home, target]. With no current route,
                        // popping up to the graph id empties the whole stack first.
                        if (currentRoute != null) {
                            popUpTo(currentRoute) { inclusive = true }
                        } else {
                            // 如果无法获取当前路由，弹出至导航图作为后备方案
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }
                    println("🔄 替换成功: $path")
                    throttleManager.markNavigationComplete(routeKey)
                } catch (e: Exception) {
                    println("❌ 替换出错: ${e.message}")
                    throttleManager.markNavigationComplete(routeKey)
                }
            }
        }
    }

    override fun navigateWithState(
        path: String,
        state: Any,
        params: BasicParams,
        depth: Int
    ) {
        // No throttling here; like the other navigations the call runs on the main thread. The
        // state is stored and only its id travels, under "__stateId" (read back by
        // BasicViewModel.requireState); depth is not used.
        val stateId = org.zennevex.compose.component.ViewModelStateManager.storeStateSync(state)
        val withState = BasicParams.of(*(params.params.toList() + ("__stateId" to stateId)).toTypedArray())
        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    // 获取Bundle形状的完整路径
                    val fullPath = this@NavigationAdapter.buildRouteWithBundle(path, withState)
                    // This is a plain navigate with no launchSingleTop or popUpTo, and there is no
                    // key to release because none was taken.
                    navController.navigate(fullPath)
                    println("📍 对象化导航成功: $path")

                } catch (e: Exception) {
                    println("❌ 对象化导航出错: ${e.message}")
                }
            }
        }
    }

    /**
     * 清栈导航（清除所有历史堆栈后导航到指定页面）
     */
    override fun clearStackAndNavigate(path: String, params: BasicParams) {
        // Only the throttle is checked here; there is no pending check, unlike navigateByPath and
        // replaceByPath.
        val routeKey = "clearStack_$path"

        // 防抖检查
        if (!throttleManager.canNavigate(routeKey)) return
        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    val fullPath = this@NavigationAdapter.buildRouteWithBundle(path, params)
                    // popUpTo on the graph id with inclusive removes every entry, so the target
                    // becomes the only one: [home, a, b] becomes [target].
                    navController.navigate(fullPath) {
                        // 清除所有历史堆栈
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                    println("🧹 清栈导航成功: $path")
                    throttleManager.markNavigationComplete(routeKey)
                } catch (e: Exception) {
                    println("❌ 清栈导航出错: ${e.message}")
                    throttleManager.markNavigationComplete(routeKey)
                }
            }
        }
    }

    /**
     * 返回至首页
     *
     * @param onPopped 返回后的回调函数，在返回成功后调用，可选
     */
    override fun popUntilRoot(onPopped: (() -> Unit)?) {
        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    // The Boolean returned by popBackStack is ignored, so onPopped runs even when
                    // no entry matched the root route.
                    navController.popBackStack(
                        route = navController.currentDestination?.parent?.startDestinationRoute
                            ?: navController.graph.startDestinationRoute ?: "/",
                        inclusive = false
                    )
                    onPopped?.invoke()
                } catch (e: Exception) {
                    Napier.e("❌ PopUntilRoot error: ${e.message}")
                }
            }
        }
    }

    /**
     * 返回至指定路径
     *
     * 如果指定路径不存在于堆栈中，则返回至首页
     *
     * @param path 目标路径
     * @param inclusive 是否包含目标路径本身
     * @param onPopped 返回后的回调函数，在返回成功后调用，可选
     *
     */
    override fun popUntilPath(path: String, inclusive: Boolean, onPopped: (() -> Unit)?) {
        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    // When the top is already the path, this returns without popping and without
                    // calling onPopped.
                    if (navController.currentBackStackEntry?.destination?.route == path) return@withContext
                    val found = navController.currentBackStack.value.any { it.destination.route == path }
                    if (!found) {
                        // When the path is absent, the stack is first popped to the root; the
                        // popBackStack(path) below then finds no match, returns false and leaves
                        // the stack as it is.
                        navController.popBackStack(
                            route = navController.currentDestination?.parent?.startDestinationRoute
                                ?: navController.graph.startDestinationRoute ?: "/",
                            inclusive = false
                        )
                    }

                    // Example: [home, a, b, c] with path a gives [home, a] when inclusive is false
                    // and [home] when it is true.
                    if (navController.currentBackStackEntry?.destination?.route != path) {
                        navController.popBackStack(path, inclusive = inclusive)
                    }
                    onPopped?.invoke()
                } catch (e: Exception) {
                    Napier.e("❌ PopToPath error: ${e.message}")
                }
            }
        }
    }

    /**
     * 返回至任何不在指定列表中的路径
     *
     * 如果当前路径在指定列表中，则不进行任何操作
     *
     * 如果指定列表为空，则不进行任何操作
     *
     */
    override fun popUntilNotInPaths(paths: List<String>, onPopped: (() -> Unit)?) {
        scope().launch {
            withContext(uoocDispatchers.main) {
                try {
                    // Routes are registered with their bundle ("withdraw_course?bundle={bundle}"),
                    // so a route is matched against paths without its query (as
                    // PopUntilNotInPathsAction does). With an empty list the loop below never
                    // executes, and onPopped is still called.
                    val found = navController.currentBackStack.value.any { it.destination.route?.substringBefore('?') !in paths }
                    if (!found) {
                        navController.popBackStack(
                            route = navController.currentDestination?.parent?.startDestinationRoute
                                ?: navController.graph.startDestinationRoute ?: "/",
                            inclusive = false
                        )
                    }

                    // The top is popped while its route is in paths: [home, x, y] with paths [x,
                    // y] pops y, then x, and stops at home. Once the stack is empty the route is
                    // null, which is never in paths, so the loop ends.
                    while (navController.currentBackStackEntry?.destination?.route?.substringBefore('?') in paths) {
                        // inclusive=true on the current route removes the top entry itself.
                        navController.popBackStack(
                            route = navController.currentBackStackEntry?.destination?.route ?: "/",
                            inclusive = true
                        )
                    }
                    onPopped?.invoke()
                } catch (e: Exception) {
                    Napier.e("❌ PopUntilNotInPaths error: ${e.message}")
                }
            }
        }
    }

    /**
     * 返回上一页，并在返回后执行 onPopped 回调
     *
     * @param onPopped 返回后的回调函数，在返回成功后调用，可选，如果为空则不执行。
     */
    override fun pop(onPopped: (() -> Unit)?): Unit {
        // canPop is read on the calling thread before launching. With no previous entry nothing
        // happens and onPopped is not called.
        if (canPop) {
            scope().launch {
                withContext(uoocDispatchers.main) {
                    try {
                        navController.navigateUp()
                        onPopped?.invoke()
                    } catch (e: Exception) {
                        Napier.e("❌ Pop error: ${e.message}")
                    }
                }
            }
        }
    }


    /**
     * 获取结果的导航（Result模式）
     *
     * 导航到指定页面，并设置结果监听器（支持复杂类型）
     *
     * @param path 目标页面路径
     * @param params 页面参数
     * @param onResult 结果回调函数
     */
    override fun pushForResult(
        path: String,
        params: BasicParams,
        onResult: ((ScreenResult) -> Unit)?
    ) {
        // Without a callback, no listener is registered and no "__requestId" is added.
        if (onResult == null) {
            navigateByPath(path, params)
            return
        }
        // The listener is registered under this id before navigating, so a result sent by the
        // destination can already find it.
        val requestId = generateRequestId()
        println("📨 pushForResult: 生成请求ID=$requestId, 路径=$path")

        // 设置结果监听
        ScreenResultManager.setResultListener(requestId, object : ScreenResultListener {
            override fun onResult(result: ScreenResult) {
                deliverResult(requestId, onResult, result)
            }
        })

        // 携带requestId跳转至目标页面
        val paramsWithRequestId =
            BasicParams.of(*(params.toMap().toList().toTypedArray() as Array<Pair<String, Any>>), "__requestId" to requestId)
        // This goes through navigateByPath, so its throttle and pending checks also apply here.
        navigateByPath(path, paramsWithRequestId)
    }

    private fun deliverResult(
        requestId: String,
        onResult: (ScreenResult) -> Unit,
        result: ScreenResult
    ) {
        println("📬 pushForResult: 收到结果 requestId=$requestId, result=${result::class.simpleName}")
        // The callback runs on whatever thread ScreenResultManager calls onResult from; no
        // dispatcher switch is made here.
        onResult.invoke(result)
    }


}
