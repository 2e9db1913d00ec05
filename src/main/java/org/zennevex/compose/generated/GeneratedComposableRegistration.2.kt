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

@Composable
fun CertificationResultContent(
    navigateTo: @Composable (String) -> Unit,
    navigateGroup: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // The "bundle" argument carries a JSON object of string keys to string values. When it is
    // absent, the screen gets an empty parameter set.
    val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    val paramsMap = if (bundleJson != null) {
        try {
            // Any decoding failure, such as malformed JSON or non-string values, falls back to an
            // empty map. The screen still renders without parameters.
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            val errorMsg = " 参数解析失败: ${e.message}"
            println(errorMsg)
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    // Each map entry becomes a key/value pair passed as varargs, so {"id":"7","type":"a"} yields
    // two parameters.
    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())
    
    // 获取Koin注入器
    val koinApplication = LocalKoinApplication.current
    
    // 通过 BasicViewModel 注入参数并获取 ViewModel
    val viewModel: CertificationResultViewModel = androidx.lifecycle.viewmodel.compose.viewModel<CertificationResultViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = androidx.lifecycle.viewmodel.viewModelFactory {
            // This initializer runs only when the back stack entry's ViewModelStore holds no
            // CertificationResultViewModel yet. Later compositions reuse the stored instance, so
            // the params are applied once per entry.
            initializer<CertificationResultViewModel> {
                // 简化的ViewModel创建和参数注入
                val viewModel = createCertificationResultViewModel(koinApplication, basicParams, this)
                
                viewModel
            }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    // This count is zero whenever the bundle was missing or failed to parse.
    println(" 参数注入完成: CertificationResultScreen, 参数数量=${basicParams.toMap().size}")
    
    // 简化的Screen创建和注入
    val screen = remember(viewModel) {
        val screenInstance = CertificationResultScreen()
        screenInstance.injectViewModel(viewModel)
        println("🏗️ Screen实例创建: CertificationResultScreen")
        screenInstance
    }
    
    // 渲染 Screen 内容
    screen.Content()
    
    // 调用路由处理
    navigateTo("certification_result")
}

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
 * Koin ViewModel延迟创建工厂 - 为每个ViewModel生成专用工厂
 */
fun createCertificationResultViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): CertificationResultViewModel {

    // Root scope lookup. The caller's viewModel store decides how long this instance is kept.
    val viewModel = koinApplication.getValue().scopeRegistry.rootScope.get<CertificationResultViewModel>(null, null)

    // 使用默认 SavedStateHandle 创建函数
    val savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras)
    // Injection must precede the parameter writes below.
    viewModel?.injectSavedStateHandle(savedStateHandle)

    basicParams.toMap().forEach { (key, value) ->
        viewModel?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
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

