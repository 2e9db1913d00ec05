package org.zennevex.compose.viewModel.home

import org.zennevex.compose.component.BasicScreen

/**
 * The page of a study path (see StudyViewModel.studyPaths), or null while that page's screen is
 * not in the build: study_mooc -> StudyMoocScreen/StudyMoocViewModel, study_degree ->
 * StudyDegreeScreen/StudyDegreeViewModel, study_certificate ->
 * StudyCertificateScreen/StudyCertificateViewModel, each made with
 * createScreen<ViewModel, Screen> { Screen() }.
 */
internal fun studyScreenOf(path: String): BasicScreen<*>? = when (path) {
    else -> null
}
