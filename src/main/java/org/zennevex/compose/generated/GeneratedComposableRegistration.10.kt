package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.zennevex.compose.ui.home.HomeScreen
import org.zennevex.compose.ui.home.tabs.study.StudyCertificateScreen
import org.zennevex.compose.ui.screen.CourseDetailScreen
import org.zennevex.compose.ui.screen.mooc.MoocLiveScreen
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel
import org.zennevex.compose.viewModel.mooc.NoteListViewModel
import org.zennevex.compose.viewModel.uooc.CourseDetailViewModel

@Composable
fun NavGraphBuilder.courseDetailDestination(
    routeContent: @Composable (String) -> Unit
) {
    // cid, uuid and source are all optional and default to null.
    composable(
        route = "course_detail?cid={cid}&uuid={uuid}&source={source}",
        arguments = listOf(
            navArgument("cid") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("uuid") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("source") { type = NavType.StringType; nullable = true; defaultValue = null },
        ),
        deepLinks = listOf(
            navDeepLink {
                // Each placeholder is bound by name to the navArgument with the same name.
                uriPattern = "scheme://host/course/index?cid={cid}&uuid={uuid}&source={source}"
            },
        )
    ) { backStackEntry: NavBackStackEntry ->
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        
        // As in the other destinations, the params come only from the bundle JSON, not from cid,
        // uuid or source.
        val args = if (bundleJson != null) {
            try {
                Json.decodeFromString<Map<String, String>>(bundleJson)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } else {
            emptyMap()
        }
        
        val params = BasicParams.of(*args.toList().toTypedArray())
        
        // 获取 Koin 上下文
        val wrapper = LocalKoinApplication.current
        
        // 创建 ViewModelFactory（使用共享的 BasicParams）
        val factory = viewModelFactory {
            initializer {
                // 使用 Koin 实例创建 ViewModel，并使用共享的 params
                createCourseDetailViewModel(wrapper, params, this)
            }
        }
        
        // 在 NavBackStackEntry 作用域内获取 ViewModel
        val viewModel = androidx.lifecycle.viewmodel.compose.viewModel(
            modelClass = CourseDetailViewModel::class,
            viewModelStoreOwner = backStackEntry,
            key = null,
            factory = factory,
            extras = backStackEntry.defaultViewModelCreationExtras
        )
        println(" 参数注入完成: CourseDetailScreen, 参数数量=${params.toMap().size}")
        
        // 创建 Screen 实例
        val screen = remember(viewModel) {
            // The Screen is rebuilt only when a different CourseDetailViewModel instance is
            // returned.
            CourseDetailScreen().apply {
                injectViewModel(viewModel)
                println("\uD83C\uDFD7\uFE0F Screen实例创建: CourseDetailScreen")
            }
        }
        
        // 渲染
        with(screen) { Content() }
        // 渲染路由附加内容
        routeContent("course_detail")
    }}
