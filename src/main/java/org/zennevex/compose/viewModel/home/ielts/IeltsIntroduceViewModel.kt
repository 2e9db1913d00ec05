/*
 * Gives the IELTS introduction screen its title.
 */
package org.zennevex.compose.viewModel.home.ielts

import org.zennevex.compose.component.BasicViewModel

class IeltsIntroduceViewModel: BasicViewModel() {
    override val title: String
        get() = "雅思"
}
