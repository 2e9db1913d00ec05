/*
 * Shows the micro courses as a scrollable list of white rounded cards on a grey background, and
 * tapping a card opens the course detail screen. modelContent overrides the hook from BasicScreen:
 * it pushes the list below the top bar, copies model.courses into a list, and draws each course
 * with MicroCourseItem. The navigator is handed down to each card, which calls navigateWithState
 * with the path "micro_course_detail" and the tapped course.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.sdyk.MicroCourse
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel

/**
 * Registers this screen under the path "micro_course", which is separate from the
 * "micro_course_detail" path that the cards navigate to.
 */
@Route(path = "micro_course")
class MicroCourseScreen:BasicScreen<MicroCourseViewModel>()
{
    /** Card with the course title and its counts; tapping it opens the course detail. */
    @Composable
    fun MicroCourseItem(course:MicroCourse, navigator:Navigator, model:MicroCourseViewModel) {
        // The modifier order matters here. The first padding makes an outer margin around the
        // card. The background and clip come before rippleClickable, so the ripple stays inside
        // the rounded white shape. The last padding is inner spacing inside the clickable area.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .wrapContentHeight()
                .rippleClickable {
                    // Sends the whole MicroCourse object along as navigation state, not an id.
                    navigator.navigateWithState("micro_course_detail", course)
                }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // spacedBy puts a fixed 23dp gap between the title and the row of counts.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(23.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Setting both minLines and maxLines to 2 makes the title always take two lines,
                // so short titles still give cards the same height and long titles end with an
                // ellipsis.
                Text(
                    course.title,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )

                // Each grey label is followed by its blue number. For example, studyCount 12 and
                // finishCount 5 show "练习数/12", then a gap, then "已完成/5".
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "练习数/",
                        color = Color(0xFF91969F),
                        fontSize = 12.sp
                    )
                    Text(
                        course.studyCount.toString(),
                        color = Color(0xFF006FFF),
                        fontSize = 12.sp
                    )
                    // This fixed 20dp gap separates the two label and number pairs.
                    Spacer(Modifier.width(20.dp))
                    Text(
                        "已完成/",
                        color = Color(0xFF91969F),
                        fontSize = 12.sp
                    )
                    Text(
                        course.finishCount.toString(),
                        color = Color(0xFF006FFF),
                        fontSize = 12.sp
                    )
                }

            }
        }
    }
    @Composable
    override fun modelContent(model: MicroCourseViewModel,navigator:Navigator,topBarHeight:Dp) {
        // The top padding equals topBarHeight, so the first card starts below the top bar instead
        // of under it.
        LazyColumn(
            modifier = Modifier
                .padding(top = topBarHeight)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
        ) {
            model.courses.toList().let {
                // Each key joins the position and the item's string form. The position part keeps
                // keys unique even when two courses print the same way.
                itemsIndexed(it, key = {index, v-> "index:$index,item:$v"}) { _,item ->
                    MicroCourseItem(item,navigator,model)
                }
            }
        }
    }
}
