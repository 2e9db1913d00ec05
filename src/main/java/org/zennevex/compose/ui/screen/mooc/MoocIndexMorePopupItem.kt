/*
 * Draws one row of a popup menu inside a lazy list. The string at index i is shown centred in
 * black 14sp text on a full-width white box. Tapping the row calls MoocIndexMorePopupClick with
 * the view model, the index, the popup state and the navigator.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

@Composable
fun LazyItemScope.MoocIndexMorePopupItem(
    i: Int,
    list: List<String>,
    model: MoocIndexViewModel,
    state: MutableState<Boolean>,
    navigator: Navigator
) {
    // The caller must pass an index inside the list, or this lookup throws.
    val popupItem = list[i]
    // The click lambda is remembered on model, i, state and navigator, so it is rebuilt only when
    // one of them changes. Padding comes after the click modifier, so the padded area is part of
    // the tappable row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .rippleClickable(
                onClick = remember(
                    model, i, state, navigator
                ) { MoocIndexMorePopupClick(model, i, state, navigator) }
            )
            .padding(horizontal = 15.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier,
            text = popupItem,
            color = Color.Black,
            fontSize = 14.sp
        )
    }
}
