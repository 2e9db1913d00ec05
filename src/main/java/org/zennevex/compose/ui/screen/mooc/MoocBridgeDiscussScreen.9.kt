package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen() : BasicScreen<MoocBridgeDiscussViewModel>() {

    /**
     * The tag does not hold its own selection; the caller passes selected and must update it in
     * onClick.
     */
    @Composable
    fun OptionTag(
        text: String,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // Modifier order sets the visuals: clickable comes first so the ripple and hit area cover
        // the whole pill, border is drawn over the background, and padding is applied last so it
        // sits inside both. Unselected, the border and fill share one colour, so only the selected
        // state shows a visible outline.
        Box(
            modifier = Modifier
                .clickable { onClick() }
                .border(
                    width = 1.dp,
                    color = if (selected) Color(0xFF006FFF) else Color(0xFFF7F8FA),
                    shape = RoundedCornerShape(15.dp)
                )
                .background(
                    color = if (selected) Color(0xFF006FFF).copy(alpha = 0.1f) else Color(0xFFF7F8FA),
                    shape = RoundedCornerShape(15.dp)
                )
                .padding(horizontal = 15.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Text colour follows the same selected flag as the border, keeping the label and
            // outline in the same blue.
            Text(
                text = text,
                fontSize = 14.sp,
                color = if (selected) Color(0xFF006FFF) else Color(0xFF666666)
            )
        }
    }
}
