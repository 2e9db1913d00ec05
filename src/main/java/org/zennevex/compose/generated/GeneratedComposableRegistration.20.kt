package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.RegisterScreen
import org.zennevex.compose.ui.home.StudyScreen
import org.zennevex.compose.ui.screen.DownloadDetailScreen
import org.zennevex.compose.ui.screen.mooc.DiscussListScreen
import org.zennevex.compose.viewModel.DownloadDetailViewModel
import org.zennevex.compose.viewModel.RegisterViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel

@Composable
fun downloadDetailRoute(
    onNavigate: @Composable (String) -> Unit,
    animatedContentScope: androidx.compose.animation.AnimatedContentScope,
    backStackEntry: androidx.navigation.NavBackStackEntry
) {
    // 自动生成的参数解析逻辑
    val bundleJson = backStackEntry.arguments?.read {
        // Reads the single string argument declared by configureDownloadDetailArgument; it is null
        // when the route was opened without a bundle.
        getStringOrNull("bundle")
    }
    
    val params = bundleJson?.let { json ->
        try {
            // Only a flat JSON object of string values decodes; nested objects, numbers or arrays
            // throw, and the route then continues with no parameters instead of failing.
            Json.decodeFromString<Map<String, String>>(json)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap<String, String>()
    
    // Each map entry becomes one key-value pair, so {"id":"42","tab":"1"} gives BasicParams with
    // two entries; a missing or malformed bundle gives zero entries.
    val basicParams = BasicParams.of(*params.toList().toTypedArray())
    
    // Koin集成的ViewModel工厂（使用简洁的方式）
    val koinComposeWrapper = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        initializer<DownloadDetailViewModel> {
            // Runs only when the entry's ViewModelStore has no DownloadDetailViewModel yet; on
            // recomposition the stored instance is returned and this factory, with the basicParams
            // captured from that composition, is not called again.
            createDownloadDetailViewModel(koinComposeWrapper, basicParams, this)
        }
    }
    
    // The back stack entry is the store owner, so the ViewModel lives as long as this destination
    // stays on the back stack, not as long as the composition.
    val viewModel = viewModel<DownloadDetailViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: DownloadDetailScreen, 参数数量=${basicParams.toMap().size}")
    
    // ViewModel注入（一步到位）
    val screen = remember(viewModel) { 
        // Keyed on viewModel, so the Screen is built once per ViewModel instance and keeps its
        // state across recompositions.
        DownloadDetailScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DownloadDetailScreen")
        }
    }
    
    // Screen渲染
    screen.Content()
    // Called from composition after Content, so it runs again on every recomposition of this route
    // with the fixed route name.
    onNavigate("download_detail")
}

/**
 * 配置DownloadDetailScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureDownloadDetailArgument() {
    // Nullable with a null default, so the bundle argument may be left out of the route and the
    // screen still opens with empty parameters.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置DiscussListScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureDiscussListArgument() {
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 创建DownloadDetailViewModel实例
 * 自动生成的ViewModel工厂方法
 */
private fun createDownloadDetailViewModel(
    koinComposeWrapper: org.koin.compose.ComposeContextWrapper<Koin>, 
    basicParams: BasicParams,
    creationExtras: CreationExtras
): DownloadDetailViewModel {
    // 直接使用Koin的标准DI能力，无任何标签依赖
    val viewModel = koinComposeWrapper.getValue().scopeRegistry.rootScope.get<DownloadDetailViewModel>()
    
    // SavedStateHandle注入
    val savedStateHandle = creationExtras.createSavedStateHandle()
    // The handle must be injected before the loop below, because setSavedStateValue writes the
    // route parameters into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    
    // 业务参数注入到SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 ${key} = ${value}")
    }
    
    return viewModel
}

/**
 * 配置StudyScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureStudyArgument() {
    // Nullable with a null default, so the study route can be opened without a bundle.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置RegisterScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureRegisterArgument() {
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

