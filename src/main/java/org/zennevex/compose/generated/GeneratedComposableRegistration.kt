/*
 * Adds screen routes to a Navigation Compose graph and supplies the composable for each route.
 * Every route has the form "<name>?bundle={bundle}" with one optional string argument. Its
 * destination decodes that argument as a flat JSON object of strings, wraps the pairs in
 * BasicParams, and asks the back stack entry's ViewModelStore for the screen's view model. The
 * factory it passes resolves the model from Koin's root scope and hands it a SavedStateHandle and
 * the parameters. Because the store keeps that instance, the factory runs once per entry. A
 * remembered screen object then shows the model, and the caller's callback receives the route
 * name.
 */
@file:OptIn(KoinInternalApi::class)

package org.zennevex.compose.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.read
import com.zennevex.annotation.BasicParams
import kotlinx.serialization.json.Json
import org.koin.compose.LocalKoinApplication
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.LoginScreen
import org.zennevex.compose.ui.PlaybackScreen
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamResultScreen
import org.zennevex.compose.ui.home.tabs.study.StudyDegreeScreen
import org.zennevex.compose.viewModel.LoginViewModel
import org.zennevex.compose.viewModel.PlaybackViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamResultViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamStartScreen
import org.zennevex.compose.ui.screen.mooc.exam.AnswerSheetScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamReviewScreen
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.zennevex.compose.viewModel.DownloadingViewModel
import org.zennevex.compose.viewModel.DownloadingDetailViewModel
import org.zennevex.compose.ui.screen.DownloadingScreen
import org.zennevex.compose.ui.screen.DownloadingDetailScreen
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.home.microCourse.MicroCourseScreen
import org.zennevex.compose.ui.home.microCourse.MicroCourseDetailScreen
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamStartScreen
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamSheetScreen
import org.zennevex.compose.ui.home.microCourse.MicroCourseExamScreen
import org.zennevex.compose.ui.screen.CalendarScreen
import org.zennevex.compose.ui.screen.uooc.CourseDetailScreen
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseDetailViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel
import org.zennevex.compose.viewModel.CalendarViewModel
import org.zennevex.compose.viewModel.uooc.CourseDetailViewModel
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import org.koin.compose.ComposeContextWrapper
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.annotation.KoinExperimentalAPI
import org.zennevex.compose.ui.SplashScreen
import org.zennevex.compose.ui.screen.FileSelectorScreen
import org.zennevex.compose.ui.screen.GalleryScreen
import org.zennevex.compose.viewModel.FileSelectorViewModel
import org.zennevex.compose.viewModel.GalleryViewModel
import org.zennevex.compose.ui.AnimationTestScreen
import org.zennevex.compose.ui.AnimationTestViewModel
import org.zennevex.compose.ui.AnimationDemoScreen
import org.zennevex.compose.ui.AnimationDemoViewModel
import org.zennevex.compose.ui.screen.DownloadDetailScreen
import org.zennevex.compose.viewModel.DownloadDetailViewModel
import org.zennevex.compose.ui.AboutScreen
import org.zennevex.compose.ui.screen.SettingsScreen
import org.zennevex.compose.viewModel.AboutViewModel
import org.zennevex.compose.viewModel.SettingsViewModel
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
import org.zennevex.compose.ui.screen.mooc.PloyvPlaybackScreen
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import org.zennevex.compose.ui.home.tabs.home.HomeRecommendScreen
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel
import org.zennevex.compose.ui.home.tabs.home.HomeDegreeScreen
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.ui.home.tabs.home.HomeCertificateScreen
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.ui.home.tabs.home.HomeMoocScreen
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel
import org.zennevex.compose.ui.home.mooc.MoocSearchScreen
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.ui.home.mooc.CourseTopListScreen
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel
import org.zennevex.compose.ui.home.mooc.CreditCourseScreen
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel
import org.zennevex.compose.ui.home.mooc.EmailBindScreen
import org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel
import org.zennevex.compose.ui.home.ielts.IeltsIntroduceScreen
import org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel
import org.zennevex.compose.ui.screen.mooc.MoocIndexScreen
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.MoocCourseListScreen
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAnnounceScreen
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAassessScreen
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.MoocDiscussScreen
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.MoocMoreScreen
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.MoocScoreScreen
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel
import org.zennevex.compose.ui.screen.mooc.WithdrawCourseScreen
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel
import org.zennevex.compose.ui.screen.mooc.AssessmentCriteriaScreen
import org.zennevex.compose.ui.screen.mooc.MoocLiveScreen
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel
import org.zennevex.compose.ui.screen.mooc.NoteScreen
import org.zennevex.compose.ui.screen.mooc.DiscussNoteScreen
import org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel
import org.zennevex.compose.viewModel.mooc.NoteViewModel
import org.zennevex.compose.ui.screen.mooc.tabs.NoteListScreen
import org.zennevex.compose.viewModel.mooc.NoteListViewModel
import org.zennevex.compose.ui.screen.mooc.DiscussListScreen
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel
import org.zennevex.compose.ui.screen.DocumentScreen
import org.zennevex.compose.viewModel.DocumentViewModel
import androidx.compose.runtime.rememberCoroutineScope

/**
 * 自动生成的Compose页面注册代码
 * 请勿手动修改此文件
 */

// Adds the generated screen routes to the navigation graph. A route is added only when
// allowedPaths is null or contains its name; every route takes an optional "bundle" argument.

/**
 * 注册各页面的Screen，每个页面都接收可选的bundle参数
 */
fun NavGraphBuilder.initGeneratedComposables(
        allowedPaths: List<String>? = null,
        onScreenRegistered: @Composable (skName: String) -> Unit
) {
    // A null allowedPaths registers every route below, while an empty list registers none. Names
    // are matched exactly against the bare route name, without the "?bundle={bundle}" suffix, so
    // entries such as "playback?bundle=x" never match. Duplicate entries in the list have no
    // effect, and each check scans the whole list.
    // When allowedPaths is supplied, a route it leaves out is never added to the graph. Navigating
    // to that route from this graph then finds no matching destination.
    if (allowedPaths == null || allowedPaths.contains("splash")) {
        // SplashDestination receives the callback, this lambda's AnimatedContentScope receiver and
        // the entry. Adding splash first does not make it the start route. The NavHost that runs
        // this builder names its start destination separately, so the order of these blocks only
        // decides the order in which routes are added to the graph.
        composable(
            route = "splash?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            SplashDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    // In every block, the name checked in the condition, the route prefix and the name the
    // destination passes to onScreenRegistered are the same string. Renaming a route therefore
    // means changing all three together. Otherwise allowedPaths filtering and the callback's view
    // of which screen is showing drift apart.
    if (allowedPaths == null || allowedPaths.contains("tab")) {
        // The "{bundle}" placeholder in the pattern and the navArgument name are the same string.
        // That match is how Navigation stores the query value in the entry's arguments under the
        // "bundle" key that every destination function reads back.
        composable(
            route = "tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderTabScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // The route name and the screen differ here. renderTorlevoPlayback shows PloyvPlaybackScreen
    // backed by PloyvPlaybackViewModel, while allowedPaths and the callback both use
    // "torlevo_playback". A search for the screen class will not find this route name.
    if (allowedPaths == null || allowedPaths.contains("torlevo_playback")) {
        // A JSON bundle placed directly in a route string has to be URL-encoded when it contains
        // characters such as '&', '#' or '?'. Navigation treats them as query syntax and decodes
        // the value before putting it in the entry's arguments, and the destinations parse exactly
        // what they receive.
        composable(
            route = "torlevo_playback?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderTorlevoPlayback(onScreenRegistered, this, backStackEntry)
        }
    }
    // Four routes build their destination inline inside this function instead of calling a
    // separate destination function: playback, login, study_degree and micro_course_exam_result.
    // Those four blocks differ only in the view model class, the screen class and the name passed
    // to the callback, so a change to one usually belongs in all four.
    if (allowedPaths == null || allowedPaths.contains("playback")) {
        // Because "bundle" is declared as a query argument, a caller may navigate to "playback" or
        // to "playback?bundle=...". Inside the content lambda, this is the composable's content
        // scope, and it is passed on together with the back stack entry.
        // 注册PlaybackScreen
        composable(
                route = "playback?bundle={bundle}",
                arguments = listOf(
                        navArgument("bundle") {
                            // nullable has to be true for the null default set below. Navigation
                            // rejects a null default on a non-nullable argument with an
                            // IllegalArgumentException when the argument is built, and that
                            // happens while the graph is being constructed, not when the route is
                            // opened.
                            type = NavType.StringType
                            nullable = true
                            defaultValue = null
                        }
                )
        ) { backStackEntry ->
            // 自动处理bundle参数
            val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
            // Opening plain "playback" leaves bundleJson null. The decoder is then never called,
            // and the view model is created with zero parameters rather than with an error.
            val map = if (bundleJson != null) {
                try {
                    // Json here is the library's default instance, which is strict. Keys and
                    // values must be quoted JSON strings, and comments and trailing commas are
                    // rejected, so a bundle built by hand has to follow plain JSON.
                    val json = Json
                    // For example, {"id":"7","mode":"x"} decodes to a map of two entries. A value
                    // that is not a string, such as {"info":{"k":"v"}}, does not match Map<String,
                    // String>, and this call throws.
                    json.decodeFromString<Map<String, String>>(bundleJson)
                } catch (e: Exception) {
                    // Any failure drops the whole bundle, not just the bad pair.
                    // {"id":"7","info":{"k":"v"}} leaves the screen with no parameters at all, and
                    // this printed message is the only trace of what went wrong.
                    println(" 参数解析失败: ${e.message}")
                    emptyMap()
                }
            } else {
                emptyMap()
            }
            // toList turns the map into Pair entries, and the spread passes them to BasicParams.of
            // as varargs, so an empty map becomes a call with no arguments. Keys are unique at
            // this point because they come from a map.
            val params = BasicParams.of(*(map.toList().toTypedArray()))

            // The Koin wrapper is read here, during composition, because a composition local
            // cannot be read inside the initializer. The initializer is an ordinary lambda run
            // later by the ViewModelProvider, so it captures koinInstance instead.
            val koinInstance = LocalKoinApplication.current

            // 自动处理bundle参数，并使用ViewModel Initializer进行参数注入
            val viewModelWithParams = viewModel<PlaybackViewModel>(
                    viewModelStoreOwner = backStackEntry,
                    initializer = {
                        // 获取预创建的ViewModel实例
                        val preInitializedViewModel =
                                koinInstance.getValue()
                                    .scopeRegistry
                                    .rootScope
                                    .let { rootScope ->
                                        rootScope.get<PlaybackViewModel>(
                                                PlaybackViewModel::class,
                                                null,
                                                null
                                        )
                                    }

                        val savedStateHandle = this.createSavedStateHandle()

                        // 将SavedStateHandle和bundle参数注入到预创建的ViewModel
                        (preInitializedViewModel as? BasicViewModel)?.injectSavedStateHandle(
                                savedStateHandle
                        )

                        // 保存参数到SavedStateHandle
                        params.toMap().forEach { (key, value) ->
                            (preInitializedViewModel as? BasicViewModel)?.setSavedStateValue(
                                    key,
                                    value
                            )
                            // This loop and its log line per pair run only when the entry's store
                            // has no PlaybackViewModel yet. Recompositions of the same entry
                            // return the stored model and print nothing here, even though the
                            // bundle is decoded again above.
                            println("💾 SavedStateHandle: 保存 $key = $value")
                        }

                        preInitializedViewModel
                    }
            )

            // Unlike the lines inside the initializer, this line runs on every composition of the
            // destination. It can print many times for one entry, each time with the count from
            // that composition's decode.
            println(" 参数注入完成: PlaybackScreen, 参数数量=${params.toMap().size}")

            // 创建Screen实例并注入已注入参数的ViewModel
            val screenInstance =
                    remember(viewModelWithParams) {
                        // A new PlaybackScreen is built on the first composition and again
                        // whenever the remembered value is lost, for example when the entry leaves
                        // composition and comes back. Recompositions that get the same view model
                        // keep the same screen object.
                        val screen = PlaybackScreen()

                        // 立即注入参数注入后的ViewModel
                        screen.injectViewModel(viewModelWithParams)

                        println("🏗️ Screen实例创建: PlaybackScreen")
                        // The screen already holds its view model before anything calls Content,
                        // because creation and injection happen inside the same remember block.
                        screen
                    }

            // 渲染Screen
            screenInstance.Content()

            // 通知Screen注册完成
            onScreenRegistered("playback")
        }
    }
    // home_tab shows HomeScreen. Its creator resolves HomeViewModel through Koin.get instead of
    // going through scopeRegistry.rootScope; both read Koin's root scope.
    if (allowedPaths == null || allowedPaths.contains("home_tab")) {
        composable(
            route = "home_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            homeTabDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    // mine_tab shows MineScreen through renderMineTab. Its creator, createMineViewModel, carries a
    // KoinExperimentalAPI opt-in that no other creator in this file has.
    if (allowedPaths == null || allowedPaths.contains("mine_tab")) {
        composable(
            route = "mine_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderMineTab(onScreenRegistered, this, backStackEntry)
        }
    }
    // study_tab configures its argument with configureStudyArgument instead of
    // bundleArgumentOptions. Both produce a nullable string with a null default, so route matching
    // and decoding work the same way as for the other routes.
    if (allowedPaths == null || allowedPaths.contains("study_tab")) {
        composable(
            route = "study_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureStudyArgument() })
        ) { backStackEntry ->
            studyRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    // task_tab shows TaskScreen. The callback receives "task_tab", the route name, and not the
    // screen's class name, which is what the log lines print.
    if (allowedPaths == null || allowedPaths.contains("task_tab")) {
        composable(
            route = "task_tab?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            taskScreenEntry(onScreenRegistered, this, backStackEntry)
        }
    }
    // The onScreenRegistered callback is handed unchanged to every destination. A change to its
    // (String, Composer, Int) signature therefore reaches every screen function called here.
    if (allowedPaths == null || allowedPaths.contains("message_list")) {
        // setupMessageStringArgument is an extension on NavArgumentBuilder. It is therefore called
        // with the builder as implicit receiver, like bundleArgumentOptions, with no argument
        // passed.
        composable(
            route = "message_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { setupMessageStringArgument() })
        ) { backStackEntry ->
            messageListScreenEntry(onScreenRegistered, this, backStackEntry)
        }
    }
    // notification_center shows NotificationCenterScreen. The destination names that class by its
    // full package even though the class is also imported, which has no effect on behavior.
    if (allowedPaths == null || allowedPaths.contains("notification_center")) {
        composable(
            route = "notification_center?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            NotificationCenterDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    // The destination for settings builds its factory with InitializerViewModelFactoryBuilder
    // directly. The result is the same kind of factory that viewModelFactory returns in the other
    // destinations.
    if (allowedPaths == null || allowedPaths.contains("settings")) {
        composable(
            route = "settings?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            mountSettingsScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // aboutContent passes no extras to viewModel. The default then comes from the entry, because a
    // NavBackStackEntry provides default creation extras, and those carry the saved-state owner
    // that createSavedStateHandle needs.
    if (allowedPaths == null || allowedPaths.contains("about")) {
        composable(
            route = "about?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            aboutContent(onScreenRegistered, this, backStackEntry)
        }
    }
    // login is the second inline registration. Apart from LoginViewModel, LoginScreen and the
    // callback name, it repeats the playback block step by step.
    if (allowedPaths == null || allowedPaths.contains("login")) {
        // 注册LoginScreen
        composable(
                route = "login?bundle={bundle}",
                arguments = listOf(
                        navArgument("bundle") {
                            // These three settings are exactly the ones bundleArgumentOptions
                            // applies; the inline form only spells them out.
                            type = NavType.StringType
                            nullable = true
                            defaultValue = null
                        }
                )
        ) { backStackEntry ->
            // 自动处理bundle参数
            val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
            // For example, a bundle of {"a":"1","b":"2"} gives a map of two entries, while plain
            // "login" without a query gives an empty map.
            val map = if (bundleJson != null) {
                try {
                    val json = Json
                    json.decodeFromString<Map<String, String>>(bundleJson)
                } catch (e: Exception) {
                    println(" 参数解析失败: ${e.message}")
                    emptyMap()
                }
            } else {
                emptyMap()
            }
            val params = BasicParams.of(*(map.toList().toTypedArray()))

            // The initializer runs inside ViewModelProvider, so Koin is touched only on the
            // store's first miss for LoginViewModel. Later compositions return the stored instance
            // without resolving anything from Koin.
            val koinInstance = LocalKoinApplication.current

            // 自动处理bundle参数，并使用ViewModel Initializer进行参数注入
            val viewModelWithParams = viewModel<LoginViewModel>(
                    viewModelStoreOwner = backStackEntry,
                    initializer = {
                        // 获取预创建的ViewModel实例
                        val preInitializedViewModel =
                                koinInstance.getValue()
                                    .scopeRegistry
                                    .rootScope
                                    .let { rootScope ->
                                        rootScope.get<LoginViewModel>(
                                                LoginViewModel::class,
                                                null,
                                                null
                                        )
                                    }

                        val savedStateHandle = this.createSavedStateHandle()

                        // 将SavedStateHandle和bundle参数注入到预创建的ViewModel
                        (preInitializedViewModel as? BasicViewModel)?.injectSavedStateHandle(
                                savedStateHandle
                        )

                        // 保存参数到SavedStateHandle
                        params.toMap().forEach { (key, value) ->
                            (preInitializedViewModel as? BasicViewModel)?.setSavedStateValue(
                                    key,
                                    value
                            )
                            println("💾 SavedStateHandle: 保存 $key = $value")
                        }

                        preInitializedViewModel
                    }
            )

            // The count comes from params.toMap(). A query whose JSON failed to decode therefore
            // logs 0 here even though a bundle was present.
            println(" 参数注入完成: LoginScreen, 参数数量=${params.toMap().size}")

            // 创建Screen实例并注入已注入参数的ViewModel
            val screenInstance =
                    remember(viewModelWithParams) {
                        // LoginScreen is created without arguments. The view model arrives through
                        // injectViewModel in the same block, so no composition ever sees the
                        // screen without it.
                        val screen = LoginScreen()

                        // 立即注入参数注入后的ViewModel
                        screen.injectViewModel(viewModelWithParams)

                        println("🏗️ Screen实例创建: LoginScreen")
                        screen
                    }

            // 渲染Screen
            screenInstance.Content()

            // 通知Screen注册完成
            onScreenRegistered("login")
        }
    }
    // This is the last registration. A new screen follows the same pattern: one check on its bare
    // name, a route of "<name>?bundle={bundle}", a "bundle" argument configured by its own
    // builder, and a destination call that receives onScreenRegistered, this and the back stack
    // entry.
    if (allowedPaths == null || allowedPaths.contains("register")) {
        // configureRegisterArgument sets the same nullable string with a null default as
        // bundleArgumentOptions, so register matches with or without a query.
        composable(
            route = "register?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureRegisterArgument() })
        ) { backStackEntry ->
            registerRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    // reset_password and forgot_password are separate routes with separate view models and
    // screens. Each destination decodes only its own entry's bundle, so values are not carried
    // from one to the other.
    if (allowedPaths == null || allowedPaths.contains("reset_password")) {
        composable(
            route = "reset_password?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            buildResetPasswordScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("forgot_password")) {
        composable(
            route = "forgot_password?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            showForgotPasswordScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("change_account")) {
        composable(
            route = "change_account?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            changeAccountRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("change_password")) {
        composable(
            route = "change_password?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeChangePassword(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("account_security")) {
        composable(
            route = "account_security?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            AccountSecurityDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("cancel_account")) {
        composable(
            route = "cancel_account?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderCancelAccountScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // certification_other_account shows CertificationOtherAccountScreen. An allowedPaths list must
    // contain this full name; the shorter "certification" matches only the route of that name.
    if (allowedPaths == null || allowedPaths.contains("certification_other_account")) {
        composable(
            route = "certification_other_account?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderCertificationOtherAccount(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("szu_qr_code")) {
        composable(
            route = "szu_qr_code?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            buildSzuQrCodeScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // The certification routes (certification, certification_id_card, certification_result,
    // certification_config and certification_tips) each use a different view model class. They
    // therefore never share a stored instance, even when the same entry owner is involved.
    if (allowedPaths == null || allowedPaths.contains("certification")) {
        composable(
            route = "certification?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeCertificationScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_id_card")) {
        composable(
            route = "certification_id_card?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeCertificationIdCard(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_result")) {
        composable(
            route = "certification_result?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            CertificationResultContent(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_config")) {
        composable(
            route = "certification_config?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            certificationConfigContent(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("certification_tips")) {
        composable(
            route = "certification_tips?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            certificationTipsRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    // configureDownloadingRouteStringArg is a plain function, not an extension, so the navArgument
    // lambda passes its own receiver explicitly as this.
    if (allowedPaths == null || allowedPaths.contains("downloading")) {
        composable(
            route = "downloading?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureDownloadingRouteStringArg(this) })
        ) { backStackEntry ->
            downloadingDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("downloading_detail")) {
        composable(
            route = "downloading_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderDownloadingDetail(onScreenRegistered, this, backStackEntry)
        }
    }
    // The four home_* routes show HomeRecommendScreen, HomeDegreeScreen, HomeCertificateScreen and
    // HomeMoocScreen. Each has a view model of its own, created per entry.
    if (allowedPaths == null || allowedPaths.contains("home_recommend")) {
        composable(
            route = "home_recommend?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            HomeRecommendDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    // configureHomeDegreeStringArg also takes the builder as an explicit parameter, so this is
    // passed in the same way as for downloading.
    if (allowedPaths == null || allowedPaths.contains("home_degree")) {
        composable(
            route = "home_degree?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureHomeDegreeStringArg(this) })
        ) { backStackEntry ->
            homeDegreeDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("home_certificate")) {
        composable(
            route = "home_certificate?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeHomeCertificateScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("home_mooc")) {
        composable(
            route = "home_mooc?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            buildHomeMoocScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_search")) {
        composable(
            route = "mooc_search?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            buildMoocSearchScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("course_top_list")) {
        composable(
            route = "course_top_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            CourseTopListDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("credit_course")) {
        composable(
            route = "credit_course?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            showCreditCourseScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("email_bind")) {
        composable(
            route = "email_bind?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            emailBindContent(onScreenRegistered, this, backStackEntry)
        }
    }
    // common_webview shows CommonWebviewScreen with CommonWebviewModel. The destination names both
    // by their full package.
    if (allowedPaths == null || allowedPaths.contains("common_webview")) {
        composable(
            route = "common_webview?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderCommonWebviewScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("ielts_introduce")) {
        composable(
            route = "ielts_introduce?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            mountIeltsIntroduceScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("study_certificate")) {
        composable(
            route = "study_certificate?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            studyCertificateDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("study_mooc")) {
        composable(
            route = "study_mooc?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderStudyMoocScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // study_degree is the third inline registration. It is unrelated to study_tab's StudyViewModel
    // and uses its own StudyDegreeViewModel.
    if (allowedPaths == null || allowedPaths.contains("study_degree")) {
        // 注册StudyDegreeScreen
        composable(
                route = "study_degree?bundle={bundle}",
                arguments = listOf(
                        navArgument("bundle") {
                            type = NavType.StringType
                            nullable = true
                            defaultValue = null
                        }
                )
        ) { backStackEntry ->
            // 自动处理bundle参数
            val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
            val map = if (bundleJson != null) {
                try {
                    val json = Json
                    json.decodeFromString<Map<String, String>>(bundleJson)
                } catch (e: Exception) {
                    println(" 参数解析失败: ${e.message}")
                    emptyMap()
                }
            } else {
                emptyMap()
            }
            val params = BasicParams.of(*(map.toList().toTypedArray()))

            // As in the other inline blocks, the wrapper is read during composition and captured
            // by the initializer.
            val koinInstance = LocalKoinApplication.current

            // 自动处理bundle参数，并使用ViewModel Initializer进行参数注入
            val viewModelWithParams = viewModel<StudyDegreeViewModel>(
                    viewModelStoreOwner = backStackEntry,
                    initializer = {
                        // 获取预创建的ViewModel实例
                        val preInitializedViewModel =
                                koinInstance.getValue()
                                    .scopeRegistry
                                    .rootScope
                                    .let { rootScope ->
                                        rootScope.get<StudyDegreeViewModel>(
                                                StudyDegreeViewModel::class,
                                                null,
                                                null
                                        )
                                    }

                        val savedStateHandle = this.createSavedStateHandle()

                        // 将SavedStateHandle和bundle参数注入到预创建的ViewModel
                        (preInitializedViewModel as? BasicViewModel)?.injectSavedStateHandle(
                                savedStateHandle
                        )

                        // 保存参数到SavedStateHandle
                        params.toMap().forEach { (key, value) ->
                            (preInitializedViewModel as? BasicViewModel)?.setSavedStateValue(
                                    key,
                                    value
                            )
                            println("💾 SavedStateHandle: 保存 $key = $value")
                        }

                        preInitializedViewModel
                    }
            )

            println(" 参数注入完成: StudyDegreeScreen, 参数数量=${params.toMap().size}")

            // 创建Screen实例并注入已注入参数的ViewModel
            val screenInstance =
                    remember(viewModelWithParams) {
                        // A StudyDegreeScreen is made once per remembered view model. The model it
                        // receives carries whatever the initializer wrote on the entry's first
                        // creation.
                        val screen = StudyDegreeScreen()

                        // 立即注入参数注入后的ViewModel
                        screen.injectViewModel(viewModelWithParams)

                        println("🏗️ Screen实例创建: StudyDegreeScreen")
                        screen
                    }

            // 渲染Screen
            screenInstance.Content()

            // 通知Screen注册完成
            onScreenRegistered("study_degree")
        }
    }
    // answer_sheet, mooc_exam_question, mooc_exam_review and mooc_exam_start are separate routes.
    // Parameters passed to one reach only that entry's view model unless the caller puts them in
    // each route's bundle.
    if (allowedPaths == null || allowedPaths.contains("answer_sheet")) {
        composable(
            route = "answer_sheet?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            answerSheetRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_exam_question")) {
        composable(
            route = "mooc_exam_question?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeMoocExamQuestionScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // configureExamReviewStringArg takes the builder as an explicit parameter, which is why this
    // is passed.
    if (allowedPaths == null || allowedPaths.contains("mooc_exam_review")) {
        composable(
            route = "mooc_exam_review?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureExamReviewStringArg(this) })
        ) { backStackEntry ->
            composeMoocExamReviewScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_exam_start")) {
        composable(
            route = "mooc_exam_start?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            MoocExamStartContent(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_index")) {
        composable(
            route = "mooc_index?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeMoocIndex(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_course_list")) {
        composable(
            route = "mooc_course_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderMoocCourseList(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_announce")) {
        composable(
            route = "mooc_announce?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            moocAnnounceRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    // mooc_aassess and assessment_criteria both create MoocAassessViewModel through
    // createMoocAassessViewModel. Each entry has its own ViewModelStore, so the two routes never
    // share a stored instance; whether Koin itself returns one shared object depends on how the
    // type is declared in Koin.
    if (allowedPaths == null || allowedPaths.contains("mooc_aassess")) {
        composable(
            route = "mooc_aassess?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeMoocAassessScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_discuss")) {
        composable(
            route = "mooc_discuss?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            moocDiscussDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_more")) {
        composable(
            route = "mooc_more?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            moocMoreRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_score")) {
        composable(
            route = "mooc_score?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            moocScoreContent(onScreenRegistered, this, backStackEntry)
        }
    }
    // The destinations for mooc_pm, mooc_bridge_discuss, mooc_marquee and mooc_pm_detail name
    // their screen and view model classes by full package instead of imports.
    if (allowedPaths == null || allowedPaths.contains("mooc_pm")) {
        composable(
            route = "mooc_pm?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeMoocPmScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_bridge_discuss")) {
        composable(
            route = "mooc_bridge_discuss?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            buildMoocBridgeDiscussScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_marquee")) {
        composable(
            route = "mooc_marquee?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            MoocMarqueeDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("mooc_pm_detail")) {
        composable(
            route = "mooc_pm_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            mountMoocPmDetailScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("withdraw_course")) {
        composable(
            route = "withdraw_course?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            withdrawCourseScreenEntry(onScreenRegistered, this, backStackEntry)
        }
    }
    // assessment_criteria shows AssessmentCriteriaScreen, but its view model is
    // MoocAassessViewModel, created by the same function that mooc_aassess uses.
    if (allowedPaths == null || allowedPaths.contains("assessment_criteria")) {
        composable(
            route = "assessment_criteria?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            renderAssessmentCriteriaScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // mooc_live, note, note_list, discuss_note and discuss_list, together with withdraw_course and
    // assessment_criteria, also call injectScreen on their view model after the screen object is
    // built.
    if (allowedPaths == null || allowedPaths.contains("mooc_live")) {
        composable(
            route = "mooc_live?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            moocLiveDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("note")) {
        composable(
            route = "note?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            noteContent(onScreenRegistered, this, backStackEntry)
        }
    }
    // noteListRouteContent takes the entry first and the callback second, and it receives no
    // AnimatedContentScope. Every other destination call here passes the callback, the scope and
    // the entry, in that order.
    if (allowedPaths == null || allowedPaths.contains("note_list")) {
        composable(
            route = "note_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            noteListRouteContent(backStackEntry, onScreenRegistered)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("discuss_note")) {
        composable(
            route = "discuss_note?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            discussNoteRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("discuss_list")) {
        composable(
            route = "discuss_list?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureDiscussListArgument() })
        ) { backStackEntry ->
            discussListRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    // micro_course_exam_result is the fourth inline registration. The other micro_course routes go
    // through H20ScreenRoute, whose creator writes values into the handle before injecting it.
    // This block injects the handle first and then calls setSavedStateValue for each pair.
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam_result")) {
        // 注册MicroCourseExamResultScreen
        composable(
                route = "micro_course_exam_result?bundle={bundle}",
                arguments = listOf(
                        navArgument("bundle") {
                            type = NavType.StringType
                            nullable = true
                            defaultValue = null
                        }
                )
        ) { backStackEntry ->
            // 自动处理bundle参数
            val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
            val map = if (bundleJson != null) {
                try {
                    val json = Json
                    json.decodeFromString<Map<String, String>>(bundleJson)
                } catch (e: Exception) {
                    println(" 参数解析失败: ${e.message}")
                    emptyMap()
                }
            } else {
                emptyMap()
            }
            val params = BasicParams.of(*(map.toList().toTypedArray()))

            val koinInstance = LocalKoinApplication.current

            // 自动处理bundle参数，并使用ViewModel Initializer进行参数注入
            val viewModelWithParams = viewModel<MicroCourseExamResultViewModel>(
                    viewModelStoreOwner = backStackEntry,
                    initializer = {
                        // 获取预创建的ViewModel实例
                        val preInitializedViewModel =
                                koinInstance.getValue()
                                    .scopeRegistry
                                    .rootScope
                                    .let { rootScope ->
                                        rootScope.get<MicroCourseExamResultViewModel>(
                                                MicroCourseExamResultViewModel::class,
                                                null,
                                                null
                                        )
                                    }

                        val savedStateHandle = this.createSavedStateHandle()

                        // 将SavedStateHandle和bundle参数注入到预创建的ViewModel
                        (preInitializedViewModel as? BasicViewModel)?.injectSavedStateHandle(
                                savedStateHandle
                        )

                        // 保存参数到SavedStateHandle
                        params.toMap().forEach { (key, value) ->
                            (preInitializedViewModel as? BasicViewModel)?.setSavedStateValue(
                                    key,
                                    value
                            )
                            println("💾 SavedStateHandle: 保存 $key = $value")
                        }

                        preInitializedViewModel
                    }
            )

            println(" 参数注入完成: MicroCourseExamResultScreen, 参数数量=${params.toMap().size}")

            // 创建Screen实例并注入已注入参数的ViewModel
            val screenInstance =
                    remember(viewModelWithParams) {
                        val screen = MicroCourseExamResultScreen()

                        // 立即注入参数注入后的ViewModel
                        screen.injectViewModel(viewModelWithParams)

                        println("🏗️ Screen实例创建: MicroCourseExamResultScreen")
                        screen
                    }

            // 渲染Screen
            screenInstance.Content()

            // 通知Screen注册完成
            onScreenRegistered("micro_course_exam_result")
        }
    }
    // micro_course_exam_start, micro_course_exam_sheet, micro_course_detail, micro_course,
    // micro_course_exam, course_detail and calendar all go through H20ScreenRoute and share its
    // decode, store lookup and remember steps.
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam_start")) {
        composable(
            route = "micro_course_exam_start?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            MicroCourseExamStartContent(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam_sheet")) {
        composable(
            route = "micro_course_exam_sheet?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            microCourseExamSheetContent(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("micro_course_detail")) {
        composable(
            route = "micro_course_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeMicroCourseDetailScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("micro_course")) {
        composable(
            route = "micro_course?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            composeMicroCourseScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // microCourseExamArgument is private and takes the builder as an explicit parameter.
    if (allowedPaths == null || allowedPaths.contains("micro_course_exam")) {
        composable(
            route = "micro_course_exam?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { microCourseExamArgument(this) })
        ) { backStackEntry ->
            composeMicroCourseExamScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("course_detail")) {
        composable(
            route = "course_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            courseDetailDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("calendar")) {
        composable(
            route = "calendar?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            calendarScreenEntry(onScreenRegistered, this, backStackEntry)
        }
    }
    // The destination for document passes no extras to viewModel and relies on the entry's default
    // creation extras.
    if (allowedPaths == null || allowedPaths.contains("document")) {
        composable(
            route = "document?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            showDocumentScreen(onScreenRegistered, this, backStackEntry)
        }
    }
    // animation_test and animation_demo are registered like any other route and are filtered by
    // allowedPaths in the same way.
    if (allowedPaths == null || allowedPaths.contains("animation_test")) {
        composable(
            route = "animation_test?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            animationTestRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("animation_demo")) {
        composable(
            route = "animation_demo?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            animationDemoContent(onScreenRegistered, this, backStackEntry)
        }
    }
    // configureDownloadDetailArgument is an extension with the same settings as
    // bundleArgumentOptions.
    if (allowedPaths == null || allowedPaths.contains("download_detail")) {
        composable(
            route = "download_detail?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { configureDownloadDetailArgument() })
        ) { backStackEntry ->
            downloadDetailRoute(onScreenRegistered, this, backStackEntry)
        }
    }
    if (allowedPaths == null || allowedPaths.contains("file_selector")) {
        composable(
            route = "file_selector?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            FileSelectorDestination(onScreenRegistered, this, backStackEntry)
        }
    }
    // gallery's destination creates GalleryViewModel inside its factory's initializer instead of
    // calling a separate creator function.
    if (allowedPaths == null || allowedPaths.contains("gallery")) {
        composable(
            route = "gallery?bundle={bundle}",
            arguments = listOf(navArgument("bundle") { bundleArgumentOptions() })
        ) { backStackEntry ->
            showGalleryScreen(onScreenRegistered, this, backStackEntry)
        }
    }
}

// 导航参数选项：bundle 为可空字符串
fun NavArgumentBuilder.bundleArgumentOptions() {
    // 所有参数序列化为单个JSON字符串
    nullable = true
    // The builder collects these three properties and reads them together when the argument is
    // built, so their order here does not matter. Most routes use this function.
    type = NavType.StringType
    defaultValue = null
}

/**
 * Used only by mooc_exam_review. As a plain function, it applies the settings through apply on the
 * given builder, which gives the same result as the extension form.
 */
fun configureExamReviewStringArg(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * Used only by downloading. Its settings are identical to those of bundleArgumentOptions.
 */
fun configureDownloadingRouteStringArg(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * Used only by home_degree. Its settings are identical to those of bundleArgumentOptions.
 */
fun configureHomeDegreeStringArg(builder: NavArgumentBuilder) {
    // 统一处理所有参数，都创建StringType的导航参数
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/**
 * 配置DownloadDetailScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureDownloadDetailArgument() {
    // Used by download_detail. A nullable string with a null default makes the query optional: the
    // entry gets null when the route carries no bundle.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置DiscussListScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureDiscussListArgument() {
    // Used by discuss_list, with the same result as bundleArgumentOptions.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置StudyScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureStudyArgument() {
    // Used by study_tab, with the same result as bundleArgumentOptions.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * 配置RegisterScreen路由参数
 * 自动生成的参数配置
 */
fun NavArgumentBuilder.configureRegisterArgument() {
    // Used by register, with the same result as bundleArgumentOptions.
    type = NavType.StringType  // Bundle参数
    nullable = true
    defaultValue = null
}

/**
 * Used by message_list. The explicit public modifier changes nothing, because top-level functions
 * are public by default.
 */
public fun NavArgumentBuilder.setupMessageStringArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
  }

/**
 * Used by micro_course_exam. Being private, it is visible only inside this file.
 */
private fun microCourseExamArgument(builder: NavArgumentBuilder) {
    builder.apply {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

/*
 * The destinations of the routes registered by initGeneratedComposables above (from the
 * GeneratedComposableRegistration.N pieces).
 */

@Composable
public fun SplashDestination(
    onNavigate: (@Composable (String) -> Unit),
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // The let on the nullable arguments and the read accessor give null for both a missing
    // arguments object and a missing key. The steps that follow are: decode, build a factory
    // around createSplashViewModel, fetch SplashViewModel from the entry's store, remember
    // SplashScreen, compose it, and then call onNavigate with "splash".
    val paramsJson = backStackEntry.arguments?.let { bundle ->
        bundle.read {
            getStringOrNull("bundle")
        }
    }
    val paramsMap = if (paramsJson != null) {
        try {
            // An empty object "{}" decodes without error into an empty map, which gives the same
            // outcome as a route with no bundle.
            Json.decodeFromString<Map<String, String>>(paramsJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }
    // params is rebuilt on every composition. Only the copy captured by the factory of the
    // composition that first creates the view model is ever written into it.
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current

    // The factory object is rebuilt on every composition, but ViewModelProvider consults it only
    // when the entry's store has no SplashViewModel. The initializer's receiver is the
    // CreationExtras the provider passes in, and this forwards it as extras.
    val factory = viewModelFactory {
        initializer {
            createSplashViewModel(
                koinApp,
                params,
                this
            )
        }
    }

    // Passing backStackEntry.defaultViewModelCreationExtras supplies the saved-state registry
    // owner and the store owner. createSavedStateHandle requires both and throws an
    // IllegalArgumentException without them.
    val viewModel = viewModel<SplashViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: SplashScreen, 参数数量=${params.toMap().size}")

    // SplashScreen is constructed and injected once per remembered view model. apply returns the
    // screen itself, so screen holds the SplashScreen.
    val screen = remember(viewModel) {
        SplashScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: SplashScreen")
        }
    }
    with(screen) { Content() }
    // onNavigate is composable and is called after Content, so anything it emits comes after the
    // screen's own UI in this destination.
    onNavigate("splash")
}

/**
 * Returns the view model resolved from Koin's root scope after giving it a SavedStateHandle built
 * from the extras, and then each parameter through setSavedStateValue. If the resolved object is
 * not a BasicViewModel, both as? casts yield null, nothing is injected, and the object is still
 * returned. Koin's declaration decides whether the object is new or shared; the entry's store is
 * what ties one instance to this route.
 */
private fun createSplashViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): SplashViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<SplashViewModel>()
    // createSavedStateHandle restores any state saved earlier for this view model key from the
    // entry's registry. After process recreation the handle can therefore already hold values
    // before the parameters are written.
    val savedStateHandle = extras.createSavedStateHandle()

    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 处理参数并存入 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return vm
}

/**
 * Shows TabScreen. Its initializer is written inline: the view model comes from Koin.get, and
 * createSavedStateHandle is called on the initializer's own CreationExtras receiver. No extras
 * argument is passed to viewModel, so the entry's default creation extras apply, because a
 * NavBackStackEntry provides them.
 */
@Composable
fun renderTabScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // 解析参数Bundle
    val paramsBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
    // The elvis covers only a null paramsBundle. A decode failure already returns an empty map
    // from the catch block.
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
            initializer {
                // Koin.get resolves from the root scope, the same scope the other creators reach
                // through scopeRegistry.rootScope.
                val instance = koinContext.getValue().get<TabViewModel>()
                // Here createSavedStateHandle runs on the initializer's CreationExtras receiver.
                // The provider fills that receiver with the entry's default extras plus the key
                // under which it stores the view model.
                val savedStateHandle = createSavedStateHandle()
                (instance as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
                // This keeps the order used by most creators in this file: the handle is injected
                // first and the values are set after it.
                for ((key, value) in basicParams.toMap()) {
                    (instance as? BasicViewModel)?.setSavedStateValue(key, value)
                    println("💾 SavedStateHandle: 保存 $key = $value")
                }
                // The value of the last expression is the object the store keeps and returns on
                // every later composition of this entry.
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
    // Called with "tab" on every composition, after TabScreen's Content.
    onScreenRendered("tab")
}

/**
 * Shows RegisterScreen. The route-specific parts are the creator, the view model type, the screen
 * class and the name "register" sent to onScreenRendered. The rest is the decode, store lookup and
 * remember sequence that most destinations use.
 */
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
            // For example, {"k":"1"} decodes to one entry, while the text "not json" throws and is
            // replaced by an empty map.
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
    // Rebuilt on each composition, but consulted only when the store has no RegisterViewModel yet.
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
    // The screen is remembered under the view model, so a recomposition returning the stored model
    // reuses this RegisterScreen.
    val screen = remember(viewModel) {
        RegisterScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: RegisterScreen")
        }
    }
    with(screen) { Content() }
    // Receives "register" after RegisterScreen's Content, on every composition.
    onScreenRendered("register")
}

/**
 * Resolves RegisterViewModel from the root scope, injects a handle built from the provider's
 * extras, then passes each parameter to setSavedStateValue. The object is returned even when it is
 * not a BasicViewModel, in which case neither call reaches it.
 */
private fun createRegisterViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): RegisterViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<RegisterViewModel>()
    // Throws an IllegalArgumentException if the extras lack the saved-state registry owner or the
    // store owner. The destination prevents that by forwarding the entry's default extras.
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows ResetPasswordScreen for reset_password. Parameters reach the view model only on the
 * entry's first composition. A later composition of the same entry decodes the bundle again, but
 * the stored model does not see the result.
 */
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
    // For example, {"a":"1","b":"2"} becomes the call BasicParams.of("a" to "1", "b" to "2").
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createResetPasswordViewModel(koinApp, params, this)
        }
    }
    // Fetched from backStackEntry's store under the default key for ResetPasswordViewModel. Two
    // compositions of one entry get the same object, while two entries of this route get separate
    // ones.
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
    // Receives the route name after the screen's Content, so the two always appear in that order.
    onScreenRendered("reset_password")
}

/**
 * Uses the same steps as the other creators: a root-scope lookup, handle injection, then one
 * setSavedStateValue call per parameter. With zero parameters, only the handle is injected.
 */
private fun createResetPasswordViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): ResetPasswordViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<ResetPasswordViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    // This follows the handle-first order stated for the mooc creators. Swapping these two steps
    // would call setSavedStateValue before the view model holds a handle.
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows ForgotPasswordScreen. remember ties the screen object to the view model, so one
 * ForgotPasswordScreen lives as long as this destination stays in composition with the same stored
 * model.
 */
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
            // The printed text is the exception's message. Nothing is rethrown, so a bad bundle
            // never stops the screen from opening.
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
    // The entry is the store owner, so this ForgotPasswordViewModel is cleared together with the
    // entry's store when the entry is popped.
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

/**
 * Builds ForgotPasswordViewModel for the destination's factory. The as? casts turn each
 * BasicViewModel call into a no-op when the resolved object is another type, and the object is
 * returned either way.
 */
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

/**
 * Shows ChangeAccountScreen for change_account. onScreenRendered gets the route name, not the
 * screen class name that the log lines use.
 */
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
    // Passing the entry as viewModelStoreOwner scopes the view model to this destination. Popping
    // the entry clears its store, and with it this ChangeAccountViewModel.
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

/**
 * Creator for change_account: one root-scope lookup, one handle, then one setSavedStateValue call
 * and one log line per parameter.
 */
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

/**
 * Shows ChangePasswordScreen for change_password. The first composition for an entry decodes the
 * bundle, creates the view model with those values and builds the screen. Each later composition
 * only decodes and logs again, and gets back the stored objects.
 */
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
    // The count reflects this composition's decode. It is printed even when the view model was
    // created on an earlier composition.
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

/**
 * Creator for change_password. The provider calls it with the entry's extras, so
 * createSavedStateHandle binds the handle to this entry's saved-state registry.
 */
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

/**
 * Shows AccountSecurityScreen. With no query in the route, paramsJson is null and the screen opens
 * with an empty BasicParams.
 */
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
        // AccountSecurityScreen().apply returns the screen, so injection and logging happen in one
        // expression before remember stores it.
        AccountSecurityScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: AccountSecurityScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("account_security")
}

/**
 * Creator for account_security. The order is the same as in the other creators: lookup, handle,
 * then values.
 */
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

/**
 * Shows CancelAccountScreen. The parameters pass through three shapes, JSON string, then
 * Map<String, String>, then BasicParams, and only the last reaches the creator.
 */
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
    // The stored CancelAccountViewModel survives recomposition and configuration changes along
    // with the entry's store. The factory's parameters are not applied again when the stored
    // instance is returned.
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

/**
 * Creator for cancel_account. It reads params once through toMap and writes every pair; no key is
 * filtered or renamed.
 */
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

/**
 * Shows CertificationOtherAccountScreen for certification_other_account.
 * createCertificationOtherAccountViewModel runs on the entry's first composition only.
 */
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
    // Printed on each composition with that composition's count, independent of whether a view
    // model was created.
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

/**
 * Creator for certification_other_account. With an empty BasicParams, the handle is still injected
 * and no values are set.
 */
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

/**
 * Shows SzuQrCodeScreen for szu_qr_code. The callback receives "szu_qr_code" after the screen's
 * Content.
 */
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
    // The explicit type argument selects SzuQrCodeViewModel's default store key, so the factory
    // below is asked for exactly that class.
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

/**
 * Creator for szu_qr_code. The provider runs it only when the entry's store has no
 * SzuQrCodeViewModel yet.
 */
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

/**
 * Shows DownloadingScreen. It folds a null argument and a decode failure into one chain: read,
 * decode inside let, and an elvis for the null case.
 */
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
                // For example, {"id":"3"} yields one entry here. A top-level JSON array throws and
                // falls back to an empty map.
                Json.decodeFromString<Map<String, String>>(json)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } ?: emptyMap()
    // An empty map still produces a BasicParams, only one with no entries.
    val params = BasicParams.of(*allParams.toList().toTypedArray())

    // 使用收集的真实参数创建ViewModel
    val wrapper = LocalKoinApplication.current
    // Scoping to backStackEntry keeps one view model per back stack entry, so it survives
    // recomposition and is cleared when the entry is popped.
    val viewModel = viewModel<DownloadingViewModel>(
        factory = InitializerViewModelFactoryBuilder().apply {
            // addInitializer keyed by DownloadingViewModel::class is what viewModelFactory's
            // initializer<T> does. The built factory serves only this class and throws for any
            // other class it is asked for.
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

    // A DownloadingScreen is created once per remembered view model and reused across
    // recompositions.
    val screen = remember(viewModel) {
        DownloadingScreen().apply {
            // Step 1: 注入ViewModel
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DownloadingScreen")
        }
    }

    // 调用Screen.Content(...)显示UI
    screen.Content()
    // Receives "downloading" after the screen's Content.
    onScreenRendered("downloading")
}

/**
 * with on the unwrapped Koin makes scopeRegistry readable as a member. The explicit clazz,
 * qualifier and parameters arguments request the unqualified definition without parameters. The
 * with block's last expression, viewModel, is the function's result.
 */
fun createDownloadingViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): DownloadingViewModel = with(wrapper.getValue()) {
    // 1. 创建原始ViewModel实例 - 使用获取方法
    val viewModel = scopeRegistry.rootScope.get<DownloadingViewModel>(clazz = DownloadingViewModel::class, qualifier = null, parameters = null)

    // Built from the extras the provider passed, which are the entry's default extras forwarded by
    // the destination.
    val handle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(handle)

    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    viewModel
}

/**
 * Shows DownloadingDetailScreen. key = null selects the provider's default key, so every viewModel
 * call for this class on this entry gets the same stored instance.
 */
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

    // The explicit type annotation lets both emptyMap branches infer Map<String, String>.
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

    // also passes the screen as it and returns that same screen, which here has the same effect as
    // apply.
    val instance = remember(viewModel) {
        DownloadingDetailScreen().also {
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DownloadingDetailScreen")
        }
    }

    instance.Content()
    onScreenRendered("downloading_detail")
}

/**
 * Asks the root scope by class, with no qualifier and no parameters, then injects the handle and
 * the values in that order.
 */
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

/**
 * Shows HomeScreen for home_tab. It calls the viewModel overload that takes modelClass explicitly;
 * with key null, this resolves to the same default key the reified overload uses.
 */
@Composable
fun homeTabDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        
        // A null bundleJson skips decoding entirely, so a plain "home_tab" route never reaches the
        // catch block.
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
        
        // A map with two entries becomes a BasicParams built from two pairs.
        val params = BasicParams.of(*args.toList().toTypedArray())
        
        // 获取 Koin 上下文
        val wrapper = LocalKoinApplication.current
        
        // 创建 ViewModelFactory（使用共享的 BasicParams）
        val factory = viewModelFactory {
            // The initializer captures params from the composition that first creates the view
            // model. Later compositions build a new factory that is never consulted.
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
        // Runs on every composition of home_tab.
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

/**
 * Shows TaskScreen for task_tab. The local named viewModelFactory holds the factory, and the call
 * that builds it still refers to the library function of the same name.
 */
@Composable
public fun taskScreenEntry(
  onScreenRendered: @Composable (String) -> Unit,
  animatedContentScope: AnimatedContentScope,
  backStackEntry: NavBackStackEntry
) {
  val bundleData = backStackEntry.arguments?.read { getStringOrNull("bundle") }
  // The declared type lets the emptyMap calls in both branches infer their type arguments.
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
  // The same lookup the other destinations use, written on one line: the entry as store owner, the
  // local factory, and the entry's default creation extras.
  val viewModel = viewModel<TaskViewModel>(viewModelStoreOwner = backStackEntry, factory = viewModelFactory, extras = backStackEntry.defaultViewModelCreationExtras)
  println(" 参数注入完成: TaskScreen, 参数数量=${params.toMap().size}")
  // androidx.compose.runtime.remember is the same remember that is imported at the top, written
  // here with its package.
  val screen = androidx.compose.runtime.remember(viewModel) {
      TaskScreen().apply {
          this.injectViewModel(viewModel)
          println("🏗️ Screen实例创建: TaskScreen")
      }
    }
  screen.Content()
  onScreenRendered("task_tab")
}

/**
 * Shows MineScreen. The outer let on arguments and the inner null check together make absent
 * arguments, an absent key and bad JSON all give an empty map.
 */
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
                val bundleMap = kotlinx.serialization.json.Json.decodeFromString<Map<String, String>>(bundleJsonStr)
                bundleMap
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } else {
            emptyMap<String, String>()
        }
    } ?: emptyMap()

    // ✅ 构建参数对象
    val basicParams = BasicParams.of(*bundle.toList().toTypedArray())
    // Read during composition and captured by the initializer, which runs outside composition.
    val koinApp = LocalKoinApplication.current

    // ✅ 创建 ViewModelFactory
    val viewModelFactory = viewModelFactory {
        // createMineViewModel receives the extras the provider passes to the initializer.
        initializer { createMineViewModel(koinApp, basicParams, this) }
    }

    // ✅ 通过 ViewModelFactory 创建/获取 ViewModel
    val viewModel = viewModel<MineViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    // Prints the count from this composition's decode each time the destination composes.
    println(" 参数注入完成: MineScreen, 参数数量=${basicParams.toMap().size}")

    // ✅ 创建Screen实例（Screen作为UI容器）
    val screen = remember(viewModel) {
        // also hands the new MineScreen to the block as it and returns it after injection.
        MineScreen().also {
            // Screen可以持有ViewModel引用，但不负责创建
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MineScreen")
        }
    }

    // ✅ 渲染Screen的Content
    screen.Content()

    // Receives "mine_tab" after MineScreen's Content.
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
    // Resolved from the root scope. The opt-in on this function allows Koin members marked
    // KoinExperimentalAPI; the steps are otherwise those of the other creators.
    val viewModel = koin.getValue().scopeRegistry.rootScope.get<MineViewModel>()
    val savedStateHandle = creationExtras.createSavedStateHandle()

    //  注入SavedStateHandle
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    //  保存所有参数到SavedStateHandle
    val allParams = basicParams.toMap()
    // Iterates the map returned by toMap. For params built from {"a":"1"}, this makes one
    // setSavedStateValue call and prints one line.
    for ((key, value) in allParams) {
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * Shows StudyScreen for study_tab, with the parameter types written as fully qualified names. The
 * explicit type argument on initializer<StudyViewModel> fixes the class that the factory serves.
 */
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
    
    // let runs only for a non-null bundle, and the trailing elvis supplies the empty map
    // otherwise.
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
            createStudyViewModel(koinComposeWrapper, basicParams, this)
        }
    }
    
    // The class named here has to match initializer<StudyViewModel>; otherwise the factory finds
    // no initializer for the requested class.
    val viewModel = viewModel<StudyViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: StudyScreen, 参数数量=${basicParams.toMap().size}")
    
    // ViewModel注入（一步到位）
    val screen = remember(viewModel) { 
        // The StudyScreen is created and injected once per remembered StudyViewModel.
        StudyScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: StudyScreen")
        }
    }
    
    // Screen渲染
    screen.Content()
    // Receives "study_tab" after StudyScreen's Content.
    onScreenRendered("study_tab")
}

/**
 * Expression-bodied: apply runs the injection on the resolved StudyViewModel and then returns it.
 * The calls compile without a cast because StudyViewModel itself has injectSavedStateHandle and
 * setSavedStateValue.
 */
public fun createStudyViewModel(
  koinApp: ComposeContextWrapper<Koin>,
  params: BasicParams,
  extras: CreationExtras
): StudyViewModel = koinApp.getValue().scopeRegistry.rootScope.get<StudyViewModel>().apply {
    // The handle is created from the provider's extras and injected before the loop sets any
    // values.
    injectSavedStateHandle(extras.createSavedStateHandle())

    // 批量注入参数到 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
}

/**
 * Resolves HomeViewModel through Koin.get, which reads the same root scope as
 * scopeRegistry.rootScope.get. It then injects the handle and the values through as? casts and
 * returns the object regardless of its type.
 */
private fun createHomeViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): HomeViewModel {
    val baseViewModel = koinApplication.getValue().get<HomeViewModel>()

    val savedStateHandle = extras.createSavedStateHandle()
    (baseViewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    basicParams.toMap().forEach { (key, value) ->
        (baseViewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return baseViewModel
}


/**
 * Unwraps the Koin instance, resolves TaskViewModel from the root scope, and injects a handle
 * built from the extras, followed by each parameter. The function is public, so any caller has to
 * supply extras that carry a saved-state owner.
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

/**
 * Shows MessageListScreen for message_list. It is laid out like taskScreenEntry; only the types
 * and the route name differ.
 */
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
  // The entry is the store owner, so the MessageListViewModel lives and is cleared with this
  // entry.
  val viewModel = viewModel<MessageListViewModel>(viewModelStoreOwner = backStackEntry, factory = viewModelFactory, extras = backStackEntry.defaultViewModelCreationExtras)
  println(" 参数注入完成: MessageListScreen, 参数数量=${params.toMap().size}")
  val screen = androidx.compose.runtime.remember(viewModel) {
      MessageListScreen().apply {
          this.injectViewModel(viewModel)
          println("🏗️ Screen实例创建: MessageListScreen")
      }
    }
  screen.Content()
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
    // Public, like createTaskViewModel. Extras without a saved-state registry owner make
    // createSavedStateHandle throw an IllegalArgumentException.
    val viewModel = koin.scopeRegistry.rootScope.get<MessageListViewModel>()
    
    val savedState = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedState)
    
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return viewModel }

/**
 * Shows NotificationCenterScreen. The factory is built inline inside the viewModel call, and the
 * entry's extras are passed explicitly.
 */
@Composable
fun NotificationCenterDestination(onScreenRendered: @Composable (String) -> Unit, animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) { 
    // let on arguments returns the decoded map, an empty map for a missing key, or null for absent
    // arguments, and the elvis turns null into an empty map.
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

    // The declared type NotificationCenterViewModel is what selects the store key and the class
    // the factory is asked for.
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
        // The class is named with its full package although NotificationCenterScreen is also
        // imported; both refer to the same type.
        org.zennevex.compose.ui.home.notification.NotificationCenterScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: NotificationCenterScreen")
        }
    }
    
    
    screen.Content()
    onScreenRendered("notification_center")
}

/**
 * Casts the view model once before injecting the handle, and again for each pair inside the loop.
 * The inner basicVM shadows the outer one and holds the same result.
 */
fun createNotificationCenterViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): NotificationCenterViewModel {
    val vm = wrapper.getValue().scopeRegistry.rootScope.get<NotificationCenterViewModel>(NotificationCenterViewModel::class, null, null)
    val savedStateHandle = extras.createSavedStateHandle()
    val basicVM = vm as? BasicViewModel
    // When the cast yields null, the handle is created but never attached, and the loop's calls
    // are skipped in the same way.
    basicVM?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        val basicVM = vm as? BasicViewModel
        basicVM?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows SettingsScreen. A missing arguments object and a missing key both fall through the two
 * elvis operators to an empty map.
 */
@Composable
fun mountSettingsScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry
) {
    // 从 NavBackStackEntry 中提取参数
    val args = entry.arguments
    // Nested lets with an elvis at each level: the inner elvis handles a missing key, and the
    // outer one handles missing arguments.
    val parameters = args?.let { navArgs ->
        navArgs.read { getStringOrNull("bundle") }?.let { bundleStr ->
            try {
                Json.decodeFromString<Map<String, String>>(bundleStr)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } ?: emptyMap()
    } ?: emptyMap()
    
    val basicParams = BasicParams.of(*parameters.toList().toTypedArray())
    val koinWrapper = LocalKoinApplication.current
    
    // initializer<SettingsViewModel> on InitializerViewModelFactoryBuilder is the same extension
    // the viewModelFactory block uses, and build() then creates a factory that serves only
    // SettingsViewModel.
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer<SettingsViewModel> {
            createSettingsViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    
    val viewModel = 
            viewModel<SettingsViewModel>(
                viewModelStoreOwner = entry,
                factory = viewModelFactory,
                extras = entry.defaultViewModelCreationExtras
            )
    
    // Runs on every composition, printing this composition's parameter count.
    println(" 参数注入完成: SettingsScreen, 参数数量=${basicParams.toMap().size}")
    
    
    // 创建和管理 Screen 实例
    val screen = remember(viewModel) {
        SettingsScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: SettingsScreen")
        }
    }
    
    screen.Content()
    onScreenRendered("settings")
}

/**
 * Built like createNotificationCenterViewModel: one cast for the handle, and one cast per pair for
 * the values.
 */
fun createSettingsViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): SettingsViewModel {
    val vm = wrapper.getValue().scopeRegistry.rootScope.get<SettingsViewModel>(SettingsViewModel::class, null, null)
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

/**
 * ️ aboutScreen 参数注入
 */
@Composable
fun aboutContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
        // Shows AboutScreen. viewModel receives no extras argument, so it falls back to the
        // owner's default extras, which the entry provides. createAboutViewModel therefore still
        // gets a saved-state owner.
        val bundleString = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        val navParams: Map<String, String> = bundleString?.let {
            try {
                Json.decodeFromString<Map<String, String>>(it)
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap()
            }
        } ?: emptyMap()

        val basicParams = BasicParams.of(*navParams.toList().toTypedArray())
        val koinApp = LocalKoinApplication.current
        // The class is named with its full package here, while the factory registers
        // AboutViewModel by its imported name; both name the same class, so the lookup matches.
        val viewModel = viewModel<org.zennevex.compose.viewModel.AboutViewModel>(
            factory = InitializerViewModelFactoryBuilder().apply {
                addInitializer(AboutViewModel::class) {
                    createAboutViewModel(koinApp, basicParams, this)
                }
            }.build(),
            viewModelStoreOwner = backStackEntry
        )
        // Printed on each composition, independent of whether the view model was just created.
        println(" 参数注入完成: AboutScreen, 参数数量=${basicParams.toMap().size}")

        val screen = remember(viewModel) {
            AboutScreen().apply {
                injectViewModel(viewModel)
                println("🏗️ Screen实例创建: AboutScreen")
            }
        }

        screen.Content()
        onScreenRendered("about")
}

// AboutScreen ViewModel 创建
private fun createAboutViewModel(
    koinApp: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): AboutViewModel {
    // Calls injectSavedStateHandle and setSavedStateValue on AboutViewModel directly, without a
    // cast, so this compiles only because AboutViewModel's type declares both members.
    val vm = koinApp.getValue().scopeRegistry.rootScope.get<AboutViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle is injected before the values are set, in the same order as the other creators.
    vm.injectSavedStateHandle(savedStateHandle)
    
    // 优先使用传入的参数，其次使用 SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        vm.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows HomeRecommendScreen under home_recommend. Its view model lives in this entry's store, so a
 * second home_recommend entry on the back stack gets a separate HomeRecommendViewModel from the
 * provider.
 */
@Composable
fun HomeRecommendDestination(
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
            createHomeRecommendViewModel(koinApp, params, this)
        }
    }
    // The stored instance is returned on later compositions, and the factory's captured params are
    // ignored then.
    val viewModel = viewModel<HomeRecommendViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: HomeRecommendScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        HomeRecommendScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeRecommendScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("home_recommend")
}

/**
 * Creator for home_recommend. Each call asks Koin again; what keeps one instance per entry is the
 * store, not Koin.
 */
private fun createHomeRecommendViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): HomeRecommendViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<HomeRecommendViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows HomeDegreeScreen for home_degree. It is unrelated to study_degree and its
 * StudyDegreeViewModel.
 */
@Composable
fun homeDegreeDestination(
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
            createHomeDegreeViewModel(koinApp, params, this)
        }
    }
    // Scoped to backStackEntry, so the HomeDegreeViewModel outlives recomposition and is cleared
    // when the entry is popped.
    val viewModel = viewModel<HomeDegreeViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: HomeDegreeScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        HomeDegreeScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeDegreeScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("home_degree")
}

/**
 * Creator for home_degree; the handle comes first and the values after it.
 */
private fun createHomeDegreeViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): HomeDegreeViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<HomeDegreeViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows HomeCertificateScreen for home_certificate. The screen object is rebuilt only when the
 * remembered view model changes or the destination re-enters composition.
 */
@Composable
fun composeHomeCertificateScreen(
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
    // Parameters are wrapped once per composition, but only the first composition's BasicParams
    // reaches the view model.
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApp = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createHomeCertificateViewModel(koinApp, params, this)
        }
    }
    val viewModel = viewModel<HomeCertificateViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: HomeCertificateScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        HomeCertificateScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeCertificateScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("home_certificate")
}

/**
 * Creator for home_certificate. It returns the resolved object even if the casts fail, so the
 * store keeps it uninjected in that case.
 */
private fun createHomeCertificateViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): HomeCertificateViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<HomeCertificateViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows HomeMoocScreen for home_mooc. With a bundle of {"k":"v"}, the view model's
 * setSavedStateValue is called once with "k" and "v" on first creation.
 */
@Composable
fun buildHomeMoocScreen(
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
            createHomeMoocViewModel(koinApp, params, this)
        }
    }
    // The lookup passes the entry's default extras so that the creator can build a
    // SavedStateHandle.
    val viewModel = viewModel<HomeMoocViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: HomeMoocScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        HomeMoocScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: HomeMoocScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("home_mooc")
}

/**
 * Creator for home_mooc: a root-scope lookup, then the handle, then the values.
 */
private fun createHomeMoocViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): HomeMoocViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<HomeMoocViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows MoocSearchScreen for mooc_search. Opening the route without a bundle yields a view model
 * with only its injected handle.
 */
@Composable
fun buildMoocSearchScreen(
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
            createMoocSearchViewModel(koinApp, params, this)
        }
    }
    // One MoocSearchViewModel per entry; navigating to mooc_search again creates a new entry and
    // therefore a new model.
    val viewModel = viewModel<MoocSearchViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocSearchScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        MoocSearchScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocSearchScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("mooc_search")
}

/**
 * Creator for mooc_search, called at most once per entry by the provider.
 */
private fun createMoocSearchViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): MoocSearchViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<MoocSearchViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows CourseTopListScreen for course_top_list. Decode failures are printed and do not stop the
 * screen from composing.
 */
@Composable
fun CourseTopListDestination(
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
            createCourseTopListViewModel(koinApp, params, this)
        }
    }
    // The view model is stored on the entry, so it keeps its state across recompositions of this
    // destination.
    val viewModel = viewModel<CourseTopListViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: CourseTopListScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        CourseTopListScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CourseTopListScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("course_top_list")
}

/**
 * Creator for course_top_list; every decoded pair reaches setSavedStateValue unchanged.
 */
private fun createCourseTopListViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): CourseTopListViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<CourseTopListViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows CreditCourseScreen for credit_course. The callback runs after the screen, so UI it adds
 * follows CreditCourseScreen's content.
 */
@Composable
fun showCreditCourseScreen(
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
            createCreditCourseViewModel(koinApp, params, this)
        }
    }
    // With the default key and this entry as owner, the provider returns the same
    // CreditCourseViewModel for the entry's whole life.
    val viewModel = viewModel<CreditCourseViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: CreditCourseScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        CreditCourseScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CreditCourseScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("credit_course")
}

/**
 * Creator for credit_course, resolving from Koin's root scope, not from a narrower Koin scope.
 */
private fun createCreditCourseViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): CreditCourseViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<CreditCourseViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows EmailBindScreen for email_bind. The screen's view model is fixed on the first composition
 * of the entry.
 */
@Composable
fun emailBindContent(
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
            createEmailBindViewModel(koinApp, params, this)
        }
    }
    // The entry's default extras give createEmailBindViewModel the saved-state owner it needs.
    val viewModel = viewModel<EmailBindViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: EmailBindScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        EmailBindScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: EmailBindScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("email_bind")
}

/**
 * Creator for email_bind, with the same handle-then-values order as the other creators.
 */
private fun createEmailBindViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): EmailBindViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<EmailBindViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows CommonWebviewScreen for common_webview. Both the screen and CommonWebviewModel are named
 * with their full package.
 */
@Composable
fun renderCommonWebviewScreen(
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
            createCommonWebviewModel(koinApp, params, this)
        }
    }
    // Looked up under CommonWebviewModel's default key in this entry's store.
    val viewModel = viewModel<org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: CommonWebviewScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.home.mooc.CommonWebviewScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CommonWebviewScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("common_webview")
}

/**
 * Creator for common_webview. The return type is written with its full package and matches the
 * destination's lookup type.
 */
private fun createCommonWebviewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows IeltsIntroduceScreen for ielts_introduce. A bundle that fails to decode leaves the screen
 * with an empty BasicParams.
 */
@Composable
fun mountIeltsIntroduceScreen(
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
            createIeltsIntroduceViewModel(koinApp, params, this)
        }
    }
    // Returns the stored IeltsIntroduceViewModel when one exists, and otherwise runs the factory
    // once.
    val viewModel = viewModel<IeltsIntroduceViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: IeltsIntroduceScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        IeltsIntroduceScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: IeltsIntroduceScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("ielts_introduce")
}

/**
 * Creator for ielts_introduce, resolving the class from Koin's root scope.
 */
private fun createIeltsIntroduceViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): IeltsIntroduceViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<IeltsIntroduceViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows StudyCertificateScreen for study_certificate, with both classes named by full package.
 */
@Composable
fun studyCertificateDestination(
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
            createStudyCertificateViewModel(koinApp, params, this)
        }
    }
    // The fully qualified type argument selects the same class that the creator returns.
    val viewModel = viewModel<org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: StudyCertificateScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.home.tabs.study.StudyCertificateScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: StudyCertificateScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("study_certificate")
}

/**
 * Creator for study_certificate. The handle and values are applied only when the provider calls
 * it, once per entry.
 */
private fun createStudyCertificateViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows StudyMoocScreen for study_mooc, with the screen and view model named by full package.
 */
@Composable
fun renderStudyMoocScreen(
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
            createStudyMoocViewModel(koinApp, params, this)
        }
    }
    // Stored per entry, so returning to this entry after navigating forward gets the same
    // StudyMoocViewModel back.
    val viewModel = viewModel<org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: StudyMoocScreen, 参数数量=${params.toMap().size}")
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.home.tabs.study.StudyMoocScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: StudyMoocScreen")
        }
    }
    with(screen) { Content() }
    onScreenRendered("study_mooc")
}

/**
 * Creator for study_mooc: handle first, then one setSavedStateValue call per parameter.
 */
private fun createStudyMoocViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows PloyvPlaybackScreen for the torlevo_playback route. Absent arguments, an absent key and
 * bad JSON all become an empty map before BasicParams is built.
 */
@Composable
fun renderTorlevoPlayback(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // ✅ 解析参数
    val bundle = backStackEntry.arguments?.let { args ->
        val bundleJsonStr = args.read { getStringOrNull("bundle") }
        if (bundleJsonStr != null) {
            try {
                // The fully qualified kotlinx.serialization.json.Json is the same default instance
                // that the other destinations use.
                val bundleMap = kotlinx.serialization.json.Json.decodeFromString<Map<String, String>>(bundleJsonStr)
                bundleMap
            } catch (e: Exception) {
                println(" 参数解析失败: ${e.message}")
                emptyMap<String, String>()
            }
        } else {
            emptyMap<String, String>()
        }
    } ?: emptyMap()

    // ✅ 构建参数对象
    val basicParams = BasicParams.of(*bundle.toList().toTypedArray())
    // Captured by the initializer below and used only on the store's first miss for
    // PloyvPlaybackViewModel.
    val koinApp = LocalKoinApplication.current

    // ✅ 创建 ViewModelFactory
    val viewModelFactory = viewModelFactory {
        initializer { createPloyvPlaybackViewModel(koinApp, basicParams, this) }
    }

    // ✅ 通过 ViewModelFactory 创建/获取 ViewModel
    val viewModel = viewModel<PloyvPlaybackViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    // The log names PloyvPlaybackScreen while the callback receives "torlevo_playback".
    println(" 参数注入完成: PloyvPlaybackScreen, 参数数量=${basicParams.toMap().size}")

    // ✅ 创建Screen实例（Screen作为UI容器）
    val screen = remember(viewModel) {
        PloyvPlaybackScreen().also {
            // Screen可以持有ViewModel引用，但不负责创建
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: PloyvPlaybackScreen")
        }
    }

    // ✅ 渲染Screen的Content
    screen.Content()

    // Receives "torlevo_playback" after the screen's Content.
    onScreenRendered("torlevo_playback")
}

/**
 * Creator for torlevo_playback. It resolves PloyvPlaybackViewModel from the root scope, injects a
 * handle from the extras, sets each parameter, and returns the object.
 */
private fun createPloyvPlaybackViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): PloyvPlaybackViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<PloyvPlaybackViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()

    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 处理参数并存入 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return vm
}

/**
 * Shows MoocExamStartScreen for mooc_exam_start. The parameters are named navigateTo and
 * navigateGroup, but navigateTo is the same route-name callback and navigateGroup is the
 * AnimatedContentScope.
 */
@Composable
fun MoocExamStartContent(
    navigateTo: @Composable (String) -> Unit,
    navigateGroup: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    val paramsMap = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            // The message is built into a local before printing; the result is the same as
            // elsewhere.
            val errorMsg = " 参数解析失败: ${e.message}"
            println(errorMsg)
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())
    
    // 获取Koin注入器
    val koinApplication = LocalKoinApplication.current
    
    // 通过 BasicViewModel 注入参数并获取 ViewModel
    val viewModel: MoocExamStartViewModel = androidx.lifecycle.viewmodel.compose.viewModel<MoocExamStartViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = androidx.lifecycle.viewmodel.viewModelFactory {
            // initializer<MoocExamStartViewModel> fixes the class served. The local val only names
            // the creator's result before returning it.
            initializer<MoocExamStartViewModel> {
                // 简化的ViewModel创建和参数注入
                val viewModel = createMoocExamStartViewModel(koinApplication, basicParams, this)
                
                viewModel
            }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    // Runs on every composition, printing the parameter count from this composition.
    println(" 参数注入完成: MoocExamStartScreen, 参数数量=${basicParams.toMap().size}")
    
    // 简化的Screen创建和注入
    val screen = remember(viewModel) {
        // The screen is built, injected and returned as the remember block's value.
        val screenInstance = MoocExamStartScreen()
        screenInstance.injectViewModel(viewModel)
        println("🏗️ Screen实例创建: MoocExamStartScreen")
        screenInstance
    }
    
    // 渲染 Screen 内容
    screen.Content()
    
    // 调用路由处理
    navigateTo("mooc_exam_start")
}

/**
 * Koin ViewModel延迟创建工厂 - 为每个ViewModel生成专用工厂
 */
fun createMoocExamStartViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocExamStartViewModel {

    // get<MoocExamStartViewModel>(null, null) passes a null qualifier and null parameters, which
    // requests the plain definition from the root scope.
    val viewModel = koinApplication.getValue().scopeRegistry.rootScope.get<MoocExamStartViewModel>(null, null)

    // 使用默认 SavedStateHandle 创建函数
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel?.injectSavedStateHandle(savedStateHandle)

    basicParams.toMap().forEach { (key, value) ->
        viewModel?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

// Route "mooc_index": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun composeMoocIndex(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // getString on the Bundle returns null for a missing key, and the let with its elvis turns
    // that into an empty map.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocIndexViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocIndexViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocIndexScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocIndexScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocIndexScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_index")
}

/**
 * MoocIndexViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocIndexViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocIndexViewModel {
    // Calls both members directly, without casts, so MoocIndexViewModel's type must declare them.
    // An empty BasicParams leaves only the injected handle.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocIndexViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_course_list": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun renderMoocCourseList(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocCourseListScreen for mooc_course_list. Reading with Bundle.getString here and with
    // read and getStringOrNull elsewhere gives the same value for a string argument.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocCourseListViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocCourseListViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocCourseListScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocCourseListScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocCourseListScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_course_list")
}

/**
 * MoocCourseListViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocCourseListViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocCourseListViewModel {
    // Creator for mooc_course_list, called by the provider once per entry.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocCourseListViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_announce": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun moocAnnounceRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocAnnounceScreen for mooc_announce. For example, {"id":"4"} reaches the view model
    // as one setSavedStateValue call on the entry's first composition.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocAnnounceViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocAnnounceViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocAnnounceScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocAnnounceScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocAnnounceScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_announce")
}

/**
 * MoocAnnounceViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocAnnounceViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocAnnounceViewModel {
    // Creator for mooc_announce; its direct member calls require MoocAnnounceViewModel to declare
    // both members.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocAnnounceViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_aassess": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun composeMoocAassessScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocAassessScreen for mooc_aassess. It shares its view model class and creator with
    // assessment_criteria, but not a stored instance.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocAassessViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocAassessViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocAassessScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocAassessScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocAassessScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_aassess")
}

/**
 * MoocAassessViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocAassessViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocAassessViewModel {
    // Shared by the mooc_aassess and assessment_criteria destinations; each route's own entry
    // store calls it on its first miss.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocAassessViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_discuss": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun moocDiscussDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocDiscussScreen for mooc_discuss. A bundle with a non-string value, such as
    // {"n":{}}, fails to decode and yields no parameters.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocDiscussViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocDiscussViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocDiscussScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocDiscussScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocDiscussScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_discuss")
}

/**
 * MoocDiscussViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocDiscussViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocDiscussViewModel {
    // Creator for mooc_discuss, resolving from Koin's root scope.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocDiscussViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_more": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun moocMoreRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocMoreScreen for mooc_more, with the steps common to the mooc destinations: decode,
    // store lookup, remember, Content, callback.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocMoreViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocMoreViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocMoreScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocMoreScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocMoreScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_more")
}

/**
 * MoocMoreViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocMoreViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocMoreViewModel {
    // Creator for mooc_more, applying every decoded pair unchanged.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocMoreViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_score": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun moocScoreContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocScoreScreen for mooc_score. The parameter count is printed on every composition.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocScoreViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocScoreViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocScoreScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocScoreScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocScoreScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_score")
}

/**
 * MoocScoreViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocScoreViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocScoreViewModel {
    // Creator for mooc_score; the provider's extras give it an entry-bound handle.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocScoreViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "withdraw_course": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun withdrawCourseScreenEntry(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows WithdrawCourseScreen. Unlike most destinations, it also hands the screen, a coroutine
    // scope and a depth to the view model through injectScreen before Content is composed.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<WithdrawCourseViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createWithdrawCourseViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: WithdrawCourseScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        WithdrawCourseScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: WithdrawCourseScreen")
        }
    }
    // rememberCoroutineScope returns a scope tied to this destination's place in composition. The
    // scope is cancelled when the destination leaves composition, so work the view model launches
    // in it stops then, even though the view model stays in the store.
    val screenScope = rememberCoroutineScope()
    // The model learns which screen shows it, and at what depth ("__depth"), before it prepares.
    remember(viewModel) {
        // For example, a bundle {"__depth":"2"} passes 2, while "x" or no such key passes 0.
        // Because this sits in remember, it runs on first composition and again only if the
        // destination re-enters composition, each time with a new scope.
        viewModel.injectScreen(screen, screenScope, mapData["__depth"]?.toIntOrNull() ?: 0)
    }
    screen.Content()
    onScreenRendered("withdraw_course")
}

/**
 * WithdrawCourseViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createWithdrawCourseViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): WithdrawCourseViewModel {
    // Creator for withdraw_course; handle first, then values. injectScreen is called later, from
    // the destination.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<WithdrawCourseViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "assessment_criteria": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun renderAssessmentCriteriaScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows AssessmentCriteriaScreen, backed by MoocAassessViewModel, and passes it to
    // injectScreen like the other injectScreen routes.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    // Looks up MoocAassessViewModel in this entry's store, so it is separate from any mooc_aassess
    // entry's instance.
    val viewModel = viewModel<MoocAassessViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocAassessViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: AssessmentCriteriaScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        AssessmentCriteriaScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: AssessmentCriteriaScreen")
        }
    }
    // The scope belongs to this destination's composition, not to the view model.
    val screenScope = rememberCoroutineScope()
    // The model learns which screen shows it, and at what depth ("__depth"), before it prepares.
    remember(viewModel) {
        // The same depth rule applies: "__depth" parsed with toIntOrNull, and 0 when it is absent
        // or not a number.
        viewModel.injectScreen(screen, screenScope, mapData["__depth"]?.toIntOrNull() ?: 0)
    }
    screen.Content()
    onScreenRendered("assessment_criteria")
}

// Route "mooc_live": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun moocLiveDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocLiveScreen for mooc_live. It calls injectScreen with the screen, a
    // composition-bound scope and the depth from the bundle.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<MoocLiveViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocLiveViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocLiveScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        MoocLiveScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocLiveScreen")
        }
    }
    // A new scope is created if the destination leaves and re-enters composition, and the remember
    // below then passes it to the same view model.
    val screenScope = rememberCoroutineScope()
    // The model learns which screen shows it, and at what depth ("__depth"), before it prepares.
    remember(viewModel) {
        viewModel.injectScreen(screen, screenScope, mapData["__depth"]?.toIntOrNull() ?: 0)
    }
    screen.Content()
    onScreenRendered("mooc_live")
}

/**
 * MoocLiveViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocLiveViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): MoocLiveViewModel {
    // Creator for mooc_live. It runs before injectScreen, so the handle and values are in place
    // when the screen is attached.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<MoocLiveViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "note": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun noteContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows NoteScreen for note. It calls injectScreen after the screen exists and before its
    // Content.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<NoteViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createNoteViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: NoteScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        NoteScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: NoteScreen")
        }
    }
    // The scope is cancelled when this destination leaves composition.
    val screenScope = rememberCoroutineScope()
    // The model learns which screen shows it, and at what depth ("__depth"), before it prepares.
    remember(viewModel) {
        viewModel.injectScreen(screen, screenScope, mapData["__depth"]?.toIntOrNull() ?: 0)
    }
    screen.Content()
    onScreenRendered("note")
}

/**
 * NoteViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createNoteViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): NoteViewModel {
    // Creator for note, resolving NoteViewModel from the root scope.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<NoteViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

/**
 * Shows NoteListScreen for note_list. It takes the entry and the callback only, decodes the bundle
 * with read, and calls injectScreen with the depth taken from paramMap.
 */
@Composable
private fun noteListRouteContent(
    entry: NavBackStackEntry,
    content: @Composable (String) -> Unit
) {
    val serializedParams = entry.arguments?.read {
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
    val viewModel = viewModel<NoteListViewModel>(
        viewModelStoreOwner = entry,
        key = null,
        factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(NoteListViewModel::class) {
                createNoteListViewModel(koin, params, this)
            }
        }.build(),
        extras = entry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: NoteListScreen, 参数数量=${params.toMap().size}")

    val instance = remember(viewModel) {
        NoteListScreen().also {
            it.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: NoteListScreen")
        }
    }
    // The scope is tied to this composition; injectScreen below receives it.
    val screenScope = rememberCoroutineScope()
    // The model learns which screen shows it, and at what depth ("__depth"), before it prepares.
    remember(viewModel) {
        viewModel.injectScreen(instance, screenScope, paramMap["__depth"]?.toIntOrNull() ?: 0)
    }

    instance.Content()
    content("note_list")
}

/**
 * NoteListViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createNoteListViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): NoteListViewModel {
    // Creator for note_list; it applies the parameters before injectScreen is called by the
    // destination.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<NoteListViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "discuss_list": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun discussListRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows DiscussListScreen for discuss_list and attaches the screen, a scope and a depth
    // through injectScreen.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<DiscussListViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createDiscussListViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: DiscussListScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        DiscussListScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DiscussListScreen")
        }
    }
    val screenScope = rememberCoroutineScope()
    // The model learns which screen shows it, and at what depth ("__depth"), before it prepares.
    remember(viewModel) {
        viewModel.injectScreen(screen, screenScope, mapData["__depth"]?.toIntOrNull() ?: 0)
    }
    screen.Content()
    onScreenRendered("discuss_list")
}

/**
 * DiscussListViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createDiscussListViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): DiscussListViewModel {
    // Creator for discuss_list; handle first, then one value per decoded pair.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<DiscussListViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    // The handle must be injected before the parameters are written into it.
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

/**
 * Shows AnswerSheetScreen. The parameters are named content and entry here, and content is the
 * route-name callback, called last.
 */
@Composable
fun answerSheetRoute(content: @Composable (String) -> Unit, animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // 参数解析：单个JSON字符串反序列化
    val bundleJson = entry.arguments?.read { getStringOrNull("bundle") }
    val parameters: Map<String, String> = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }

    // 构建参数注册表
    val params = BasicParams.of(*parameters.toList().toTypedArray())

    // ViewModel创建：使用initializer + 参数注入
    val koin = LocalKoinApplication.current
    // The factory is built each composition and used only on the entry's first lookup of
    // AnswerSheetViewModel.
    val viewModelFactory = viewModelFactory {
        initializer {
            createAnswerSheetViewModel(koin, params, this)
        }
    }

    // modelClass is named explicitly. The arguments are passed by name, so their order differs
    // from the declaration without any effect.
    val baseViewModel = viewModel(
        modelClass = AnswerSheetViewModel::class,
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )

    // 参数已在工厂函数中注入

    println(" 参数注入完成: AnswerSheetScreen, 参数数量=${params.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screen = remember(baseViewModel) { AnswerSheetScreen().apply { injectViewModel(baseViewModel); println("🏗️ Screen实例创建: AnswerSheetScreen") } }

    // 渲染屏幕内容
    screen.Content() 


    // 以路由名调用外部内容
    content("answer_sheet")
}

// ViewModel工厂函数 - 带参数注入
private fun createAnswerSheetViewModel(
    koin: org.koin.compose.ComposeContextWrapper<Koin>,
    params: com.zennevex.annotation.BasicParams,
    extras: androidx.lifecycle.viewmodel.CreationExtras
): AnswerSheetViewModel {
    // The parameter types are written with full packages and are the same types the other creators
    // use.
    val baseViewModel = koin.getValue().scopeRegistry.rootScope.get<AnswerSheetViewModel>()
    
    // 创建SavedStateHandle并注入
    val savedStateHandle = extras.createSavedStateHandle()
    // Direct calls without a cast require AnswerSheetViewModel's type to declare both members.
    baseViewModel.injectSavedStateHandle(savedStateHandle)
    
    // 将参数保存到SavedStateHandle
    for ((key, value) in params.toMap()) {
        // One call and one log line per pair, in toMap's iteration order.
        baseViewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return baseViewModel
}

/**
 * MoocExamQuestionViewModel 的KoinViewModel工厂方法
 */
private fun createMoocExamQuestionViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): MoocExamQuestionViewModel {
    // 使用KOIN注入ViewModel实例
    val koin = wrapper.getValue()
    // Keeps the root scope in a local before the lookup. The steps are otherwise the same three as
    // in the other creators.
    val rootScope = koin.scopeRegistry.rootScope
    val viewModel = rootScope.get<MoocExamQuestionViewModel>()

    // 创建SavedStateHandle并注入参数
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)

    // 保存参数到SavedStateHandle
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * Destination for MoocExamQuestionScreen
 */
@Composable
fun composeMoocExamQuestionScreen(
    onNavigateTo: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
) {
    // 从 "bundle" 参数读取 JSON 编码的参数表
    val encodedBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
    // decodedJson is the same string as encodedBundle; no other decoding happens before the JSON
    // parse.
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
    // An InitializerViewModelFactoryBuilder with one initializer keyed by
    // MoocExamQuestionViewModel::class.
    val viewModelInitializers =
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(MoocExamQuestionViewModel::class) {
                createMoocExamQuestionViewModel(koinApplication, params, this)
            }
        }.build()
    // The declared type selects MoocExamQuestionViewModel, which the factory above serves.
    val viewModel: MoocExamQuestionViewModel = viewModel(
        viewModelStoreOwner = navBackStackEntry,
        factory = viewModelInitializers,
        extras = navBackStackEntry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: MoocExamQuestionScreen, 参数数量=${params.toMap().size}")

    // The remembered screen is used directly with .Content() instead of being stored in a local
    // first, which behaves the same.
    remember(viewModel) {
        MoocExamQuestionScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocExamQuestionScreen")
        }
    }.Content()

    // 将路由名传给外部回调
    onNavigateTo("mooc_exam_question")
}

// 为参数注解配套复合函数
@Composable
fun composeMoocExamReviewScreen(
    deepLink: @Composable (route: String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // 1. 从Bundle读取序列化参数字符串
    val bundleString = entry.arguments?.getString("bundle")

    // 2. 解析JSON字符串为Map<String, String>
    val parsedParams = bundleString?.let { jsonString ->
        try {
            // deepLink is the route-name callback here and receives "mooc_exam_review" after the
            // screen. The bundle is read with Bundle.getString, so an absent key gives null.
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
    // addInitializer inside viewModelFactory is the same call that initializer<T> makes, keyed
    // here by MoocExamReviewViewModel.
    val factory = viewModelFactory {
        addInitializer(MoocExamReviewViewModel::class) {
            createExamReviewViewModel(ctx, basicParams, this)
        }
    }
    // With key null, the default key for MoocExamReviewViewModel is used in this entry's store.
    val viewModel = viewModel<MoocExamReviewViewModel>(
        viewModelStoreOwner = entry,
        key = null, // 不使用key，让它默认生成
        factory = factory,
        extras = entry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: MoocExamReviewScreen, 参数数量=${basicParams.toMap().size}")

    // 5. 创建并渲染Compose Screen
    val screen = remember(viewModel) {
        MoocExamReviewScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocExamReviewScreen")
        }
    }

    screen.Content()

    deepLink("mooc_exam_review")
}

/**
 * Creator for mooc_exam_review. with exposes scopeRegistry on the Koin instance, and the block's
 * last expression is the returned model.
 */
fun createExamReviewViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MoocExamReviewViewModel = with(wrapper.getValue()) {
    // 1. 创建原始ViewModel实例 - 使用获取方法
    val viewModel = scopeRegistry.rootScope.get<MoocExamReviewViewModel>(clazz = MoocExamReviewViewModel::class, qualifier = null, parameters = null)

    val handle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(handle)

    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    viewModel
}

// ---------------------------------------------------------------------------------------------
// Micro course, calendar and degree course detail routes (moved here from the .2, .4, .5, .6, .7,
// .9, .11, .21 pieces).
// Their view models read route parameters when the handle is injected (onSavedStateHandleReady),
// so these creators write the parameters into the handle first and inject it afterwards.

/** The route's "bundle" argument decoded into parameters; missing or malformed gives none. */
private fun h20BundleParams(backStackEntry: NavBackStackEntry): Map<String, String> {
    // An absent bundle returns an empty map early through the elvis. Otherwise a decode failure is
    // printed and also yields an empty map; for example {"cid":"9"} yields one entry.
    val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") } ?: return emptyMap()
    return try {
        Json.decodeFromString<Map<String, String>>(bundleJson)
    } catch (e: Exception) {
        println(" 参数解析失败: ${e.message}")
        emptyMap()
    }
}

/** A view model from Koin's root scope whose handle already holds the route parameters. */
private inline fun <reified VM : BasicViewModel> h20CreateViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): VM {
    // The reified VM with its BasicViewModel bound lets get<VM>() name the class at each call site
    // and lets the injection run without a cast.
    val viewModel = wrapper.getValue().scopeRegistry.rootScope.get<VM>()
    // The handle comes from the provider's extras, so it is bound to this entry's saved-state
    // registry.
    val savedStateHandle = extras.createSavedStateHandle()
    // Values go into the handle through its indexed set operator rather than through
    // setSavedStateValue. For example, params from {"cid":"9"} store "9" under "cid" before
    // injection, so the model sees it as soon as the handle arrives.
    params.toMap().forEach { (key, value) ->
        savedStateHandle[key] = value
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    // Injection comes last here, the reverse of the other creators.
    viewModel.injectSavedStateHandle(savedStateHandle)
    return viewModel
}

/**
 * Each create* wrapper fixes VM through its declared return type. This one makes
 * h20CreateViewModel resolve MicroCourseViewModel from Koin.
 */
fun createMicroCourseViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MicroCourseViewModel =
    h20CreateViewModel(wrapper, params, extras)

/**
 * Resolves MicroCourseDetailViewModel, with values written into the handle before injection.
 */
fun createMicroCourseDetailViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MicroCourseDetailViewModel =
    h20CreateViewModel(wrapper, params, extras)

/**
 * Resolves MicroCourseExamStartViewModel, using the same values-first order.
 */
fun createMicroCourseExamStartViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MicroCourseExamStartViewModel =
    h20CreateViewModel(wrapper, params, extras)

/**
 * Resolves MicroCourseExamSheetViewModel, using the same values-first order.
 */
fun createMicroCourseExamSheetViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MicroCourseExamSheetViewModel =
    h20CreateViewModel(wrapper, params, extras)

/**
 * Resolves MicroCourseExamViewModel, using the same values-first order.
 */
fun createMicroCourseExamViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): MicroCourseExamViewModel =
    h20CreateViewModel(wrapper, params, extras)

/**
 * Resolves CalendarViewModel, using the same values-first order.
 */
fun createCalendarViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): CalendarViewModel =
    h20CreateViewModel(wrapper, params, extras)

/**
 * Resolves CourseDetailViewModel, using the same values-first order.
 */
fun createCourseDetailViewModel(wrapper: ComposeContextWrapper<Koin>, params: BasicParams, extras: CreationExtras): CourseDetailViewModel =
    h20CreateViewModel(wrapper, params, extras)

/** The view model of this entry (made by [create] once) shown by the screen [newScreen] makes. */
@Composable
private inline fun <reified VM : BasicViewModel, S : BasicScreen<VM>> H20ScreenRoute(
    backStackEntry: NavBackStackEntry,
    screenName: String,
    crossinline create: (ComposeContextWrapper<Koin>, BasicParams, CreationExtras) -> VM,
    crossinline newScreen: () -> S,
) {
    // Shared body of seven destinations. It decodes the bundle through h20BundleParams, looks up
    // VM in the entry's store with a factory that calls create, and remembers the screen from
    // newScreen() injected with that model. It does not call the route callback; each caller does
    // that after it returns.
    val params = BasicParams.of(*h20BundleParams(backStackEntry).toList().toTypedArray())
    val wrapper = LocalKoinApplication.current
    // The reified VM picks both the store key and the class the factory serves.
    val viewModel = viewModel<VM>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory { initializer { create(wrapper, params, this) } },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: $screenName, 参数数量=${params.toMap().size}")
    // newScreen is called only when remember recomputes, so one screen object serves each
    // remembered view model.
    val screen = remember(viewModel) {
        newScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: $screenName")
        }
    }
    screen.Content()
}

/**
 * Shows MicroCourseScreen through H20ScreenRoute, then reports "micro_course".
 */
@Composable
fun composeMicroCourseScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "MicroCourseScreen", ::createMicroCourseViewModel) { MicroCourseScreen() }
    onScreenRendered("micro_course")
}

/**
 * Shows MicroCourseDetailScreen through H20ScreenRoute, then reports "micro_course_detail".
 */
@Composable
fun composeMicroCourseDetailScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "MicroCourseDetailScreen", ::createMicroCourseDetailViewModel) { MicroCourseDetailScreen() }
    onScreenRendered("micro_course_detail")
}

/**
 * Shows MicroCourseExamStartScreen through H20ScreenRoute, then reports "micro_course_exam_start".
 */
@Composable
fun MicroCourseExamStartContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "MicroCourseExamStartScreen", ::createMicroCourseExamStartViewModel) { MicroCourseExamStartScreen() }
    onScreenRendered("micro_course_exam_start")
}

/**
 * Shows MicroCourseExamSheetScreen through H20ScreenRoute, then reports "micro_course_exam_sheet".
 */
@Composable
fun microCourseExamSheetContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "MicroCourseExamSheetScreen", ::createMicroCourseExamSheetViewModel) { MicroCourseExamSheetScreen() }
    onScreenRendered("micro_course_exam_sheet")
}

/**
 * Shows MicroCourseExamScreen through H20ScreenRoute, then reports "micro_course_exam".
 */
@Composable
fun composeMicroCourseExamScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "MicroCourseExamScreen", ::createMicroCourseExamViewModel) { MicroCourseExamScreen() }
    onScreenRendered("micro_course_exam")
}

/**
 * Shows CalendarScreen through H20ScreenRoute, then reports "calendar".
 */
@Composable
fun calendarScreenEntry(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "CalendarScreen", ::createCalendarViewModel) { CalendarScreen() }
    onScreenRendered("calendar")
}

/**
 * Shows CourseDetailScreen through H20ScreenRoute, then reports "course_detail".
 */
@Composable
fun courseDetailDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    H20ScreenRoute(backStackEntry, "CourseDetailScreen", ::createCourseDetailViewModel) { CourseDetailScreen() }
    onScreenRendered("course_detail")
}

// Route "discuss_note": the bundle argument is a JSON object of string parameters (cid, catalogId,
// modelType); when it is missing or malformed the screen opens with none.
@Composable
fun discussNoteRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Bundle.getString returns null for an absent key, which leaves mapData empty; a malformed
    // bundle does the same after the catch.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<DiscussNoteViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createDiscussNoteViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: DiscussNoteScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        DiscussNoteScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DiscussNoteScreen")
        }
    }
    val screenScope = rememberCoroutineScope()
    remember(viewModel) {
        // injectScreen is called before Content in the same composition, so the model already has
        // the screen and the scope when the screen first draws.
        viewModel.injectScreen(screen, screenScope, mapData["__depth"]?.toIntOrNull() ?: 0)
    }
    screen.Content()
    onScreenRendered("discuss_note")
}

/**
 * DiscussNoteViewModel from the Koin root scope, with the route parameters written into its
 * SavedStateHandle.
 */
private fun createDiscussNoteViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): DiscussNoteViewModel {
    // Injects the handle first and then sets the values, unlike the h20 creators, which fill the
    // handle before injecting it.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<DiscussNoteViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

/**
 * Shows DocumentScreen. The lookup passes no extras, so the entry's default extras supply the
 * saved-state owner.
 */
@Composable
fun showDocumentScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // 提取所有参数
    val jsonString = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    val paramsMap = jsonString?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } ?: emptyMap()
    val params = BasicParams.of(*paramsMap.toList().toTypedArray())

    // 创建 ViewModel 工厂
    val koin = LocalKoinApplication.current
    val factory = viewModelFactory {
        initializer {
            createDocumentViewModel(koin, params, this)
        }
    }

    // One DocumentViewModel per entry, created by the factory on the first lookup.
    val viewModel: DocumentViewModel = viewModel(viewModelStoreOwner = backStackEntry, factory = factory)

    println(" 参数注入完成: DocumentScreen, 参数数量=${params.toMap().size}")

    val screen = remember(viewModel) {
        DocumentScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DocumentScreen")
        }
    }

    screen.Content()
    onScreenRendered("document")
}

// DocumentScreen ViewModel 创建
fun createDocumentViewModel(
    koinApp: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): DocumentViewModel {
    // Direct calls without a cast require DocumentViewModel's type to declare both members.
    val vm = koinApp.getValue().scopeRegistry.rootScope.get<DocumentViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    vm.injectSavedStateHandle(savedStateHandle)

    // 优先使用传入的参数，其次使用 SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        vm.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return vm
}

/**
 * Shows AnimationTestScreen. content is the route-name callback and receives "animation_test"
 * last.
 */
@Composable
fun animationTestRoute(content: @Composable (String) -> Unit, animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // 参数解析：单个JSON字符串反序列化
    val bundleJson = entry.arguments?.read { getStringOrNull("bundle") }
    val parameters: Map<String, String> = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } else {
        emptyMap()
    }

    // 构建参数注册表
    val params = BasicParams.of(*parameters.toList().toTypedArray())

    // ViewModel创建：使用initializer + 参数注入
    val koin = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        initializer {
            createAnimationTestViewModel(koin, params, this)
        }
    }

    // modelClass is given explicitly, and named arguments make the order irrelevant.
    val baseViewModel = viewModel(
        modelClass = AnimationTestViewModel::class,
        viewModelStoreOwner = entry,
        extras = entry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )

    // 参数已在工厂函数中注入

    println(" 参数注入完成: AnimationTestScreen, 参数数量=${params.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screen = remember(baseViewModel) { AnimationTestScreen().apply { injectViewModel(baseViewModel); println("🏗️ Screen实例创建: AnimationTestScreen") } }

    // 渲染屏幕内容
    screen.Content() 


    // 以路由名调用外部内容
    content("animation_test")
}

// ViewModel工厂函数 - 带参数注入
private fun createAnimationTestViewModel(
    koin: org.koin.compose.ComposeContextWrapper<Koin>,
    params: com.zennevex.annotation.BasicParams,
    extras: androidx.lifecycle.viewmodel.CreationExtras
): AnimationTestViewModel {
    // Creator for animation_test: lookup, handle, then one value per pair.
    val baseViewModel = koin.getValue().scopeRegistry.rootScope.get<AnimationTestViewModel>()
    
    // 创建SavedStateHandle并注入
    val savedStateHandle = extras.createSavedStateHandle()
    baseViewModel.injectSavedStateHandle(savedStateHandle)
    
    // 将参数保存到SavedStateHandle
    for ((key, value) in params.toMap()) {
        baseViewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    
    return baseViewModel
}

/**
 * Route content for AnimationDemoScreen.
 */
@Composable
fun animationDemoContent(
    routeContent: @Composable (String) -> Unit,
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry
) {
    // Decode the JSON "bundle" argument into the screen parameters
    val bundle = navBackStackEntry.arguments
    // Reads the arguments with read and getStringOrNull, so an absent key yields null and an empty
    // map.
    val bundleJson = bundle?.read { getStringOrNull("bundle") }
    val parsedMap = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" \u53c2\u6570\u89e3\u6790\u5931\u8d25: ${e.message}")
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    // The pairs are kept in a local array before the spread into BasicParams.of.
    val params = parsedMap.toList().toTypedArray()
    val basicParams = BasicParams.of(*params)
    val koinWrapper = LocalKoinApplication.current
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer {
            createAnimationDemoViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    val viewModel = viewModel<AnimationDemoViewModel>(
        viewModelStoreOwner = navBackStackEntry,
        extras = navBackStackEntry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )
    println(" \u53c2\u6570\u6ce8\u5165\u5b8c\u6210: AnimationDemoScreen, \u53c2\u6570\u6570\u91cf=${basicParams.toMap().size}")

    val screen = remember(viewModel) {
        AnimationDemoScreen().apply {
            injectViewModel(viewModel)
            println("\ud83c\udfd7\ufe0f Screen\u5b9e\u4f8b\u521b\u5efa: AnimationDemoScreen")
        }
    }
    screen.Content()
    routeContent("animation_demo")
}

/**
 * 创建 AnimationDemoViewModel
 */
private fun createAnimationDemoViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): AnimationDemoViewModel {
    // 使用KOIN注入ViewModel实例
    val koin = wrapper.getValue()
    // Keeps the root scope in a local, then resolves AnimationDemoViewModel from it.
    val rootScope = koin.scopeRegistry.rootScope
    val viewModel = rootScope.get<AnimationDemoViewModel>()

    // 创建SavedStateHandle并注入参数
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)

    // 保存参数到SavedStateHandle
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * Shows DownloadDetailScreen for download_detail. onNavigate is the route-name callback and runs
 * after the screen.
 */
@Composable
fun downloadDetailRoute(
    onNavigate: @Composable (String) -> Unit,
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
        initializer<DownloadDetailViewModel> {
            createDownloadDetailViewModel(koinComposeWrapper, basicParams, this)
        }
    }
    
    // The class given to initializer<DownloadDetailViewModel> matches this lookup, so the factory
    // serves it.
    val viewModel = viewModel<DownloadDetailViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    
    println(" 参数注入完成: DownloadDetailScreen, 参数数量=${basicParams.toMap().size}")
    
    // ViewModel注入（一步到位）
    val screen = remember(viewModel) { 
        DownloadDetailScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: DownloadDetailScreen")
        }
    }
    
    // Screen渲染
    screen.Content()
    onNavigate("download_detail")
}

/**
 * 创建DownloadDetailViewModel实例
 * 自动生成的ViewModel工厂方法
 */
private fun createDownloadDetailViewModel(
    koinComposeWrapper: org.koin.compose.ComposeContextWrapper<Koin>, 
    basicParams: BasicParams,
    creationExtras: CreationExtras
): DownloadDetailViewModel {
    // 直接使用Koin的标准DI能力，无任何标签依赖
    val viewModel = koinComposeWrapper.getValue().scopeRegistry.rootScope.get<DownloadDetailViewModel>()
    
    // SavedStateHandle注入
    val savedStateHandle = creationExtras.createSavedStateHandle()
    // The handle is injected before the loop sets the values.
    viewModel.injectSavedStateHandle(savedStateHandle)
    
    // 业务参数注入到SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 ${key} = ${value}")
    }
    
    return viewModel
}

// Route "mooc_pm": the bundle argument is a JSON object of string parameters; when it is missing or
// malformed the screen opens with none.
@Composable
fun composeMoocPmScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocPmScreen for mooc_pm, with the screen and view model named by full package.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<org.zennevex.compose.viewModel.mooc.MoocPmViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocPmViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocPmScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.mooc.MoocPmScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocPmScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_pm")
}

/**
 * MoocPmViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocPmViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.mooc.MoocPmViewModel {
    // Creator for mooc_pm: handle first, then each decoded pair.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.mooc.MoocPmViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

/** Screen: org.zennevex.compose.ui.screen.mooc.MoocBridgeDiscussScreen */
@Composable
fun buildMoocBridgeDiscussScreen(
    animatedComposable: @Composable (route: String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // Shows MoocBridgeDiscussScreen. animatedComposable is the route-name callback and receives
    // "mooc_bridge_discuss" after the screen.
    val bundle = backStackEntry.arguments?.read { getStringOrNull("bundle") }

    // 解析参数Bundle
    val map = bundle?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap()
        }
    } ?: emptyMap()
    // 转换为可变参数列表
    val pairs = map.toList().toTypedArray()
    val params = BasicParams.of(*pairs)

    // 获取ViewModel实例(使用Koin注入)
    val app = LocalKoinApplication.current
    val viewModelFactory = viewModelFactory {
        initializer { createMoocBridgeDiscussViewModel(app, params, this) }
    }
    val viewModel = viewModel<org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocBridgeDiscussScreen, 参数数量=${params.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screenInstance = remember(viewModel) {
        org.zennevex.compose.ui.screen.mooc.MoocBridgeDiscussScreen().also { screen ->
            screen.injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocBridgeDiscussScreen")
        }
    }

    screenInstance.Content()

    animatedComposable("mooc_bridge_discuss")
}

/** 创建ViewModel实例并注入SavedStateHandle和参数 */
fun createMoocBridgeDiscussViewModel(
    app: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel {
    // get(null, null) passes a null qualifier and null parameters. The casts skip injection for a
    // non-BasicViewModel result, which is still returned.
    val koin = app.getValue()
    val viewModel = koin.scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel>(null, null)

    //支持SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    (viewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 注入所有参数到SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (viewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

// Route "mooc_marquee": a course unit page; the node, the course list model and the course's
// learning data come as navigation state (navigateWithState), the bundle carries its id.
@Composable
fun MoocMarqueeDestination(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Shows MoocMarqueeScreen for mooc_marquee; the bundle is decoded the same way as in the other
    // mooc destinations.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<org.zennevex.compose.viewModel.mooc.MoocMarqueeModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocMarqueeModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocMarqueeScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.mooc.MoocMarqueeScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocMarqueeScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_marquee")
}

/**
 * MoocMarqueeModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocMarqueeModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.mooc.MoocMarqueeModel {
    // Creator for mooc_marquee; handle first, then values.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.mooc.MoocMarqueeModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

// Route "mooc_pm_detail": the bundle carries "dialogId" and "sender".
@Composable
fun mountMoocPmDetailScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // For example, {"dialogId":"5","sender":"x"} gives two parameters. A bundle missing one of
    // them still opens the screen with whatever did decode.
    val param = backStackEntry.arguments?.getString("bundle")
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()
    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current
    val viewModel = viewModel<org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            initializer { createMoocPmDetailViewModel(koin, basicParams, this) }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: MoocPmDetailScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.mooc.MoocPmDetailScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: MoocPmDetailScreen")
        }
    }
    screen.Content()
    onScreenRendered("mooc_pm_detail")
}

/**
 * MoocPmDetailViewModel from the Koin root scope, with the route parameters written into its SavedStateHandle.
 */
private fun createMoocPmDetailViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel {
    // Creator for mooc_pm_detail, resolving from the root scope.
    val viewModel = koinWrapper.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return viewModel
}

/**
 * Shows CertificationScreen. The factory built with addInitializer inside viewModelFactory serves
 * only CertificationViewModel.
 */
@Composable
fun composeCertificationScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // 1. 从Bundle读取序列化参数字符串
    val bundleString = backStackEntry.arguments?.read { getStringOrNull("bundle") }

    // 2. 解析JSON字符串为Map<String, String>
    val parsedParams = bundleString?.let { jsonString ->
        try {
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
    // Parameters are therefore applied once, at first creation.
    val factory = viewModelFactory {
        addInitializer(org.zennevex.compose.viewModel.CertificationViewModel::class) {
            createCertificationViewModel(ctx, basicParams, this)
        }
    }
    val viewModel = viewModel<org.zennevex.compose.viewModel.CertificationViewModel>(
        viewModelStoreOwner = backStackEntry,
        key = null, // 不使用key，让它默认生成
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: CertificationScreen, 参数数量=${basicParams.toMap().size}")

    // 5. 创建并渲染Compose Screen
    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.CertificationScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CertificationScreen")
        }
    }
    screen.Content()
    onScreenRendered("certification")
}

/**
 * The steps run in a fixed order. The SavedStateHandle is built from the entry's creation extras
 * and injected before any parameter is set.
 */
fun createCertificationViewModel(ctx: ComposeContextWrapper<Koin>, basicParams: BasicParams, extras: CreationExtras): org.zennevex.compose.viewModel.CertificationViewModel {
// 1. 从Koin获取基础ViewModel
    val baseViewModel = ctx.getValue().get<org.zennevex.compose.viewModel.CertificationViewModel>()

// 2. 创建SavedStateHandle（用于持久化和依赖注入）
    val savedStateHandle = extras.createSavedStateHandle()

// 3. 将SavedStateHandle也注入到ViewModel中
    baseViewModel.injectSavedStateHandle(savedStateHandle)

// 4. 将参数值保存到SavedStateHandle和setSavedStateValue中
    basicParams.toMap().forEach { (key, value) ->
        baseViewModel.setSavedStateValue(key, value)
        // The direct calls compile because CertificationViewModel declares both members. Each pair
        // from toMap reaches setSavedStateValue once.
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

// 5. 返回ViewModel
    return baseViewModel
}

// routeContent is composed after the screen, with the route name
@Composable
fun composeCertificationIdCard(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // read with getStringOrNull gives null for an absent key, and the let with its elvis turns
    // that into an empty map.
    val param = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    val mapData = param?.let {
        try {
            Json.decodeFromString<Map<String, String>>(it)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    } ?: emptyMap()

    val basicParams = BasicParams.of(*mapData.toList().toTypedArray())
    val koin = LocalKoinApplication.current

    // The factory is remembered under koin and basicParams and rebuilt when either compares
    // unequal to the previous composition's value. Either way, the provider consults it only when
    // the store lacks the view model.
    val viewModelFactory = remember(koin, basicParams) {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(org.zennevex.compose.viewModel.CertificationIDCardViewModel::class) {
                createCertificationIdCardViewModel(koin, basicParams, this)
            }
        }.build()
    }

    // The ViewModel is stored on the back stack entry, so it outlives recomposition and lives as
    // long as the entry does.
    val viewModel = viewModel<org.zennevex.compose.viewModel.CertificationIDCardViewModel>(viewModelStoreOwner = backStackEntry,factory = viewModelFactory)

    // Printed on each composition with this composition's count.
    println(" 参数注入完成: CertificationIDCardScreen, 参数数量=${basicParams.toMap().size}")

    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.CertificationIDCardScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: CertificationIDCardScreen")
        }
    }

    screen.Content()
    onScreenRendered("certification_id_card")
}

/**
 * CertificationIDCardViewModel 的构造函数参数吸收工厂方法
 */
private fun createCertificationIdCardViewModel(
    koinWrapper: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.CertificationIDCardViewModel {
    // Creator for certification_id_card: lookup, handle, then values.
    val koin = koinWrapper.getValue()
    val viewModel = koin.scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.CertificationIDCardViewModel>()

    // 为 ViewModel 注入 SavedStateHandle
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)

    // 将参数保存到 SavedStateHandle
    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * Shows CertificationResultScreen. The factory is passed inline, along with the entry's default
 * extras.
 */
@Composable
fun CertificationResultContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    val paramsMap = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            val errorMsg = " 参数解析失败: ${e.message}"
            println(errorMsg)
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())

    // 获取Koin注入器
    val koinApplication = LocalKoinApplication.current

    // 通过 BasicViewModel 注入参数并获取 ViewModel
    val viewModel: org.zennevex.compose.viewModel.CertificationResultViewModel = viewModel<org.zennevex.compose.viewModel.CertificationResultViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = viewModelFactory {
            // This initializer runs only when the back stack entry's ViewModelStore holds no
            // CertificationResultViewModel yet.
            initializer<org.zennevex.compose.viewModel.CertificationResultViewModel> {
                createCertificationResultViewModel(koinApplication, basicParams, this)
            }
        },
        extras = backStackEntry.defaultViewModelCreationExtras
    )

    println(" 参数注入完成: CertificationResultScreen, 参数数量=${basicParams.toMap().size}")

    // 简化的Screen创建和注入
    val screen = remember(viewModel) {
        val screenInstance = org.zennevex.compose.ui.screen.CertificationResultScreen()
        screenInstance.injectViewModel(viewModel)
        println("🏗️ Screen实例创建: CertificationResultScreen")
        screenInstance
    }

    // 渲染 Screen 内容
    screen.Content()
    onScreenRendered("certification_result")
}

/**
 * Koin ViewModel延迟创建工厂 - 为每个ViewModel生成专用工厂
 */
fun createCertificationResultViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.CertificationResultViewModel {

    // get(null, null) requests the unqualified definition with no parameters from the root scope.
    val viewModel = koinApplication.getValue().scopeRegistry.rootScope.get<org.zennevex.compose.viewModel.CertificationResultViewModel>(null, null)

    // 使用默认 SavedStateHandle 创建函数
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)

    basicParams.toMap().forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * Route content for CertificationConfigScreen.
 */
@Composable
fun certificationConfigContent(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Decode the JSON "bundle" argument into the screen parameters
    val bundle = backStackEntry.arguments
    // Reads the argument through read and getStringOrNull on the nullable arguments object.
    val bundleJson = bundle?.read { getStringOrNull("bundle") }
    val parsedMap = if (bundleJson != null) {
        try {
            Json.decodeFromString<Map<String, String>>(bundleJson)
        } catch (e: Exception) {
            println(" \u53c2\u6570\u89e3\u6790\u5931\u8d25: ${e.message}")
            emptyMap<String, String>()
        }
    } else {
        emptyMap<String, String>()
    }
    // The decoded pairs are kept in a local array, then spread into BasicParams.of.
    val params = parsedMap.toList().toTypedArray()
    val basicParams = BasicParams.of(*params)
    val koinWrapper = LocalKoinApplication.current
    val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        initializer {
            createCertificationConfigViewModel(koinWrapper, basicParams, this)
        }
    }.build()
    // The factory runs only once per back-stack entry, so the params decoded on later
    // recompositions are not re-applied.
    val viewModel = viewModel<org.zennevex.compose.viewModel.CertificationConfigViewModel>(
        viewModelStoreOwner = backStackEntry,
        extras = backStackEntry.defaultViewModelCreationExtras,
        factory = viewModelFactory
    )
    println(" \u53c2\u6570\u6ce8\u5165\u5b8c\u6210: CertificationConfigScreen, \u53c2\u6570\u6570\u91cf=${basicParams.toMap().size}")

    val screen = remember(viewModel) {
        org.zennevex.compose.ui.screen.CertificationConfigScreen().apply {
            injectViewModel(viewModel)
            println("\ud83c\udfd7\ufe0f Screen\u5b9e\u4f8b\u521b\u5efa: CertificationConfigScreen")
        }
    }
    screen.Content()
    onScreenRendered("certification_config")
}

/**
 * 创建 CertificationConfigViewModel
 */
private fun createCertificationConfigViewModel(
    wrapper: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): org.zennevex.compose.viewModel.CertificationConfigViewModel {
    // 使用KOIN注入ViewModel实例
    val koin = wrapper.getValue()
    // Keeps the root scope in a local, then resolves CertificationConfigViewModel from it.
    val rootScope = koin.scopeRegistry.rootScope
    val viewModel = rootScope.get<org.zennevex.compose.viewModel.CertificationConfigViewModel>()

    // 创建SavedStateHandle并注入参数
    val savedStateHandle = extras.createSavedStateHandle()
    viewModel.injectSavedStateHandle(savedStateHandle)

    // 保存参数到SavedStateHandle
    val paramsMap = params.toMap()
    paramsMap.forEach { (key, value) ->
        viewModel.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return viewModel
}

/**
 * Shows CertificationTipsScreen. The view model is requested with modelClass given explicitly and
 * key null.
 */
@Composable
fun certificationTipsRoute(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    val serialized = backStackEntry.arguments?.read { getStringOrNull("bundle") }
    // A missing or malformed bundle yields no parameters.
    val paramsMap = if (serialized == null) emptyMap() else {
        try {
            Json.decodeFromString<Map<String, String>>(serialized)
        } catch (e: Exception) {
            println(" 参数解析失败: ${e.message}")
            emptyMap<String, String>()
        }
    }

    val basicParams = BasicParams.of(*paramsMap.toList().toTypedArray())
    val koinApplication = LocalKoinApplication.current

    val viewModelFactory = viewModelFactory {
        initializer {
            createCertificationTipsViewModel(koinApplication, basicParams, this)
        }
    }
    // With key null, the default key for CertificationTipsViewModel is used in this entry's store.
    val screenViewModel: org.zennevex.compose.viewModel.CertificationTipsViewModel = viewModel(
        modelClass = org.zennevex.compose.viewModel.CertificationTipsViewModel::class,
        viewModelStoreOwner = backStackEntry,
        key = null,
        factory = viewModelFactory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: CertificationTipsScreen, 参数数量=${basicParams.toMap().size}")
    val screen = remember(screenViewModel) {
        org.zennevex.compose.ui.screen.CertificationTipsScreen().apply {
            injectViewModel(screenViewModel)
            println("🏗️ Screen实例创建: CertificationTipsScreen")
        }
    }
    screen.Content()
    onScreenRendered("certification_tips")
}

/**
 * Resolves through Koin.get, which reads the root scope. The as? casts skip injection for other
 * types, and the object is returned either way.
 */
private fun createCertificationTipsViewModel(
    koinApplication: ComposeContextWrapper<Koin>,
    basicParams: BasicParams,
    extras: CreationExtras
): org.zennevex.compose.viewModel.CertificationTipsViewModel {
    val baseViewModel = koinApplication.getValue().get<org.zennevex.compose.viewModel.CertificationTipsViewModel>()

    val savedStateHandle = extras.createSavedStateHandle()
    (baseViewModel as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    basicParams.toMap().forEach { (key, value) ->
        (baseViewModel as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
    return baseViewModel
}

@Composable
fun FileSelectorDestination(
    onNavigate: (@Composable (String) -> Unit),
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
) {
    // Same steps as SplashDestination, for FileSelectorScreen; onNavigate receives "file_selector"
    // after the screen.
    val paramsJson = backStackEntry.arguments?.let { bundle ->
        bundle.read {
            getStringOrNull("bundle")
        }
    }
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
            createFileSelectorViewModel(
                koinApp,
                params,
                this
            )
        }
    }

    val viewModel = viewModel<FileSelectorViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras
    )
    println(" 参数注入完成: FileSelectorScreen, 参数数量=${params.toMap().size}")

    val screen = remember(viewModel) {
        FileSelectorScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: FileSelectorScreen")
        }
    }
    with(screen) { Content() }
    onNavigate("file_selector")
}

/**
 * Creator for file_selector: handle first, then each parameter, and the object is returned
 * regardless of its type.
 */
private fun createFileSelectorViewModel(
    koin: ComposeContextWrapper<Koin>,
    params: BasicParams,
    extras: CreationExtras,
): FileSelectorViewModel {
    val vm = koin.getValue().scopeRegistry.rootScope.get<FileSelectorViewModel>()
    val savedStateHandle = extras.createSavedStateHandle()

    (vm as? BasicViewModel)?.injectSavedStateHandle(savedStateHandle)

    // 处理参数并存入 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        (vm as? BasicViewModel)?.setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }

    return vm
}

/**
 * gallery: the picture/video picker or the camera (GalleryScreen).
 */
@Composable
fun showGalleryScreen(
    onScreenRendered: @Composable (String) -> Unit,
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry
) {
    // 解析参数Bundle
    val paramsBundle = navBackStackEntry.arguments?.read { getStringOrNull("bundle") }
    // The elvis covers a null bundle; a decode failure is handled by the catch block.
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
    val viewModel: GalleryViewModel = viewModel(
        viewModelStoreOwner = navBackStackEntry,
        factory = viewModelFactory {
            initializer {
                // Koin.get resolves GalleryViewModel from the root scope. The handle is created
                // from the initializer's own CreationExtras receiver, which carries the entry's
                // default extras because no extras argument is passed.
                val instance = koinContext.getValue().get<GalleryViewModel>()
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
    println(" 参数注入完成: GalleryScreen, 参数数量=${basicParams.toMap().size}")

    // 创建Screen实例并注入ViewModel
    val screen = remember(viewModel) {
        GalleryScreen().apply {
            injectViewModel(viewModel)
            println("🏗️ Screen实例创建: GalleryScreen")
        }
    }

    // 渲染Screen
    screen.Content()
    // Receives "gallery" after GalleryScreen's Content, on every composition.
    onScreenRendered("gallery")
}
