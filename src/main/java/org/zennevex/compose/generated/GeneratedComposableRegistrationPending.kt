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
    // "downloading_detail", "downloading" and "download_detail" are three distinct names. Listing
    // one of them registers neither of the others.
    // Allowing "mooc_pm" does not register "mooc_pm_detail", and allowing "mooc_pm_detail" does
    // not register this route.
    // The exam flow routes "mooc_exam_start", "mooc_exam_question", "mooc_exam_review" and
    // "answer_sheet" are filtered one by one. Allowing one leaves the others unregistered unless
    // they are listed too.
    // This is the last registration. A new screen follows the same pattern: one check on its bare
    // name, a route of "<name>?bundle={bundle}", a "bundle" argument configured by its own
    // builder, and a destination call that receives onScreenRendered, this and the back stack
    // entry.
}
