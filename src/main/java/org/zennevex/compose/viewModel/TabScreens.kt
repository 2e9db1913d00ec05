package org.zennevex.compose.viewModel

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.createScreen
import org.zennevex.compose.ui.home.HomeScreen
import org.zennevex.compose.ui.home.MineScreen
import org.zennevex.compose.ui.home.StudyScreen
import org.zennevex.compose.ui.home.TaskScreen
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.MineViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.home.TaskViewModel

/**
 * The page of a tab path (see TabViewModel.items), or null while that tab's screen is not in the
 * build: home -> HomeScreen/HomeViewModel, study -> StudyScreen/StudyViewModel,
 * task -> TaskScreen/TaskViewModel, mine -> MineScreen/MineViewModel, each made with
 * createScreen<ViewModel, Screen> { Screen() }.
 */
internal fun tabScreenOf(path: String): BasicScreen<*>? = when (path) {
    "home" -> createScreen<HomeViewModel, HomeScreen> { HomeScreen() }
    "study" -> createScreen<StudyViewModel, StudyScreen> { StudyScreen() }
    "task" -> createScreen<TaskViewModel, TaskScreen> { TaskScreen() }
    "mine" -> createScreen<MineViewModel, MineScreen> { MineScreen() }
    else -> null
}
