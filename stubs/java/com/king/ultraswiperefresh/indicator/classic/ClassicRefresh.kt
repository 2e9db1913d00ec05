// Stand-in for the classic indicators of the UltraSwipeRefresh library (not served by Maven
// Central): a text line that follows the state of the pull.
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

/**
 * This stub draws only a centred text line. The library's classic header also shows an arrow that
 * turns into a progress indicator while refreshing.
 */
@Composable
fun ClassicRefreshHeader(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    val text = when {
        state.isRefreshing -> "正在刷新..."
        state.pullFraction >= 1f -> "释放立即刷新"
        else -> "下拉可以刷新"
    }
    Text(
        text, modifier.fillMaxWidth().height(60.dp).wrapContentHeight(),
        color = Color(0xFF666666), fontSize = 14.sp, textAlign = TextAlign.Center
    )
}

@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    val text = when {
        state.isLoading -> "正在加载..."
        state.pullFraction >= 1f -> "释放立即加载"
        else -> "上拉加载更多"
    }
    Text(
        text, modifier.fillMaxWidth().height(50.dp).wrapContentHeight(),
        color = Color(0xFF666666), fontSize = 14.sp, textAlign = TextAlign.Center
    )
}
