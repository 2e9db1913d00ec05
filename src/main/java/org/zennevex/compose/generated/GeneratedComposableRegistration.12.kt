package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.koin.core.annotation.KoinExperimentalAPI
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.home.MineScreen
import org.zennevex.compose.ui.screen.CertificationOtherAccountScreen
import org.zennevex.compose.ui.screen.mooc.PloyvPlaybackScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocCourseListScreen
import org.zennevex.compose.viewModel.CertificationOtherAccountViewModel
import org.zennevex.compose.viewModel.home.MineViewModel
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

// ✅ 使用编译期注解生成的真实渲染函数


// ✅ NavigationArgument 工具函数
internal fun androidx.navigation.NavArgumentBuilder.nullableStringNavArgument() {
    // The argument is nullable with a null default, so a route without a bundle still matches. The
    // reader then gets null and falls back to an empty map.
    type = androidx.navigation.NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * This sets the same settings as nullableStringNavArgument.
 */
internal fun androidx.navigation.NavArgumentBuilder.nullableStringNavArgument2() {
    type = androidx.navigation.NavType.StringType
    nullable = true
    defaultValue = null
}

/**
 * This sets the same settings as nullableStringNavArgument.
 */
internal fun androidx.navigation.NavArgumentBuilder.nullableStringNavArgument3() {
    type = androidx.navigation.NavType.StringType
    nullable = true
    defaultValue = null
}


