/*
 * Holds ready-made composable lambdas that lists and rows pass in as content: fixed-size spacers
 * for lazy list items, and text-plus-arrow links for row headers. Each lambda is a val on a
 * singleton object, so every use of a property gets the same lambda instance. No lambda takes
 * parameters, so sizes, texts and colors are fixed here.
 */
package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_right_more

// Shared composable lambdas used by the home MOOC screen lists and section headers.
object ComposableSingletons {
    val spacerHeight50Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(50.dp))
    }
    /**
     * Its body matches secondSpacerWidth10Lambda, but the two are separate instances, so one can
     * change without touching the other.
     */
    val spacerWidth10Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(10.dp))
    }
    val secondSpacerWidth10Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(10.dp))
    }
    /**
     * Label and arrow are laid out side by side by the receiving Row. No colorFilter is set, so
     * the arrow keeps its drawable's own colors, unlike the two links below.
     */
    val whiteMoreLinkLambda: @Composable RowScope.() -> Unit = {
        Text("更多", color = Color.White, fontSize = 12.sp)
        Image(
            painterResource(Res.drawable.ic_right_more),
            "more",
            Modifier.padding(start = 4.dp).size(12.dp)
        )
    }
    /**
     * The label and the icon tint use the same ARGB value, so the text and arrow match.
     */
    val moreLinkLambda: @Composable RowScope.() -> Unit = {
        Text("更多", color = Color(0xFF91969F), fontSize = 12.sp)
        Image(
            painterResource(Res.drawable.ic_right_more),
            "more",
            Modifier.padding(start = 4.dp).size(12.dp),
            colorFilter = ColorFilter.tint(Color(0xFF91969F))
        )
    }
    /**
     * The null content description leaves the arrow without an accessibility label, so only the
     * text describes this link.
     */
    val viewAllLinkLambda: @Composable RowScope.() -> Unit = {
        Text("查看全部", color = Color(0xFF91969F), fontSize = 12.sp)
        Image(
            painterResource(Res.drawable.ic_right_more),
            null,
            Modifier.padding(start = 4.dp).size(12.dp),
            colorFilter = ColorFilter.tint(Color(0xFF91969F))
        )
    }
    /**
     * This spacer adds 5 dp of vertical space to a lazy list, a tenth of spacerHeight50Lambda.
     */
    val spacerHeight5Lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(5.dp))
    }
}
