package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_champion
import org.zennevex.compose.resources.ic_runnerup
import org.zennevex.compose.resources.ic_third
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    /*** 精选好课展示 ***/
    @Composable
    fun FeaturedCoursesSection(
        list: SnapshotStateList<MoocIndex.RecommendGood>, navigator: Navigator
    ) {
        // Padding before the background leaves a 12dp margin outside the white card; padding after
        // it insets the content inside the card.
        Column(
            Modifier.padding(horizontal = 12.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(12.dp))
                .padding(bottom = 20.dp)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 15.dp, top = 20.dp, bottom = 20.dp),
                text = "精选好课",
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            // The constraints scope is passed on so the content can size itself from the measured
            // card width.
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                FeaturedCoursesContent(list, this@HomeMoocScreen, navigator, this)
            }
        }
    }

    /*** 热门好课 ***/
    @Composable
    fun HotCourseItem(hot: MoocIndex.RecommendHot, position: Int, navigator: Navigator) {
        // The whole row is the click target, so tapping the cover, badge or text opens the same
        // page.
        Row(modifier = Modifier.padding(start = 11.dp, end = 15.dp).fillMaxWidth()
            .rippleClickable { openHotWebview(navigator, hot) }, verticalAlignment = Alignment.CenterVertically) {
            Box(contentAlignment = Alignment.TopStart) {
                Coil(
                    Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
                        .size(width = 86.dp, height = 59.dp).clip(RoundedCornerShape(8.dp)),
                    hot.coverImg
                )
                // The first three places get a medal icon, the rest a numbered circle
                when (position + 1) {
                    1 -> Res.drawable.ic_champion
                    2 -> Res.drawable.ic_runnerup
                    3 -> Res.drawable.ic_third
                    else -> null
                }?.let { icon ->
                    Image(
                        modifier = Modifier.size(width = 18.dp, height = 28.dp),
                        painter = painterResource(icon), contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                } ?: Box(
                    modifier = Modifier.padding(top = 4.dp)
                        .width(18.dp).aspectRatio(1f).background(Color(0xFFF2F5F6), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = (position + 1).toString(),
                        color = Color(0xFF333333),
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // minLines and maxLines are both 2, so every title takes exactly two lines, short
                // ones padded and long ones cut with an ellipsis, which keeps the rows the same
                // height.
                Text(
                    text = hot.name,
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                // The count string is formatted before the suffix is appended.
                Text(
                    text = hot.studentNumStr.toFormatCountString() + "人已学",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp
                )
            }
        }
    }

}
