package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    // Videos may play on cellular only when the user allowed it; on Wi-Fi they always may.
    private fun canPlayVideo(model: HomeMoocViewModel, context: Context): Boolean {
        return model.videoCellularEnabled || model.networkUtil.isWifiConnected(context)
    }

    private fun openCreditWebview(navigator: Navigator, credit: MoocIndex.RecommendCredit) {
        // Credit pages open in the shared webview route with sharing enabled; name becomes the
        // page title source and url the page loaded.
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to credit.name,
                "url" to credit.url,
                "needShare" to true,
            )
        )
    }

    private fun openCreditCourses(navigator: Navigator) {
        // Navigates to the credit course route without parameters.
        navigator.navigateByPath("credit_course")
    }

    /**
     * Same webview route and parameters as the credit page, but titled with the course name.
     */
    private fun openFeaturedCourseWebview(navigator: Navigator, good: MoocIndex.RecommendGood) {
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to good.courseName,
                "url" to good.url,
                "needShare" to true,
            )
        )
    }

    @Composable
    fun FeaturedCoursesSection(
        list: SnapshotStateList<MoocIndex.RecommendGood>,
        navigator: Navigator,
    ) {
        BoxWithConstraints {
            LazyRow(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Edge items so the row spacing also applies before the first and after the last course
                if (list.isNotEmpty()) {
                    // The first and last items exist only to pick up the 10.dp spacedBy gap at the
                    // row edges; with an empty list nothing is added, so an empty row stays empty.
                    item { Spacer(modifier = Modifier.width(0.dp)) }
                }
                // A snapshot copy is iterated, so the items are built from the list contents as
                // they were at this composition.
                itemsIndexed(list.toList()) { _, good ->
                    FeaturedCourseItem(good, maxWidth, navigator)
                }
                if (list.isNotEmpty()) {
                    item { Spacer(modifier = Modifier.width(0.dp)) }
                }
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun hotKeywordsSection(
        list: SnapshotStateList<MoocIndex.RecommendHot>,
        navigator: Navigator,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = "热门搜索",
                fontSize = 18.sp,
                color = Color.Black,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Keywords wrap onto new lines when the row is full; an empty list leaves only the
            // title and spacer.
            FlowRow {
                list.forEachIndexed { index, hot ->
                    hotItem(hot, index, navigator)
                }
            }
        }
    }

    @Composable
    fun hotItem(
        hot: MoocIndex.RecommendHot,
        index: Int,
        navigator: Navigator,
    ) {
        Row(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .background(
                    color = colorResource(R.color.half_transparent),
                    shape = MaterialTheme.shapes.small
                )
                .clickableNoIndication {
                    openHotWebview(navigator, hot)
                }
        ) {
            Text(
                text = hot.name,
                fontSize = 14.sp,
                maxLines = 1,
                color = if (index < 3) Color.Red else Color.Black,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }

    /**
     * Hot keywords open in the shared webview with sharing enabled, using the keyword as name.
     */
    private fun openHotWebview(navigator: Navigator, hot: MoocIndex.RecommendHot) {
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to hot.name,
                "url" to hot.url,
                "needShare" to true,
            )
        )
    }

}
