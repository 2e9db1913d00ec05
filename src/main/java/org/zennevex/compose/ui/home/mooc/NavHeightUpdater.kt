/*
 * Stores a height, taken as dp, into the model's navHeight value.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.ui.unit.dp
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

fun updateNavHeight(model: CommonWebviewModel, height: Float) {
    model.navHeight.value = height.dp
}
