package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {
    @Composable
    fun FeaturedCourse(spacing: Float, navigator: Navigator) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                "精品课程",
                color = Color(0xFF101010),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight()
        ) {
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalArrangement = Arrangement.spacedBy(
                    12.dp,
                    alignment = Alignment.Top
                ),
            ) {
                // Keys come from the course name, so two courses with the same name in
                // recommendGoodList make the lazy grid throw on duplicate keys; names must be
                // unique in the list.
                itemsIndexed(
                    items = viewModel.recommendGoodList,
                    key = { _, item -> item.name },
                ) { _, item ->
                    FeaturedCourseItem(item, spacing.dp, navigator)
                }
            }
        }
    }

    fun openCourseWebview(
        navigator: Navigator,
        item: MoocIndex.RecommendGood
    ) {
        // Each open creates a new WebViewNavigator, so every pushed webview page gets its own
        // navigator rather than sharing one between opens.
        val webViewNavigator = WebViewNavigator()
        navigator.push(
            "post::webview",
            mapOf(
                "url" to item.url,
                "navigator" to webViewNavigator
            )
        )
    }

    @Composable
    fun FeaturedCourseItem(
        item: MoocIndex.RecommendGood,
        spacing: Dp,
        navigator: Navigator,
    ) {
        Column(
            modifier = Modifier
                .width(150.dp)
                .wrapContentHeight()
                .background(
                    color = Color(0xFFF8FAFB),
                    shape = RoundedCornerShape(6.dp)
                )
                .clip(RoundedCornerShape(6.dp))
                .rippleClickable {
                    openCourseWebview(navigator, item)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Coil(
                modifier = Modifier
                    .width(150.dp)
                    .aspectRatio(1.4563106f)
                    .clip(RoundedCornerShape(6.dp, 6.dp, 0.dp, 0.dp)),
                data = item.coverImg,
            )
            // Only the top corners of the cover are rounded, so it meets the card's 6dp outline
            // while the text block below sits flush against it.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = 12.dp,
                        top = 10.dp,
                        end = 12.dp,
                        bottom = 12.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With minLines and maxLines both at 2, every title takes two lines, so cards in
                // the same grid row keep equal heights even when a name is short.
                Text(
                    text = item.name,
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    minLines = 2,
                )
                Text(
                    text = item.orgName,
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                )
                // The bracketed title is added only when it is non-empty, so an empty title never
                // shows as "()".
                Text(
                    text = item.uname + item.uname + if (item.title.isNotEmpty()) "(${item.title})" else "",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
        }
    }
}
