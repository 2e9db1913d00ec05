@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.zennevex.compose.viewModel.DownloadingViewModel
import org.zennevex.compose.viewModel.DownloadingDetailViewModel
import org.zennevex.compose.ui.screen.DownloadingScreen
import org.zennevex.compose.ui.screen.DownloadingDetailScreen
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.annotation.KoinExperimentalAPI
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.SplashScreen
import org.zennevex.compose.ui.home.notification.MessageListScreen
import org.zennevex.compose.ui.home.notification.NotificationCenterScreen
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel
import org.zennevex.compose.ui.home.HomeScreen
import org.zennevex.compose.ui.home.MineScreen
import org.zennevex.compose.ui.home.StudyScreen
import org.zennevex.compose.ui.home.TaskScreen
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.MineViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.home.TaskViewModel
import org.zennevex.compose.ui.TabScreen
import org.zennevex.compose.viewModel.SplashViewModel
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.compose.ui.LoginScreen
import org.zennevex.compose.viewModel.LoginViewModel
import org.zennevex.compose.ui.RegisterScreen
import org.zennevex.compose.viewModel.RegisterViewModel
import org.zennevex.compose.ui.ResetPasswordScreen
import org.zennevex.compose.viewModel.ResetPasswordViewModel
import org.zennevex.compose.ui.ForgotPasswordScreen
import org.zennevex.compose.viewModel.ForgotPasswordViewModel
import org.zennevex.compose.ui.screen.ChangeAccountScreen
import org.zennevex.compose.viewModel.ChangeAccountViewModel
import org.zennevex.compose.ui.screen.ChangePasswordScreen
import org.zennevex.compose.viewModel.ChangePasswordViewModel
import org.zennevex.compose.ui.screen.AccountSecurityScreen
import org.zennevex.compose.viewModel.AccountSecurityViewModel
import org.zennevex.compose.ui.screen.CancelAccountScreen
import org.zennevex.compose.viewModel.CancelAccountViewModel
import org.zennevex.compose.ui.screen.CertificationOtherAccountScreen
import org.zennevex.compose.viewModel.CertificationOtherAccountViewModel
import org.zennevex.compose.ui.screen.mooc.SzuQrCodeScreen
import org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel
import org.zennevex.compose.ui.PlaybackScreen
import org.zennevex.compose.viewModel.PlaybackViewModel

/*
 * The destinations of the routes in the build, called by initGeneratedComposables
 * (GeneratedComposableRegistration.17.kt). Moved here from the other GeneratedComposableRegistration
 * files, which stay out of the build until all the routes they hold have their screens.
 *
 * Adding a route <name> whose screen has come into the build:
 * 1. Move its `if (allowedPaths == null || allowedPaths.contains("<name>")) { ... }` block from
 *    GeneratedComposableRegistrationPending.kt back into initGeneratedComposables.
 * 2. Move the destination that block calls (and the create...ViewModel it uses) from its
 *    GeneratedComposableRegistration.N file into this file, in the form
 *    `@Composable fun <destination>(onScreenRendered: @Composable (String) -> Unit,
 *    animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry)`, ending with
 *    onScreenRendered("<name>").
 * 3. Add `fun <camelName>BundleArgument(builder: NavArgumentBuilder)` (an optional String, null by
 *    default), from the N file's own argument builder for that route.
 * 4. Register its ViewModel: move its line and create function from
 *    GeneratedModuleFunctionsPending.kt into GeneratedModuleFunctions.kt.
 */

@Composable
public fun SplashDestination(
    onNavigate: (@Composable (String) -> Unit),
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.let { bundle ->
        bundle.read {
            getStringOrNull("bundle")
        }
    }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map, so the
    // screen still opens with zero parameters rather than crashing.
    val paramsMap = if (paramsJson != null) {
        try {
            // Only a flat object of string to string decodes, e.g. {"id":"7"}; a nested object or
            // a number value throws and falls into the empty-map branch.
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current

    // The initializer runs only when the back stack entry has no stored SplashViewModel yet; on
    // recomposition the existing instance is returned and params from this pass are not
    // re-applied.
    val factory = viewModelFactory {
        initializer {
            createSplashViewModel(
                koinApp,
                params,
                this
            )
        }
    }

    // Scoping to backStackEntry ties the view model's lifetime to this destination, and its
    // default extras supply the saved-state owner that createSavedStateHandle needs.
    val viewModel = viewModel<SplashViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: SplashScreen, 参数数量=${params.toMap().size}")

    // Keyed on viewModel, so the screen object is rebuilt only when a different view model
    // instance arrives, not on every recomposition.
    val screen = remember(viewModel) {
        SplashScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: SplashScreen")
        }
    }
    with(screen) { Content() }
    // onNavigate is itself composable and is invoked on every composition of this destination,
    // after the screen content.
    onNavigate("splash")
}

/**
 * Declares an argument that may be absent, so a route with no query value resolves to null instead
 * of failing to match.
 */
fun splashBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createSplashViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): SplashViewModel {
    // Same sequence as above: resolve from the root scope, attach the handle, then copy params in.
    val vm = koin.getValue().scopeRegistry.rootScope.get<SplashViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()

    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 处理参数并存入 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return vm
}

// 可空String参数，用于bundle
fun tabBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

@Composable
fun renderTabScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // 解析参数Bundle
    val paramsBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A parse failure falls back to an empty map, so the tab screen still renders.
    val paramsMap = paramsBundle?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap<String, String>()
    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())

    // 通过Koin获取ViewModel实例，确保依赖注入正常工作
    val koinContext = LocalKoinApplication.current

    // 使用Factory自动创建ViewModel实例，并将参数写入SavedStateHandle
    val viewModel: TabViewModel = viewModel(
        viewModelStoreOwner = navBackStackEntry,
        factory = viewModelFactory {
            // Runs only when this entry has no TabViewModel yet; the parameters are written
            // once.
            initializer {
                val instance = koinContext.getValue().get<TabViewModel>()
                // Scoped to this back stack entry through its CreationExtras.
                val savedStateHandle = createSavedStateHandle()
                (instance as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
                for ((key, value) in basicParams.toMap()) {
                    (instance as? BasicViewModel)?.setSavedStateValue(key, value)
                    println("💾 SavedStateHandle: 保存 $key = $value")
                }
                instance
            }
        }
    )
    println(" 参数注入完成: TabScreen, 参数数量=${basicParams.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screen = remember(viewModel) {
        TabScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: TabScreen")
        }
    }

    // 渲染Screen
    screen.Content()
    onScreenRendered("tab")
}

@Composable
fun registerLoginScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createLoginViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<LoginViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: LoginScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        LoginScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: LoginScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("login")
}

// 可空String参数，用于bundle
fun loginBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createLoginViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): LoginViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<LoginViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun registerRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createRegisterViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<RegisterViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: RegisterScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        RegisterScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: RegisterScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("register")
}

// 可空String参数，用于bundle
fun registerBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createRegisterViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): RegisterViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<RegisterViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun buildResetPasswordScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createResetPasswordViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<ResetPasswordViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: ResetPasswordScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        ResetPasswordScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: ResetPasswordScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("reset_password")
}

// 可空String参数，用于bundle
fun resetPasswordBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createResetPasswordViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): ResetPasswordViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<ResetPasswordViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun showForgotPasswordScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createForgotPasswordViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<ForgotPasswordViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: ForgotPasswordScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        ForgotPasswordScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: ForgotPasswordScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("forgot_password")
}

// 可空String参数，用于bundle
fun forgotPasswordBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createForgotPasswordViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): ForgotPasswordViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<ForgotPasswordViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun changeAccountRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createChangeAccountViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<ChangeAccountViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: ChangeAccountScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        ChangeAccountScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: ChangeAccountScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("change_account")
}

// 可空String参数，用于bundle
fun changeAccountBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createChangeAccountViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): ChangeAccountViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<ChangeAccountViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun composeChangePassword(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createChangePasswordViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<ChangePasswordViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: ChangePasswordScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        ChangePasswordScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: ChangePasswordScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("change_password")
}

// 可空String参数，用于bundle
fun changePasswordBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createChangePasswordViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): ChangePasswordViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<ChangePasswordViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun AccountSecurityDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createAccountSecurityViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<AccountSecurityViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: AccountSecurityScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        AccountSecurityScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: AccountSecurityScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("account_security")
}

// 可空String参数，用于bundle
fun accountSecurityBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createAccountSecurityViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): AccountSecurityViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<AccountSecurityViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun renderCancelAccountScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createCancelAccountViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<CancelAccountViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: CancelAccountScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        CancelAccountScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CancelAccountScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("cancel_account")
}

// 可空String参数，用于bundle
fun cancelAccountBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createCancelAccountViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): CancelAccountViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<CancelAccountViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun renderCertificationOtherAccount(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createCertificationOtherAccountViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<CertificationOtherAccountViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: CertificationOtherAccountScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        CertificationOtherAccountScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CertificationOtherAccountScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("certification_other_account")
}

// 可空String参数，用于bundle
fun certificationOtherAccountBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createCertificationOtherAccountViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): CertificationOtherAccountViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<CertificationOtherAccountViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
fun buildSzuQrCodeScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val paramsJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing "bundle" argument and JSON that fails to decode both give an empty map.
    val paramsMap = if (paramsJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createSzuQrCodeViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<SzuQrCodeViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: SzuQrCodeScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        SzuQrCodeScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: SzuQrCodeScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("szu_qr_code")
}

// 可空String参数，用于bundle
fun szuQrCodeBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createSzuQrCodeViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): SzuQrCodeViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<SzuQrCodeViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

fun downloadingBundleArgument(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        // Every argument is a nullable string with a null default, so a route that omits it still
        // matches.
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

@Composable
fun downloadingDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // 统一收集所有参数到Map中
    val allParams = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        ?.let { json ->
            try {
                // The argument must hold a JSON object whose values are all strings. A number or
                // nested object fails decoding, and then no parameters are passed at all.
                Json.decodeFromString<Map<String, String>>(json)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } ?: emptyMap()
    // Each decoded entry becomes one (key, value) pair for BasicParams. A missing "bundle"
    // argument, a null value or JSON that is not a flat string-to-string object all end up as zero
    // pairs, so the screen still opens without parameters.
    val params = BasicParams.of(*allParams.toList().toTypedArray())

    // 使用收集的真实参数创建ViewModel
    val wrapper = LocalKoinApplication.current
    // Scoping to backStackEntry keeps one view model per back stack entry, so it survives
    // recomposition and is cleared when the entry is popped.
    val viewModel = viewModel<DownloadingViewModel>(
        factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(DownloadingViewModel::class) {
                // This initializer runs only when backStackEntry has no DownloadingViewModel
                // stored yet. On later recompositions the stored instance is returned, and params
                // captured here are ignored.
                createDownloadingViewModel(wrapper, params, this)
            }
        }.build(),
        viewModelStoreOwner = backStackEntry,
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    // 打印参数注入完成信息
    println(" 参数注入完成: DownloadingScreen, 参数数量=${params.toMap().size}")

    // Keyed on viewModel, so a new screen object is built only when a different view model
    // instance arrives. Because injectViewModel runs inside remember, it happens once per instance
    // and not on every recomposition.
    val screen = remember(viewModel) {
        DownloadingScreen().apply {
            // Step 1: 注入ViewModel
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DownloadingScreen")
        }
    }

    // 调用Screen.Content(...)显示UI
    screen.Content()
    // This runs after Content, on every recomposition, and passes the destination's fixed name.
    onScreenRendered("downloading")
}

/**
 * The instance is resolved from Koin's root scope with no qualifier or parameters. Any values from
 * the route reach it only through the saved state handle, never through its constructor.
 */
fun createDownloadingViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): DownloadingViewModel = with(wrapper.getValue()) {
    // 1. 创建原始ViewModel实例 - 使用获取方法
    val viewModel = scopeRegistry.rootScope.get<DownloadingViewModel>(clazz = DownloadingViewModel::class, qualifier = null, parameters = null)

    // The handle comes from the back stack entry's creation extras, so saved values belong to that
    // entry. The handle is injected before the loop below because setSavedStateValue writes into
    // it.
    val handle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(handle)

    // Every parameter is copied into saved state as a string. When two pairs share a key, the
    // later one overwrites the earlier. A view model that is not a BasicViewModel receives neither
    // the handle nor the values.
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    viewModel
}

fun downloadingDetailBundleArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

@Composable
fun renderDownloadingDetail(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Same flow as the mooc_pm route: decode "bundle", build the view model for this backStackEntry, then
    // show the screen.
    val serializedParams = backStackEntry.arguments?.read {
        getStringOrNull("bundle")
    }

    val paramMap: Map<String, String> = if (serializedParams != null) {
        try {
            Json.decodeFromString<Map<String, String>>(serializedParams)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*paramMap.toList().toTypedArray())

    val koin = LocalKoinApplication.current
    val viewModel = viewModel<DownloadingDetailViewModel>(
        viewModelStoreOwner = backStackEntry,
        key = null,
        factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(DownloadingDetailViewModel::class) {
                createDownloadingDetailViewModel(koin, params, this)
            }
        }.build(),
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: DownloadingDetailScreen, 参数数量=${params.toMap().size}")

    val instance = remember(viewModel) {
        DownloadingDetailScreen().also {
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DownloadingDetailScreen")
        }
    }

    instance.Content()
    onScreenRendered("downloading_detail")
}

private fun createDownloadingDetailViewModel(koin: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): DownloadingDetailViewModel {

    val viewModel: DownloadingDetailViewModel = koin.getValue().scopeRegistry.rootScope.get(DownloadingDetailViewModel::class, null, null)
    val savedStateHandle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

@Composable
fun homeTabDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        
        val args = if (bundleJson != null) {
            try {
                Json.decodeFromString<Map<String, String>>(bundleJson)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } else {
            emptyMap()
        }
        
        val params = BasicParams.of(*args.toList().toTypedArray())
        
        // 获取 Koin 上下文
        val wrapper = LocalKoinApplication.current
        
        // 创建 ViewModelFactory（使用共享的 BasicParams）
        val factory = viewModelFactory {
            initializer {
                // 使用 Koin 实例创建 ViewModel，并使用共享的 params
                createHomeViewModel(wrapper, params, this)
            }
        }
        
        // 在 NavBackStackEntry 作用域内获取 ViewModel
        val viewModel = androidx.lifecycle.viewmodel.compose.viewModel(
            modelClass = HomeViewModel::class,
            viewModelStoreOwner = backStackEntry,
            key = null,
            factory = factory,
            extras = backStackEntry.defaultViewModelCreationExtras
        )
        println(" 参数注入完成: HomeScreen, 参数数量=${params.toMap().size}")
        
        // 创建 Screen 实例
        val screen = remember(viewModel) {
            HomeScreen().apply {
                injectViewModel(viewModel)
                println("\uD83C\uDFD7\uFE0F Screen实例创建: HomeScreen")
            }
        }
        
        // 渲染
        with(screen) { Content() }
        // 渲染路由附加内容
        onScreenRendered("home_tab")
    }

@Composable
public fun taskScreenEntry(
  onScreenRendered: @Composable (String) -> Unit,
  animatedContentScope: AnimatedContentScope,
  backStackEntry: NavBackStackEntry
) {
  // Same decoding as the calendar entry: a missing or unparsable "bundle" gives an empty map.
  val bundleData = backStackEntry.arguments?.read { getStringOrNull("bundle") }
  val stringMap: Map<String, String> = if (bundleData != null) {
  try {
      val json = Json
      json.decodeFromString<Map<String, String>>(bundleData)
  } catch (e: Exception) {
      println(" 参数解析失败: ${e.message}")
      emptyMap()
  } } else {
  emptyMap() }
  val params = BasicParams.of(*stringMap.toList().toTypedArray())
  val koinApp = LocalKoinApplication.current
  val viewModelFactory = viewModelFactory {
        initializer {
            createTaskViewModel(koinApp, params, this)
        }
  }
  // One view model per back stack entry. Params from the first composition are the ones injected.
  val viewModel = viewModel<TaskViewModel>(viewModelStoreOwner = backStackEntry, factory = viewModelFactory, extras = backStackEntry.defaultViewModelCreationExtras)
  println(" 参数注入完成: TaskScreen, 参数数量=${params.toMap().size}")
  val screen = androidx.compose.runtime.remember(viewModel) {
      TaskScreen().apply {
          this.injectViewModel(viewModel)
          println("🏗️ Screen实例创建: TaskScreen")
      }
    }
  screen.Content()
  // Reports "task_tab" on every composition.
  onScreenRendered("task_tab")
}

@Composable
fun renderMineTab(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // ✅ 解析参数
    val bundle = backStackEntry.arguments?.let { args ->
        val bundleJsonStr = args.read { getStringOrNull("bundle") }
        if (bundleJsonStr != null) {
            try {
                // The bundle must be a flat JSON object of string values. {"id":"7"} decodes,
                // while {"id":7} or a nested object throws and drops every parameter.
                val bundleMap = kotlinx.serialization.json.Json.decodeFromString<Map<String, String>>(bundleJsonStr)
                bundleMap
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                // A malformed bundle opens the screen with no parameters instead of crashing
                // navigation.
                emptyMap<String, String>()
            }
        } else {
            // An absent or null "bundle" argument also means no parameters.
            emptyMap<String, String>()
        }
    } ?: emptyMap()

    // ✅ 构建参数对象
    val basicParams = BasicParams.of(*bundle.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current

    // ✅ 创建 ViewModelFactory
    val viewModelFactory = viewModelFactory {
        // The initializer only runs when the back stack entry's store holds no MineViewModel yet.
        // Later recompositions build a new factory and new basicParams, but the stored instance is
        // returned and they are ignored.
        initializer { createMineViewModel(koinApp, basicParams, this) }
    }

    // ✅ 通过 ViewModelFactory 创建/获取 ViewModel
    val viewModel = viewModel<MineViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    // This runs on every recomposition, not only on first creation.
    println(" 参数注入完成: MineScreen, 参数数量=${basicParams.toMap().size}")

    // ✅ 创建Screen实例（Screen作为UI容器）
    val screen = remember(viewModel) {
        // A new Screen is made only when the ViewModel instance changes. Otherwise the same Screen
        // survives recomposition with the already injected ViewModel.
        MineScreen().also {
            // Screen可以持有ViewModel引用，但不负责创建
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MineScreen")
        }
    }

    // ✅ 渲染Screen的Content
    screen.Content()

    // Invoked after Content on every recomposition with this screen's route, so the callback must
    // tolerate repeated calls.
    onScreenRendered("mine_tab")
}

/**
 * 创建 MineViewModel
 */
@OptIn(KoinExperimentalAPI::class)
private fun createMineViewModel(
    koin: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    creationExtras: CreationExtras
): MineViewModel {
    // The instance comes from Koin's root scope rather than being constructed here, so the factory
    // only wraps what Koin returns. Whether two entries share one object depends on how Koin
    // defines MineViewModel.
    val viewModel = koin.getValue().scopeRegistry.rootScope.get<MineViewModel>()
    // This needs the saved-state owner and ViewModelStore owner in the extras. The caller passes
    // backStackEntry.defaultViewModelCreationExtras, and other extras without those keys make this
    // call throw.
    val savedStateHandle = creationExtras.createSavedStateHandle()

    //  注入SavedStateHandle
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    //  保存所有参数到SavedStateHandle
    val allParams = basicParams.toMap()
    // With an empty bundle this loop does nothing, and the handle keeps only what the back stack
    // entry already held.
    for ((key, value) in allParams) {
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

@Composable
fun studyRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: androidx.compose.animation.AnimatedContentScope,
    backStackEntry: androidx.navigation.NavBackStackEntry
) {
    // 自动生成的参数解析逻辑
    val bundleJson = backStackEntry.arguments?.read {
        getStringOrNull("bundle")
    }
    
    val params = bundleJson?.let { json ->
        try {
            Json.decodeFromString<Map<String, String>>(json)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap<String, String>()
    
    val basicParams = BasicParams.of(*params.toList().toTypedArray())
    
    // Koin集成的ViewModel工厂（使用简洁的方式）
    val koinComposeWrapper = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        initializer<StudyViewModel> {
            // Parameters reach StudyViewModel only on first creation for this back stack entry.
            createStudyViewModel(koinComposeWrapper, basicParams, this)
        }
    }
    
    val viewModel = viewModel<StudyViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: StudyScreen, 参数数量=${basicParams.toMap().size}")
    
    // ViewModel注入（一步到位）
    val screen = remember(viewModel) { 
        StudyScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: StudyScreen")
        }
    }
    
    // Screen渲染
    screen.Content()
    // The route name passed here is "study_tab", which differs from the StudyScreen class name.
    onScreenRendered("study_tab")
}

public fun createStudyViewModel(
  koinApp: ComposeContextWrapper<Koin>,
  params: BasicParams,
  extras: CreationExtras
): StudyViewModel = koinApp.getValue().scopeRegistry.rootScope.get<StudyViewModel>().apply {
    // The handle has to be injected before the loop below, because every parameter is written into
    // it.
    injectSavedStateHandle(extras.createSavedStateHandle())

    // 批量注入参数到 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
}

private fun createHomeViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): HomeViewModel {
    // Koin resolves the instance here, not the ViewModel factory, so whether it is new or shared
    // depends on how HomeViewModel is declared in the Koin module.
    val baseViewModel = koinApplication.getValue().get<HomeViewModel>()

    // createSavedStateHandle needs the saved-state registry owner and view model store owner keys
    // in the extras, and throws without them. The route passes the back-stack entry's default
    // extras, which carry both.
    val savedStateHandle = extras.createSavedStateHandle()
    (baseViewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // Parameters are written only after the handle is injected, so they land in it. This runs once
    // per view model creation. Later compositions with a different bundle do not rewrite them.
    basicParams.toMap().forEach { (key, value) ->
        (baseViewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        // Logs every key and value in plain text.
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return baseViewModel
}


/**
 * Same steps as createMessageListViewModel: root scope lookup, handle injection, then parameter
 * copy.
 */
fun createTaskViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): TaskViewModel { val koin = wrapper.getValue() as Koin
    val viewModel = koin.scopeRegistry.rootScope.get<TaskViewModel>()
    
    val savedState = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedState)
    
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return viewModel }

// 可空String参数，用于bundle
fun homeTabBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

// 可空String参数，用于bundle
fun studyTabBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

// 可空String参数，用于bundle
fun taskTabBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

// 可空String参数，用于bundle
fun mineTabBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

@Composable
fun registerPlaybackScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing or unparsable bundle falls back to no parameters instead of failing navigation.
    val map = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    val params = BasicParams.of(*(map.toList().toTypedArray()))
    val koinInstance = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createPlaybackViewModel(koinInstance, params, this)
        }
    }
    val viewModelWithParams = viewModel<PlaybackViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: PlaybackScreen, 参数数量=${params.toMap().size}")
    val screenInstance = remember(viewModelWithParams) {
        PlaybackScreen().apply {
            injectViewModel(viewModelWithParams)
            println("🏗️ Screen实例创建: PlaybackScreen")
        }
    }
    with(screenInstance) { Content() }
    onScreenRendered("playback")
}

// Optional argument, so playback can be opened without a bundle.
fun playbackBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

private fun createPlaybackViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): PlaybackViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<PlaybackViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

@Composable
public fun messageListScreenEntry(
  onScreenRendered: @Composable (String) -> Unit,
  animatedContentScope: AnimatedContentScope,
  backStackEntry: NavBackStackEntry
) {
  val bundleData = backStackEntry.arguments?.read { getStringOrNull("bundle") }
  val stringMap: Map<String, String> = if (bundleData != null) {
  try {
      val json = Json
      json.decodeFromString<Map<String, String>>(bundleData)
  } catch (e: Exception) {
      println(" 参数解析失败: ${e.message}")
      emptyMap()
  } } else {
  emptyMap() }
  val params = BasicParams.of(*stringMap.toList().toTypedArray())
  val koinApp = LocalKoinApplication.current
  val viewModelFactory = viewModelFactory {
        initializer {
            createMessageListViewModel(koinApp, params, this)
        }
  }
  // Tied to this back stack entry. The factory runs only on first creation.
  val viewModel = viewModel<MessageListViewModel>(viewModelStoreOwner = backStackEntry, factory = viewModelFactory, extras = backStackEntry.defaultViewModelCreationExtras)
  println(" 参数注入完成: MessageListScreen, 参数数量=${params.toMap().size}")
  val screen = androidx.compose.runtime.remember(viewModel) {
      MessageListScreen().apply {
          this.injectViewModel(viewModel)
          println("🏗️ Screen实例创建: MessageListScreen")
      }
    }
  screen.Content()
  // Reports "message_list" on every composition.
  onScreenRendered("message_list")
}

/**
 * 创建SavedStateHandle + 参数注入的辅助函数
 * 
 * 处理流程：
 * 1. 从KOIN获取根Scope的ViewModel实例
 * 2. 创建和注入SavedStateHandle
 * 3. 注入路由参数到SavedStateHandle
 * 4. 使用 as? 安全转换注入 savedState
 */
fun createMessageListViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MessageListViewModel { val koin = wrapper.getValue() as Koin
    // The view model is resolved from the Koin root scope, not from a navigation scope; the
    // ViewModelStore of the back stack entry is what keeps one instance per destination, since
    // this factory runs only when that store has none.
    val viewModel = koin.scopeRegistry.rootScope.get<MessageListViewModel>()
    
    // The handle must be injected before the loop below, because setSavedStateValue writes into
    // it; reversing the order would write into a view model with no handle yet.
    val savedState = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedState)
    
    // Route parameters are copied into the handle one by one; with no parameters the loop does
    // nothing and the handle keeps only what the extras supplied.
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        // One log line per parameter, so large bundles produce many lines.
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return viewModel }

@Composable
fun NotificationCenterDestination(onScreenRendered: @Composable (String) -> Unit, animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) { 
    val bundle = backStackEntry.arguments?.let { args ->
        val bundleStr = args.read { getStringOrNull("bundle") }
        if (bundleStr != null) {
            try {
                Json.decodeFromString<Map<String, String>>(bundleStr)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } else emptyMap()
    } ?: emptyMap()
    
    val params = BasicParams.of(*bundle.toList().toTypedArray())
    val koinWrapper = LocalKoinApplication.current

    // Scoped to the back stack entry like the other destinations; parameters are applied only at
    // first creation.
    val viewModel: NotificationCenterViewModel = viewModel(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer {
                createNotificationCenterViewModel(koinWrapper, params, this)
            }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: NotificationCenterScreen, 参数数量=${params.toMap().size}")
    
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.home.notification.NotificationCenterScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: NotificationCenterScreen")
        }
    }
    
    
    screen.Content()
    onScreenRendered("notification_center")
}

fun createNotificationCenterViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): NotificationCenterViewModel {
    val vm = wrapper.getValue().scopeRegistry.rootScope.get<NotificationCenterViewModel>(NotificationCenterViewModel::class, null, null)
    val savedStateHandle = extras.createSavedStateHandle()
    val basicVM = vm as? BasicViewModel
    basicVM?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        val basicVM = vm as? BasicViewModel
        basicVM?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

// 可空String参数，用于bundle
fun messageListBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}

// 可空String参数，用于bundle
fun notificationCenterBundleArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
    builder.nullable = true
    builder.defaultValue = null
}
