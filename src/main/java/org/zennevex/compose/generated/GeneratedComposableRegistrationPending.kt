package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

// The route blocks of initGeneratedComposables (GeneratedComposableRegistration.17.kt) whose screens
// are not in the build yet, moved here unchanged and in their order. This file stays on
// not-compiled.txt: when a screen comes into the build, its block moves back into
// initGeneratedComposables (see the README of the route registry in GeneratedComposableDestinations.kt).
fun NavGraphBuilder.pendingGeneratedComposables(
    allowedPaths: List<String>? = null,
    onScreenRendered: @Composable (String) -> Unit
) {
    // Each block keeps the same shape: the string tested against allowedPaths must equal the route
    // prefix before "?". If only one of the two is renamed, the screen is registered under a name
    // the filter no longer controls.
    // The onScreenRendered callback is handed unchanged to every destination. A change to its
    // (String, Composer, Int) signature therefore reaches every screen function called here.
    // This name shares the "micro_course" prefix with three other routes. Since contains()
    // compares whole strings, allowing "micro_course" does not allow "micro_course_exam",
    // "micro_course_exam_result", "micro_course_exam_start", "micro_course_exam_sheet" or
    // "micro_course_detail".
    // Only the exact name "micro_course" enables this route. Its longer siblings each need their
    // own entry in allowedPaths.
    // This entry is independent of "micro_course_exam_start", "micro_course_exam_sheet" and
    // "micro_course_exam_result", and each of those must be listed separately to be registered.
    if (allowedPaths == null || allowedPaths.contains("animation_test")) {
        composable(
            route = "animation_test?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { animationTestBundleArgument(this) })
        ) { backStackEntry ->
            animationTestRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("animation_demo")) {
        composable(
            route = "animation_demo?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { animationDemoBundleArgument(this) })
        ) { backStackEntry ->
            animationDemoContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification")) {
        composable(
            route = "certification?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationBundleArgument(this) })
        ) { backStackEntry ->
            composeCertificationScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_id_card")) {
        composable(
            route = "certification_id_card?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationIdCardBundleArgument(this) })
        ) { backStackEntry ->
            composeCertificationIdCard(onScreenRendered, this, backStackEntry)
        }
    }
    // "downloading_detail", "downloading" and "download_detail" are three distinct names. Listing
    // one of them registers neither of the others.
    if (allowedPaths == null || allowedPaths.contains("file_selector")) {
        composable(
            route = "file_selector?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { fileSelectorBundleArgument(this) })
        ) { backStackEntry ->
            FileSelectorDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("gallery")) {
        composable(
            route = "gallery?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { galleryBundleArgument(this) })
        ) { backStackEntry ->
            showGalleryScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("document")) {
        composable(
            route = "document?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { documentBundleArgument(this) })
        ) { backStackEntry ->
            showDocumentScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("download_detail")) {
        composable(
            route = "download_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { downloadDetailBundleArgument(this) })
        ) { backStackEntry ->
            downloadDetailRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_result")) {
        composable(
            route = "certification_result?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationResultBundleArgument(this) })
        ) { backStackEntry ->
            CertificationResultContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_config")) {
        composable(
            route = "certification_config?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationConfigBundleArgument(this) })
        ) { backStackEntry ->
            certificationConfigContent(onScreenRendered, this, backStackEntry)
        }
    }
    // Allowing "mooc_pm" does not register "mooc_pm_detail", and allowing "mooc_pm_detail" does
    // not register this route.
    if (allowedPaths == null || allowedPaths.contains("mooc_pm")) {
        composable(
            route = "mooc_pm?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocPmBundleArgument(this) })
        ) { backStackEntry ->
            composeMoocPmScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_bridge_discuss")) {
        composable(
            route = "mooc_bridge_discuss?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocBridgeDiscussBundleArgument(this) })
        ) { backStackEntry ->
            buildMoocBridgeDiscussScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_marquee")) {
        composable(
            route = "mooc_marquee?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocMarqueeBundleArgument(this) })
        ) { backStackEntry ->
            MoocMarqueeDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_pm_detail")) {
        composable(
            route = "mooc_pm_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocPmDetailBundleArgument(this) })
        ) { backStackEntry ->
            mountMoocPmDetailScreen(onScreenRendered, this, backStackEntry)
        }
    }
    // The exam flow routes "mooc_exam_start", "mooc_exam_question", "mooc_exam_review" and
    // "answer_sheet" are filtered one by one. Allowing one leaves the others unregistered unless
    // they are listed too.
    if (allowedPaths == null || allowedPaths.contains("certification_tips")) {
        composable(
            route = "certification_tips?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationTipsBundleArgument(this) })
        ) { backStackEntry ->
            certificationTipsRoute(onScreenRendered, this, backStackEntry)
        }
    }
    // This is the last registration. A new screen follows the same pattern: one check on its bare
    // name, a route of "<name>?bundle={bundle}", a "bundle" argument configured by its own
    // builder, and a destination call that receives onScreenRendered, this and the back stack
    // entry.
}
