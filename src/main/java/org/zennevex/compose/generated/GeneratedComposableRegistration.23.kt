package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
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
import org.zennevex.compose.ui.home.ielts.IeltsIntroduceScreen
import org.zennevex.compose.ui.screen.SettingsScreen
import org.zennevex.compose.viewModel.AccountSecurityViewModel
import org.zennevex.compose.viewModel.SettingsViewModel
import org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel

fun createHomeRecommendViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): HomeRecommendViewModel {
    // The instance is resolved from Koin's root scope with no qualifier and no parameters; whether
    // it is shared or new depends on the Koin definition, and the caller's view model store keeps
    // whatever is returned.
    val vm = wrapper.getValue().scopeRegistry.rootScope.get<HomeRecommendViewModel>(HomeRecommendViewModel::class, null, null)
    // This must be called from inside a factory that received the entry's creation extras; without
    // a saved-state owner and view model store owner in the extras it throws.
    val savedStateHandle = extras.createSavedStateHandle()
    val basicVM = vm as? BasicViewModel
    // The handle is injected before any values are written, so setSavedStateValue has somewhere to
    // store them. A view model that is not a BasicViewModel skips both steps silently.
    basicVM?.injectSavedStateHandle(savedStateHandle)
    // Every decoded parameter is copied into the saved state as a string; if a key already holds a
    // restored value, this write replaces it.
    params.toMap().forEach { (key, value) ->
        val basicVM = vm as? BasicViewModel
        basicVM?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}
/**
 * Declares an optional string argument whose absence reads as null, which matches the
 * getStringOrNull read and the empty-map fallback in the mount functions.
 */
fun defineNullableStringArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}


fun defineNullableStringArgument2(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

fun defineNullableStringArgument3(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

fun defineNullableStringArgument4(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

@Composable
fun AnimatedContentScope.mountIeltsIntroduceScreen(
    routeContent: @Composable (String) -> Unit,
    entry: NavBackStackEntry
) {
    // 从 NavBackStackEntry 中提取参数
    val args = entry.arguments
    // Same parsing as the MOOC detail screen: a missing or unparseable "bundle" string gives empty
    // parameters.
    val parameters = args?.let { navArgs ->
        navArgs.read { getStringOrNull("bundle") }?.let { bundleStr ->
            try {
                Json.decodeFromString<Map<String, String>>(bundleStr)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } ?: emptyMap()
    } ?: emptyMap()
    
    val basicParams = BasicParams.of(*parameters.toList().toTypedArray())
    val koinWrapper = LocalKoinApplication.current
    
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer<IeltsIntroduceViewModel> {
            createIeltsIntroduceViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    
    // The view model is scoped to the back stack entry, so returning to this entry reuses the
    // existing instance and skips the initializer.
    val viewModel = 
            viewModel<IeltsIntroduceViewModel>(
                viewModelStoreOwner = entry,
                factory = viewModelFactory,
                extras = entry.defaultViewModelCreationExtras
            )
    
    println(" 参数注入完成: IeltsIntroduceScreen, 参数数量=${basicParams.toMap().size}")
    
    
    // 创建和管理 Screen 实例
    val screen = remember(viewModel) {
        IeltsIntroduceScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: IeltsIntroduceScreen")
        }
    }
    
    screen.Content()
    routeContent("ielts_introduce")
}

fun defineNullableStringArgument5(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}



fun createIeltsIntroduceViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): IeltsIntroduceViewModel {
    val vm = wrapper.getValue().scopeRegistry.rootScope.get<IeltsIntroduceViewModel>(IeltsIntroduceViewModel::class, null, null)
    // The saved-state handle comes from the entry's extras and must be injected before the
    // parameter values are written into it.
    val savedStateHandle = extras.createSavedStateHandle()
    val basicVM = vm as? BasicViewModel
    basicVM?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        val basicVM = vm as? BasicViewModel
        basicVM?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

