package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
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
import org.zennevex.compose.ui.home.mooc.CourseTopListScreen
import org.zennevex.compose.ui.screen.FileSelectorScreen
import org.zennevex.compose.viewModel.FileSelectorViewModel
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

// Generated composable registry: destinations for the splash, course top list
// and file selector screens, view model factories, and the helpers that parse
// navigation arguments and fill saved state.

private fun NavArgumentBuilder.declareOptionalStringArg() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

    @Composable
    public fun CourseTopListDestination(
        onNavigate: (@Composable (String) -> Unit),
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Reads the single "bundle" argument, which holds all parameters as one JSON string.
        val paramsJson = backStackEntry.arguments?.let { bundle ->
            bundle.read {
                getStringOrNull("bundle")
            }
        }
        val paramsMap = if (paramsJson != null) {
            try {
                Json.decodeFromString<Map<String, String>>(paramsJson)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } else {
            emptyMap()
        }
        val params = BasicParams.of(*paramsMap.toList().toTypedArray())
        val koinApp = LocalKoinApplication.current

        val factory = viewModelFactory {
            initializer {
                // Runs only on first creation for this back stack entry; later recompositions
                // reuse the stored instance.
                createCourseTopListViewModel(
                    koinApp,
                    params,
                    this
                )
            }
        }

        val viewModel = viewModel<CourseTopListViewModel>(
            viewModelStoreOwner = backStackEntry,
            factory = factory,
            extras = backStackEntry.defaultViewModelCreationExtras
        )
        println(" 参数注入完成: CourseTopListScreen, 参数数量=${params.toMap().size}")

        val screen = remember(viewModel) {
            CourseTopListScreen().apply {
                injectViewModel(viewModel)
                println("🏗️ Screen实例创建: CourseTopListScreen")
            }
        }
        with(screen) { Content() }
        onNavigate("course_top_list")
    }


internal fun parseBasicParams(jsonString: String): BasicParams {
    return try {
        // Percent escapes are undone one at a time in this order, so "%25" becomes "%" first: an
        // input of "%2526" ends as "%26", not "&". Only these six escapes are handled; any other
        // "%xx" stays literal and reaches the JSON decoder unchanged.
        val decodedString = jsonString
            .replace("%25", "%")
            .replace("%26", "&")
            .replace("%3D", "=")
            .replace("%3F", "?")
            .replace("%23", "#")
            .replace("%20", " ")
        // A malformed string or a failed decode never throws from here; it logs the stack trace
        // and yields BasicParams.empty().
        Json.decodeFromString<BasicParams>(decodedString)
    } catch (e: Exception) {
        e.printStackTrace()
        BasicParams.empty()
    }
}

private fun NavArgumentBuilder.declareNullableStringArg2() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

private fun NavArgumentBuilder.declareOptionalStringArg2() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

private fun createCourseTopListViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): CourseTopListViewModel {
    // Same sequence as above: resolve from the root scope, attach the handle, then copy params in.
    val vm = koin.getValue().scopeRegistry.rootScope.get<CourseTopListViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()

    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 处理参数并存入 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return vm
}

