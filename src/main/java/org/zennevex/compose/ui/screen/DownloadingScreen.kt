/*
 * Shows a downloads page with three parts: a banner counting downloads in progress, a scrollable
 * list of downloaded resources where each row can be swiped to delete, and a bottom bar for
 * selecting and deleting many at once. All of its state lives on DownloadingViewModel:
 * downloadResourceList, downloadingList, isManageMode and selectedItems. selectedItems holds list
 * positions, not resource ids. When modelContent enters composition it starts the model's download
 * flow and loads the stored downloads once. The top-bar action and the bottom bar both change the
 * same isManageMode and selectedItems, so the selection is kept in step across them.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEachIndexed

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_downloading
import org.zennevex.compose.resources.ic_no_course_analize
import org.zennevex.compose.ui.CanvasCheckbox
import org.zennevex.compose.ui.view.swipeableview.SwipeAbleItemView
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toChineseCapital
import org.zennevex.compose.viewModel.DownloadingViewModel

@Route("downloading")
class DownloadingScreen : BasicScreen<DownloadingViewModel>() {

    /**
     * Top-bar action that switches manage mode. It is visible only while there are downloaded
     * resources. Its click is gated on the same condition, so a row that is fading out cannot
     * toggle the mode.
     */
    @Composable
    override fun actions(rowScope: RowScope, model: DownloadingViewModel, navigator: Navigator) {
        with(rowScope) {
            AnimatedVisibility(visible = model.downloadResourceList.isNotEmpty()) {
                Text(
                    if (model.isManageMode) "完成" else "管理",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .rippleClickable(model.downloadResourceList.isNotEmpty()) {
                            // Each toggle, into or out of manage mode, empties the selection.
                            // Indices ticked in an earlier session therefore never reappear as
                            // already checked.
                            model.isManageMode = model.isManageMode.not()
                            model.selectedItems.clear()
                        },
                    color = Color(0xFF171A3B),
                    fontSize = 14.sp
                )
            }
        }
    }

    /**
     * The outer Column stacks a weighted content area above an optional fixed-height manage bar.
     * The empty state, banner and list are all chosen inside the weighted area.
     */
    @Composable
    override fun modelContent(model: DownloadingViewModel, navigator: Navigator, topPadding: Dp) {
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color.White)
        ) {
            // weight(1f) gives this area all the height the bottom bar leaves. When the bar
            // appears, the list shrinks instead of being pushed off screen.
            Column(modifier = Modifier.weight(1f).fillMaxWidth()) {

                //协程作用域
                val scope = rememberCoroutineScope()
                // Only written in this file: it is set on entry and set to null on dispose.
                // Nothing here reads the value back.
                val downloadListState: MutableState<Any?> = remember { mutableStateOf(null) }
                // Keyed on Unit, so it runs once each time the screen enters composition. The
                // scope comes from rememberCoroutineScope, which is cancelled when this composable
                // leaves, so any work launched in it ends with the screen.
                DisposableEffect(Unit) {
                    //立即获取并收集
                    downloadListState.value = model.downloadFlow(scope)
                    //离开该页面此方法被调用
                    onDispose { downloadListState.value = null }
                }
                // Loads the stored downloads once per entry. The list below redraws from model
                // state when the load fills it.
                LaunchedEffect(Unit) {
                    model.loadDownloads()
                }
                // Captured here because the onGloballyPositioned callback below runs outside
                // composable scope and needs it to convert pixels to dp.
                val density = LocalDensity.current
                // The empty illustration appears only when both lists are empty. If files are
                // still downloading but none have finished, the banner shows instead, with no list
                // under it.
                if (model.downloadResourceList.isEmpty() && model.downloadingList.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(bottom = 60.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painterResource(Res.drawable.ic_no_course_analize),
                                contentDescription = null,
                                modifier = Modifier.size(171.dp, 128.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(Modifier.height(30.dp))
                            Text("同学您还没下载过文件\n快去下载吧", color = Color(0xFF91969F), fontSize = 14.sp, textAlign = TextAlign.Center)
                        }
                    }
                } else {
                    // Shown whenever at least one download is in progress; tapping anywhere on the
                    // banner opens "downloading_detail".
                    if (model.downloadingList.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFE8F2FE))
                                .rippleClickable {
                                    navigator.navigateByPath("downloading_detail")
                                }
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painterResource(Res.drawable.ic_downloading),
                                contentDescription = null,
                                modifier = Modifier.size(17.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(Modifier.width(6.dp))
                            // The in-progress count goes through toChineseCapital before the fixed
                            // text is appended.
                            Text(text = "${model.downloadingList.size.toChineseCapital()}个文件正在下载", color = Color(0xFF2080F6), fontSize = 14.sp)
                        }
                    }
                    if (model.downloadResourceList.isNotEmpty()) {
                        // weight(1f) makes the list take the space under the banner.
                        // verticalScroll on a plain Column composes every item at once, however
                        // long the list is.
                        Column(
                            modifier = Modifier.weight(1f).fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                        ) {
                            val downloadResourceList = model.downloadResourceList
                            // The loop index is the selection key. A resource is selected only
                            // while it stays at the same position in downloadResourceList.
                            downloadResourceList.fastForEachIndexed { index, resource ->
                                val (resourceId, resourceName, taskList) = resource
                                // Remembered per loop position. It starts at 70.dp and keeps that
                                // value until the first layout reports the real height.
                                val itemHeight = remember { mutableStateOf(70.dp) }
                                //记录条目的实际高度
                                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().onGloballyPositioned {
                                    // Converts the measured pixel height to dp. For example, 140
                                    // px at density 2.0 becomes 70.dp. The SwipeAbleItemView below
                                    // then reads this updated value.
                                    itemHeight.value = density.run { it.size.height.toDp() }
                                }) {
                                    // The swipe delete passes the whole resource object to
                                    // deleteDownloadTask. The bulk delete at the bottom does not
                                    // do this: it relies on the model's own selection.
                                    SwipeAbleItemView(
                                        { Text("删除", color = Color.White, fontSize = 14.sp) },
                                        itemHeight,
                                        itemHeight,
                                        { model.deleteDownloadTask(resource) },
                                        0.3f
                                    ) {
                                        Row(
                                            modifier = Modifier.fillMaxWidth()
                                                .background(Color.White)
                                                .rippleClickable(model.isManageMode.not()) {
                                                    // The detail page receives both resourceId and
                                                    // resourceName as parameters.
                                                    navigator.navigateByPath("download_detail", BasicParams.of("resourceId" to resourceId, "resourceName" to resourceName))
                                                }
                                                .padding(horizontal = 12.dp, vertical = 15.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            if (model.isManageMode) {
                                                // isCheck is read during composition. The click
                                                // handler uses this captured value to decide whether
                                                // to remove or add the index.
                                                val isCheck = model.selectedItems.contains(index)
                                                CanvasCheckbox(Modifier.size(14.dp).clip(CircleShape), isCheck) {
                                                    if (isCheck) model.selectedItems.remove(index) else model.selectedItems.add(index)
                                                }
                                                Spacer(Modifier.width(12.dp))
                                            }
                                            Column(modifier = Modifier.weight(1f)) {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(end = 20.dp),
                                                    contentAlignment = Alignment.CenterStart
                                                ) {
                                                    // The name is limited to one line with an ellipsis.
                                                    // The 20.dp end padding keeps the text clear of the
                                                    // row's right edge.
                                                    Text(resourceName, color = Color(0xFF171A3B), fontSize = 14.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
                                                }
                                                Spacer(Modifier.height(6.dp))
                                                // Shows how many entries are in this resource's
                                                // taskList.
                                                Text("共${taskList.size}条", color = Color(0xFF999999), fontSize = 12.sp)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The manage bar exists only in manage mode. It is padded by
            // platform.navigationBarHeight so its 49.dp of buttons sit above the system navigation
            // area.
            if (model.isManageMode) {
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), 1.dp, Color(0xFFF7F7F7))
                Box(modifier = Modifier.padding(bottom = platform.navigationBarHeight).fillMaxWidth().height(49.dp)) {
                    Row(
                        modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Compares sizes only. With 3 resources and 3 selected indices this is
                        // true, and with an empty list and empty selection 0 == 0 is also true.
                        val allSelected = model.selectedItems.size == model.downloadResourceList.size
                        Box(
                            modifier = Modifier.weight(1f).fillMaxHeight().rippleClickable {
                                if (allSelected) {
                                    model.selectedItems.clear()
                                } else {
                                    // Clearing before addAll makes the selection exactly the
                                    // list's indices, for example 0, 1 and 2 for three resources,
                                    // with no earlier entry kept or repeated.
                                    model.selectedItems.clear()
                                    model.selectedItems.addAll(model.downloadResourceList.indices)
                                }
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(if (allSelected) "取消全选" else "全选", color = Color(0xFF171A3B), fontSize = 14.sp)
                        }
                        VerticalDivider(modifier = Modifier.fillMaxHeight().background(Color(0xFFF7F7F7)), 1.dp, color = Color(0xFFF7F7F7))
                        Box(
                            modifier = Modifier.weight(1f).fillMaxHeight().rippleClickable(model.selectedItems.isNotEmpty()) {
                                // Enabled only when something is selected. The call takes no
                                // argument, so the model alone decides which tasks are removed.
                                model.deleteDownloadTasks()
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            // Grey while nothing is selected, to match the disabled click above;
                            // red once at least one row is ticked.
                            Text("删除", color = if (model.selectedItems.isEmpty()) Color(0xFF999999) else Color(0xFFE55942), fontSize = 14.sp)
                        }
                    }
                }
            }
        }
    }

}
