package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.RegisterScreen
import org.zennevex.compose.ui.home.StudyScreen
import org.zennevex.compose.ui.screen.DownloadDetailScreen
import org.zennevex.compose.ui.screen.mooc.DiscussListScreen
import org.zennevex.compose.viewModel.DownloadDetailViewModel
import org.zennevex.compose.viewModel.RegisterViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel


/**
 * 配置DownloadDetailScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureDownloadDetailArgument() {
    // Nullable with a null default, so the bundle argument may be left out of the route and the
    // screen still opens with empty parameters.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置DiscussListScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureDiscussListArgument() {
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}


/**
 * 配置StudyScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureStudyArgument() {
    // Nullable with a null default, so the study route can be opened without a bundle.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置RegisterScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureRegisterArgument() {
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

