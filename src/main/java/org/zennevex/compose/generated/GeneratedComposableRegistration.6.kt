package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.home.microCourse.MicroCourseScreen
import org.zennevex.compose.ui.screen.CertificationScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamReviewScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAassessScreen
import org.zennevex.compose.viewModel.CertificationViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel


/**
 * Declares the bundle argument as an optional nullable string. When it is absent, the composables
 * see null and fall back to an empty parameter map.
 */
fun NavArgumentBuilder.configureOptionalStringArgument2() {
    type = NavType.StringType
    isNullable = true
    defaultValue = null
}


fun NavArgumentBuilder.configureOptionalStringArgument3() {
    type = NavType.StringType
    isNullable = true
    defaultValue = null
}



fun NavArgumentBuilder.configureOptionalStringArgument22() {
    type = NavType.StringType
    isNullable = true
    defaultValue = null
}

/**
 * Follows the same sequence as the other factories: fetch from Koin, inject the handle built from
 * the extras, then set each parameter in map order.
 */
fun createHomeCertificateViewModel(ctx: ComposeContextWrapper<Koin>, basicParams: BasicParams, extras: CreationExtras): HomeCertificateViewModel {
// 1. 从Koin获取基础ViewModel
    val baseViewModel = ctx.getValue().get<HomeCertificateViewModel>()

// 2. 创建SavedStateHandle（用于持久化和依赖注入）
    val savedStateHandle = extras.createSavedStateHandle()

// 3. 将SavedStateHandle也注入到ViewModel中
    baseViewModel.injectSavedStateHandle(savedStateHandle)

// 4. 将参数值保存到SavedStateHandle和setSavedStateValue中
    basicParams.toMap().forEach { (key, value) ->
        baseViewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

// 5. 返回ViewModel
    return baseViewModel
}
