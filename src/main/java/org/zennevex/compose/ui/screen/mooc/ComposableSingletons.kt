/*
 * Holds fixed lazy-list item bodies as composable lambdas with a LazyItemScope receiver, the
 * content type that LazyListScope.item expects. There are divider lines, a heading, two centred
 * status messages and a trailing gap. None takes parameters or reads state, so each draws the same
 * wherever it is placed. The two status boxes share padding, alignment and text style and differ
 * only in their string.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared lazy-list item contents used by the discussion/note screen.
internal object ComposableSingletons {
    /**
     * Each lambda is a val in an object, so the same instance is passed on every recomposition
     * rather than being rebuilt.
     */
    // Not named DiscussNoteScreenKt: the Compose compiler gives DiscussNoteScreen.kt's own lambda
    // holder that JVM name (ComposableSingletons$DiscussNoteScreenKt) in this package.
    internal object DiscussNoteScreenItems {
        /**
         * Spans the full row width. The colour is black with alpha 0.1f, so the line is a faint
         * grey that picks up the tint of the background under it.
         */
        internal val fullWidthDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFF000000).copy(alpha = 0.1f)
            )
        }

        /**
         * Padding comes before fillMaxWidth, so the line is inset 12dp on each side. On a 360dp
         * row it is 336dp long.
         */
        internal val insetDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFF000000).copy(alpha = 0.1f)
            )
        }

        /**
         * Draws exactly what insetDividerLambda draws, but it is a separate instance, so changing
         * one leaves the other as it is.
         */
        internal val insetDividerSecondLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFF000000).copy(alpha = 0.1f)
            )
        }

        /**
         * wrapContentSize keeps the text at its own measured size. The 30dp top padding sets the
         * heading apart from the item above it.
         */
        internal val paddedTitleTextLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            Text(
                "\u6211\u7684\u63d0\u95ee",
                modifier = Modifier.padding(start = 12.dp, top = 30.dp).wrapContentSize(),
                color = Color(0xFF333333),
                fontSize = 16.sp
            )
        }

        /**
         * The Box fills the width and adds 40dp above and below the text, so the row is 80dp
         * taller than the text and the message sits centred in it.
         */
        internal val loadingStateBoxLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "\u6b63\u5728\u52a0\u8f7d\u6211\u7684\u63d0\u95ee...",
                    color = Color(0xFF91969F),
                    fontSize = 14.sp
                )
            }
        }

        /**
         * Uses the same layout as loadingStateBoxLambda with a different string, so one can
         * replace the other in the same slot without changing the row height.
         */
        internal val emptyStateBoxLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "\u6682\u65e0\u63d0\u95ee\u8bb0\u5f55",
                    color = Color(0xFF91969F),
                    fontSize = 14.sp
                )
            }
        }

        /**
         * Adds 20dp of empty vertical space and draws nothing.
         */
        internal val verticalSpacerLambda: @Composable LazyItemScope.() -> Unit = @Composable {
            Spacer(Modifier.height(20.dp))
        }
    }
}
