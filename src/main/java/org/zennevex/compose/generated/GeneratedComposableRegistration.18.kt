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
import org.zennevex.compose.ui.ForgotPasswordScreen
import org.zennevex.compose.ui.home.mooc.CreditCourseScreen
import org.zennevex.compose.ui.screen.DocumentScreen
import org.zennevex.compose.viewModel.CancelAccountViewModel
import org.zennevex.compose.viewModel.DocumentViewModel
import org.zennevex.compose.viewModel.ForgotPasswordViewModel
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel

// 从 Koin 获取 ViewModel，并把参数写入 SavedStateHandle
fun createMoocAassessViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): MoocAassessViewModel {
    // The instance comes from Koin, not the factory, so Koin's definition decides whether it is
    // fresh or shared; the handle below is injected into whatever Koin returns.
    val viewModel = wrapper.getValue().get<MoocAassessViewModel>()
    // The handle must be created from the extras inside the factory initializer, and injected
    // before the values are written, so that the writes land in it.
    val handle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(handle)
    // Params go in after the handle is injected; with empty params nothing is written. The view
    // model is returned whether or not it extends BasicViewModel, but only BasicViewModel gets the
    // handle and values.
    for ((key, value) in params.toMap()) {
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// 可为空的 "bundle" 字符串参数
fun NavArgumentBuilder.configureBundleArgument() {
    // Nullable with a null default lets routes be navigated without a bundle; the show functions
    // treat null as no params.
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
@Composable
fun AnimatedContentScope.showCreditCourseScreen(
    onScreenRendered: @Composable (String) -> Unit,
    backStackEntry: NavBackStackEntry
) {
    // 提取所有参数
    val jsonString = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    val paramsMap = jsonString?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } ?: emptyMap()
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())

    // 创建 ViewModel 工厂
    val koin = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createCreditCourseViewModel(koin, params, this)
        }
    }

    val viewModel: CreditCourseViewModel = viewModel(viewModelStoreOwner = backStackEntry, factory = factory)

    println(" 参数注入完成: CreditCourseScreen, 参数数量=${params.toMap().size}")

    val screen = remember(viewModel) {
        CreditCourseScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CreditCourseScreen")
        }
    }

    screen.Content()
    onScreenRendered("credit_course")
}
fun createCreditCourseViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): CreditCourseViewModel {
    val viewModel = wrapper.getValue().get<CreditCourseViewModel>()
    val handle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(handle)
    for ((key, value) in params.toMap()) {
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

