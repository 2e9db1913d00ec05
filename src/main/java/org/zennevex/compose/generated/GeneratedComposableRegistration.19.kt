package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.AboutScreen
import org.zennevex.compose.ui.home.mooc.EmailBindScreen
import org.zennevex.compose.ui.screen.mooc.NoteScreen
import org.zennevex.compose.viewModel.AboutViewModel
import org.zennevex.compose.viewModel.DocumentViewModel
import org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel
import org.zennevex.compose.viewModel.mooc.NoteViewModel

/**
 * ️ noteScreen 参数注入
 */
private fun NavGraphBuilder.noteScreen(
    content: @Composable (unique: String) -> Unit,
) {


    // The bundle is optional, so both "note_screen" and "note_screen?bundle=..." match this route.
    composable(
        route = "note_screen?{bundle}",
        arguments = listOf(
            navArgument("bundle") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        )
    ) { backStackEntry ->
        val bundleString = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        // A missing bundle and malformed JSON both become an empty map, so the screen still opens
        // with no parameters instead of crashing.
        val navParams: Map<String, String> = bundleString?.let {
            try {
                Json.decodeFromString<Map<String, String>>(it)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } ?: emptyMap()

        // Each decoded entry becomes one key/value pair for BasicParams; an empty map yields a
        // BasicParams with no entries.
        val basicParams = BasicParams.of(*navParams.toList().toTypedArray())
        val koinApp = LocalKoinApplication.current
        // Scoping the factory to the back stack entry means the initializer runs only once per
        // entry; recompositions and returns to this destination reuse the same view model.
        val viewModel = viewModel<org.zennevex.compose.viewModel.mooc.NoteViewModel>(
            factory = InitializerViewModelFactoryBuilder().apply {
                addInitializer(NoteViewModel::class) {
                    createNoteViewModel(koinApp, basicParams, this)
                }
            }.build(),
            viewModelStoreOwner = backStackEntry
        )
        println(" 参数注入完成: NoteScreen, 参数数量=${basicParams.toMap().size}")

        // Keyed on the view model, so a new screen instance is built only when the entry's view
        // model changes, not on every recomposition.
        val screen = remember(viewModel) {
            NoteScreen().apply {
                injectViewModel(viewModel)
                println("🏗️ Screen实例创建: NoteScreen")
            }
        }

        screen.Content()
        // The caller's content runs after the screen content and receives this destination's fixed
        // key.
        content("note")
    }
}


/**
 * ️ emailBindScreen 参数注入
 */
private fun NavGraphBuilder.emailBindScreen(
    content: @Composable (unique: String) -> Unit,
) {


    composable(
        route = "bind_email_screen?{bundle}",
        arguments = listOf(
            navArgument("bundle") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        )
    ) { backStackEntry ->
        val bundleString = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        // A missing bundle and malformed JSON both become an empty map, so the screen still opens
        // with no parameters.
        val navParams: Map<String, String> = bundleString?.let {
            try {
                Json.decodeFromString<Map<String, String>>(it)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } ?: emptyMap()

        val basicParams = BasicParams.of(*navParams.toList().toTypedArray())
        val koinApp = LocalKoinApplication.current
        // The factory is scoped to the back stack entry, so the initializer runs only once per
        // entry and the view model survives recomposition.
        val viewModel = viewModel<org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel>(
            factory = InitializerViewModelFactoryBuilder().apply {
                addInitializer(EmailBindViewModel::class) {
                    createEmailBindViewModel(koinApp, basicParams, this)
                }
            }.build(),
            viewModelStoreOwner = backStackEntry
        )
        println(" 参数注入完成: EmailBindScreen, 参数数量=${basicParams.toMap().size}")

        val screen = remember(viewModel) {
            EmailBindScreen().apply {
                injectViewModel(viewModel)
                println("🏗️ Screen实例创建: EmailBindScreen")
            }
        }

        screen.Content()
        content("email_bind")
    }
}

/**
 *  导航扩展函数：noteScreen
 */
fun NavHostController.navigateToNoteScreen(
    unique: String = "unknown") {
    // This map is always empty, so the plain route is always taken and the unique argument is
    // never used.
    val navParams = mapOf<String, String>()
    if (navParams.isEmpty()) {
        navigate("note_screen")
    } else {
        // The JSON is put into the route without URL encoding, so values containing '&', '#' or
        // '?' would alter the route.
        val bundleString = Json.encodeToString(navParams)
        navigate("note_screen?bundle=$bundleString")
    }
}


/**
 *  导航扩展函数：aboutScreen
 */
fun NavHostController.navigateToAboutScreen(
    unique: String = "unknown") {
    // This map is always empty, so the plain "about" route is always taken.
    val navParams = mapOf<String, String>()
    if (navParams.isEmpty()) {
        navigate("about")
    } else {
        val bundleString = Json.encodeToString(navParams)
        navigate("about?bundle=$bundleString")
    }
}


/**
 *  导航扩展函数：emailBindScreen
 */
fun NavHostController.navigateToEmailBindScreen(
    unique: String = "unknown") {
    // This map is always empty, so the plain "bind_email_screen" route is always taken.
    val navParams = mapOf<String, String>()
    if (navParams.isEmpty()) {
        navigate("bind_email_screen")
    } else {
        val bundleString = Json.encodeToString(navParams)
        navigate("bind_email_screen?bundle=$bundleString")
    }
}

// === ViewModel 创建和初始化函数 ===


// EmailBindScreen ViewModel 创建
private fun createEmailBindViewModel(
    koinApp: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): EmailBindViewModel {
    val vm = koinApp.getValue().scopeRegistry.rootScope.get<EmailBindViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the values below are written into it.
    vm.injectSavedStateHandle(savedStateHandle)
    
    // 优先使用传入的参数，其次使用 SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        vm.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}
