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


