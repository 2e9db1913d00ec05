package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    @Composable
    fun courseRecommendationItem(
        credit: MoocIndex.RecommendCredit,
        navigator: Navigator
    ) {
        // A tap anywhere on the row opens the web view for this credit course.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
                .rippleClickable { openCreditWebview(navigator, credit) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cover is fixed at 120 by 82 dp, so the text column takes the width that remains
            // through its weight of 1.
            Coil(
                modifier = Modifier.size(120.dp, 82.dp)
                    .clip(shape = RoundedCornerShape(8.dp)),
                url = credit.coverImg
            )
            Spacer(modifier = Modifier.width(15.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // minLines and maxLines are both 2, so every name takes exactly two lines and rows
                // keep the same height whether the name is short or long.
                Text(
                    text = credit.name,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333),
                    maxLines = 2,
                    minLines = 2
                )
                // Renders as "org/uname" and appends "(title)" only when the title is non-empty,
                // so a missing title leaves no empty parentheses behind.
                Text(
                    text = credit.orgName + "/" + credit.uname + (
                            if (credit.title.isNotEmpty())
                                "(${credit.title})"
                            else
                                ""
                            ),
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 12.sp,
                    color = Color(0xFF91969F)
                )
                // The padding before the background sets the outer gap, and the padding after it
                // sits inside the tinted box, making the count look like a small tag.
                Text(
                    text = "${credit.studentNumStr.toFormatCountString()}人参加",
                    modifier = Modifier.padding(top = 4.dp)
                        .background(
                            color = Color(0xFFF8FAFB),
                            shape = RoundedCornerShape(2.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    color = Color(0xFF91969F),
                    fontSize = 10.sp
                )
            }
        }
    }

    @Composable
    fun courseRecommendationSection(
        list: SnapshotStateList<MoocIndex.RecommendCredit>,
        navigator: Navigator
    ) {
        // The background and the clip use the same 12.dp radius, so the ripple from a pressed item
        // stays inside the rounded card.
        Column(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                .background(Color.White, shape = RoundedCornerShape(12.dp))
                .clip(shape = RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "学分课推荐",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                // Start padding is 0 because the row already pads 15.dp from its start, and the
                // large top and bottom padding sets the header height.
                TextButton(
                    onClick = { openCreditCourses(navigator) },
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 20.dp,
                        end = 15.dp,
                        bottom = 18.dp
                    ),
                    content = {
                        Text(
                            text = "更多",
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Items are read by index from the live state list, so adding or removing entries
                // recomposes this section with the new count; an empty list draws only the header
                // and the padded empty column.
                repeat(list.size) {
                    val credit = list[it]
                    // A divider goes between items only, never above the first: for three credits
                    // the indices 1 and 2 each get one, giving two dividers. Its own vertical
                    // padding adds to the 10.dp spacedBy gap on both sides.
                    if (it in 1 until list.size) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                            thickness = 1.dp,
                            color = Color(0xFFF7F7F7)
                        )
                    }
                    courseRecommendationItem(credit = credit, navigator = navigator)
                }
            }
        }
    }

}
