/*
 * Copies a rich-text composable's size into the screen model's measuredSizeMap under a key. Width
 * and height are read as snapshot state and deduplicated, and each is passed on only when it is 10
 * or less. The two values are then combined into pairs, which are deduplicated and filtered again.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.base.RichTextCompose

private class TextMessageSizeSync(
    private val compose: RichTextCompose,
    private val screen: MoocPmDetailScreen,
    private val key: String
) {


    private fun widthOf(compose: RichTextCompose) = compose.width.value
    private fun heightOf(compose: RichTextCompose) = compose.height.value


    // Records the measured width and height of the message under its key in the view model.
    suspend fun run() {
        val widthFlow = WidthFilterFlow(snapshotFlow { widthOf(compose) }.distinctUntilChanged())

        val heightFlow =
            HeightFilterFlow(snapshotFlow { heightOf(compose) }.distinctUntilChanged())
        // combine emits nothing until both dimensions have passed once, then pairs the latest
        // values whenever either one changes.
        combine(widthFlow, heightFlow) { width: Dp, height: Dp -> width to height }
            .distinctUntilChanged().let {
                PairFilterFlow(it)
            }
            .collect { (width: Dp, height: Dp) ->
                screen.model.measuredSizeMap[key] =
                    Size(width.value, height.value)
            }
    }
}
