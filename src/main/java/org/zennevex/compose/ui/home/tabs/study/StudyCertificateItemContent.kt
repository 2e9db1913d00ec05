/*
 * Renders one certificate row of a lazy list by taking the product at the given index and passing
 * it, with the view model and navigator, to the screen's Certificate composable.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.sdyk.CertificateProduct
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel

class StudyCertificateItemContent(
    private val list: List<CertificateProduct>,
    private val screen: StudyCertificateScreen,
    private val model: StudyCertificateViewModel,
    private val navigator: Navigator
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside 0 until list.size, so the caller must pass indices from the
        // same list.
        val element = list[index]
        screen.Certificate(model, element, navigator)
    }
}
