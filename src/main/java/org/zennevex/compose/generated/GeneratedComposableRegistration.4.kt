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
