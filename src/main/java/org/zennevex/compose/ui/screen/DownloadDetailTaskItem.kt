/*
 * Renders one row of the download-detail list for a task and its chunks. A tap runs OpenTaskAction
 * only while the view model is not in manage mode. In manage mode the row instead shows a checkbox
 * tied to the model's selected indices. The row reports its measured width into the shared
 * widthState through WidthUpdater. It then picks an icon from the task's category and shows the
 * task name and formatted size.
 */
package org.zennevex.compose.ui.screen

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.getKoin
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_other_download
import org.zennevex.compose.resources.ic_video_download
import org.zennevex.compose.ui.CanvasCheckbox
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.formatToVisualSize
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.DownloadDetailViewModel

/**
 * index is the key checked against model.selectedItems and handed to SelectItemAction, so it must
 * be the row's position in that selection scheme.
 */
internal class DownloadDetailTaskItem(
    private val model: DownloadDetailViewModel,
    private val chunks: DownloadRepository.TaskWithChunks,
    private val toasterState: ToasterState,
    private val navigator: Navigator,
    private val scope: CoroutineScope,
    private val context: Context,
    private val progressState: ProgressState,
    private val widthState: MutableState<Dp>,
    private val index: Int
) {

    @Composable
    fun renderTaskItem() {
        val density = LocalDensity.current
        val koin = getKoin()
        // The client comes from Koin on each composition and is passed to OpenTaskAction rather
        // than held by this class.
        val sdykClient: SdykClient = koin.get()
        // The click and position modifiers come before padding, so the ripple and the reported
        // width cover the padded row; clicks are disabled in manage mode so a tap while selecting
        // does not open the task.
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .rippleClickable(enabled = !model.isManageMode, onClick = OpenTaskAction(
                chunks = chunks,
                toaster = toasterState,
                navigator = navigator,
                client = sdykClient,
                scope = scope,
                model = model,
                context = context,
                progress = progressState
            ))
            .onGloballyPositioned(WidthUpdater(widthState, density))
            .padding(vertical = 15.dp, horizontal = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            // The checkbox is checked when this row's index is in model.selectedItems.
            if (model.isManageMode) {
                // 渲染单个任务的 checkbox
                CanvasCheckbox(
                    modifier = Modifier.size(14.dp).clip(CircleShape),
                    checked = model.selectedItems.contains(index),
                    onCheckedChange = SelectItemAction(model, index)
                )
                Spacer(Modifier.width(12.dp))
            }

            // The category is mapped with toInt; 1 picks the video icon, 2 draws a corner icon in
            // place and yields null, and any other value picks the generic icon.
            val iconRes = when (chunks.task.category.toInt()) {
                1 -> {
                    Res.drawable.ic_video_download
                }

                2 -> {
                    // This uses the same 46 by 55 dp size as the Image below, so rows with drawn
                    // and image icons line up.
                    BoxWithConstraints(modifier = Modifier
                        .size(46.dp, 55.dp),
                        contentAlignment = Alignment.Center) {
                        with(CornerIconDrawer(chunks)) { drawCornerIcon() }
                    }
                    // Null makes the let below skip the Image, since the icon for this category
                    // was already drawn.
                    null
                }

                else -> {
                    Res.drawable.ic_other_download
                }
            }

            iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(46.dp,55.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            Spacer(modifier = Modifier.width(14.dp))

            // weight(1f) gives the text column all width left after the icon and spacers.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start) {
                // minLines and maxLines are both 2, so a short or long name still takes two lines
                // and every row keeps the same height.
                Text(text = chunks.task.showName,
                    color = Color(0xFF171A3B),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    minLines = 2)
                Text(text = chunks.task.totalSize.formatToVisualSize(), color = Color(0XFF999999), fontSize = 12.sp)
            }
        }
    }

}
