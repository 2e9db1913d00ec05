/*
 * Renders a grey full-screen column with one white rounded card for each MicroCourseDetail in the
 * view model's dataSource. Each card shows the item's name, a completion tag when isFinish is
 * true, and a right arrow. Tapping a card sends the item's fields through the Navigator to the
 * micro_course_exam_start route. The screen keeps no state of its own and shows whatever
 * dataSource holds when it composes.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.sdyk.MicroCourseDetail
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_arrow_right
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseDetailViewModel

/**
 * Registers the screen under the path micro_course_detail and overrides the BasicScreen hook that
 * receives the view model, navigator and top inset.
 */
@Route(path = "micro_course_detail")
class MicroCourseDetailScreen : BasicScreen<MicroCourseDetailViewModel>() {

    @Composable
    override fun modelContent(
        model: MicroCourseDetailViewModel,
        navigator: Navigator,
        paddingTop: Dp
    ) {
        // The top padding comes before the background, so the paddingTop strip stays outside the
        // grey fill and the items start below it.
        Column(
            modifier = Modifier
                .padding(top = paddingTop)
                .fillMaxSize()
                .background(color = Color(0xFFF5F5F5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A plain Column composes every item at once and does not scroll. An empty dataSource
            // leaves just the grey area.
            for (element in model.dataSource) {
                MicroCourseItem(element, navigator, model)
            }
        }
    }

    @Composable
    fun MicroCourseItem(
        element: MicroCourseDetail,
        navigator: Navigator,
        model: MicroCourseDetailViewModel
    ) {
        // The same values pad both outside and inside the card. For example, the text starts 16 +
        // 16 = 32dp from the screen edge, and two cards sit 10 + 10 = 20dp apart.
        val padding = 16.dp
        val verticalP = 10.dp
        val rounded = RoundedCornerShape(size = 12.dp)
        // The click handler comes after clip, so the ripple stays inside the rounded corners. The
        // last padding insets the content only, which keeps the whole card tappable.
        Box(
            modifier = Modifier.padding(horizontal = padding, vertical = verticalP).fillMaxWidth()
                .background(color = Color.White, rounded).clip(rounded).wrapContentHeight()
                .rippleClickable { navigateToExamStart(navigator, element) }
                .padding(horizontal = padding, vertical = verticalP),
            contentAlignment = Alignment.TopStart
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // weight(1f) gives the name whatever width the tag and arrow leave. A long name
                // wraps to two lines and then ends in an ellipsis, so the arrow stays in view.
                Text(
                    text = element.name,
                    color = Color(0xFF171A3B),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.weight(1f)
                )
                // The spacer sits inside the branch, so an unfinished item has no empty gap where
                // the tag would be.
                if (element.isFinish) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "已完成",
                        modifier = Modifier
                            .background(
                                color = Color(0xFF2080F6).copy(alpha = 0.1f),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clip(RoundedCornerShape(12.dp))
                            .padding(horizontal = 6.dp, vertical = 1.dp)
                            .wrapContentSize(),
                        color = Color(0xFF2080F6),
                        fontSize = 12.sp
                    )
                }
                // The arrow always follows 12dp after the name or the tag.
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    painter = painterResource(Res.drawable.ic_arrow_right),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(16.dp)
                )
            }
        }

    }

    companion object {
        /**
         * courseName and microCourseChapterName both carry chapter.name, and microCourseChapterId
         * and courseId both carry chapter.id. isFinish goes along so the next screen receives the
         * completion state.
         */
        private fun navigateToExamStart(navigator: Navigator, chapter: MicroCourseDetail) {
            navigator.navigateByPath(
                "micro_course_exam_start",
                BasicParams.of(
                    "courseName" to chapter.name,
                    "isFinish" to chapter.isFinish,
                    "microCourseChapterId" to chapter.id,
                    "microCourseChapterName" to chapter.name,
                    "courseId" to chapter.id
                )
            )
        }
    }

}
