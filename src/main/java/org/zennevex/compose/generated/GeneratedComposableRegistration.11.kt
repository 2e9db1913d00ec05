package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.screen.CertificationTipsScreen
import org.zennevex.compose.ui.screen.home.HomeScreen
import org.zennevex.compose.ui.screen.mooc.DiscussNoteScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocMoreScreen
import org.zennevex.compose.ui.screen.uooc.CourseDetailScreen
import org.zennevex.compose.viewModel.CertificationTipsViewModel
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel
import org.zennevex.compose.viewModel.uooc.CourseDetailViewModel

// Registration of the generated Compose routes: argument builders, view model factories and route screens.

// Route argument that carries the screen parameters as a JSON-encoded string map.
private const val PARAMS_KEY: String = "bundle"

/**
 * Registers five routes. Each takes one optional "bundle" query argument holding a JSON object of
 * string keys and values, for example home?bundle={"id":"42"}. Leaving the argument out is valid.
 */
internal fun initGeneratedComposables(
    builder: NavGraphBuilder,
    updateCurrentScreen: @Composable (String) -> Unit
) {
    println(" 开始注册自动生成的路由（第一阶段：无业务逻辑参数传递）")

    // 注册 home 路由
    builder.composable(
        route = "home?bundle={bundle}",
        arguments = listOf(
            navArgument(PARAMS_KEY, configureOptionalStringArgument1)
        ),
        enterTransition = null,
        exitTransition = null
    ) { backStackEntry ->
        homeRoute(
            entry = backStackEntry,
            updateCurrentScreen = updateCurrentScreen
        )
    }

    // 注册 course_detail 路由
    builder.composable(
        route = "course_detail?bundle={bundle}",
        arguments = listOf(
            navArgument(PARAMS_KEY, configureOptionalStringArgument2)
        ),
        enterTransition = null,
        exitTransition = null
    ) { backStackEntry ->
        courseDetailRoute(
            entry = backStackEntry,
            updateCurrentScreen = updateCurrentScreen
        )
    }

    // 注册 mooc_more 路由
    builder.composable(
        route = "mooc_more?bundle={bundle}",
        arguments = listOf(
            navArgument(PARAMS_KEY, configureOptionalStringArgument3)
        ),
        enterTransition = null,
        exitTransition = null
    ) { backStackEntry ->
        moocMoreRoute(
            entry = backStackEntry,
            updateCurrentScreen = updateCurrentScreen
        )
    }

    // 注册 discuss_note 路由
    builder.composable(
        route = "discuss_note?bundle={bundle}",
        arguments = listOf(
            navArgument(PARAMS_KEY, configureOptionalStringArgument4)
        ),
        enterTransition = null,
        exitTransition = null
    ) { backStackEntry ->
        discussNoteRoute(
            entry = backStackEntry,
            updateCurrentScreen = updateCurrentScreen
        )
    }

    // 注册 certification_tips 路由
    builder.composable(
        route = "certification_tips?bundle={bundle}",
        arguments = listOf(
            navArgument(PARAMS_KEY, configureOptionalStringArgument5)
        ),
        enterTransition = null,
        exitTransition = null
    ) { backStackEntry ->
        certificationTipsRoute(
            entry = backStackEntry,
            updateCurrentScreen = updateCurrentScreen
        )
    }

    println(" 自动生成路由注册完成（第一阶段：默认filter + 默认Koin注入）")
}

/**
 * Nullable with a null default, so "home" with no query resolves and the route reads a null
 * bundle. A non-null default or nullable = false would make the argument required.
 */
private val configureOptionalStringArgument1: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Same optional string argument as configureOptionalStringArgument1, for course_detail.
 */
private val configureOptionalStringArgument2: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Same optional string argument, for mooc_more.
 */
private val configureOptionalStringArgument3: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Same optional string argument, for discuss_note.
 */
private val configureOptionalStringArgument4: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Same optional string argument, for certification_tips.
 */
private val configureOptionalStringArgument5: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}



@Suppress("UNCHECKED_CAST")
private fun createDiscussNoteViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): DiscussNoteViewModel {
    val baseViewModel = koinApplication.getValue().get<DiscussNoteViewModel>()

    val savedStateHandle = extras.createSavedStateHandle()
    (baseViewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    basicParams.toMap().forEach { (key, value) ->
        (baseViewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return baseViewModel
}


@Composable
private fun discussNoteRoute(
    entry: NavBackStackEntry,
    updateCurrentScreen: @Composable (String) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    val serialized = entry.arguments?.read { getStringOrNull(PARAMS_KEY) }
    // A missing bundle gives no parameters. The screen still opens.
    val paramsMap = if (serialized == null) emptyMap() else {
        try {
            // Only a flat object of string values decodes. Numbers, nested objects or malformed
            // JSON throw and fall to the empty map below.
            Json.decodeFromString<Map<String, String>>(serialized)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            // A bad bundle is logged and ignored rather than crashing navigation. The screen opens
            // with zero parameters.
            emptyMap<String, String?>()
        }
    }

    // Each map entry becomes one key/value pair. An empty map gives a BasicParams with no entries.
    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApplication = LocalKoinApplication.current

    // The factory is rebuilt every composition, but viewModel only calls it when the entry's store
    // has no DiscussNoteViewModel yet.
    val viewModelFactory = viewModelFactory {
        initializer {
            createDiscussNoteViewModel(koinApplication, basicParams, this)
        }
    }
    // Scoped to the back-stack entry with a null key. One instance lives per entry until it is
    // popped, and it survives recomposition and configuration change.
    val screenViewModel: DiscussNoteViewModel = viewModel(
        modelClass = DiscussNoteViewModel::class,
        viewModelStoreOwner = entry,
        key = null,
        factory = viewModelFactory,
        extras = entry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: DiscussNoteScreen, 参数数量=${basicParams.toMap().size}")
    // The screen object is kept across recompositions and is rebuilt only if a different view
    // model instance is returned.
    val screen = remember(screenViewModel) {
        DiscussNoteScreen().apply {
            injectViewModel(screenViewModel)
            println("🏗️ Screen实例创建: DiscussNoteScreen")
        }
    }
    screen.Content()
    // Runs on every composition of this route, after the content. The name must match the route
    // prefix registered above.
    updateCurrentScreen("discuss_note")
}

@Composable
private fun homeRoute(
    entry: NavBackStackEntry,
    updateCurrentScreen: @Composable (String) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    val serialized = entry.arguments?.read { getStringOrNull(PARAMS_KEY) }
    // Null bundle means the home route was opened with no parameters.
    val paramsMap = if (serialized == null) emptyMap() else {
        try {
            Json.decodeFromString<Map<String, String>>(serialized)
        } catch (e: Exception) {
            // Decoding failure is swallowed, and the home screen opens with empty parameters.
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String?>()
        }
    }

    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApplication = LocalKoinApplication.current

    val viewModelFactory = viewModelFactory {
        initializer {
            createHomeViewModel(koinApplication, basicParams, this)
        }
    }
    // The factory runs once per back-stack entry. Parameters from the first navigation are the
    // ones written to the saved state.
    val screenViewModel: HomeViewModel = viewModel(
        modelClass = HomeViewModel::class,
        viewModelStoreOwner = entry,
        key = null,
        factory = viewModelFactory,
        extras = entry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: HomeScreen, 参数数量=${basicParams.toMap().size}")
    // Keyed on the view model, so injectViewModel runs once per instance, not per recomposition.
    val screen = remember(screenViewModel) {
        HomeScreen().apply {
            injectViewModel(screenViewModel)
            println("🏗️ Screen实例创建: HomeScreen")
        }
    }
    screen.Content()
    // Reports "home" on every recomposition, matching the registered route prefix.
    updateCurrentScreen("home")
}



