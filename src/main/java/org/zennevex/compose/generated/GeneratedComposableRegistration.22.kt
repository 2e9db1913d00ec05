package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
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
import org.zennevex.compose.ui.home.notification.NotificationCenterScreen
import org.zennevex.compose.ui.home.tabs.home.HomeRecommendScreen
import org.zennevex.compose.ui.screen.AccountSecurityScreen
import org.zennevex.compose.ui.screen.mooc.MoocMarqueeScreen
import org.zennevex.compose.viewModel.AccountSecurityViewModel
import org.zennevex.compose.viewModel.home.TaskViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel



/**
 * A nullable string argument with a null default, so the route still matches when the argument is
 * absent.
 */
fun configureStringArgument2(argument: NavArgumentBuilder) { argument.type = NavType.StringType
    argument.nullable = true
    argument.defaultValue = null }

@Composable
fun AnimatedContentScope.MoocMarqueeDestination(onNavigate: @Composable (String) -> Unit, backStackEntry: NavBackStackEntry) { 
    // Missing arguments, a missing "bundle" key and malformed JSON all end as an empty map, so the
    // screen always opens, just without parameters.
    val bundle = backStackEntry.arguments?.let { args ->
        val bundleStr = args.read { getStringOrNull("bundle") }
        if (bundleStr != null) {
            try {
                // The bundle must be a flat JSON object of string to string; any nested or
                // non-string value makes decoding throw and falls to the empty map.
                Json.decodeFromString<Map<String, String>>(bundleStr)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } else emptyMap()
    } ?: emptyMap()
    
    // Each map entry becomes a key/value pair, e.g. {"id":"7","tab":"2"} gives BasicParams.of("id"
    // to "7", "tab" to "2").
    val params = BasicParams.of(*bundle.toList().toTypedArray())
    val koinWrapper = LocalKoinApplication.current

    // Scoping to backStackEntry ties the view model to this destination; the factory and the
    // parameters it captures are used only on first creation, so later recompositions with new
    // params do not reach an existing view model.
    val viewModel: MoocMarqueeModel = viewModel(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer {
                createMoocMarqueeModel(koinWrapper, params, this)
            }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: MoocMarqueeScreen, 参数数量=${params.toMap().size}")
    
    // Keyed on the view model so the screen object is rebuilt only when a new view model instance
    // appears, not on every recomposition.
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.mooc.MoocMarqueeScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocMarqueeScreen")
        }
    }
    
    
    screen.Content()
    // Called on every recomposition with this route name, after the content has been emitted.
    onNavigate("mooc_marquee")
}

@Composable
fun AnimatedContentScope.HomeRecommendDestination(onNavigate: @Composable (String) -> Unit, backStackEntry: NavBackStackEntry) { 
    val bundle = backStackEntry.arguments?.let { args ->
        val bundleStr = args.read { getStringOrNull("bundle") }
        if (bundleStr != null) {
            try {
                Json.decodeFromString<Map<String, String>>(bundleStr)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } else emptyMap()
    } ?: emptyMap()
    
    val params = BasicParams.of(*bundle.toList().toTypedArray())
    val koinWrapper = LocalKoinApplication.current

    // Same pattern as MoocMarqueeDestination: parameters reach the view model only when the
    // entry's store creates it.
    val viewModel: HomeRecommendViewModel = viewModel(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer {
                createHomeRecommendViewModel(koinWrapper, params, this)
            }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: HomeRecommendScreen, 参数数量=${params.toMap().size}")
    
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.home.tabs.home.HomeRecommendScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeRecommendScreen")
        }
    }
    
    
    screen.Content()
    onNavigate("home_recommend")
}

/**
 * Identical configuration to configureStringArgument2: optional, nullable, default null.
 */
fun configureOptionalStringArgument6(argument: NavArgumentBuilder) { argument.type = NavType.StringType
    argument.nullable = true
    argument.defaultValue = null }

/**
 * Same creation order as the other factories; the as? casts mean a MoocMarqueeModel that is not a
 * BasicViewModel silently gets no handle and no parameters.
 */
fun createMoocMarqueeModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MoocMarqueeModel { val koin = wrapper.getValue() as Koin
    val viewModel = koin.scopeRegistry.rootScope.get<MoocMarqueeModel>()
    
    val savedState = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedState)
    
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return viewModel }

