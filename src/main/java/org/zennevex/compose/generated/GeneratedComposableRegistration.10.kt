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
fun NavGraphBuilder.moocLiveDestination(
    routeContent: @Composable (String) -> Unit
) {
    // liveId is the only declared argument. It is nullable with a null default, so the route opens
    // without it.
    composable(
        route = "mooc_live?liveId={liveId}",
        arguments = listOf(
            navArgument("liveId") { type = NavType.StringType; nullable = true; defaultValue = null },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The fixed UUID and source values are part of the pattern, and liveId is bound by
                // name to the argument above.
                uriPattern = "scheme://host/mooc/liveVideo?UUID=32904eeac1cd4341a376e30094b30972&source=mooc.live&liveId={liveId}"
            },
        )
    ) { backStackEntry: NavBackStackEntry ->
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        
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
            // As in the other destinations, the factory is consulted only when this entry's store
            // lacks a MoocLiveViewModel.
            initializer {
                // 使用 Koin 实例创建 ViewModel，并使用共享的 params
                createMoocLiveViewModel(wrapper, params, this)
            }
        }
        
        // 在 NavBackStackEntry 作用域内获取 ViewModel
        val viewModel = androidx.lifecycle.viewmodel.compose.viewModel(
            modelClass = MoocLiveViewModel::class,
            viewModelStoreOwner = backStackEntry,
            key = null,
            factory = factory,
            extras = backStackEntry.defaultViewModelCreationExtras
        )
        println(" 参数注入完成: MoocLiveScreen, 参数数量=${params.toMap().size}")
        
        // 创建 Screen 实例
        val screen = remember(viewModel) {
            // The Screen is kept across recompositions while the same ViewModel is returned for
            // this entry.
            MoocLiveScreen().apply {
                injectViewModel(viewModel)
                println("\uD83C\uDFD7\uFE0F Screen实例创建: MoocLiveScreen")
            }
        }
        
        // 渲染
        with(screen) { Content() }
        // 渲染路由附加内容
        routeContent("mooc_live")
    }}

/**
 * The instance comes from Koin's root scope, not from a ViewModel constructor. It is then handed a
 * SavedStateHandle built from the entry's CreationExtras, and the params are written into it.
 */
@OptIn(KoinInternalApi::class)
fun createNoteListViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): NoteListViewModel {
    // 从 Koin 获取 ViewModel 实例
    val viewModel = wrapper.value.scopeRegistry.rootScope.get<NoteListViewModel>()
    
    // 从 CreationExtras 中获取 SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    
    // 注入 SavedStateHandle
    viewModel?.injectSavedStateHandle(savedStateHandle)
    
    // 保存每个参数到 SavedStateHandle（参数自动持久化）
    params.toMap().forEach { (key, value) ->
        viewModel?.setSavedStateValue(key, value)
        // Writes follow the injection above, because setSavedStateValue stores into the handle
        // that was injected. Each key is written once per creation, in map order.
        println("\uD83D\uDCBE SavedStateHandle: 保存 $key = $value")
    }
    
    // This is the same Koin instance, now holding the handle and every param value.
    return viewModel
}

/**
 * Same flow as the other creators: get from Koin, inject the handle, then copy the params.
 */
@OptIn(KoinInternalApi::class)
fun createMoocLiveViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): MoocLiveViewModel {
    // 从 Koin 获取 ViewModel 实例
    val viewModel = wrapper.value.scopeRegistry.rootScope.get<MoocLiveViewModel>()
    
    // 从 CreationExtras 中获取 SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    
    // 注入 SavedStateHandle
    viewModel?.injectSavedStateHandle(savedStateHandle)
    
    // 保存每个参数到 SavedStateHandle（参数自动持久化）
    params.toMap().forEach { (key, value) ->
        viewModel?.setSavedStateValue(key, value)
        println("\uD83D\uDCBE SavedStateHandle: 保存 $key = $value")
    }
    
    return viewModel
}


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
