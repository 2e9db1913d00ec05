package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.ui.screen.mooc.tabs.DiscussItem
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel

/**
 * One thread of the discussion list: the thread row with a divider below, inset 12 dp.
 */
@Composable
fun LazyItemScope.ThreadItem(bean: ThreadList.Data, navigator: Navigator) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        DiscussItem(bean, navigator)
    }
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 12.dp),
        thickness = 1.dp,
        color = Color(0xFFF7F7F7)
    )
}

/**
 * One filter chip of the discussion list; a tap selects it alone or clears it (ToggleCategory).
 */
@Composable
fun LazyItemScope.CategoryItem(pair: Pair<String, String>, model: DiscussListViewModel) {
    val isSelected = model.selectedCategory.containsKey(pair.first)
    Box(
        modifier = Modifier
            .wrapContentSize()
            .border(width = 1.dp, color = Color(0xFFF2F2F2), shape = RoundedCornerShape(13.dp))
            .background(color = Color(0xFFF7F7F7), shape = RoundedCornerShape(13.dp))
            .clip(RoundedCornerShape(13.dp))
            .rippleClickable(onClick = remember(model, pair) { ToggleCategory(model, pair) })
            .padding(horizontal = 10.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = pair.first,
            color = if (isSelected) Color(0xFF006FFF) else Color(0xFF000000),
            fontSize = 14.sp
        )
    }
}

/** Top of the list, above the threads: the pull-down area needs no header of its own here. */
@Composable
fun LazyItemScope.LazyLoader() {
    Spacer(Modifier.fillMaxWidth().height(0.dp))
}

/** Bottom of the list: a gap so the last thread clears the note button. */
@Composable
fun LazyItemScope.LazyLoadMore() {
    Spacer(Modifier.fillMaxWidth().height(90.dp))
}
