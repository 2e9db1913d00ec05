package org.zennevex.compose.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.utils.painterResourceMtf
import org.zennevex.compose.utils.rippleClickable

/**
 * The absorb and modifier parameters do not reach the layout, and the caller supplies the tab
 * items through the RowScope content.
 */
@Composable
internal fun AppBottomNavigationBar(
    model: BasicViewModel,
    modifier: Modifier = Modifier,
    absorb: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding sits before the height, so the 49.dp bar sits above the platform
        // navigation bar inset and the background fills both.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(model.naviBarColor)
                .padding(bottom = getPlatform().navigationBarHeight)
                .height(49.dp)
                .selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * Each item takes weight 1f, so all tabs in the row share its width equally whatever their label
 * length.
 */
@Composable
internal fun RowScope.TabNavigationItem(
    modifier: Modifier = Modifier,
    label: String,
    icon: DrawableResource,
    selectedIcon: DrawableResource,
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    // Only the icon swaps at once on selection, while the label colour fades between the two
    // values over 400 ms.
    val resource = if (selected) selectedIcon else icon
    Column(
        modifier = modifier
            .weight(1f)
            .rippleClickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = resource.painterResourceMtf(),
            contentDescription = label,
            contentScale = ContentScale.Crop
        )
        // The colour is animated rather than set, so flipping selected mid-fade eases from the
        // current colour, not from the old target.
        val color by animateColorAsState(
            targetValue = if (selected) Color(0xFF333333) else Color(0xFF91969F),
            animationSpec = tween(400, easing = EaseInOutCubic)
        )
        Text(
            text = label,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
