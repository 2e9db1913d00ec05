/*
 * Supplies only a fixed title, inheriting everything else from BasicViewModel.
 */
package org.zennevex.compose.viewModel

import org.zennevex.compose.component.BasicViewModel

class CertificationTipsViewModel : BasicViewModel() {
    override val title: String
        get() = "如何过审"
}
