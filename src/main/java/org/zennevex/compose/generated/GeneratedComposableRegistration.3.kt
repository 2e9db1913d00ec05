package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.AnimationTestScreen
import org.zennevex.compose.ui.AnimationTestViewModel
import org.zennevex.compose.ui.screen.ChangeAccountScreen
import org.zennevex.compose.ui.screen.mooc.exam.AnswerSheetScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAnnounceScreen
import org.zennevex.compose.viewModel.ChangeAccountViewModel
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel

// 导航参数选项：bundle 为可空字符串
fun NavArgumentBuilder.bundleArgumentOptions() {
    // 所有参数序列化为单个JSON字符串
    nullable = true
    // The argument is a nullable string that defaults to null. A destination opened without a
    // bundle still resolves, and its route composable treats it as having no parameters.
    type = NavType.StringType
    defaultValue = null
}

/**
 * Every route composable follows the same order: decode the "bundle" argument, build or reuse the
 * entry-scoped ViewModel, keep one Screen per ViewModel, render it, then call content with the
 * fixed route name. Other routes below use the same steps.
 */
@Composable
fun animationTestRoute(content: @Composable (String) -> Unit, animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // 参数解析：单个JSON字符串反序列化
    val bundleJson = entry.arguments?.read { getStringOrNull("bundle") }
    // Any decode failure falls back to an empty map, so the screen still opens with no parameters.
    // Examples are malformed JSON, or a non-string value such as {"id":1}. Only the message is
    // printed.
    val parameters: Map<String, String> = if (bundleJson != null) {
        try {
            // The bundle must be a flat JSON object with only string values, e.g.
            // {"courseId":"12","tab":"2"}, which gives two params.
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }

    // 构建参数注册表
    val params = BasicParams.of(*parameters.toList().toTypedArray())

    // ViewModel创建：使用initializer + 参数注入
    val koin = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        // The lambda captures koin and params from the first composition. This matches the
        // factory's run-once behaviour on the store.
        initializer {
            createAnimationTestViewModel(koin, params, this)
        }
    }

    // The factory runs only the first time a ViewModel is requested for this entry. After
    // recomposition or a configuration change, the stored instance comes back and the params
    // parsed in that later composition are never applied.
    val baseViewModel = viewModel(
        modelClass = AnimationTestViewModel::class,
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )

    // 参数已在工厂函数中注入

    println(" 参数注入完成: AnimationTestScreen, 参数数量=${params.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screen = remember(baseViewModel) { AnimationTestScreen().apply { injectViewModel(baseViewModel); println("🏗️ Screen实例创建: AnimationTestScreen") } }

    // 渲染屏幕内容
    screen.Content() 


    // 以路由名调用外部内容
    content("animation_test")
}

// ViewModel工厂函数 - 带参数注入
private fun createAnimationTestViewModel(
    koin: org.koin.compose.ComposeContextWrapper<Koin>,
    params: com.zennevex.annotation.BasicParams,
    extras: androidx.lifecycle.viewmodel.CreationExtras
): AnimationTestViewModel {
    // The instance comes from Koin's root scope, not from a constructor, so the ViewModel store
    // keeps whatever Koin returns. If Koin binds it as a single, every back stack entry shares one
    // object, and each entry's SavedStateHandle and parameters replace the previous entry's.
    val baseViewModel = (koin.value as Koin).scopeRegistry.rootScope.get<AnimationTestViewModel>()
    
    // 创建SavedStateHandle并注入
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle has to be injected before the loop below, because setSavedStateValue writes
    // through it. createSavedStateHandle reads the owner and default args from extras, so it only
    // works with extras that carry them, such as the entry's defaultViewModelCreationExtras.
    baseViewModel.injectSavedStateHandle(savedStateHandle)
    
    // 将参数保存到SavedStateHandle
    for ((key, value) in params.toMap()) {
        // Every value stays a String. A key that is already in the handle is overwritten by the
        // bundle value.
        baseViewModel.setSavedStateValue(key, value)
        // Values are logged in plain text. Any sensitive parameter passed through the bundle ends
        // up in the console output.
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return baseViewModel
}


