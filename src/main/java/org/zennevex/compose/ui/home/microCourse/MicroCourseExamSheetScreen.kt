/*
 * Renders the answer sheet for a micro-course exam: a five-column grid of numbered circles grouped
 * under full-width section titles, a chapter bar drawn over its top, and a button row pinned to
 * the bottom. The view model supplies the ordered dataSource, the chapter name and the
 * subjective-type flag. The screen only reads these, apart from setting isProcessing when a
 * question is picked. Tapping a circle returns that question's index as the screen result and
 * closes the sheet, while the bottom button just pops. Both bars write their measured heights into
 * remembered states, and those heights pad the grid so its content stays clear of them.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.Route
import com.zennevex.annotation.ScreenResult

import kotlin.Pair

import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheet
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel

/**
 * Registered under this route path. When a question is picked, the screen result carries that
 * question's Int index inside ScreenResult.Data.
 */
@Route(path = "micro_course_exam_sheet")
class MicroCourseExamSheetScreen :
    BasicScreen<MicroCourseExamSheetViewModel>() {

    /**
     * Fills the space below the base screen's header. The headerHeight parameter here is that
     * header, not the chapter-bar height measured in contentLayout. The box scope goes to
     * contentLayout so the button row can align to the box's bottom.
     */
    @Composable
    override fun modelContent(
        model: MicroCourseExamSheetViewModel,
        navigator: Navigator,
        headerHeight: Dp
    ) {
        val state = LocalAlertDialog.current
        // Captured once here and used in contentLayout to turn measured pixel sizes into dp.
        val density = LocalDensity.current
        BoxWithConstraints(
            modifier = Modifier.padding(top = headerHeight).fillMaxWidth().fillMaxHeight(),
        ) {
            contentLayout(density, model, navigator, this)
        }
    }

    /**
     * Puts three children in one box, drawn in this order: the grid column, the chapter bar, then
     * the button row. Later children draw over earlier ones, so the two bars cover the grid and
     * the measured heights keep grid items clear. Both heights start at 0 dp, so the first frame
     * shows the grid unpadded, and it shifts once the bars report their sizes.
     */
    @Composable
    private fun BoxWithConstraintsScope.contentLayout(
        density: Density,
        model: MicroCourseExamSheetViewModel,
        navigator: Navigator,
        scope: BoxWithConstraintsScope
    ) {

        // Measured height of the chapter bar, applied as top padding of the grid column
        val headerHeight = remember { mutableStateOf(0.dp) }
        // Measured height of the bottom button row, reserved at the end of the grid
        val footerHeight = remember { mutableStateOf(0.dp) }

        Column(
            modifier = Modifier
                .padding(top = headerHeight.value)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Five fixed columns. For example, dataSource [title, 7 items, title, 3 items] gives a
            // title row, a row of 5 circles, a row of 2, another title row, a row of 3, then the
            // spacer.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentPadding = PaddingValues(top = 10.dp, bottom = 10.dp),
                content = {
                    addGridItems(model, navigator, footerHeight, this)
                }
            )
        }
        Row(
            modifier = Modifier
                .padding(bottom = 50.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned {
                    // The callback sits after padding(bottom = 50.dp) in the chain, so the
                    // reported size leaves out those 50 dp. It includes the white bar, its 5 dp
                    // vertical padding and the text. For example, 90 px at density 3 becomes 30
                    // dp.
                    headerHeight.value = with(density) { it.size.height.toDp() }
                }
                .shadow(
                    elevation = 20.dp,
                    shape = RectangleShape,
                    ambientColor = Color.Black.copy(alpha = 0.04f),
                    spotColor = Color.Black.copy(alpha = 0.4f)
                )
                .background(Color.White)
                .padding(horizontal = 12.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = model.chapterName,
                color = Color(0xFF999999),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned {
                    // The callback sits before the navigation-bar, 15 dp and horizontal paddings,
                    // so the measured height includes the navigation bar inset and the 15 dp gap.
                    // The grid's trailing spacer then reserves that full height.
                    footerHeight.value = with(density) { it.size.height.toDp() }
                }
                .padding(bottom = getPlatform().getNavigationBarHeight())
                .padding(bottom = 15.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // An outlined pill that takes the row's whole width through weight. Tapping it closes
            // the sheet with no result.
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .wrapContentHeight()
                    .border(1.dp, Color(0xFF2080F6), RoundedCornerShape(21.dp))
                    .clip(RoundedCornerShape(21.dp))
                    .rippleClickable {
                        popBack(navigator)
                    }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "继续作答",
                    color = Color(0xFF2080F6),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    /**
     * Adds one lazy item for each dataSource entry, in order. Titles span all five columns and
     * answers take one cell, then one full-width spacer is added last. index is the entry's
     * position in dataSource, and titleItem uses it only to recognise the first entry.
     */
    private fun addGridItems(
        model: MicroCourseExamSheetViewModel,
        navigator: Navigator,
        footerHeight: MutableState<Dp>,
        scope: LazyGridScope
    ) {
        model.dataSource.forEachIndexed { index, item ->
            when (item) {
                is MicroCourseExamSheet.SheetTitle -> {
                    scope.item(
                        span = {
                            titleSpan(this)
                        },
                        content = {
                            titleItem(item, index, model, this)
                        }
                    )
                }
                is MicroCourseExamSheet.SheetItem -> {
                    scope.item(
                        span = {
                            itemSpan(this)
                        },
                        content = {
                            sheetItem(model, navigator, item, this)
                        }
                    )
                }
            }
        }
        // The spacer comes after every answer, so the last row can scroll up above the pinned
        // button row.
        scope.item(
            span = {
                spacerSpan(this)
            },
            content = {
                spacerItem(footerHeight, this)
            }
        )
    }

    private fun titleSpan(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(5)
    }

    /**
     * Draws a section title left-aligned, and the legend is pushed to the right edge by the
     * weighted spacer.
     */
    @Composable
    private fun titleItem(item: MicroCourseExamSheet, index: Int, model: MicroCourseExamSheetViewModel, scope: LazyGridItemScope) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cast holds because addGridItems calls this only for SheetTitle entries.
            Text(
                text = (item as MicroCourseExamSheet.SheetTitle).title,
                color = Color(0xFF171A3B),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.weight(1.0f))
            // The legend appears only when a title is the first dataSource entry, so later titles
            // show just their text.
            if (index == 0) {
                val tips: MutableList<Pair<String, Boolean>>
                tips = mutableListOf(
                    Pair("已答", true), Pair("未答", false)
                )
                // The third legend entry, meaning "no answer needed", appears only when the model
                // reports a subjective question type. Like "unanswered", it uses an outlined
                // circle.
                if (model.haveSubjectiveQuestionType) {
                    tips.add(Pair("无需作答", false))
                }
                tips.forEach { icon ->
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 14 dp swatch drawn the same way as the answer circles: filled blue for
                        // "answered" (second = true), grey outline otherwise.
                        Box(
                            modifier = Modifier
                                .size(14.dp)
                                .then(
                                    if (icon.second) {
                                        Modifier.background(Color(0xFF2080F6), CircleShape)
                                    } else {
                                        Modifier.border(0.5.dp, Color(0xFF999999), CircleShape)
                                    }
                                )
                                .clip(CircleShape)
                        )
                        Text(
                            text = icon.first,
                            modifier = Modifier.wrapContentSize(),
                            color = Color(0xFF999999),
                            fontSize = 12.sp)
                    }
                }
            }
        }
    }

    private fun itemSpan(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(1)
    }

    /**
     * The 22 dp horizontal padding is applied before the square aspect ratio, so the circle's
     * diameter is the cell width minus 44 dp. For example, a 72 dp cell gives a 28 dp circle and a
     * 48 dp tall cell, after adding 10 dp above and below. Clipping happens before the click
     * modifier, so the ripple stays inside the circle.
     */
    @Composable
    private fun sheetItem(model: MicroCourseExamSheetViewModel, navigator: Navigator, item: MicroCourseExamSheet, scope: LazyGridItemScope) {
        Box(
            modifier = Modifier
                .padding(horizontal = 22.dp, vertical = 10.dp)
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .then(
                    if ((item as MicroCourseExamSheet.SheetItem).isAnswered) {
                        Modifier
                            .background(Color(0xFF2080F6), CircleShape)
                    } else {
                        Modifier
                            .border(
                                width = 1.dp,
                                color = Color(0xFF999999),
                                shape = CircleShape
                            )
                    }
                )
                .clip(CircleShape)
                .rippleClickable {
                    onSheetItemClick(model, navigator, item)
                },
            contentAlignment = Alignment.Center
        ) {
            // Shows displayIndex in white on a filled (answered) circle and in dark text on an
            // outlined one.
            Text(
                text = item.displayIndex,
                color = if (!item.isAnswered) Color(0xFF171A3B) else Color.White,
                fontSize = 16.sp
            )
        }
    }

    /**
     * Sends the picked question's index back and closes the sheet, acting on at most one tap while
     * isProcessing stays set.
     */
    private fun onSheetItemClick(
        model: MicroCourseExamSheetViewModel,
        navigator: Navigator,
        item: MicroCourseExamSheet
    ) {
        // The flag is set before the result is sent, so a second tap arriving before the screen
        // closes does nothing.
        if (!model.isProcessing) {
            model.isProcessing = true
            // The result is the item's index field, not its displayIndex text or its position in
            // the grid.
            // finishWithResult only pops; the result reaches the practice's pushForResult through
            // the request id the model holds.
            model.setResultData(ScreenResult.Data((item as MicroCourseExamSheet.SheetItem).index))
            navigator.finishWithResult(ScreenResult.Data(item.index))
        }
    }

    private fun spacerSpan(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(5)
    }

    @Composable
    private fun spacerItem(footerHeight: MutableState<Dp>, scope: LazyGridItemScope) {
        // Reads the state value, so the spacer resizes whenever the button row reports a new
        // height.
        Spacer(Modifier.height(footerHeight.value))
    }

    private fun popBack(navigator: Navigator) {
        // Closes the sheet without setting a result.
        navigator.pop()
    }
}
