package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.koin.core.annotation.KoinExperimentalAPI
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.home.MineScreen
import org.zennevex.compose.ui.screen.CertificationOtherAccountScreen
import org.zennevex.compose.ui.screen.mooc.PloyvPlaybackScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocCourseListScreen
import org.zennevex.compose.viewModel.CertificationOtherAccountViewModel
import org.zennevex.compose.viewModel.home.MineViewModel
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

// ✅ 使用编译期注解生成的真实渲染函数


// ✅ NavigationArgument 工具函数
internal fun androidx.navigation.NavArgumentBuilder.nullableStringNavArgument() {
    // The argument is nullable with a null default, so a route without a bundle still matches. The
    // reader then gets null and falls back to an empty map.
    type = androidx.navigation.NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * This sets the same settings as nullableStringNavArgument.
 */
internal fun androidx.navigation.NavArgumentBuilder.nullableStringNavArgument2() {
    type = androidx.navigation.NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * This sets the same settings as nullableStringNavArgument.
 */
internal fun androidx.navigation.NavArgumentBuilder.nullableStringNavArgument3() {
    type = androidx.navigation.NavType.StringType
    nullable = true
    defaultValue = null
}


@Composable
fun renderMoocCourseList(
    navigator: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // ✅ 解析参数
    val bundle = backStackEntry.arguments?.let { args ->
        val bundleJsonStr = args.read { getStringOrNull("bundle") }
        if (bundleJsonStr != null) {
            try {
                // Non-string or nested values make decoding throw, and the whole map is then
                // replaced by an empty one.
                val bundleMap = kotlinx.serialization.json.Json.decodeFromString<Map<String, String>>(bundleJsonStr)
                bundleMap
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } else {
            emptyMap<String, String>()
        }
    } ?: emptyMap()

    // ✅ 构建参数对象
    val basicParams = BasicParams.of(*bundle.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current

    // ✅ 创建 ViewModelFactory
    val viewModelFactory = viewModelFactory {
        // This only runs the first time this entry's store lacks the ViewModel, so the parameters
        // read on later recompositions never reach it.
        initializer { createMoocCourseListViewModel(koinApp, basicParams, this) }
    }

    // ✅ 通过 ViewModelFactory 创建/获取 ViewModel
    val viewModel = viewModel<MoocCourseListViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: MoocCourseListScreen, 参数数量=${basicParams.toMap().size}")

    // ✅ 创建Screen实例（Screen作为UI容器）
    val screen = remember(viewModel) {
        MoocCourseListScreen().also {
            // Screen可以持有ViewModel引用，但不负责创建
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocCourseListScreen")
        }
    }

    // ✅ 渲染Screen的Content
    screen.Content()

    navigator("mooc_course_list")
}
