package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.ResetPasswordScreen
import org.zennevex.compose.ui.home.mooc.MoocSearchScreen
import org.zennevex.compose.ui.home.tabs.home.HomeMoocScreen
import org.zennevex.compose.viewModel.ResetPasswordViewModel
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

// Screen builders, view model creators and navigation argument setup for generated routes.

/** Screen: org.zennevex.compose.ui.home.tabs.home.HomeMoocScreen */
@Composable
fun buildHomeMoocScreen(
    animatedComposable: @Composable (route: String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // A missing "bundle" argument yields null here, which ends as an empty map.
    val bundle = backStackEntry.arguments?.read { getStringOrNull("bundle") }

    // 解析参数Bundle
    val map = bundle?.let {
        // Malformed JSON falls back to an empty map rather than failing the screen.
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } ?: emptyMap()
    // 转换为可变参数列表
    val pairs = map.toList().toTypedArray()
    val params = BasicParams.of(*pairs)

    // 获取ViewModel实例(使用Koin注入)
    val app = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        initializer { createHomeMoocViewModel(app, params, this) }
    }
    val viewModel = viewModel<HomeMoocViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: HomeMoocScreen, 参数数量=${params.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screenInstance = remember(viewModel) {
        HomeMoocScreen().also { screen ->
            screen.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeMoocScreen")
        }
    }

    screenInstance.Content()

    animatedComposable("home_mooc")
}

/** Screen: org.zennevex.compose.ui.home.mooc.MoocSearchScreen */
@Composable
fun buildMoocSearchScreen(
    animatedComposable: @Composable (route: String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // A missing "bundle" argument yields null here, which ends as an empty map.
    val bundle = backStackEntry.arguments?.read { getStringOrNull("bundle") }

    // 解析参数Bundle
    val map = bundle?.let {
        // Malformed JSON falls back to an empty map rather than failing the screen.
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } ?: emptyMap()
    // 转换为可变参数列表
    val pairs = map.toList().toTypedArray()
    val params = BasicParams.of(*pairs)

    // 获取ViewModel实例(使用Koin注入)
    val app = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        initializer { createMoocSearchViewModel(app, params, this) }
    }
    val viewModel = viewModel<MoocSearchViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocSearchScreen, 参数数量=${params.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screenInstance = remember(viewModel) {
        MoocSearchScreen().also { screen ->
            screen.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocSearchScreen")
        }
    }

    screenInstance.Content()

    animatedComposable("mooc_search")
}

/**
 * Declares "bundle" as an optional string with no value by default, matching the null handling in
 * the builders above.
 */
fun NavArgumentBuilder.configureBundleArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
/**
 * Same settings as configureBundleArgument.
 */
fun NavArgumentBuilder.configureBundleArgumentDefaults() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/** 创建ViewModel实例并注入SavedStateHandle和参数 */
fun createHomeMoocViewModel(
    app: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): HomeMoocViewModel {
    val koin = app.value
    // The view model comes from the Koin root scope, while the back stack entry's store keeps it.
    val viewModel = koin.scopeRegistry.rootScope.get<HomeMoocViewModel>(null, null)

    //支持SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 注入所有参数到SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}
