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

