package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.AnimationTestScreen
import org.zennevex.compose.ui.AnimationTestViewModel
import org.zennevex.compose.ui.screen.ChangeAccountScreen
import org.zennevex.compose.ui.screen.mooc.exam.AnswerSheetScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAnnounceScreen
import org.zennevex.compose.viewModel.ChangeAccountViewModel
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel

// 导航参数选项：bundle 为可空字符串
fun NavArgumentBuilder.bundleArgumentOptions() {
    // 所有参数序列化为单个JSON字符串
    nullable = true
    // The argument is a nullable string that defaults to null. A destination opened without a
    // bundle still resolves, and its route composable treats it as having no parameters.
    type = NavType.StringType
    defaultValue = null
}




