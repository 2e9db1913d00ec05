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

/**
 * 自动生成的Compose页面注册代码
 * 请勿手动修改此文件
 */

/**
 * 注册各页面的Screen，每个页面都接收可选的bundle参数
 */
fun NavGraphBuilder.initGeneratedComposables(
        onScreenRegistered: @Composable (skName: String) -> Unit
) {
    // 注册StudyDegreeScreen
    composable(
            route = "study_degree",
            arguments = listOf(
                    navArgument("bundle") {
                        // The bundle is optional. Because it is nullable with a null default, the
                        // route can be navigated to without any bundle argument.
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    }
            )
    ) { backStackEntry ->
        // 自动处理bundle参数
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        // Only a flat JSON object with string values decodes. A nested object, a number or an
        // array fails the whole decode, and every parameter is dropped rather than only the bad
        // one.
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
        // Each map entry becomes one pair. Keys come from a Map, so no key repeats. An empty map
        // gives a BasicParams with no entries.
        val params = BasicParams.of(*(map.toList().toTypedArray()))

        // This is read here in composable scope because the viewModel initializer lambda below is
        // not composable and cannot read CompositionLocals.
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
                        // Every key and value is printed in full, including whatever the caller
                        // put in the bundle.
                        println("💾 SavedStateHandle: 保存 $key = $value")
                    }

                    preInitializedViewModel
                }
        )

        // This runs on every recomposition, not once per entry. params.toMap() is rebuilt each
        // time only to count the entries.
        println(" 参数注入完成: StudyDegreeScreen, 参数数量=${params.toMap().size}")

        // 创建Screen实例并注入已注入参数的ViewModel
        val screenInstance =
                remember(viewModelWithParams) {
                    // Keyed on the ViewModel, so a new Screen is built only when the
                    // backStackEntry yields a different ViewModel instance. On recomposition the
                    // existing Screen is reused, and injectViewModel is not called again.
                    val screen = StudyDegreeScreen()

                    // 立即注入参数注入后的ViewModel
                    screen.injectViewModel(viewModelWithParams)

                    // Logged only when the remember block runs, so it marks real Screen creation
                    // rather than recomposition.
                    println("🏗️ Screen实例创建: StudyDegreeScreen")
                    // The remembered Screen lives as long as this composition slot. Content()
                    // below renders it on every recomposition.
                    screen
                }

        // 渲染Screen
        screenInstance.Content()

        // 通知Screen注册完成
        onScreenRegistered("study_degree")
    }

    // 注册MicroCourseExamResultScreen
    composable(
            route = "micro_course_exam_result",
            arguments = listOf(
                    navArgument("bundle") {
                        // Nullable with a null default, so this route accepts navigation with no
                        // bundle.
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    }
            )
    ) { backStackEntry ->
        // 自动处理bundle参数
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        // Same decode as study_degree: a missing, malformed or non-flat bundle gives an empty map
        // and the screen still opens.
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
        // Pairs come from a Map, so no key is duplicated.
        val params = BasicParams.of(*(map.toList().toTypedArray()))

        // This is read outside the initializer because that lambda cannot read CompositionLocals.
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

        // This runs on each recomposition and recomputes the parameter count every time.
        println(" 参数注入完成: MicroCourseExamResultScreen, 参数数量=${params.toMap().size}")

        // 创建Screen实例并注入已注入参数的ViewModel
        val screenInstance =
                remember(viewModelWithParams) {
                    // Rebuilt only when the ViewModel instance for this entry changes.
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

    // 注册PlaybackScreen
    composable(
            route = "playback",
            arguments = listOf(
                    navArgument("bundle") {
                        // Optional argument, so playback can be opened without a bundle.
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    }
            )
    ) { backStackEntry ->
        // 自动处理bundle参数
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        // A missing or unparsable bundle falls back to no parameters instead of failing
        // navigation.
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
        // An empty map yields a BasicParams with no entries.
        val params = BasicParams.of(*(map.toList().toTypedArray()))

        // This is read in composable scope for use inside the non-composable initializer.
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
                        println("💾 SavedStateHandle: 保存 $key = $value")
                    }

                    preInitializedViewModel
                }
        )

        // This runs on every recomposition, not only when the ViewModel is created.
        println(" 参数注入完成: PlaybackScreen, 参数数量=${params.toMap().size}")

        // 创建Screen实例并注入已注入参数的ViewModel
        val screenInstance =
                remember(viewModelWithParams) {
                    // Keyed on the ViewModel, so recomposition reuses this Screen and its injected
                    // ViewModel.
                    val screen = PlaybackScreen()

                    // 立即注入参数注入后的ViewModel
                    screen.injectViewModel(viewModelWithParams)

                    println("🏗️ Screen实例创建: PlaybackScreen")
                    screen
                }

        // 渲染Screen
        screenInstance.Content()

        // 通知Screen注册完成
        onScreenRegistered("playback")
    }

    // 注册LoginScreen
    composable(
            route = "login",
            arguments = listOf(
                    navArgument("bundle") {
                        // Login may be reached without any bundle, because the argument defaults
                        // to null.
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    }
            )
    ) { backStackEntry ->
        // 自动处理bundle参数
        val bundleJson = backStackEntry.arguments?.read { getStringOrNull("bundle") }
        // Any decode exception empties all parameters. Partial results are never kept.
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
        // Keys are unique because they come from a Map.
        val params = BasicParams.of(*(map.toList().toTypedArray()))

        // This is captured here because the viewModel initializer cannot access CompositionLocals.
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
                        // Values are logged verbatim for each saved key.
                        println("💾 SavedStateHandle: 保存 $key = $value")
                    }

                    preInitializedViewModel
                }
        )

        // This is printed on every recomposition of this destination.
        println(" 参数注入完成: LoginScreen, 参数数量=${params.toMap().size}")

        // 创建Screen实例并注入已注入参数的ViewModel
        val screenInstance =
                remember(viewModelWithParams) {
                    // Created once per ViewModel instance. A new instance from the store owner
                    // produces a fresh Screen.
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
