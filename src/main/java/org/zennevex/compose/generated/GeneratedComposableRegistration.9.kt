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
import org.zennevex.compose.ui.screen.mooc.tabs.NoteListScreen
import org.zennevex.compose.viewModel.DownloadingDetailViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

// Route contents read the "bundle" argument (a JSON map of strings), create the screen's view model
// through Koin, show the screen and finally hand the route name to the given content.



private fun microCourseExamArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}






// View model factories: fetch the view model from Koin's root scope and copy the route params
// into its SavedStateHandle.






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
