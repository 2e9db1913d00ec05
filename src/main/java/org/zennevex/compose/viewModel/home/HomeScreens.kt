package org.zennevex.compose.viewModel.home

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.createScreen
import org.zennevex.compose.ui.home.tabs.home.HomeCertificateScreen
import org.zennevex.compose.ui.home.tabs.home.HomeDegreeScreen
import org.zennevex.compose.ui.home.tabs.home.HomeMoocScreen
import org.zennevex.compose.ui.home.tabs.home.HomeRecommendScreen
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel

/**
 * The page of a home path (see HomeViewModel.homePaths), or null while that page's screen is not
 * in the build: home_mooc -> HomeMoocScreen/HomeMoocViewModel, home_recommend ->
 * HomeRecommendScreen, home_degree -> HomeDegreeScreen, home_certificate -> HomeCertificateScreen,
 * each made with createScreen<ViewModel, Screen> { Screen() }.
 */
internal fun homeScreenOf(path: String): BasicScreen<*>? = when (path) {
    "home_mooc" -> createScreen<HomeMoocViewModel, HomeMoocScreen> { HomeMoocScreen() }
    "home_recommend" -> createScreen<HomeRecommendViewModel, HomeRecommendScreen> { HomeRecommendScreen() }
    "home_degree" -> createScreen<HomeDegreeViewModel, HomeDegreeScreen> { HomeDegreeScreen() }
    "home_certificate" -> createScreen<HomeCertificateViewModel, HomeCertificateScreen> { HomeCertificateScreen() }
    else -> null
}
