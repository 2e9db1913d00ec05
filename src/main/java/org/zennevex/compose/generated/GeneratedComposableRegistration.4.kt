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
 * Creates the MicroCourseExamSheetViewModel from Koin's root scope and stores the params in its SavedStateHandle.
 */
fun createMicroCourseExamSheetViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): MicroCourseExamSheetViewModel {
    val koin = koinWrapper.getValue()
    // Resolved from the root scope with no qualifier or parameters, so Koin's root-scope
    // definition decides whether this is a fresh or a shared instance; the BasicParams are not
    // passed to the constructor.
    val viewModel = koin.scopeRegistry.rootScope.get<MicroCourseExamSheetViewModel>(
        clazz = MicroCourseExamSheetViewModel::class,
        qualifier = null,
        parameters = null
    )
    // Injecting SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    // Each decoded param is written into the handle after it is attached, so the view model can
    // read the navigation arguments from saved state. With an empty params map nothing is written
    // and the handle keeps whatever it restored.
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("\ud83d\udcbe SavedStateHandle: \u4fdd\u5b58 $key = $value")
    }
    return viewModel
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
 * Route content for MicroCourseExamSheetScreen.
 */
@Composable
fun microCourseExamSheetContent(
    routeContent: @Composable (String) -> Unit,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry
) {
    // Decode the JSON "bundle" argument into the screen parameters
    val bundle = navBackStackEntry.arguments
    // A missing arguments bundle and an absent "bundle" key both give null here and lead to an
    // empty param map.
    val bundleJson = bundle?.read { getStringOrNull("bundle") }
    val parsedMap = if (bundleJson != null) {
        try {
            // The argument must be a flat JSON object with string values, such as
            // {"id":"42","type":"exam"}, which becomes two params. Nested objects, numbers or
            // malformed JSON throw, and the screen then opens with no params instead of crashing.
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" \u53c2\u6570\u89e3\u6790\u5931\u8d25: ${e.message}")
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    // The map is turned into an array of key/value pairs so it can be spread into the vararg
    // BasicParams.of.
    val params = parsedMap.toList().toTypedArray()
    val basicParams = BasicParams.of(*params)
    // Read during composition, because the initializer below runs outside composition and cannot
    // read a CompositionLocal itself.
    val koinWrapper = LocalKoinApplication.current
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer {
            // The initializer's receiver is the CreationExtras passed by the view-model store,
            // which carry the entry's saved-state owner; createSavedStateHandle needs those extras
            // to build a handle tied to this entry.
            createMicroCourseExamSheetViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    // Scoped to the back-stack entry, so the factory runs only the first time this entry asks for
    // the view model; later recompositions get the stored instance and the freshly decoded params
    // are not re-applied.
    val viewModel = viewModel<MicroCourseExamSheetViewModel>(
        viewModelStoreOwner = navBackStackEntry,
        extras = navBackStackEntry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )
    println(" \u53c2\u6570\u6ce8\u5165\u5b8c\u6210: MicroCourseExamSheetScreen, \u53c2\u6570\u6570\u91cf=${basicParams.toMap().size}")

    // Keyed on the view model, so the screen object survives recomposition and is rebuilt only
    // when the back-stack entry yields a different view model instance.
    val screen = remember(viewModel) {
        MicroCourseExamSheetScreen().apply {
            injectViewModel(viewModel)
            println("\ud83c\udfd7\ufe0f Screen\u5b9e\u4f8b\u521b\u5efa: MicroCourseExamSheetScreen")
        }
    }
    // The screen's content is drawn before routeContent, so anything routeContent emits is
    // composed after it.
    screen.Content()
    routeContent("micro_course_exam_sheet")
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
 * Route content for AnimationDemoScreen.
 */
@Composable
fun animationDemoContent(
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
    val basicParams = BasicParams.of(*params)
    val koinWrapper = LocalKoinApplication.current
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer {
            createAnimationDemoViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    // The view model is owned by the back-stack entry and is created once for it.
    val viewModel = viewModel<AnimationDemoViewModel>(
        viewModelStoreOwner = navBackStackEntry,
        extras = navBackStackEntry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )
    println(" \u53c2\u6570\u6ce8\u5165\u5b8c\u6210: AnimationDemoScreen, \u53c2\u6570\u6570\u91cf=${basicParams.toMap().size}")

    val screen = remember(viewModel) {
        AnimationDemoScreen().apply {
            injectViewModel(viewModel)
            println("\ud83c\udfd7\ufe0f Screen\u5b9e\u4f8b\u521b\u5efa: AnimationDemoScreen")
        }
    }
    screen.Content()
    routeContent("animation_demo")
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
