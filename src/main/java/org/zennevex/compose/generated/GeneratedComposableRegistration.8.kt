package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.screen.CertificationIDCardScreen
import org.zennevex.compose.ui.screen.ChangePasswordScreen
import org.zennevex.compose.ui.screen.mooc.MoocIndexScreen
import org.zennevex.compose.viewModel.CertificationIDCardViewModel
import org.zennevex.compose.viewModel.ChangePasswordViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel

// routeContent is composed after the screen, with the route name
@Composable
internal fun AnimatedContentScope.composeCertificationIdCard(
    routeContent: @Composable (String) -> Unit,
    backStackEntry: NavBackStackEntry
) {
    // The "bundle" argument holds a JSON object of string keys and string values. If it is absent,
    // the screen gets an empty parameter set.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        // Malformed JSON falls back to an empty map, so the screen still opens, just with no
        // parameters.
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()

    // Each map entry becomes one key/value pair. For example, {"a":"1"} gives a single pair a=1.
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current

    // The factory is rebuilt only when koin or basicParams change between compositions.
    val viewModelFactory = remember(koin, basicParams) {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(CertificationIDCardViewModel::class) {
                // Here `this` is the initializer's CreationExtras. The factory passes it on so
                // createSavedStateHandle can build a handle tied to this back stack entry.
                createCertificationIdCardViewModel(koin, basicParams, this)
            }
        }.build()
    }
    
    // The ViewModel is stored on the back stack entry, so it outlives recomposition and lives as
    // long as the entry does. The factory only runs when the entry has no instance of this type
    // yet.
    val viewModel = viewModel<CertificationIDCardViewModel>(viewModelStoreOwner = backStackEntry,factory = viewModelFactory)
    
    println(" 参数注入完成: CertificationIDCardScreen, 参数数量=${basicParams.toMap().size}")
    
    // The screen object is kept across recompositions and created again only when a different
    // ViewModel instance arrives.
    val screen = remember(viewModel) {
        CertificationIDCardScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CertificationIDCardScreen")
        }
    }
    
    // The screen is composed first. The route content follows with this route's name.
    screen.Content()
    routeContent("certification_id_card")
}

/**
 * 配置 String 类型的 Safe Args 基本参数 (可空)
 */
private fun NavArgumentBuilder.configureNullableStringArgument5() {
    // Nullable with a null default, so a route may leave this argument out.
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * 配置 String 类型的 Safe Args 基本参数 (可空)
 */
private fun NavArgumentBuilder.configureNullableStringArgument4() {
    // Nullable with a null default, so a route may leave this argument out.
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * 配置 String 类型的 Safe Args 基本参数 (可空)
 */
private fun NavArgumentBuilder.configureNullableStringArgument3() {
    // Nullable with a null default, so a route may leave this argument out.
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * 配置 String 类型的 Safe Args 基本参数 (可空)
 */
private fun NavArgumentBuilder.configureNullableStringArgument2() {
    // Nullable with a null default, so a route may leave this argument out.
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * HomeDegreeViewModel 的构造函数参数吸收工厂方法
 */
private fun createHomeDegreeViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): HomeDegreeViewModel {
    val koin = koinWrapper.getValue()
    // Same order as the other factories: resolve from the root scope, inject the handle, then copy
    // the parameters.
    val viewModel = koin.scopeRegistry.rootScope.get<HomeDegreeViewModel>()

    // 为 ViewModel 注入 SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)
    
    // 将参数保存到 SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * CertificationIDCardViewModel 的构造函数参数吸收工厂方法
 */
private fun createCertificationIdCardViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): CertificationIDCardViewModel {
    val koin = koinWrapper.getValue()
    // Same order as the other factories: resolve from the root scope, inject the handle, then copy
    // the parameters.
    val viewModel = koin.scopeRegistry.rootScope.get<CertificationIDCardViewModel>()

    // 为 ViewModel 注入 SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)
    
    // 将参数保存到 SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

