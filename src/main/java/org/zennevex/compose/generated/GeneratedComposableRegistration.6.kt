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

// 为参数注解配套复合函数
@Composable
fun composeCertificationScreen(
    deepLink: @Composable (route: String) -> Unit,
    entry: NavBackStackEntry,
) {
    // 1. 从Bundle读取序列化参数字符串
    val bundleString = entry.arguments?.getString("bundle")

    // 2. 解析JSON字符串为Map<String, String>
    val parsedParams = bundleString?.let { jsonString ->
        try {
            // Decoding expects a flat JSON object of string values. Nested objects, numbers or
            // malformed text throw. Any exception falls back to an empty map, so the screen still
            // opens, only without parameters. A missing "bundle" argument also ends up as an empty
            // map.
            Json.decodeFromString<Map<String, String>>(jsonString)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } ?: emptyMap()

    // 3. 创建BasicParams对象
    val basicParams = BasicParams.of(*parsedParams.toList().toTypedArray())

    // 4. 使用官方viewModel()获取ViewModel
    val ctx = LocalKoinApplication.current
    // The initializer runs only when the entry's store holds no CertificationViewModel yet.
    // Parameters are therefore applied once, at first creation. Later recompositions, or a changed
    // bundle, reuse the stored instance without re-reading them.
    val factory = viewModelFactory {
        addInitializer(CertificationViewModel::class) {
            createCertificationViewModel(ctx, basicParams, this)
        }
    }
    // Scoping to the back stack entry keeps one instance across recomposition and configuration
    // changes until the entry is popped. With a null key the default key is derived from the
    // class, so there is one instance per class per entry.
    val viewModel = viewModel<CertificationViewModel>(
        viewModelStoreOwner = entry,
        key = null, // 不使用key，让它默认生成
        factory = factory,
        extras = entry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: CertificationScreen, 参数数量=${basicParams.toMap().size}")

    // 5. 创建并渲染Compose Screen
    val screen = remember(viewModel) {
        // Keyed on the ViewModel, so a new screen object is built only when a different ViewModel
        // instance arrives. Otherwise the same screen survives recomposition.
        CertificationScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CertificationScreen")
        }
    }

    // Content is emitted before the deepLink callback, so the callback's output composes after the
    // screen's.
    screen.Content()

    deepLink("certification")
}

/**
 * Declares the bundle argument as an optional nullable string. When it is absent, the composables
 * see null and fall back to an empty parameter map.
 */
fun NavArgumentBuilder.configureOptionalStringArgument2() {
    type = NavType.StringType
    isNullable = true
    defaultValue = null
}

/**
 * The steps run in a fixed order. The SavedStateHandle is built from the entry's creation extras
 * and injected before any parameter is set. Every parameter is then passed through
 * setSavedStateValue. An empty BasicParams leaves the handle with only what the extras already
 * carried.
 */
fun createCertificationViewModel(ctx: ComposeContextWrapper<Koin>, basicParams: BasicParams, extras: CreationExtras): CertificationViewModel {
// 1. 从Koin获取基础ViewModel
    val baseViewModel = ctx.getValue().get<CertificationViewModel>()

// 2. 创建SavedStateHandle（用于持久化和依赖注入）
    val savedStateHandle = extras.createSavedStateHandle()

// 3. 将SavedStateHandle也注入到ViewModel中
    baseViewModel.injectSavedStateHandle(savedStateHandle)

// 4. 将参数值保存到SavedStateHandle和setSavedStateValue中
    basicParams.toMap().forEach { (key, value) ->
        baseViewModel.setSavedStateValue(key, value)
        // Prints every key and value to standard output, including whatever the caller placed in
        // the bundle.
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

// 5. 返回ViewModel
    return baseViewModel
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
