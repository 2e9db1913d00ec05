package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.savedstate.read

import com.zennevex.annotation.BasicParams

import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.screen.GalleryScreen
import org.zennevex.compose.ui.screen.home.mooc.MoocSearchScreen
import org.zennevex.compose.ui.screen.mooc.SzuQrCodeScreen
import org.zennevex.compose.viewModel.GalleryViewModel
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel

/**
 * onProcessed receives a fixed name per destination ("mooc_search", "szu_qr_code", "tab",
 * "gallery"), not the route string.
 */
fun NavGraphBuilder.initGeneratedComposables(
    onProcessed: @Composable (name: String) -> Unit = {}
) {
    // Printed once while the graph is built; the prints inside each destination run on every
    // composition.
    println("🎯 开始注册Composable路由...")

    println("🆘 注册页面: searchScreen (路由: home/mooc_icon_first)")
    composable(
        route = "home/mooc_icon_first",
        arguments = listOf(
            // 可空String参数，用于bundle
            navArgument("bundle") {
                // Nullable with a null default lets this route be opened with no "bundle" argument
                // at all.
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The deep link is matched by this pattern together with the action, so both must
                // match the intent.
                uriPattern = "home/mooc_icon_first"
                action = "custom.action.HomeActivity.action_view"
            },
        )
    ) { navBackStackEntry ->
        // 解析参数Bundle
        val paramsBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
        // A missing bundle and an unparsable one both give an empty map, so the screen still
        // renders, just without parameters.
        val paramsMap = paramsBundle?.let {
            try {
                // The bundle must be a flat JSON object, e.g. {"id":"3","title":"a"} becomes two
                // pairs, ("id","3") and ("title","a").
                Json.decodeFromString<Map<String, String>>(it)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } ?: emptyMap<String, String>()
        // The spread turns the map into vararg pairs; an empty map gives BasicParams.of() with no
        // arguments.
        val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())

        // 通过Koin获取ViewModel实例，确保依赖注入正常工作
        val koinContext = LocalKoinApplication.current

        // 使用Factory自动创建ViewModel实例，并将参数写入SavedStateHandle
        val viewModel: MoocSearchViewModel = viewModel(
            viewModelStoreOwner = navBackStackEntry,
            factory = viewModelFactory {
                // Runs only when the back stack entry's ViewModelStore has no MoocSearchViewModel
                // yet, so the parameters are written once per entry; later recompositions parse
                // the bundle again but never write it back into the handle.
                initializer {
                    val instance = koinContext.getValue().get<MoocSearchViewModel>()
                    // createSavedStateHandle() reads the CreationExtras supplied by
                    // navBackStackEntry, so it only works inside this initializer block, and the
                    // handle is scoped to this entry.
                    val savedStateHandle = createSavedStateHandle()
                    (instance as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
                    // Values go in after the handle is injected; reversing these two steps would
                    // leave setSavedStateValue with no handle to write to.
                    for ((key, value) in basicParams.toMap()) {
                        (instance as? BasicViewModel)?.setSavedStateValue(key, value)
                        println("💾 SavedStateHandle: 保存 $key = $value")
                    }
                    instance
                }
            }
        )
        // Runs on every recomposition, so this count reflects the freshly parsed bundle each time.
        println(" 参数注入完成: MoocSearchScreen, 参数数量=${basicParams.toMap().size}")

        // 创建Screen实例并注入ViewModel
        val screen = remember(viewModel) {
            MoocSearchScreen().apply {
                injectViewModel(viewModel)
                println("🏗️ Screen实例创建: MoocSearchScreen")
            }
        }

        // 渲染Screen
        screen.Content()
        // Called on every composition of this destination, so onProcessed may run many times for a
        // single navigation.
        onProcessed("mooc_search")
    }

    println("🆘 注册页面: szuQrCodeScreen (路由: mooc/szu_qr_code)")
    composable(
        route = "mooc/szu_qr_code",
        arguments = listOf(
            // 可空String参数，用于bundle
            navArgument("bundle") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = "mooc/szu_qr_code"
                action = "custom.action.HomeActivity.action_view"
            },
        )
    ) { navBackStackEntry ->
        // 解析参数Bundle
        val paramsBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
        // An invalid bundle is logged and treated the same as no bundle.
        val paramsMap = paramsBundle?.let {
            try {
                Json.decodeFromString<Map<String, String>>(it)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } ?: emptyMap<String, String>()
        val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())

        // 通过Koin获取ViewModel实例，确保依赖注入正常工作
        val koinContext = LocalKoinApplication.current

        // 使用Factory自动创建ViewModel实例，并将参数写入SavedStateHandle
        val viewModel: SzuQrCodeViewModel = viewModel(
            viewModelStoreOwner = navBackStackEntry,
            factory = viewModelFactory {
                // Same once-per-entry rule as the first route: existing SzuQrCodeViewModel
                // instances keep their original parameters.
                initializer {
                    val instance = koinContext.getValue().get<SzuQrCodeViewModel>()
                    // Must stay inside the initializer, because that is where the entry's
                    // CreationExtras are available.
                    val savedStateHandle = createSavedStateHandle()
                    (instance as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
                    for ((key, value) in basicParams.toMap()) {
                        (instance as? BasicViewModel)?.setSavedStateValue(key, value)
                        println("💾 SavedStateHandle: 保存 $key = $value")
                    }
                    instance
                }
            }
        )
        println(" 参数注入完成: SzuQrCodeScreen, 参数数量=${basicParams.toMap().size}")

        // 创建Screen实例并注入ViewModel
        val screen = remember(viewModel) {
            SzuQrCodeScreen().apply {
                injectViewModel(viewModel)
                println("🏗️ Screen实例创建: SzuQrCodeScreen")
            }
        }

        // 渲染Screen
        screen.Content()
        onProcessed("szu_qr_code")
    }

    println("🎯 Composable路由注册完成！")
}
