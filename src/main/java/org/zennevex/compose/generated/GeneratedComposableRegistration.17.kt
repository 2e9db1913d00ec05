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
    if (allowedPaths == null || allowedPaths.contains("torlevo_playback")) {
        composable(
            route = "torlevo_playback?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { torlevoPlaybackBundleArgument(this) })
        ) { backStackEntry ->
            renderTorlevoPlayback(onScreenRendered, this, backStackEntry)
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
    // The onScreenRendered callback is handed unchanged to every destination. A change to its
    // (String, Composer, Int) signature therefore reaches every screen function called here.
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
    if (allowedPaths == null || allowedPaths.contains("settings")) {
        composable(
            route = "settings?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { settingsBundleArgument(this) })
        ) { backStackEntry ->
            mountSettingsScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("about")) {
        composable(
            route = "about?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { aboutBundleArgument(this) })
        ) { backStackEntry ->
            aboutContent(onScreenRendered, this, backStackEntry)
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
    // This is the last registration. A new screen follows the same pattern: one check on its bare
    // name, a route of "<name>?bundle={bundle}", a "bundle" argument configured by its own
    // builder, and a destination call that receives onScreenRendered, this and the back stack
    // entry.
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
    if (allowedPaths == null || allowedPaths.contains("certification_tips")) {
        composable(
            route = "certification_tips?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { certificationTipsBundleArgument(this) })
        ) { backStackEntry ->
            certificationTipsRoute(onScreenRendered, this, backStackEntry)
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
    // "downloading_detail", "downloading" and "download_detail" are three distinct names. Listing
    // one of them registers neither of the others.
    if (allowedPaths == null || allowedPaths.contains("downloading_detail")) {
        composable(
            route = "downloading_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { downloadingDetailBundleArgument(this) })
        ) { backStackEntry ->
            renderDownloadingDetail(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("home_recommend")) {
        composable(
            route = "home_recommend?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { homeRecommendBundleArgument(this) })
        ) { backStackEntry ->
            HomeRecommendDestination(onScreenRendered, this, backStackEntry)
        }
    }
    // Each block keeps the same shape: the string tested against allowedPaths must equal the route
    // prefix before "?". If only one of the two is renamed, the screen is registered under a name
    // the filter no longer controls.
    if (allowedPaths == null || allowedPaths.contains("home_degree")) {
        composable(
            route = "home_degree?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { homeDegreeBundleArgument(this) })
        ) { backStackEntry ->
            homeDegreeDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("home_certificate")) {
        composable(
            route = "home_certificate?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { homeCertificateBundleArgument(this) })
        ) { backStackEntry ->
            composeHomeCertificateScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("home_mooc")) {
        composable(
            route = "home_mooc?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { homeMoocBundleArgument(this) })
        ) { backStackEntry ->
            buildHomeMoocScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_search")) {
        composable(
            route = "mooc_search?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocSearchBundleArgument(this) })
        ) { backStackEntry ->
            buildMoocSearchScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("course_top_list")) {
        composable(
            route = "course_top_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { courseTopListBundleArgument(this) })
        ) { backStackEntry ->
            CourseTopListDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("credit_course")) {
        composable(
            route = "credit_course?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { creditCourseBundleArgument(this) })
        ) { backStackEntry ->
            showCreditCourseScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("email_bind")) {
        composable(
            route = "email_bind?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { emailBindBundleArgument(this) })
        ) { backStackEntry ->
            emailBindContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("common_webview")) {
        composable(
            route = "common_webview?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { commonWebviewBundleArgument(this) })
        ) { backStackEntry ->
            renderCommonWebviewScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("ielts_introduce")) {
        composable(
            route = "ielts_introduce?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { ieltsIntroduceBundleArgument(this) })
        ) { backStackEntry ->
            mountIeltsIntroduceScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("study_certificate")) {
        composable(
            route = "study_certificate?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { studyCertificateBundleArgument(this) })
        ) { backStackEntry ->
            studyCertificateDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("study_mooc")) {
        composable(
            route = "study_mooc?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { studyMoocBundleArgument(this) })
        ) { backStackEntry ->
            renderStudyMoocScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("study_degree")) {
        composable(
            route = "study_degree?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { studyDegreeBundleArgument(this) })
        ) { backStackEntry ->
            registerStudyDegreeScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("answer_sheet")) {
        composable(
            route = "answer_sheet?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { answerSheetBundleArgument(this) })
        ) { backStackEntry ->
            answerSheetRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_exam_question")) {
        composable(
            route = "mooc_exam_question?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocExamQuestionBundleArgument(this) })
        ) { backStackEntry ->
            composeMoocExamQuestionScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_exam_review")) {
        composable(
            route = "mooc_exam_review?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocExamReviewBundleArgument(this) })
        ) { backStackEntry ->
            composeMoocExamReviewScreen(onScreenRendered, this, backStackEntry)
        }
    }
    // The exam flow routes "mooc_exam_start", "mooc_exam_question", "mooc_exam_review" and
    // "answer_sheet" are filtered one by one. Allowing one leaves the others unregistered unless
    // they are listed too.
    if (allowedPaths == null || allowedPaths.contains("mooc_exam_start")) {
        composable(
            route = "mooc_exam_start?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocExamStartBundleArgument(this) })
        ) { backStackEntry ->
            MoocExamStartContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_index")) {
        composable(
            route = "mooc_index?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocIndexBundleArgument(this) })
        ) { backStackEntry ->
            composeMoocIndex(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_course_list")) {
        composable(
            route = "mooc_course_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocCourseListBundleArgument(this) })
        ) { backStackEntry ->
            renderMoocCourseList(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_announce")) {
        composable(
            route = "mooc_announce?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocAnnounceBundleArgument(this) })
        ) { backStackEntry ->
            moocAnnounceRoute(onScreenRendered, this, backStackEntry)
        }
    }
    // The name is matched exactly as spelled here. A caller has to pass the same spelling, both in
    // allowedPaths and when navigating.
    if (allowedPaths == null || allowedPaths.contains("mooc_aassess")) {
        composable(
            route = "mooc_aassess?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocAassessBundleArgument(this) })
        ) { backStackEntry ->
            composeMoocAassessScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_discuss")) {
        composable(
            route = "mooc_discuss?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocDiscussBundleArgument(this) })
        ) { backStackEntry ->
            moocDiscussDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_more")) {
        composable(
            route = "mooc_more?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocMoreBundleArgument(this) })
        ) { backStackEntry ->
            moocMoreRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_score")) {
        composable(
            route = "mooc_score?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocScoreBundleArgument(this) })
        ) { backStackEntry ->
            moocScoreContent(onScreenRendered, this, backStackEntry)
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
    if (allowedPaths == null || allowedPaths.contains("withdraw_course")) {
        composable(
            route = "withdraw_course?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { withdrawCourseBundleArgument(this) })
        ) { backStackEntry ->
            withdrawCourseScreenEntry(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("assessment_criteria")) {
        composable(
            route = "assessment_criteria?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { assessmentCriteriaBundleArgument(this) })
        ) { backStackEntry ->
            renderAssessmentCriteriaScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_live")) {
        composable(
            route = "mooc_live?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { moocLiveBundleArgument(this) })
        ) { backStackEntry ->
            moocLiveDestination(onScreenRendered, this, backStackEntry)
        }
    }
    // Only the exact string "note" enables this route. It is unaffected by "note_list" or
    // "discuss_note".
    if (allowedPaths == null || allowedPaths.contains("note")) {
        composable(
            route = "note?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { noteBundleArgument(this) })
        ) { backStackEntry ->
            noteContent(onScreenRendered, this, backStackEntry)
        }
    }
    // "note_list" and "note" are separate entries, so listing "note" does not register this route.
    if (allowedPaths == null || allowedPaths.contains("note_list")) {
        composable(
            route = "note_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { noteListBundleArgument(this) })
        ) { backStackEntry ->
            noteListContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("discuss_note")) {
        composable(
            route = "discuss_note?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { discussNoteBundleArgument(this) })
        ) { backStackEntry ->
            discussNoteRoute(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("discuss_list")) {
        composable(
            route = "discuss_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { discussListBundleArgument(this) })
        ) { backStackEntry ->
            discussListRoute(onScreenRendered, this, backStackEntry)
        }
    }
    // This name shares the "micro_course" prefix with three other routes. Since contains()
    // compares whole strings, allowing "micro_course" does not allow "micro_course_exam",
    // "micro_course_exam_result", "micro_course_exam_start", "micro_course_exam_sheet" or
    // "micro_course_detail".
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam_result")) {
        composable(
            route = "micro_course_exam_result?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseExamResultBundleArgument(this) })
        ) { backStackEntry ->
            registerMicroCourseExamResultScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam_start")) {
        composable(
            route = "micro_course_exam_start?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseExamStartBundleArgument(this) })
        ) { backStackEntry ->
            MicroCourseExamStartContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam_sheet")) {
        composable(
            route = "micro_course_exam_sheet?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseExamSheetBundleArgument(this) })
        ) { backStackEntry ->
            microCourseExamSheetContent(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("micro_course_detail")) {
        composable(
            route = "micro_course_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseDetailBundleArgument(this) })
        ) { backStackEntry ->
            composeMicroCourseDetailScreen(onScreenRendered, this, backStackEntry)
        }
    }
    // Only the exact name "micro_course" enables this route. Its longer siblings each need their
    // own entry in allowedPaths.
    if (allowedPaths == null || allowedPaths.contains("micro_course")) {
        composable(
            route = "micro_course?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseBundleArgument(this) })
        ) { backStackEntry ->
            composeMicroCourseScreen(onScreenRendered, this, backStackEntry)
        }
    }
    // This entry is independent of "micro_course_exam_start", "micro_course_exam_sheet" and
    // "micro_course_exam_result", and each of those must be listed separately to be registered.
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam")) {
        composable(
            route = "micro_course_exam?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseExamBundleArgument(this) })
        ) { backStackEntry ->
            composeMicroCourseExamScreen(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("course_detail")) {
        composable(
            route = "course_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { courseDetailBundleArgument(this) })
        ) { backStackEntry ->
            courseDetailDestination(onScreenRendered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("calendar")) {
        composable(
            route = "calendar?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { calendarBundleArgument(this) })
        ) { backStackEntry ->
            calendarScreenEntry(onScreenRendered, this, backStackEntry)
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
    if (allowedPaths == null || allowedPaths.contains("download_detail")) {
        composable(
            route = "download_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { downloadDetailBundleArgument(this) })
        ) { backStackEntry ->
            downloadDetailRoute(onScreenRendered, this, backStackEntry)
        }
    }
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
}
