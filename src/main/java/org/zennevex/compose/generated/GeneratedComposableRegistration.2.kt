package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamStartScreen
import org.zennevex.compose.ui.screen.CertificationResultScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamStartScreen
import org.zennevex.compose.viewModel.CertificationResultViewModel
import org.zennevex.compose.viewModel.LoginViewModel
import org.zennevex.compose.viewModel.PlaybackViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel

// Helpers that build the certification result, mooc exam start and micro-course exam
// start screens, their view models and their navigation argument settings.


/**
 * Koin ViewModel延迟创建工厂 - 为每个ViewModel生成专用工厂
 */
fun createPlaybackViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): PlaybackViewModel {

    // The instance is resolved from Koin's root scope with no qualifier and no parameters.
    // Ownership by the back stack entry comes from the surrounding viewModel call.
    val viewModel = koinApplication.getValue().scopeRegistry.rootScope.get<PlaybackViewModel>(null, null)

    // 使用默认 SavedStateHandle 创建函数
    val savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras)
    // The handle is created from the entry's extras and must be injected before the loop below, so
    // every parameter is written into this handle.
    viewModel?.injectSavedStateHandle(savedStateHandle)

    // Keys come from a map and are therefore unique, so each one is written exactly once.
    basicParams.toMap().forEach { (key, value) ->
        viewModel?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * The argument is an optional string. When it is omitted from the route it reads as null rather
 * than failing navigation.
 */
fun configureOptionalStringArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * Same settings as configureOptionalStringArgument: optional string defaulting to null.
 */
fun configureOptionalStringArgumentB(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}


/**
 * Optional string argument, null when absent.
 */
fun configureOptionalStringArgumentC(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}


/**
 * Optional string argument, null when absent.
 */
fun configureOptionalStringArgumentD(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * Optional string argument, null when absent.
 */
fun configureOptionalStringArgumentE(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * Optional string argument, null when absent.
 */
fun configureOptionalStringArgumentF(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

