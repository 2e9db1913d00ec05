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
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.home.tabs.home.HomeDegreeScreen
import org.zennevex.compose.ui.screen.DownloadingScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocDiscussScreen
import org.zennevex.compose.viewModel.DownloadingViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel

// Navigation argument setup, screen content and view model factories for the downloading,
// mooc discussion and home degree destinations, plus the mooc exam review and micro course
// view model factories.



fun configureExamReviewStringArg(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

fun configureDownloadingRouteStringArg(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}




fun configureHomeDegreeStringArg(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

@Composable
fun homeDegreeDestination(
    onScreen: @Composable (name: String) -> Unit,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // 统一收集所有参数到Map中
    val allParams = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
        ?.let { json ->
            try {
                Json.decodeFromString<Map<String, String>>(json)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } ?: emptyMap()
    val params = BasicParams.of(*allParams.toList().toTypedArray())

    // 使用收集的真实参数创建ViewModel
    val wrapper = LocalKoinApplication.current
    // One HomeDegreeViewModel per back stack entry; the params are used only the first time it is
    // created.
    val viewModel = viewModel<HomeDegreeViewModel>(
        factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(HomeDegreeViewModel::class) {
                createHomeDegreeViewModel(wrapper, params, this)
            }
        }.build(),
        viewModelStoreOwner = navBackStackEntry,
        extras = navBackStackEntry.defaultViewModelCreationExtras
    )

    // 打印参数注入完成信息
    println(" 参数注入完成: HomeDegreeScreen, 参数数量=${params.toMap().size}")

    // Rebuilt only when the view model instance changes.
    val screen = remember(viewModel) {
        HomeDegreeScreen().apply {
            // Step 1: 注入ViewModel
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeDegreeScreen")
        }
    }

    // 调用Screen.Content(...)显示UI
    screen.Content()
    onScreen("home_degree")
}
