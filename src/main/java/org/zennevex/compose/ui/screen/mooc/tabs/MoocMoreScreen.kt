/*
 * Shows the course's "more" tab as a white, rounded list of entries on a grey background, and
 * turns a tap on an entry into navigation. modelContent filters the view model's moreList but
 * pairs each kept entry with its position in the full list. It hands each entry to renderMoreItem,
 * which draws the icon, an unread dot, the name and an arrow, and calls onMoreItemClick on tap.
 * The click handler picks an action by that full-list position: it navigates at once for positions
 * 0 and 1. For position 2 it first asks the view model for a dialog, then opens it through
 * openPmDetail.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.CourseDialogResp
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_right_more
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.viewModel.mooc.LocalMoocIndexViewModelProvider
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreItem
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel

/**
 * Registered under the route path mooc_more; the type argument fixes the view model class that
 * modelContent receives.
 */
@Route(path = "mooc_more")
class MoocMoreScreen : BasicStatelessScreen<MoocMoreViewModel>() {

    /**
     * index is the entry's position in the unfiltered moreList, which selects the click action.
     * isFirst and isLast describe the filtered, visible list and only shape the padding.
     */
    @Composable
    fun renderMoreItem(
        item: MoocMoreItem,
        navigator: Navigator,
        isFirst: Boolean,
        isLast: Boolean,
        model: MoocMoreViewModel,
        index: Int
    ) {
        val indexModel = LocalMoocIndexViewModelProvider.current
        val toaster = LocalToaster.current

        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .rippleClickable {
                    // Passing the unfiltered index keeps actions stable when rows are hidden,
                    // since the handler matches on fixed positions.
                    onMoreItemClick(index, navigator, model, indexModel, toaster)
                }
                .let {
                    // Every row gets 12.5dp vertical padding below. This extra padding tops the
                    // first row up to 23dp above it, as 10.5 + 12.5 = 23, and the last row to 25dp
                    // below it. If only one row is visible it counts as first, so only the top
                    // adjustment applies.
                    if (isFirst) {
                        it.padding(top = 23.dp - 12.5.dp)
                    } else if (isLast) {
                        it.padding(bottom = 25.dp - 12.5.dp)
                    } else {
                        it
                    }
                }
                .padding(horizontal = 15.dp)
                .padding(vertical = 12.5.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.padding(end = 9.dp).wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = "more",
                        modifier = Modifier.padding(end = 6.dp, top = 3.dp)
                            .size(28.dp)
                            .align(Alignment.TopStart)
                    )
                    // The 6dp slot is pinned to the icon box's top end. The icon's 6dp end and 3dp
                    // top padding leave room for the dot to sit at the icon's corner.
                    Row(modifier = Modifier.align(Alignment.TopEnd).size(6.dp)) {
                        // readCount is read through .value, so the dot fades in and out as the
                        // count moves above or back to zero.
                        AnimatedVisibility(visible = item.readCount.value > 0) {
                            Box(modifier = Modifier.size(6.dp)) {
                                BasicHint(rad = 3.dp)
                            }
                        }
                    }
                }
                // weight(1f) gives the name all remaining width, which keeps the spacer and arrow
                // pushed to the row's end.
                Text(
                    text = item.name,
                    modifier = Modifier.padding(top = 3.dp).weight(1f).wrapContentHeight(),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(Res.drawable.ic_right_more),
                    contentDescription = item.name,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF91969F))
                )
            }
        }
    }

    @Composable
    override fun modelContent(model: MoocMoreViewModel, navigator: Navigator, padding: Dp) {
        // The shared index view model supplies socialOpenCourse, which decides whether the
        // private-message entry is hidden.
        val vm = LocalMoocIndexViewModelProvider.current

        // Hide the live entry when it is disabled, and private messages for social open courses
        val list = model.moreList.mapIndexedNotNull { index, it ->
            if ((index == 0 && !it.showLiveEntry.value)
                || (vm.socialOpenCourse && it.name == "私信")
            ) {
                null
            } else {
                Pair(index, it)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color(0xFFF7F7F7)),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier.align(Alignment.TopCenter)
                    .padding(horizontal = 15.dp)
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // index here is the visible position, used only for isFirst and isLast; it.first
                // is the original position.
                itemsIndexed(list) { index, it ->
                    renderMoreItem(
                        it.second,
                        navigator,
                        isFirst = index == 0,
                        isLast = index == list.lastIndex,
                        model = model,
                        index = it.first
                    )
                }
            }
        }

    }

    companion object {

        private fun onMoreItemClick(
            index: Int,
            navigator: Navigator,
            model: MoocMoreViewModel,
            indexModel: MoocIndexViewModel,
            toaster: ToasterState,
        ) {
            // Actions are wired to fixed positions in moreList, so a tap on any entry at position
            // 3 or above does nothing.
            when (index) {
                0 -> {
                    // Requires courseLearn to already hold a value, because !! throws a
                    // NullPointerException when it is null. The course name it provides is passed
                    // to the live route.
                    val courseLearn = indexModel.courseLearn.value!!
                    navigator.navigateByPath("mooc_live", BasicParams.of("cid" to model.cid.toString(), "courseName" to courseLearn.courseName))
                }
                1 -> navigator.navigateByPath("note_list", BasicParams.of("cid" to model.cid))
                2 -> {
                    // Navigation waits for the callback, which gives a CourseDialogResp to
                    // openPmDetail; the toaster is handed to the view model with the request.
                    model.getCourseDialogId(toaster) { openPmDetail(navigator, it) }
                }
            }
        }

        /**
         * Opens the message detail route, using the response's toName as the sender and its
         * dialogId converted to a string.
         */
        private fun openPmDetail(navigator: Navigator, resp: CourseDialogResp) {
            navigator.navigateByPath(
                "mooc_pm_detail", BasicParams.of(
                    "sender" to resp.toName, "dialogId" to resp.dialogId.toString()
                )
            )
        }

    }

}
