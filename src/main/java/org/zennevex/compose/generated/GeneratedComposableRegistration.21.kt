package org.zennevex.compose.generated

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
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
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.home.TaskScreen
import org.zennevex.compose.ui.home.notification.MessageListScreen
import org.zennevex.compose.ui.screen.CalendarScreen
import org.zennevex.compose.ui.screen.mooc.WithdrawCourseScreen
import org.zennevex.compose.viewModel.CalendarViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.home.TaskViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel

@Composable
public fun AnimatedContentScope.calendarScreenEntry(
  backStackEntry: NavBackStackEntry,
  onNavigate: @Composable (String) -> Unit
) {
  // The "bundle" argument carries a JSON object of string keys to string values. When the argument
  // is absent, the screen gets an empty parameter map.
  val bundleData = backStackEntry.arguments?.read { getStringOrNull("bundle") }
  val stringMap: Map<String, String> = if (bundleData != null) {
  // Malformed JSON, or a JSON value that is not a string, falls back to an empty map instead of
  // failing the navigation.
  try {
      val json = Json
      json.decodeFromString<Map<String, String>>(bundleData)
  } catch (e: Exception) {
      println(" 参数解析失败: ${e.message}")
      emptyMap()
  } } else {
  emptyMap() }
  // Each map entry becomes one key/value pair. Keys come from a map, so no key is passed twice.
  val params = BasicParams.of(*stringMap.toList().toTypedArray())
  val koinApp = LocalKoinApplication.current
  val viewModelFactory = viewModelFactory {
        initializer {
            createCalendarViewModel(koinApp, params, this)
        }
  }
  // Scoping to the back stack entry keeps one view model per entry across recompositions. The
  // factory runs only when that entry has none yet, so params decoded on later recompositions are
  // never applied to it.
  val viewModel = viewModel<CalendarViewModel>(viewModelStoreOwner = backStackEntry, factory = viewModelFactory, extras = backStackEntry.defaultViewModelCreationExtras)
  println(" 参数注入完成: CalendarScreen, 参数数量=${params.toMap().size}")
  // Keyed on the view model, so the screen object is rebuilt only when the entry's view model
  // changes, not on every recomposition.
  val screen = androidx.compose.runtime.remember(viewModel) {
      CalendarScreen().apply {
          this.injectViewModel(viewModel)
          println("🏗️ Screen实例创建: CalendarScreen")
      }
    }
  screen.Content()
  // This runs on every composition of the entry, passing this screen's route name each time, not
  // only on first display.
  onNavigate("calendar")
}

/**
 * A nullable string with a null default lets the route match when no bundle is supplied. In that
 * case the entry falls back to empty params.
 */
public fun NavArgumentBuilder.setupStringArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
  }


public fun NavArgumentBuilder.setupOptionalStringArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
  }


public fun createCalendarViewModel(
  koinApp: ComposeContextWrapper<Koin>,
  params: BasicParams,
  extras: CreationExtras
): CalendarViewModel = koinApp.getValue().scopeRegistry.rootScope.get<CalendarViewModel>().apply {
    // The handle is injected first so the parameter writes below have a target.
    injectSavedStateHandle(extras.createSavedStateHandle())

    // 批量注入参数到 SavedStateHandle
    params.toMap().forEach { (key, value) ->
        setSavedStateValue(key, value)
        println("💾 SavedStateHandle: 保存 $key = $value")
    }
}

public fun NavArgumentBuilder.setupMessageStringArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
  }

public fun NavArgumentBuilder.setupNullableStringArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
  }
