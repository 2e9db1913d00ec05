package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.zennevex.compose.ui.AnimationDemoViewModel
import org.zennevex.compose.ui.home.microCourse.MicroCourseDetailScreen
import org.zennevex.compose.ui.home.tabs.home.HomeCertificateScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.viewModel.CertificationConfigViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseDetailViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel





/**
 * The argument is a nullable String defaulting to null, so a route without it still matches and
 * the reader sees null.
 */
fun configureNullableStringArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}


/**
 * Same settings as configureNullableStringArgument: a nullable String with a null default.
 */
fun configureNullableStringArgumentAlt(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}


/**
 * Destination for HomeCertificateScreen
 */
@Composable
private fun AnimatedContentScope.composeHomeCertificateScreen(
    onNavigateTo: @Composable (String) -> Unit,
    navBackStackEntry: NavBackStackEntry,
) {
    // 从 "bundle" 参数读取 JSON 编码的参数表
    val encodedBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
    val paramsMap = if (encodedBundle != null) {
        try {
            val decodedJson = encodedBundle
            Json.decodeFromString<Map<String, String>>(decodedJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())

    // ViewModel实例化并注入参数：从KOIN中获取ViewModel并注入SavedStateHandle
    val koinApplication = LocalKoinApplication.current
    // Only HomeCertificateViewModel is registered, so asking this factory for any other class
    // fails.
    val viewModelInitializers =
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(HomeCertificateViewModel::class) {
                // createHomeCertificateViewModel receives the Koin application from composition
                // and the entry's creation extras as this.
                createHomeCertificateViewModel(koinApplication, params, this)
            }
        }.build()
    val viewModel: HomeCertificateViewModel = viewModel(
        viewModelStoreOwner = navBackStackEntry,
        factory = viewModelInitializers,
        extras = navBackStackEntry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: HomeCertificateScreen, 参数数量=${params.toMap().size}")

    remember(viewModel) {
        HomeCertificateScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeCertificateScreen")
        }
    }.Content()

    // 将路由名传给外部回调
    onNavigateTo("home_certificate")
}



