package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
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
import org.zennevex.compose.ui.AnimationDemoScreen
import org.zennevex.compose.ui.AnimationDemoViewModel
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamSheetScreen
import org.zennevex.compose.ui.screen.CertificationConfigScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocScoreScreen
import org.zennevex.compose.viewModel.CertificationConfigViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel

// Generated navigation registrations: content builders that decode the "bundle" argument into
// BasicParams, create the screen's view model through Koin and render the screen, plus the
// view-model creators and the nullable string argument setups.

/**
 * Configures a nullable string navigation argument.
 */
fun NavArgumentBuilder.configureNullableStringArg() {
    // Nullable with a null default, so the route resolves even when no argument is supplied; the
    // content builders then treat the missing value as an empty param map.
    type = NavType.StringType
    nullable = true
    defaultValue = null
}


/**
 * Configures a nullable string navigation argument.
 */
fun NavArgumentBuilder.configureNullableStringArg2() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Creates the AnswerSheetViewModel from Koin's root scope and stores the params in its SavedStateHandle.
 */
fun createAnswerSheetViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): AnswerSheetViewModel {
    val koin = koinWrapper.getValue()
    val viewModel = koin.scopeRegistry.rootScope.get<AnswerSheetViewModel>(
        clazz = AnswerSheetViewModel::class,
        qualifier = null,
        parameters = null
    )
    // Injecting SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("\ud83d\udcbe SavedStateHandle: \u4fdd\u5b58 $key = $value")
    }
    return viewModel
}


/**
 * Route content for CertificationConfigScreen.
 */
@Composable
fun certificationConfigContent(
    routeContent: @Composable (String) -> Unit,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry
) {
    // Decode the JSON "bundle" argument into the screen parameters
    val bundle = navBackStackEntry.arguments
    val bundleJson = bundle?.read { getStringOrNull("bundle") }
    val parsedMap = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" \u53c2\u6570\u89e3\u6790\u5931\u8d25: ${e.message}")
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    val params = parsedMap.toList().toTypedArray()
    // The steps match the exam sheet route: bad or missing JSON falls back to an empty param set.
    val basicParams = BasicParams.of(*params)
    val koinWrapper = LocalKoinApplication.current
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer {
            createCertificationConfigViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    // As for the exam sheet screen, the factory runs only once per back-stack entry, so the params
    // decoded on later recompositions are not re-applied.
    val viewModel = viewModel<CertificationConfigViewModel>(
        viewModelStoreOwner = navBackStackEntry,
        extras = navBackStackEntry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )
    println(" \u53c2\u6570\u6ce8\u5165\u5b8c\u6210: CertificationConfigScreen, \u53c2\u6570\u6570\u91cf=${basicParams.toMap().size}")

    // Keyed on the view model, so the screen instance is reused across recompositions.
    val screen = remember(viewModel) {
        CertificationConfigScreen().apply {
            injectViewModel(viewModel)
            println("\ud83c\udfd7\ufe0f Screen\u5b9e\u4f8b\u521b\u5efa: CertificationConfigScreen")
        }
    }
    screen.Content()
    routeContent("certification_config")
}

/**
 * Configures a nullable string navigation argument.
 */
fun NavArgumentBuilder.configureNullableStringArg3() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}


/**
 * Configures a nullable string navigation argument.
 */
fun NavArgumentBuilder.configureNullableStringArg4() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * Configures a nullable string navigation argument.
 */
fun NavArgumentBuilder.configureNullableStringArg5() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
