package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.home.mooc.CommonWebviewScreen
import org.zennevex.compose.ui.home.tabs.study.StudyMoocScreen
import org.zennevex.compose.ui.screen.CancelAccountScreen
import org.zennevex.compose.ui.screen.mooc.AssessmentCriteriaScreen
import org.zennevex.compose.viewModel.CancelAccountViewModel
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel

/**
 * Helper for the "bundle" argument. It is nullable and defaults to null, so a route opened without
 * a bundle reads as null and the screen falls back to an empty parameter map instead of failing.
 */
private fun NavArgumentBuilder.configureBundleArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

