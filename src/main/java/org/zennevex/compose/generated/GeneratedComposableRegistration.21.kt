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
