package org.zennevex.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import org.zennevex.compose.utils.Navigator

/**
 * 没有页眉的页面，配合 BasicStatelessViewModel 使用
 */
abstract class BasicStatelessScreen<T : BasicStatelessViewModel> : BasicScreen<T> {
    constructor() : super()
    constructor(viewModel: T) : super(viewModel)

    /**
     * Draws no top bar, so the content starts at the top edge.
     */
    @Composable
    override fun modelTopBar(model: T, navigator: Navigator, topBarHeight: MutableState<Dp>) {
    }
}
