/*
 * Builds the app's root Compose tree and wires up the navigation that picks the first screen. App
 * opens a white, full-size Scaffold, and each private helper then wraps the next layer: the theme,
 * a screen-sized singleton Coil image loader with a density whose font scale is fixed at 1, the
 * dialog host, a constraint box, and finally AppContent. AppContent owns the shared state: a
 * remembered nav controller wrapped in a NavigationAdapter, the start-route string and a
 * transition flag pair, which it hands down through composition locals. Effects started there run
 * the app initializer, watch the repository's user info to move from splash to home, and apply
 * animation settings, while the nav host is rebuilt whenever the start route changes.
 */
package org.zennevex.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil3.compose.setSingletonImageLoaderFactory
import coil3.size.Size
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.base.platform
import org.zennevex.compose.core.AppInitializer
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.generated.initGeneratedComposables
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.ui.DialogComposable
import org.zennevex.compose.ui.theme.AppTheme
import org.zennevex.compose.utils.NavigationAdapter
import org.zennevex.compose.utils.LocalComposeUIViewControllerConfiguration
import org.zennevex.compose.utils.LocalNavigatorController
import org.zennevex.compose.utils.LocalTransitioningNotify
import org.zennevex.compose.utils.newImageLoader
import org.zennevex.compose.utils.PlatformNavHost
import org.zennevex.compose.viewModel.SettingsViewModel

/**
 * Reading this local where no value is provided throws IllegalStateException with the message
 * below; because it is static, replacing the provided value recomposes everything under the
 * provider, not only the readers.
 */
val LocalAppDelegate: ProvidableCompositionLocal<AppDelegate> =
    staticCompositionLocalOf {
        error("No AppDelegate provided")
    }

/**
 * The toaster state is passed down to the dialog host, and the activity travels down to the nav
 * host and its composition locals.
 */
@Composable
fun App(
    toasterState: ToasterState,
    activity: Activity,
    environment: NetworkContainer.Environment
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) { values ->
        AppScaffoldContent(toasterState, activity, values)
    }
}

@Composable
fun AppContent(
    constraints: Constraints,
    activity: Activity,
    repository: UoocRepository = koinInject()
) {
    val context = LocalContext.current

    // Start route for the nav host; it begins as "splash" so the host has a destination before the
    // initializer effect finishes.
    val routeState = remember { mutableStateOf("splash") }
    val controller = rememberNavController()
    // Remembered without keys, so the adapter is built once; rememberNavController returns the
    // same controller across recompositions, which keeps the two paired.
    val adapter = remember { NavigationAdapter(controller) }

    // Runs once when AppContent enters composition; the route is only written after initialization
    // returns.
    LaunchedEffect(Unit) {
        AppInitializer.initialize(context)
        val _route = if (false) {
            "szu_qr_code"
        } else {
            "splash"
        }

        routeState.value = _route
    }

    // Limits the login collector to its first emission: the flag is set even when that value is
    // null, so a later sign-in is left to the second collector below.
    val loginChecked = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current info value at once and then each change, and
        // distinctUntilChanged drops repeats. For example, the values null, null, user emit null
        // and then user, but only null is handled here.
        snapshotFlow { repository.info().value }
            .distinctUntilChanged()
            .collect { value ->
                if (loginChecked.value) return@collect

                loginChecked.value = true
                value?.run {
                    // info() is only filled from a signed-in session, so a value means the user is already logged
                    if (repository.keepIsLoginState().value) { // Already Login
                        // Goes home only when the stored keep-login flag is also true. Popping
                        // splash inclusively removes it from the back stack, and launchSingleTop
                        // avoids a second home entry.
                        adapter.navigate(
                            RouteDestination.Home.route,
                            NavigationOptions(
                                launchSingleTop = true,
                                popUpTo = RouteDestination.Splash.route,
                                popUpToInclusive = true
                            )
                        )
                    }
                }
            }
    }

    // Later changes of the user info: once signed in, a session that is gone (log-out, kick-off)
    // leads back to the login page.
    val infoSeen = remember { mutableStateOf(false) }
    // Observes the same info state independently of the collector above and receives every
    // distinct value, not just the first.
    LaunchedEffect(Unit) {
        snapshotFlow { repository.info().value }
            .distinctUntilChanged()
            .collect(AppContentInfoCollector(infoSeen, repository, adapter))
    }

    // Shared with descendants as a MutableState so screens can both read and write it; it starts
    // as false with an empty string.
    val transitionState: MutableState<Pair<Boolean, String>> = remember { mutableStateOf(false to "") }
    val model: SettingsViewModel = koinInject()
    // Applied once each time AppContent enters composition.
    LaunchedEffect(Unit) {
        model.applyAnimationSettings()
    }

    CompositionLocalProvider(
        LocalTransitioningNotify provides transitionState
    ) {
        AppNavContent(adapter, controller, activity, routeState)
    }
}


@Preview
@Composable
fun AppPreview() {
    App(rememberToasterState(), Activity(), NetworkContainer.Environment.Beta)
}

@Composable
private fun AppScaffoldContent(
    state: ToasterState,
    activity: Activity,
    values: PaddingValues
) {
    AppTheme {
        AppThemeContent(state, activity)
    }
}

@Composable
private fun AppThemeContent(
    state: ToasterState,
    activity: Activity
) {
    // The screen size is truncated to whole numbers for Coil's Size, so 1080.6 × 2400.0 becomes
    // 1080 × 2400. The loader also runs on the app scope's coroutine context.
    val (width, height) = platform.screenSize()
    val size = Size(width.toInt(), height.toInt())
    val appScope: CoroutineScope = koinInject()
    setSingletonImageLoaderFactory { context ->
        context.newImageLoader(
            size,
            appScope.coroutineContext
        )
    }

    // Keeps the device density but fixes fontScale at 1, so sp text ignores the system font size.
    // With density 3 and a system scale of 1.3, 10.sp stays 30 px instead of 39 px.
    val density = Density(LocalDensity.current.density, 1f)

    CompositionLocalProvider(
        LocalDensity provides density
    ) {
        AppDialogContent(state, activity)
    }
}

@Composable
private fun AppDialogContent(
    state: ToasterState,
    activity: Activity
) {
    // The lambda that DialogComposable passes to its content is handed on and composed after the
    // constraint box.
    DialogComposable(state) {
        AppBoxContent(activity, it)
    }
}

@Composable
private fun AppBoxContent(
    activity: Activity,
    function: @Composable () -> Unit
) {
    BoxWithConstraints {
        AppConstraintsContent(activity, this)
    }
    // Composed after the box as its sibling, outside the constraint scope.
    function()
}

@Composable
private fun AppConstraintsContent(
    activity: Activity,
    scope: BoxWithConstraintsScope
) {
    AppContent(scope.constraints, activity)
}

@Composable
private fun AppNavContent(
    adapter: NavigationAdapter,
    controller: NavHostController,
    activity: Activity,
    state: MutableState<String>
) {
    CompositionLocalProvider(
        LocalNavigatorController provides adapter
    ) {
        AppProviderContent(activity, state, controller, adapter)
    }
    // Keyed on the controller, so it restarts only if a different controller is passed; it feeds
    // back-stack routes into the route state.
    LaunchedEffect(controller) { navigationEffect(controller, state) }
}

@Composable
private fun AppProviderContent(
    activity: Activity,
    state: MutableState<String>,
    controller: NavHostController,
    adapter: NavigationAdapter
) {
    CompositionLocalProvider(
        LocalComposeUIViewControllerConfiguration provides activity
    ) {
        AppNavHostContent(activity, state, controller, adapter)
    }
}

@Composable
private fun AppNavHostContent(
    activity: Activity,
    state: MutableState<String>,
    controller: NavHostController,
    adapter: NavigationAdapter
) {
    // Sits outside the key block, so it runs once per entry of this content, not on every route
    // change.
    LaunchedEffect(Unit) { activityEffect(activity) }

    // A change to the route state disposes the nav host and recreates it with the new value as its
    // start destination, reusing the controller remembered in AppContent. For example, "splash" →
    // "home" rebuilds the graph.
    key(state.value) {
        PlatformNavHost(controller, state.value, modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            buildNavGraph(adapter, this)
        }
    }
}

private fun buildNavGraph(
    adapter: NavigationAdapter,
    builder: NavGraphBuilder
) {
    // Every generated destination gets routeContent with its own route string.
    builder.initGeneratedComposables { routeContent(adapter, it) }
}

@Composable
private fun routeContent(
    adapter: NavigationAdapter,
    it: String
) {
    // Starts when a route's screen enters composition and restarts only if the route string
    // changes.
    LaunchedEffect(it) {
        routeEffect(it, adapter)
    }
}

/**
 * Follows the back stack, so the start route is the route of the only remaining entry.
 */
private suspend fun navigationEffect(
    controller: NavHostController,
    state: MutableState<String>
) {
    collectBackStackRoutes(controller, state)
}

private fun activityEffect(activity: Activity) {
    disableIosKeyboardBehavior(activity)
}

/**
 * Clears the navigation marks once the route's screen has been drawn.
 */
private suspend fun routeEffect(
    route: String,
    adapter: NavigationAdapter
) {
    prepareNavigationCleanup(route, adapter)
}
