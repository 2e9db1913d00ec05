package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.home.mooc.CommonWebviewScreen
import org.zennevex.compose.ui.home.tabs.study.StudyMoocScreen
import org.zennevex.compose.ui.screen.CancelAccountScreen
import org.zennevex.compose.ui.screen.mooc.AssessmentCriteriaScreen
import org.zennevex.compose.viewModel.CancelAccountViewModel
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel

/**
 * Helper for the "bundle" argument. It is nullable and defaults to null, so a route opened without
 * a bundle reads as null and the screen falls back to an empty parameter map instead of failing.
 */
private fun NavArgumentBuilder.configureBundleArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Same flow for the assessment route. The ViewModel class used is MoocAassessViewModel.
 */
@Composable
fun renderAssessmentCriteriaScreen(
    routeContent: @Composable (route: String) -> Unit, // 屏幕内容之后按路由名调用
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry
) {

    // ✅ 从导航参数中获取 bundle 参数
    val jsonString = navBackStackEntry.arguments
        ?.read { getStringOrNull("bundle") }


    // ✅ 使用 kotlinx.serialization 解析 JSON → Map
    val argsMap: Map<String, String> = if (jsonString != null) {
        try {
            Json.decodeFromString<Map<String, String>>(jsonString)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }

    // 创建 BasicParams
    val params = BasicParams.of(*argsMap.toList().toTypedArray())

    // 获取 Koin 实例
    val wrapper = LocalKoinApplication.current

    val factory = viewModelFactory {
        // Runs only on first creation for this entry. Parameters are written after the handle is
        // injected, and that order is kept.
        addInitializer(MoocAassessViewModel::class) {
            val vm = wrapper.value.scopeRegistry.rootScope.get<MoocAassessViewModel>(
                MoocAassessViewModel::class,
                null
            )
            // 注入 SavedStateHandle
            val handle = createSavedStateHandle()
            (vm as? BasicViewModel)?.injectSavedStateHandle(handle)
            // 注入参数到 SavedStateHandle
            params.toMap().forEach { (key, value) ->
                (vm as? BasicViewModel)?.setSavedStateValue(key, value)
                println("💾 SavedStateHandle: 保存 $key = $value")
            }
            vm
        }
    }
    // 使用 KMP 兼容的 viewModel 函数（来自 lifecycle-viewmodel-compose）
    // 注意：这里通过 factory 手动注入参数，而不是使用 koinViewModel 的 parametersOf
    val viewModel = viewModel(
        modelClass = MoocAassessViewModel::class, viewModelStoreOwner = navBackStackEntry,
        key = null,factory=factory,extras = navBackStackEntry.defaultViewModelCreationExtras)

    // 参数注入完成
    println(" 参数注入完成: AssessmentCriteriaScreen, 参数数量=${params.toMap().size}")

    // ✅ 使用 remember 缓存 Screen 实例，避免每次重组都创建
    // 只有当 ViewModel 变化时才重新创建 Screen
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.mooc.AssessmentCriteriaScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: AssessmentCriteriaScreen")
        }
    }
    screen.Content()
    routeContent("assessment_criteria")


}

