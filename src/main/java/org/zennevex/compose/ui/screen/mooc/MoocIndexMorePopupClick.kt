package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

/**
 * A tap on a row of the course home's "more" popup: the popup closes first, then the row's action
 * runs. Row 0 is 申请退课 (withdraw from the course).
 */
class MoocIndexMorePopupClick(
    private val model: MoocIndexViewModel,
    private val index: Int,
    private val state: MutableState<Boolean>,
    private val navigator: Navigator,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        when (index) {
            0 -> model.applyQuitCourse(model.courseLearn.value, navigator)
        }
    }
}
