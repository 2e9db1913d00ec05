package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

// Adds the generated screen routes to the navigation graph. A route is added only when
// allowedPaths is null or contains its name; every route takes an optional "bundle" argument.
fun NavGraphBuilder.initGeneratedComposables(
    allowedPaths: List<String>? = null,
    onScreenRendered: @Composable (String) -> Unit
) {
    // A null allowedPaths registers every route below, while an empty list registers none. Names
    // are matched exactly against the bare route name, without the "?bundle={bundle}" suffix, so
    // entries such as "playback?bundle=x" never match. Duplicate entries in the list have no
    // effect, and each check scans the whole list.
    // When allowedPaths is supplied, a route it leaves out is never added to the graph. Navigating
    // to that route from this graph then finds no matching destination.
    if (allowedPaths == null || allowedPaths.contains("splash")) {
        composable(
            route = "splash?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { splashBundleArgument(this) })
        ) { backStackEntry ->
            SplashDestination(onScreenRendered, this, backStackEntry)
        }
    }
    // "tab" is a whole-string match and is unrelated to the other routes whose names end in
    // "_tab".
    if (allowedPaths == null || allowedPaths.contains("tab")) {
        composable(
            route = "tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { tabBundleArgument(this) })
        ) { backStackEntry ->
            renderTabScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("playback")) {
        // Because "bundle" is declared as a query argument, a caller may navigate to "playback" or
        // to "playback?bundle=...". Inside the content lambda, this is the composable's content
        // scope, and it is passed on together with the back stack entry.
        composable(
            route = "playback?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { playbackBundleArgument(this) })
        ) { backStackEntry ->
            registerPlaybackScreen(onScreenRendered, this, backStackEntry)
        }
    }
    // Tab routes are filtered individually. Allowing "tab" does not enable "home_tab", "mine_tab",
    // "study_tab" or "task_tab", and the reverse holds as well.
    if (allowedPaths == null || allowedPaths.contains("home_tab")) {
        composable(
            route = "home_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { homeTabBundleArgument(this) })
        ) { backStackEntry ->
            homeTabDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mine_tab")) {
        composable(
            route = "mine_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { mineTabBundleArgument(this) })
        ) { backStackEntry ->
            renderMineTab(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("study_tab")) {
        composable(
            route = "study_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { studyTabBundleArgument(this) })
        ) { backStackEntry ->
            studyRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("task_tab")) {
        composable(
            route = "task_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { taskTabBundleArgument(this) })
        ) { backStackEntry ->
            taskScreenEntry(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("message_list")) {
        composable(
            route = "message_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { messageListBundleArgument(this) })
        ) { backStackEntry ->
            messageListScreenEntry(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("notification_center")) {
        composable(
            route = "notification_center?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { notificationCenterBundleArgument(this) })
        ) { backStackEntry ->
            NotificationCenterDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("login")) {
        composable(
            route = "login?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { loginBundleArgument(this) })
        ) { backStackEntry ->
            registerLoginScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("register")) {
        composable(
            route = "register?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { registerBundleArgument(this) })
        ) { backStackEntry ->
            registerRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("reset_password")) {
        composable(
            route = "reset_password?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { resetPasswordBundleArgument(this) })
        ) { backStackEntry ->
            buildResetPasswordScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("forgot_password")) {
        composable(
            route = "forgot_password?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { forgotPasswordBundleArgument(this) })
        ) { backStackEntry ->
            showForgotPasswordScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("change_account")) {
        composable(
            route = "change_account?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { changeAccountBundleArgument(this) })
        ) { backStackEntry ->
            changeAccountRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("change_password")) {
        composable(
            route = "change_password?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { changePasswordBundleArgument(this) })
        ) { backStackEntry ->
            composeChangePassword(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("account_security")) {
        composable(
            route = "account_security?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { accountSecurityBundleArgument(this) })
        ) { backStackEntry ->
            AccountSecurityDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("cancel_account")) {
        composable(
            route = "cancel_account?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { cancelAccountBundleArgument(this) })
        ) { backStackEntry ->
            renderCancelAccountScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_other_account")) {
        composable(
            route = "certification_other_account?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationOtherAccountBundleArgument(this) })
        ) { backStackEntry ->
            renderCertificationOtherAccount(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("szu_qr_code")) {
        composable(
            route = "szu_qr_code?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { szuQrCodeBundleArgument(this) })
        ) { backStackEntry ->
            buildSzuQrCodeScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("downloading")) {
        composable(
            route = "downloading?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { downloadingBundleArgument(this) })
        ) { backStackEntry ->
            downloadingDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("downloading_detail")) {
        composable(
            route = "downloading_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { downloadingDetailBundleArgument(this) })
        ) { backStackEntry ->
            renderDownloadingDetail(onScreenRendered, this, backStackEntry)
        }
    }
}
