package org.zennevex.compose.generated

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
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamScreen
import org.zennevex.compose.ui.screen.DownloadingDetailScreen
import org.zennevex.compose.ui.screen.mooc.MoocPmScreen
import org.zennevex.compose.ui.screen.mooc.tabs.NoteListScreen
import org.zennevex.compose.viewModel.DownloadingDetailViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel
import org.zennevex.compose.viewModel.mooc.MoocPmViewModel
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

// Route contents read the "bundle" argument (a JSON map of strings), create the screen's view model
// through Koin, show the screen and finally hand the route name to the given content.

@Composable
private fun moocPmRouteContent(
    entry: NavBackStackEntry,
    content: @Composable (String) -> Unit
) {
    val serializedParams = entry.arguments?.read {
        getStringOrNull("bundle")
    }

    // A missing or malformed "bundle" falls back to an empty map instead of throwing, so the
    // screen still opens but with no params. Any non-string JSON value, such as {"id":3}, fails
    // the whole decode and drops every key.
    val paramMap: Map<String, String> = if (serializedParams != null) {
        try {
            Json.decodeFromString<Map<String, String>>(serializedParams)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    // Each map entry becomes one pair; for {"a":"1","b":"2"} this is BasicParams.of("a" to "1",
    // "b" to "2"). An empty map gives BasicParams with no entries.
    val params = BasicParams.of(*paramMap.toList().toTypedArray())

    val koin = LocalKoinApplication.current
    // The entry is the store owner, so the factory runs only the first time for this back stack
    // entry; on recomposition or after a configuration change the cached view model is returned
    // and the params are not copied again.
    val viewModel = viewModel<MoocPmViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(MoocPmViewModel::class) {
                createMoocPmViewModel(koin, params, this)
            }
        }.build(),
        extras = entry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: MoocPmScreen, 参数数量=${params.toMap().size}")

    // Keyed on the view model, so the screen object is built and injected once per view model
    // instance rather than on every recomposition.
    val instance = remember(viewModel) {
        MoocPmScreen().also {
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocPmScreen")
        }
    }

    instance.Content()
    // The route name is handed to content only after the screen's content has been emitted.
    content("mooc_pm")
}


/**
 * "bundle" is a nullable string with a null default, so the route can be navigated to without it;
 * the content function then treats it as an empty map.
 */
private fun moocPmArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}




private fun microCourseExamArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}






// View model factories: fetch the view model from Koin's root scope and copy the route params
// into its SavedStateHandle.
private fun createMoocPmViewModel(koin: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MoocPmViewModel {

    // The view model comes from Koin's root scope, not from the factory, so whether each
    // navigation entry gets its own instance depends on how Koin declares it; the ViewModelStore
    // only caches whatever is returned here.
    val viewModel: MoocPmViewModel = koin.getValue().scopeRegistry.rootScope.get(MoocPmViewModel::class, null, null)
    // createSavedStateHandle needs the SavedStateRegistryOwner and ViewModelStoreOwner keys in
    // these extras, which is why the caller passes the entry's defaultViewModelCreationExtras.
    val savedStateHandle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    // Route params are written after the handle is injected, so setSavedStateValue has a handle to
    // write into; a view model that is not a BasicViewModel gets neither the handle nor the
    // params.
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}






@Composable
private fun noteListRouteContent(
    entry: NavBackStackEntry,
    content: @Composable (String) -> Unit
) {
    // Same flow as the mooc_pm route, with note_list as the route name passed to content.
    val serializedParams = entry.arguments?.read {
        getStringOrNull("bundle")
    }

    val paramMap: Map<String, String> = if (serializedParams != null) {
        try {
            Json.decodeFromString<Map<String, String>>(serializedParams)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramMap.toList().toTypedArray())

    val koin = LocalKoinApplication.current
    val viewModel = viewModel<NoteListViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(NoteListViewModel::class) {
                createNoteListViewModel(koin, params, this)
            }
        }.build(),
        extras = entry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: NoteListScreen, 参数数量=${params.toMap().size}")

    val instance = remember(viewModel) {
        NoteListScreen().also {
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: NoteListScreen")
        }
    }

    instance.Content()
    content("note_list")
}
