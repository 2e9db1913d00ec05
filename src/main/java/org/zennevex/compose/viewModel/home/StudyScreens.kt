package org.zennevex.compose.viewModel.home

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.createScreen
import org.zennevex.compose.ui.home.tabs.study.StudyCertificateScreen
import org.zennevex.compose.ui.home.tabs.study.StudyDegreeScreen
import org.zennevex.compose.ui.home.tabs.study.StudyMoocScreen
import org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel

/**
 * The page of a study path (see StudyViewModel.studyPaths), or null while that page's screen is
 * not in the build: study_mooc -> StudyMoocScreen/StudyMoocViewModel, study_degree ->
 * StudyDegreeScreen/StudyDegreeViewModel, study_certificate ->
 * StudyCertificateScreen/StudyCertificateViewModel, each made with
 * createScreen<ViewModel, Screen> { Screen() }.
 */
internal fun studyScreenOf(path: String): BasicScreen<*>? = when (path) {
    "study_mooc" -> createScreen<StudyMoocViewModel, StudyMoocScreen> { StudyMoocScreen() }
    "study_degree" -> createScreen<StudyDegreeViewModel, StudyDegreeScreen> { StudyDegreeScreen() }
    "study_certificate" -> createScreen<StudyCertificateViewModel, StudyCertificateScreen> { StudyCertificateScreen() }
    else -> null
}
